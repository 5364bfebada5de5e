// Stand-in for Minecraft 1.20.1 (net.minecraft.util.profiling.InactiveProfiler): not the game's code.
package net.minecraft.util.profiling;

/** The profiler that records nothing. */
public final class InactiveProfiler implements ProfilerFiller {
    /** INSTANCE */
    public static final InactiveProfiler f_18554_ = new InactiveProfiler();

    private InactiveProfiler() {
    }
}
