// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity.EntityType): not the game's code.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

/** A kind of entity; makes new ones with its factory. Its id comes from the ENTITY_TYPE registry. */
public class EntityType<T extends Entity> {
    private final EntityFactory<T> factory;

    /** The game builds types with EntityType.Builder; the stand-in takes the factory alone. */
    public EntityType(EntityFactory<T> factory) {
        this.factory = factory;
    }

    /** create */
    @Nullable
    public T m_20615_(Level level) {
        return factory.m_20721_(this, level);
    }

    /** getDescriptionId: entity.<namespace>.<path> */
    public String m_20675_() {
        ResourceLocation id = BuiltInRegistries.f_256780_.m_7981_(this);
        return "entity." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    @Override
    public String toString() {
        return m_20675_();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        /** create */
        T m_20721_(EntityType<T> type, Level level);
    }
}
