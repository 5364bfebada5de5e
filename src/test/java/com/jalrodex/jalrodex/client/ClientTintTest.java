/*
 * Installs the test render pack, draws seeds and checks their vertex colours, then checks the crop
 * block's model location and render layer. A targeted seed tints layer 0 and leaves layer 1 white,
 * while a seed with no target stays untinted.
 */
package com.jalrodex.jalrodex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.jalrodex.jalrodex.registry.ModBlocks;
import com.jalrodex.jalrodex.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RecordingBufferSource.Vertex;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/** J13: untyped seeds drawn flat, layer 0 tinted by the target's colour, layer 1 not; the crop's block model and render layer. */
class ClientTintTest {
    @Test
    void flatSeedTintAndCropModelAndLayer() {
        RenderPack.install();
        // e2test:loose has the red texture but no item, so no generated texture: the flat model.
        List<Vertex> v = RenderPack.draw(RenderPack.seed("e2test:loose")).vertices(RenderType.m_110463_());
        // 16 vertices is two layers times front and back quads times four vertices.
        assertEquals(16, v.size(), "layers 0 and 1, front and back");
        assertEquals(List.of(0xE0, 0x20, 0x20), List.of(v.get(0).r(), v.get(0).g(), v.get(0).b()));
        // Vertex 8 is the first vertex of layer 1, which is never tinted.
        assertEquals(List.of(255, 255, 255), List.of(v.get(8).r(), v.get(8).g(), v.get(8).b()));
        List<Vertex> blank = RenderPack.draw(new ItemStack(ModItems.UNIVERSAL_CROP_SEED.get())).vertices(RenderType.m_110463_());
        assertEquals(16, blank.size());
        assertTrue(blank.stream().allMatch(b -> b.r() + b.g() + b.b() == 3 * 255), "no target: untinted");

        BlockState crop = ModBlocks.UNIVERSAL_CROP.get().m_49966_();
        assertEquals(new ResourceLocation("jalrodex", "block/universal_crop"),
                Minecraft.m_91087_().m_91289_().m_110910_(crop).m_6160_().m_245424_().m_246162_());
        // The crop must use the same render type the seed vertices were read from.
        assertTrue(ItemBlockRenderTypes.getRenderLayers(crop).contains(RenderType.m_110463_()));
    }
}
