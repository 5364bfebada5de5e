// Stand-in for Minecraft 1.20.1 (net.minecraft.server.packs.resources.ResourceProvider): not the game's code.
package net.minecraft.server.packs.resources;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public interface ResourceProvider {
    /** getResource: the top pack's file at this id, empty when no pack has it. */
    Optional<Resource> m_213713_(ResourceLocation id);
}
