// Stand-in for Minecraft 1.20.1 (net.minecraft.client.color.item.ItemColor): not the game's code.
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

/** Tint of one layer of an item stack, as ARGB. */
@FunctionalInterface
public interface ItemColor {
    int m_92671_(ItemStack stack, int tintIndex);
}
