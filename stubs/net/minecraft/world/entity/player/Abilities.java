// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity.player.Abilities): not the game's code.
package net.minecraft.world.entity.player;

/** A player's game-mode abilities. */
public class Abilities {
    /** invulnerable */
    public boolean f_35934_;
    /** flying */
    public boolean f_35935_;
    /** mayfly */
    public boolean f_35936_;
    /** instabuild: creative, placing uses up nothing */
    public boolean f_35937_;
    /** mayBuild */
    public boolean f_35938_ = true;
}
