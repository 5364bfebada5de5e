// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity.player.Abilities): not the game's code.
package net.minecraft.world.entity.player;

/** A player's game-mode abilities. */
public class Abilities {
    /** instabuild: creative, placing uses up nothing */
    public boolean f_35937_;
}
