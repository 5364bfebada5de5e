// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.DyeColor): not the game's code.
package net.minecraft.world.item;

/** The dye colours (the game has sixteen; the stand-in names the one used). */
public enum DyeColor {
    RED
}
