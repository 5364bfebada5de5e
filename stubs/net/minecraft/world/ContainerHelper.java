// Stand-in for Minecraft 1.20.1 (net.minecraft.world.ContainerHelper): not the game's code.
package net.minecraft.world;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public final class ContainerHelper {
    private ContainerHelper() {
    }

    /** removeItem: splits count off the stack in slot, EMPTY when nothing is there. */
    public static ItemStack m_18969_(List<ItemStack> items, int slot, int count) {
        if (slot < 0 || slot >= items.size() || items.get(slot).m_41619_() || count <= 0) return ItemStack.f_41583_;
        return items.get(slot).m_41620_(count);
    }
}
