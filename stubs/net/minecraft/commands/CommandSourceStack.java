// Stand-in for Minecraft 1.20.1 (net.minecraft.commands.CommandSourceStack): not the game's code.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

/** Who runs a command, with which permission level (4 = server console/operator), and where replies go. */
public class CommandSourceStack implements SharedSuggestionProvider {
    private final CommandSource source;
    private final int permissionLevel;

    public CommandSourceStack(CommandSource source, int permissionLevel) {
        this.source = source;
        this.permissionLevel = permissionLevel;
    }

    /** hasPermission */
    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /** sendSuccess: the reply is made and sent (allowLogging would also tell other operators; there are none). */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        source.m_213846_(message.get());
    }

    /** sendFailure */
    public void m_81352_(Component message) {
        source.m_213846_(message);
    }
}
