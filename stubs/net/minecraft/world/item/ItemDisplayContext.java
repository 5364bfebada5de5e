// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.ItemDisplayContext): not the game's code.
package net.minecraft.world.item;

/** Where an item is being drawn. */
public enum ItemDisplayContext {
    FIXED
}
