// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.ItemLike): not the game's code.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

/** Anything that stands for an item (items, blocks). */
public interface ItemLike {
    /** asItem */
    Item m_5456_();
}
