// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity.LivingEntity): not the game's code.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** An entity that lives (players, mobs). */
public abstract class LivingEntity extends Entity {
    protected LivingEntity(Level level) {
        super(level);
    }
}
