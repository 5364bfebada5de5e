// Stand-in for Minecraft 1.20.1 (net.minecraft.client.renderer.texture.TextureManager): not the game's code.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;

/** Textures by id. Holds the blocks atlas; at a resource reload it reloads what it holds. */
public class TextureManager implements PreparableReloadListener {
    private final Map<ResourceLocation, AbstractTexture> byPath = new ConcurrentHashMap<>();
    private final ResourceManager resourceManager;
    private DynamicTexture missing;

    public TextureManager(ResourceManager resourceManager) {
        this.resourceManager = resourceManager;
        m_118495_(TextureAtlas.f_118259_, new TextureAtlas(TextureAtlas.f_118259_, resourceManager));
        // The game's client registers its texture manager as a reload listener right after making it.
        if (resourceManager instanceof ReloadableResourceManager reloadable) reloadable.m_7217_(this);
    }

    /** register: a texture put in the place of another closes the other. */
    public void m_118495_(ResourceLocation id, AbstractTexture texture) {
        AbstractTexture old = byPath.put(id, texture);
        if (old != null && old != texture && old != missing) old.close();
    }

    /** getTexture: the registered texture, else the PNG at that id loaded and registered, else the missing texture. */
    public AbstractTexture m_118506_(ResourceLocation id) {
        AbstractTexture tex = byPath.get(id);
        if (tex != null) return tex;
        SimpleTexture loaded = new SimpleTexture(id);
        try {
            loaded.m_6704_(resourceManager);
            tex = loaded;
        } catch (IOException e) {
            tex = missingTexture();
        }
        byPath.put(id, tex);
        return tex;
    }

    /** getTexture with a fallback: no loading. */
    public AbstractTexture m_118508_(ResourceLocation id, AbstractTexture fallback) {
        return byPath.getOrDefault(id, fallback);
    }

    /** release: removes the texture and closes it. */
    public void m_118513_(ResourceLocation id) {
        AbstractTexture tex = byPath.remove(id);
        if (tex != null && tex != missing) tex.close();
    }

    private synchronized DynamicTexture missingTexture() {
        if (missing == null) missing = new DynamicTexture(MissingTextureAtlasSprite.generateMissingImage());
        return missing;
    }

    /** reload: after every listener has prepared, each held texture reads its resources again. */
    @Override
    public CompletableFuture<Void> m_5540_(PreparationBarrier barrier, ResourceManager resourceManager, ProfilerFiller prepareProfiler,
            ProfilerFiller applyProfiler, Executor backgroundExecutor, Executor gameExecutor) {
        return barrier.m_6769_((Void) null).thenRunAsync(() -> byPath.forEach((id, tex) -> {
            try {
                tex.m_6704_(resourceManager);
            } catch (IOException e) {
                m_118495_(id, missingTexture());
            }
        }), gameExecutor);
    }
}
