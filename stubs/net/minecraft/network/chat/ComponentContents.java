// Stand-in for Minecraft 1.20.1 (net.minecraft.network.chat.ComponentContents): not the game's code.
package net.minecraft.network.chat;

/** What a component part says, before style and siblings. */
public interface ComponentContents {
    /** The resolved plain text (a stand-in's simplification of the game's visitor). */
    String text();
}
