// Stand-in for Minecraft 1.20.1 (net.minecraft.client.multiplayer.MultiPlayerGameMode): not the game's code.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;

/** The client's game mode; slot clicks go straight to the open menu (no server round trip). */
public class MultiPlayerGameMode {
    /** handleInventoryMouseClick: ignored unless containerId is the player's open menu. */
    public void m_171799_(int containerId, int slotId, int mouseButton, ClickType clickType, Player player) {
        AbstractContainerMenu menu = player.f_36096_;
        if (containerId != menu.f_38840_) return;
        menu.m_150399_(slotId, mouseButton, clickType, player);
    }
}
