// Stand-in for Minecraft 1.20.1 (net.minecraft.core.DefaultedRegistry): not the game's code.
package net.minecraft.core;

/** A registry that answers its default entry instead of null. */
public interface DefaultedRegistry<T> extends Registry<T> {
}
