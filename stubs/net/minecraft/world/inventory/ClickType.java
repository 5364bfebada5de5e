// Stand-in for Minecraft 1.20.1 (net.minecraft.world.inventory.ClickType): not the game's code.
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP
}
