// Stand-in for Minecraft 1.20.1 (net.minecraft.commands.CommandSource): not the game's code.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

/** Who receives a command's replies (the server console, a player). */
@FunctionalInterface
public interface CommandSource {
    /** sendSystemMessage */
    void m_213846_(Component message);
}
