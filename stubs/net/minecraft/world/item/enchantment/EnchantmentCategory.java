// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.enchantment.EnchantmentCategory): not the game's code.
package net.minecraft.world.item.enchantment;

/** What an enchantment may go on (the stand-in does not check items). */
public enum EnchantmentCategory {
    WEAPON
}
