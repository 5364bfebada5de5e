// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.material.MapColor): not the game's code.
package net.minecraft.world.level.material;

/** A block's colour on maps. */
public class MapColor {
    public static final MapColor NONE = new MapColor(0, 0);
    public static final MapColor f_283915_ = new MapColor(7, 0x007C00); // PLANT

    public final int id;
    public final int col;

    private MapColor(int id, int col) {
        this.id = id;
        this.col = col;
    }
}
