// Stand-in for Minecraft 1.20.1 (net.minecraft.world.inventory.ResultContainer): not the game's code.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** The one-slot container behind a crafting result slot. */
public class ResultContainer implements Container {
    private ItemStack item = ItemStack.f_41583_;

    @Override
    public int m_6643_() {
        return 1;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot == 0 ? item : ItemStack.f_41583_;
    }

    /** Always the whole stack, as a result cannot be split. */
    @Override
    public ItemStack m_7407_(int slot, int count) {
        if (slot != 0) return ItemStack.f_41583_;
        ItemStack out = item;
        item = ItemStack.f_41583_;
        return out;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        if (slot == 0) item = stack;
    }

    @Override
    public void m_6596_() {
    }
}
