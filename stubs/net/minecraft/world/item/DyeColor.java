// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.DyeColor): not the game's code.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.util.StringRepresentable;

/** The sixteen dye colours. */
public enum DyeColor implements StringRepresentable {
    WHITE("white", 0xF9FFFE), ORANGE("orange", 0xF9801D), MAGENTA("magenta", 0xC74EBD), LIGHT_BLUE("light_blue", 0x3AB3DA),
    YELLOW("yellow", 0xFED83D), LIME("lime", 0x80C71F), PINK("pink", 0xF38BAA), GRAY("gray", 0x474F52), LIGHT_GRAY("light_gray", 0x9D9D97),
    CYAN("cyan", 0x169C9C), PURPLE("purple", 0x8932B8), BLUE("blue", 0x3C44AA), BROWN("brown", 0x835432), GREEN("green", 0x5E7C16),
    RED("red", 0xB02E26), BLACK("black", 0x1D1D21);

    private final String name;
    private final int textureDiffuseColor;

    DyeColor(String name, int color) {
        this.name = name;
        this.textureDiffuseColor = color;
    }

    /** getId */
    public int m_41060_() {
        return ordinal();
    }

    /** getName */
    public String m_41065_() {
        return name;
    }

    /** getTextureDiffuseColors: r, g, b in 0..1 */
    public float[] m_41068_() {
        return new float[] {(textureDiffuseColor >> 16 & 255) / 255F, (textureDiffuseColor >> 8 & 255) / 255F, (textureDiffuseColor & 255) / 255F};
    }

    /** byId */
    public static DyeColor m_41053_(int id) {
        return id >= 0 && id < values().length ? values()[id] : WHITE;
    }

    /** byName */
    @Nullable
    public static DyeColor m_41057_(String name, @Nullable DyeColor fallback) {
        for (DyeColor c : values()) if (c.name.equals(name)) return c;
        return fallback;
    }

    @Override
    public String m_7912_() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
