// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.alchemy.Potions): not the game's code.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** The potions the stand-in registers (EMPTY is the POTION registry's default). */
public class Potions {
    /** EMPTY */
    public static final Potion f_43598_ = register("empty", new Potion());

    private static Potion register(String id, Potion potion) {
        return Registry.m_122965_(BuiltInRegistries.f_256980_, new ResourceLocation(id), potion);
    }
}
