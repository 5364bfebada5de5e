// Stand-in for Minecraft 1.20.1 (net.minecraft.network.chat.Style): not the game's code.
package net.minecraft.network.chat;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;

/** Colour and formatting flags of a component; immutable, null meaning "inherit". */
public final class Style {
    public static final Style f_131099_ = new Style(null, null, null, null, null, null);
    @Nullable final TextColor color;
    @Nullable final Boolean bold;
    @Nullable final Boolean italic;
    @Nullable final Boolean underlined;
    @Nullable final Boolean strikethrough;
    @Nullable final Boolean obfuscated;

    private Style(@Nullable TextColor color, @Nullable Boolean bold, @Nullable Boolean italic, @Nullable Boolean underlined,
            @Nullable Boolean strikethrough, @Nullable Boolean obfuscated) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
    }

    /** withColor */
    public Style m_131148_(@Nullable TextColor c) {
        return new Style(c, bold, italic, underlined, strikethrough, obfuscated);
    }

    /** withColor(ChatFormatting) */
    public Style m_131140_(@Nullable ChatFormatting f) {
        return m_131148_(f == null ? null : TextColor.m_131270_(f));
    }

    /** applyFormat: a colour replaces the colour, a format sets its flag, RESET clears all */
    public Style m_131157_(ChatFormatting f) {
        switch (f) {
            case RESET:
                return f_131099_;
            case BOLD:
                return new Style(color, true, italic, underlined, strikethrough, obfuscated);
            case ITALIC:
                return new Style(color, bold, true, underlined, strikethrough, obfuscated);
            case UNDERLINE:
                return new Style(color, bold, italic, true, strikethrough, obfuscated);
            case STRIKETHROUGH:
                return new Style(color, bold, italic, underlined, true, obfuscated);
            case OBFUSCATED:
                return new Style(color, bold, italic, underlined, strikethrough, true);
            default:
                return m_131140_(f);
        }
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof Style s && Objects.equals(color, s.color) && Objects.equals(bold, s.bold) && Objects.equals(italic, s.italic)
                && Objects.equals(underlined, s.underlined) && Objects.equals(strikethrough, s.strikethrough) && Objects.equals(obfuscated, s.obfuscated));
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    @Override
    public String toString() {
        return "Style{color=" + color + ", bold=" + bold + ", italic=" + italic + ", underlined=" + underlined + ", strikethrough=" + strikethrough
                + ", obfuscated=" + obfuscated + "}";
    }
}
