// Stand-in for Minecraft 1.20.1 (net.minecraft.client.gui.components.events.GuiEventListener): not the game's code.
package net.minecraft.client.gui.components.events;

/** Something a screen can focus and send input to. */
public interface GuiEventListener {
}
