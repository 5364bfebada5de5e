// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.block.SoundType): not the game's code.
package net.minecraft.world.level.block;

/** Only volume and pitch; the stand-in plays no sounds. */
public class SoundType {
    public static final SoundType f_56758_ = new SoundType(1.0F, 1.0F); // CROP

    public final float volume;
    public final float pitch;

    public SoundType(float volume, float pitch) {
        this.volume = volume;
        this.pitch = pitch;
    }
}
