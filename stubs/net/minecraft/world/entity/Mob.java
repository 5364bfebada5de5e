// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity.Mob): not the game's code.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** A living entity with AI (what spawn eggs make). */
public abstract class Mob extends LivingEntity {
    protected Mob(Level level) {
        super(level);
    }
}
