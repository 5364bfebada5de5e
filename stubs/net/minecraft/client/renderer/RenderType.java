// Stand-in for Minecraft 1.20.1 (net.minecraft.client.renderer.RenderType): not the game's code.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

/** A named draw layer, optionally bound to one texture; same name and texture give the same object. */
public final class RenderType {
    private static final Map<String, RenderType> TYPES = new ConcurrentHashMap<>();
    private static final ResourceLocation BLOCK_ATLAS = new ResourceLocation("minecraft", "textures/atlas/blocks.png");

    /**
     * Keeps only a name and a texture; the game's render types also carry a vertex format, draw
     * mode, buffer size and render state, none of which exist here.
     */
    private final String name;
    @Nullable private final ResourceLocation texture;

    private RenderType(String name, @Nullable ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    private static RenderType of(String name, @Nullable ResourceLocation texture) {
        return TYPES.computeIfAbsent(name + "|" + texture, k -> new RenderType(name, texture));
    }

    public static RenderType m_110451_() {
        return of("solid", BLOCK_ATLAS);
    }

    public static RenderType m_110463_() {
        return of("cutout", BLOCK_ATLAS);
    }

    public static RenderType m_110490_() {
        return of("glint", new ResourceLocation("minecraft", "textures/misc/enchanted_glint_item.png"));
    }

    /** entityGlint(). */
    public static RenderType entityGlint() {
        return of("entity_glint", new ResourceLocation("minecraft", "textures/misc/enchanted_glint_entity.png"));
    }

    public static RenderType m_110458_(ResourceLocation texture) {
        return of("entity_cutout_no_cull", texture);
    }

    @Override
    public String toString() {
        return "RenderType[" + name + (texture == null ? "" : ":" + texture) + "]";
    }
}
