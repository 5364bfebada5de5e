package com.jalrodex.jalrodex.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;

/**
 * Redraws a stack's count over a slot decoration, at the spot and in the style the game uses.
 */
public final class SeedItemDecorator {

    public static void drawCount(GuiGraphics guiGraphics, Font font, ItemStack stack, int xOffset, int yOffset) {
        // Like the game, a count of 1 is not drawn.
        if (stack.m_41619_() || stack.m_41613_() == 1) return;
        String count = String.valueOf(stack.m_41613_());
        guiGraphics.m_280168_().m_85836_();
        // Above the decoration's texture, which sits at z 300.
        guiGraphics.m_280168_().m_252880_(0, 0, 301);
        // Right-aligned to the slot's right edge, white with shadow.
        guiGraphics.m_280056_(font, count, xOffset + 19 - 2 - font.m_92895_(count), yOffset + 6 + 3, 0xFFFFFF, true);
        guiGraphics.m_280168_().m_85849_();
    }

    private SeedItemDecorator() {}
}
