// Stand-in for Forge 1.20.1 (net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent): not Forge's code.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.neoforged.bus.api.Event;

/** Client setup on the mod bus; work queued with enqueueWork runs after every handler, on the loader's thread. */
public class FMLClientSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();
    private final List<CompletableFuture<Void>> done = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        CompletableFuture<Void> f = new CompletableFuture<>();
        work.add(runnable);
        done.add(f);
        return f;
    }

    /** Called by the loader after the event was posted. */
    public void runEnqueuedWork() {
        for (int i = 0; i < work.size(); i++) {
            try {
                work.get(i).run();
                done.get(i).complete(null);
            } catch (RuntimeException e) {
                done.get(i).completeExceptionally(e);
                throw e;
            }
        }
    }
}
