// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.LightLayer): not the game's code.
package net.minecraft.world.level;

public enum LightLayer {
    SKY, BLOCK
}
