// Stand-in for Minecraft 1.20.1 (net.minecraft.ChatFormatting): not the game's code.
package net.minecraft;

import javax.annotation.Nullable;

/** Text colours and formats, each with its legacy code. */
public enum ChatFormatting {
    GOLD('6', 0xFFAA00), GRAY('7', 0xAAAAAA), DARK_GRAY('8', 0x555555), RED('c', 0xFF5555),
    OBFUSCATED('k', null), BOLD('l', null), STRIKETHROUGH('m', null), UNDERLINE('n', null), ITALIC('o', null), RESET('r', null);

    private final char code;
    @Nullable
    private final Integer color;

    ChatFormatting(char code, @Nullable Integer color) {
        this.code = code;
        this.color = color;
    }

    /** getColor: RGB, null for formats */
    @Nullable
    public Integer m_126665_() {
        return color;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
