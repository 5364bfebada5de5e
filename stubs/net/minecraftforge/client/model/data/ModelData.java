// Stand-in for Forge 47 for Minecraft 1.20.1 (net.minecraftforge.client.model.data.ModelData): not Forge's code.
package net.minecraftforge.client.model.data;

/** Extra per-position model data; the stand-in's models use none, so only the empty value exists. */
public final class ModelData {
    public static final ModelData EMPTY = new ModelData();

    private ModelData() {
    }
}
