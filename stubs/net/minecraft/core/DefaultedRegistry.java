// Stand-in for Minecraft 1.20.1 (net.minecraft.core.DefaultedRegistry): not the game's code.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

/** A registry that answers its default entry (and id) instead of null. */
public interface DefaultedRegistry<T> extends Registry<T> {
    /** getDefaultKey */
    ResourceLocation m_122315_();
}
