// Stand-in for Minecraft 1.20.1 (net.minecraft.network.chat.contents.LiteralContents): not the game's code.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

/** Plain text. */
public record LiteralContents(String f_237368_) implements ComponentContents {
    public static final LiteralContents EMPTY = new LiteralContents("");

    @Override
    public String text() {
        return f_237368_;
    }

    @Override
    public String toString() {
        return "literal{" + f_237368_ + "}";
    }
}
