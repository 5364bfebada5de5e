// Stand-in for Minecraft 1.20.1 (net.minecraft.client.gui.components.EditBox): not the game's code.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A one-line text field holding at most maxLength characters (32 by default). */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    /** setValue: text past the limit is cut off. */
    public void m_94144_(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String m_94155_() {
        return value;
    }

    /** setMaxLength: a longer current value is cut to the new limit. */
    public void m_94199_(int length) {
        maxLength = length;
        if (value.length() > length) value = value.substring(0, length);
    }

    @Override
    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        int x = m_252754_(), y = m_252907_();
        guiGraphics.m_280509_(x - 1, y - 1, x + f_93618_ + 1, y + f_93619_ + 1, 0xFFA0A0A0);
        guiGraphics.m_280509_(x, y, x + f_93618_, y + f_93619_, 0xFF000000);
        String shown = value; // only the part that fits the box is drawn
        while (font.m_92895_(shown) > f_93618_ - 8) shown = shown.substring(0, shown.length() - 1);
        guiGraphics.m_280614_(font, Component.m_237113_(shown), x + 4, y + (f_93619_ - 8) / 2, 0xE0E0E0, true);
    }
}
