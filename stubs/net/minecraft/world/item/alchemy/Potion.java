// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.alchemy.Potion): not the game's code.
package net.minecraft.world.item.alchemy;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffectInstance;

/** A brew: a name and its effects. Its id comes from the POTION registry. */
public class Potion {
    @Nullable
    private final String name;
    private final List<MobEffectInstance> effects;

    public Potion(MobEffectInstance... effects) {
        this(null, effects);
    }

    public Potion(@Nullable String name, MobEffectInstance... effects) {
        this.name = name;
        this.effects = List.of(effects);
    }

    /** getName: prefix + the name (the registry path when unnamed), e.g. item.minecraft.potion.effect.water */
    public String m_43492_(String prefix) {
        return prefix + (name == null ? BuiltInRegistries.f_256980_.m_7981_(this).m_135815_() : name);
    }

    /** getEffects */
    public List<MobEffectInstance> m_43488_() {
        return effects;
    }
}
