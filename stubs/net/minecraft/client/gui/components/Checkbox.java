// Stand-in for Minecraft 1.20.1 (net.minecraft.client.gui.components.Checkbox): not the game's code.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A labelled box that toggles when pressed. */
public class Checkbox extends AbstractWidget {
    private boolean selected;

    public Checkbox(int x, int y, int width, int height, Component message, boolean selected) {
        super(x, y, width, height, message);
        this.selected = selected;
    }

    /** onPress. */
    public void m_5691_() {
        selected = !selected;
    }

    public boolean m_93840_() {
        return selected;
    }

    @Override
    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        int x = m_252754_(), y = m_252907_();
        // The game draws a checkbox texture; this stub fills white when selected, grey otherwise.
        guiGraphics.m_280509_(x, y, x + 20, y + f_93619_, selected ? 0xFFFFFFFF : 0xFF6F6F6F);
        guiGraphics.m_280614_(Minecraft.m_91087_().f_91062_, m_6035_(), x + 24, y + (f_93619_ - 8) / 2, 0xE0E0E0, true);
    }
}
