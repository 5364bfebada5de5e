// Stand-in for Minecraft 1.20.1 (net.minecraft.util.profiling.ProfilerFiller): not the game's code.
package net.minecraft.util.profiling;

/** Receives timing sections; the code only passes it on. */
public interface ProfilerFiller {
}
