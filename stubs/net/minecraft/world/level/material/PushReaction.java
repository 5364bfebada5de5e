// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.material.PushReaction): not the game's code.
package net.minecraft.world.level.material;

/** What a piston does to the block. */
public enum PushReaction {
    DESTROY
}
