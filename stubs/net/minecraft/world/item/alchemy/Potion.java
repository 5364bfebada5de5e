// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.alchemy.Potion): not the game's code.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.registries.BuiltInRegistries;

/** A brew, named by its id in the POTION registry (the stand-in's potions carry no effects). */
public class Potion {
    /** getName: prefix + the registry path, e.g. item.minecraft.potion.effect.empty */
    public String m_43492_(String prefix) {
        return prefix + BuiltInRegistries.f_256980_.m_7981_(this).m_135815_();
    }
}
