/*
 * Checks that a Universal Crop Seed with a target, drawn through RenderPack.draw, comes out as a
 * thick slab of its generated seed texture: front, back and side quads, with glint quads only when
 * the target item is foiled. The second test blanks that texture, paints a known pixel pattern and
 * counts the side quads that pattern gives.
 */
package com.jalrodex.jalrodex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RecordingBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** J15: a typed seed drawn as the game draws items reaches the typed-item renderer. */
class ItemRendererTest {
    @Test
    void typedStackDrawsSlabAndGlintWhenFoiled() {
        RenderPack.install();
        ItemStack seed = RenderPack.seed("e2test:gem");
        RenderType type = RenderType.m_110458_(SeedTextureCache.getOrCreate(seed));
        RecordingBufferSource out = RenderPack.draw(seed);
        assertTrue(out.quads(type) > 2, "front, back and side quads");
        // Only front-face vertices have a normal along +z; four vertices make one quad, so exactly
        // one front quad is expected.
        assertEquals(1, out.vertices(type).stream().filter(v -> v.nz() > 0.99f).count() / 4);
        assertEquals(0, out.quads(RenderType.m_110490_()));
        assertEquals(2, RenderPack.draw(RenderPack.seed("e2test:shiny")).quads(RenderType.m_110490_()));
    }

    @Test
    void sideFacesFollowTheMask() {
        RenderPack.install();
        ItemStack seed = RenderPack.seed("e2test:gem");
        ResourceLocation tex = SeedTextureCache.getOrCreate(seed);
        NativeImage img = ((DynamicTexture) Minecraft.m_91087_().m_91097_().m_118506_(tex)).m_117991_();
        for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) img.m_84988_(x, y, 0);
        // A 2x2 block (8 open edges) and a lone pixel on the corner (4 open edges, two on the grid edge).
        for (int[] p : new int[][]{{3, 3}, {4, 3}, {3, 4}, {4, 4}, {15, 0}}) img.m_84988_(p[0], p[1], 0xFFFFFFFF);
        JalrodexItemRenderer.clearMasks();
        // The 2x2 block's 8 open edges and the corner pixel's 4 give 12 side quads, plus front and
        // back. clearMasks is called first so the count follows the repainted image and not a mask
        // kept from an earlier draw.
        assertEquals(2 + 12, RenderPack.draw(seed).quads(RenderType.m_110458_(tex)));
    }
}
