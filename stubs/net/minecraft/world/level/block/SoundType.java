// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.block.SoundType): not the game's code.
package net.minecraft.world.level.block;

/** A block's sounds; the stand-in plays none. */
public class SoundType {
    public static final SoundType f_56758_ = new SoundType(); // CROP

    private SoundType() {
    }
}
