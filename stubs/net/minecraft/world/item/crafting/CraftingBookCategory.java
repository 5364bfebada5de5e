// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.crafting.CraftingBookCategory): not the game's code.
package net.minecraft.world.item.crafting;

import java.util.Locale;

public enum CraftingBookCategory {
    BUILDING,
    REDSTONE,
    EQUIPMENT,
    MISC;

    /** The category a recipe file names, or the fallback when it names none or an unknown one. */
    public static CraftingBookCategory byName(String name, CraftingBookCategory fallback) {
        for (CraftingBookCategory c : values()) if (c.name().toLowerCase(Locale.ROOT).equals(name)) return c;
        return fallback;
    }
}
