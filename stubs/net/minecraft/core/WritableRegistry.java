// Stand-in for Minecraft 1.20.1 (net.minecraft.core.WritableRegistry): not the game's code.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/** A registry that takes new entries. */
public interface WritableRegistry<T> extends Registry<T> {
    /** register (the game's version also takes a Lifecycle); a taken id or value throws IllegalStateException */
    T m_255290_(ResourceKey<T> key, T value);
}
