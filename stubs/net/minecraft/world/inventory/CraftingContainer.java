// Stand-in for Minecraft 1.20.1 (net.minecraft.world.inventory.CraftingContainer): not the game's code.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

/** A crafting grid, slots row by row. */
public interface CraftingContainer extends Container {
    /** getWidth */
    int m_39347_();

    /** getHeight */
    int m_39346_();
}
