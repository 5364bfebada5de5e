package com.jalrodex.jalrodex.client;

import com.jalrodex.jalrodex.util.TargetHelper;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.IItemDecorator;

// Decora la Esencia Arcoíris con la textura de su objetivo.
// Las esencias son dinámicas, así que se decoran en runtime.
public class EssenceItemDecorator implements IItemDecorator {

    @Override
    public boolean render(GuiGraphics guiGraphics, Font font,
                          ItemStack stack, int xOffset, int yOffset) {
        String targetId = TargetHelper.getTargetId(stack);
        if (targetId == null || targetId.isEmpty()) return false;

        ResourceLocation tex = SeedTextureCache.getEssenceTexture(stack);
        if (tex == null) return false; // sin textura propia -> render normal

        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(0, 0, 300);
        guiGraphics.m_280411_(tex, xOffset, yOffset, 16, 16, 0, 0, 16, 16, 16, 16);
        guiGraphics.m_280168_().m_85849_();
        // Redibujar la cantidad encima de la textura.
        SeedItemDecorator.drawCount(guiGraphics, font, stack, xOffset, yOffset);
        return true;
    }
}
