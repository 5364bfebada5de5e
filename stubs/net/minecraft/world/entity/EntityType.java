// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity.EntityType): not the game's code.
package net.minecraft.world.entity;

/** A kind of entity (the game's also makes entities, with a factory given to its builder). */
public class EntityType<T extends Entity> {
    public EntityType() {
    }
}
