// Stand-in for Brigadier (com.mojang.brigadier.Message): not Brigadier's code.
package com.mojang.brigadier;

/** Text a command shows (the game's Component is one). */
public interface Message {
    String getString();
}
