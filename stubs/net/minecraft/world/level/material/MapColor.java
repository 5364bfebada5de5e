// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.material.MapColor): not the game's code.
package net.minecraft.world.level.material;

/** A block's colour on maps; the stand-in draws no maps. */
public class MapColor {
    public static final MapColor f_283915_ = new MapColor(); // PLANT

    private MapColor() {
    }
}
