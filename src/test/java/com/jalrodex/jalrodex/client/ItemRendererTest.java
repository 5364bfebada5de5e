package com.jalrodex.jalrodex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.jalrodex.jalrodex.TestGame;
import com.jalrodex.jalrodex.registry.ModItems;
import com.jalrodex.jalrodex.util.TargetHelper;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.RecordingBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/** J15: the typed-item renderer reached through JalrodexClientItemExtensions. */
class ItemRendererTest {
    private static RecordingBufferSource draw(ItemStack stack) {
        BlockEntityWithoutLevelRenderer r = JalrodexClientItemExtensions.INSTANCE.getCustomRenderer();
        RecordingBufferSource out = new RecordingBufferSource();
        r.m_108829_(stack, ItemDisplayContext.FIXED, new PoseStack(), out, 0xF000F0, 0);
        return out;
    }

    private static ItemStack seedFor(String target) {
        ItemStack seed = new ItemStack(ModItems.UNIVERSAL_CROP_SEED.get());
        TargetHelper.setTargetId(seed, target);
        return seed;
    }

    @Test
    void typedStackDrawsSlabAndGlintWhenFoiled() {
        RenderPack.install();
        ItemStack seed = seedFor("e2test:gem");
        RenderType type = RenderType.m_110458_(SeedTextureCache.getOrCreate(seed));
        RecordingBufferSource out = draw(seed);
        assertTrue(out.quads(type) > 2, "front, back and side quads");
        assertEquals(1, out.vertices(type).stream().filter(v -> v.nz() > 0.99f).count() / 4);
        assertEquals(0, out.quads(RenderType.m_110490_()));

        assertEquals(2, draw(seedFor("e2test:shiny")).quads(RenderType.m_110490_()));

        assertEquals(0, draw(new ItemStack(ModItems.UNIVERSAL_CROP_SEED.get())).totalVertices());
        assertEquals(0, draw(new ItemStack(TestGame.item("minecraft:diamond"))).totalVertices());
    }

    @Test
    void sideFacesFollowTheMask() {
        RenderPack.install();
        ItemStack seed = seedFor("e2test:gem");
        ResourceLocation tex = SeedTextureCache.getOrCreate(seed);
        NativeImage img = ((DynamicTexture) Minecraft.m_91087_().m_91097_().m_118506_(tex)).m_117991_();
        for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) img.m_84988_(x, y, 0);
        // A 2x2 block (8 open edges) and a lone pixel on the corner (4 open edges, two on the grid edge).
        for (int[] p : new int[][]{{3, 3}, {4, 3}, {3, 4}, {4, 4}, {15, 0}}) img.m_84988_(p[0], p[1], 0xFFFFFFFF);
        JalrodexItemRenderer.clearMasks();
        assertEquals(2 + 12, draw(seed).quads(RenderType.m_110458_(tex)));
    }
}
