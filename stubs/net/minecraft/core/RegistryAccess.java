// Stand-in for Minecraft 1.20.1 (net.minecraft.core.RegistryAccess): not the game's code.
package net.minecraft.core;

/** The game's access to its registries by key; recipes take one when they assemble (the stand-in's callers pass null). */
public interface RegistryAccess {
}
