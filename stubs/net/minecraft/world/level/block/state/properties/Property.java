// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.block.state.properties.Property): not the game's code.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;

/** A named block state property with a fixed set of values. */
public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name, Class<T> clazz) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract Collection<T> m_6908_(); // getPossibleValues

    @Override
    public String toString() {
        return name;
    }
}
