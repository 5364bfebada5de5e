// Stand-in for Minecraft 1.20.1 (net.minecraft.world.effect.MobEffectInstance): not the game's code.
package net.minecraft.world.effect;

/** An effect with a duration (ticks) and an amplifier (level - 1). */
public class MobEffectInstance {
    private final MobEffect effect;
    private final int duration;
    private final int amplifier;
    private final boolean visible;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, true);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean visible) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.visible = visible;
    }

    /** getEffect */
    public MobEffect m_19544_() {
        return effect;
    }

    /** getAmplifier */
    public int m_19564_() {
        return amplifier;
    }

    /** isVisible */
    public boolean m_19572_() {
        return visible;
    }
}
