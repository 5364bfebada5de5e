package com.jalrodex.jalrodex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.jalrodex.jalrodex.registry.ModBlocks;
import com.jalrodex.jalrodex.registry.ModItems;
import com.jalrodex.jalrodex.util.TargetHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** J13: tint handler, jalrodex:typed property, crop render layer. */
class ClientTintTest {
    @Test
    void tintTypedPropertyAndCropLayer() {
        RenderPack.install();
        ItemColors colors = Minecraft.m_91087_().getItemColors();
        ItemStack essence = new ItemStack(ModItems.UNIVERSAL_ESSENCE.get());
        ItemStack seed = new ItemStack(ModItems.UNIVERSAL_CROP_SEED.get());
        ItemStack blank = seed.m_41777_();
        TargetHelper.setTargetId(essence, "e2test:gem");
        TargetHelper.setTargetId(seed, "e2test:unknown_thing");

        int gem = SeedTextureCache.averageColor("e2test:gem");
        assertEquals(gem, colors.m_92676_(essence, 0));
        assertEquals(0xFFFFFFFF, colors.m_92676_(essence, 1));
        assertEquals(0xFFFFFFFF, colors.m_92676_(blank, 0));
        // No texture, no item: the id's own colour.
        assertEquals(TargetHelper.colorFor("e2test:unknown_thing"), colors.m_92676_(seed, 0));

        ItemPropertyFunction typed = ItemProperties.m_117829_(ModItems.UNIVERSAL_ESSENCE.get(), new ResourceLocation("jalrodex", "typed"));
        assertEquals(1f, typed.m_141951_(essence, null, null, 0));
        assertEquals(0f, typed.m_141951_(new ItemStack(ModItems.UNIVERSAL_ESSENCE.get()), null, null, 0));

        assertTrue(ItemBlockRenderTypes.getRenderLayers(ModBlocks.UNIVERSAL_CROP.get().m_49966_()).contains(RenderType.m_110463_()));
    }
}
