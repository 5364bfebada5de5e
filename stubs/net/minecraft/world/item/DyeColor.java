// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.DyeColor): not the game's code.
package net.minecraft.world.item;

/** The sixteen dye colours. */
public enum DyeColor {
    WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK
}
