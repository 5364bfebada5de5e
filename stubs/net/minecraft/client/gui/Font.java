// Stand-in for Minecraft 1.20.1 (net.minecraft.client.gui.Font): not the game's code.
package net.minecraft.client.gui;

/** The default font's metrics: 9 px lines, 6 px per character (5 px glyph + 1 px gap). */
public class Font {
    public final int f_92710_ = 9;

    public int m_92895_(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length()) * 6;
    }
}
