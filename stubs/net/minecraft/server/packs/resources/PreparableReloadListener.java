// Stand-in for Minecraft 1.20.1 (net.minecraft.server.packs.resources.PreparableReloadListener): not the game's code.
package net.minecraft.server.packs.resources;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.util.profiling.ProfilerFiller;

/** Takes part in a resource reload: prepares, waits at the barrier for every other listener, then applies. */
public interface PreparableReloadListener {
    /** reload */
    CompletableFuture<Void> m_5540_(PreparationBarrier barrier, ResourceManager resourceManager,
            ProfilerFiller prepareProfiler, ProfilerFiller applyProfiler, Executor backgroundExecutor, Executor gameExecutor);

    interface PreparationBarrier {
        /** wait: completes with value once every listener has prepared. */
        <T> CompletableFuture<T> m_6769_(T value);
    }
}
