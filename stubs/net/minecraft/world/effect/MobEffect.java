// Stand-in for Minecraft 1.20.1 (net.minecraft.world.effect.MobEffect): not the game's code.
package net.minecraft.world.effect;

/** A status effect with its particle colour. */
public class MobEffect {
    private final int color;

    public MobEffect(MobEffectCategory category, int color) {
        this.color = color;
    }

    /** getColor: RGB */
    public int m_19484_() {
        return color;
    }
}
