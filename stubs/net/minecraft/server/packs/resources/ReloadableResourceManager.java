// Stand-in for Minecraft 1.20.1 (net.minecraft.server.packs.resources.ReloadableResourceManager): not the game's code.
package net.minecraft.server.packs.resources;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.InactiveProfiler;

/**
 * The client's resources: {@code assets/<ns>/<path>} from the resource-pack folders (the last added on top), then from
 * the classpath (the mod's own resources). A reload runs the registered listeners.
 */
public class ReloadableResourceManager implements ResourceManager {
    private final List<Path> packFolders = new CopyOnWriteArrayList<>();
    private final List<PreparableReloadListener> listeners = new CopyOnWriteArrayList<>();

    /** Adds a resource-pack folder (holding assets/...) above the ones already there; seen from the next lookup on. */
    public void addPackFolder(Path folder) {
        packFolders.add(folder.toAbsolutePath());
    }

    /** Removes a pack folder added before. */
    public void removePackFolder(Path folder) {
        packFolders.remove(folder.toAbsolutePath());
    }

    /** registerReloadListener */
    public void m_7217_(PreparableReloadListener listener) {
        listeners.add(listener);
    }

    @Override
    public Optional<Resource> m_213713_(ResourceLocation id) {
        String name = "assets/" + id.m_135827_() + "/" + id.m_135815_();
        if (name.contains("..")) return Optional.empty();
        for (int i = packFolders.size() - 1; i >= 0; i--) {
            Path folder = packFolders.get(i);
            Path file = folder.resolve(name);
            if (!Files.isRegularFile(file)) continue;
            Path meta = folder.resolve(name + ".mcmeta");
            return Optional.of(new Resource(() -> Files.newInputStream(file), () -> {
                if (!Files.isRegularFile(meta)) return ResourceMetadata.f_215577_;
                try (InputStream in = Files.newInputStream(meta)) { return ResourceMetadata.m_215580_(in); }
            }));
        }
        ClassLoader loader = ReloadableResourceManager.class.getClassLoader();
        URL url = loader.getResource(name);
        if (url == null) return Optional.empty();
        URL meta = loader.getResource(name + ".mcmeta");
        return Optional.of(new Resource(url::openStream, () -> {
            if (meta == null) return ResourceMetadata.f_215577_;
            try (InputStream in = meta.openStream()) { return ResourceMetadata.m_215580_(in); }
        }));
    }

    /**
     * Runs every listener on this thread: each prepares in registration order, and once all have prepared each applies in
     * the same order. The future fails if a listener threw.
     */
    public CompletableFuture<Void> reload() {
        Executor direct = Runnable::run;
        List<Runnable> waiting = new ArrayList<>(); // one per listener that reached the barrier, in order
        PreparableReloadListener.PreparationBarrier barrier = new PreparableReloadListener.PreparationBarrier() {
            @Override
            public <T> CompletableFuture<T> m_6769_(T value) {
                CompletableFuture<T> gate = new CompletableFuture<>();
                waiting.add(() -> gate.complete(value));
                return gate;
            }
        };
        List<CompletableFuture<Void>> done = new ArrayList<>();
        for (PreparableReloadListener l : listeners)
            done.add(l.m_5540_(barrier, this, InactiveProfiler.f_18554_, InactiveProfiler.f_18554_, direct, direct));
        for (Runnable open : waiting) open.run();
        return CompletableFuture.allOf(done.toArray(new CompletableFuture[0]));
    }
}
