// Stand-in for Minecraft 1.20.1 (net.minecraft.world.inventory.Slot): not the game's code.
package net.minecraft.world.inventory;

import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** One slot of a menu, a view on one index of a container. */
public class Slot {
    private final int slot;
    public final Container f_40218_;
    public int f_40219_;
    public final int f_40220_;
    public final int f_40221_;

    public Slot(Container container, int slot, int x, int y) {
        this.f_40218_ = container;
        this.slot = slot;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    /** onTake */
    public void m_142406_(Player player, ItemStack taken) {
        m_6654_();
    }

    /** mayPlace */
    public boolean m_5857_(ItemStack stack) {
        return true;
    }

    /** getItem */
    public ItemStack m_7993_() {
        return f_40218_.m_8020_(slot);
    }

    /** hasItem */
    public boolean m_6657_() {
        return !m_7993_().m_41619_();
    }

    /** set */
    public void m_5852_(ItemStack stack) {
        f_40218_.m_6836_(slot, stack);
        m_6654_();
    }

    /** setChanged */
    public void m_6654_() {
        f_40218_.m_6596_();
    }

    /** getMaxStackSize */
    public int m_6641_() {
        return f_40218_.m_6893_();
    }

    /** getMaxStackSize(ItemStack) */
    public int m_5866_(ItemStack stack) {
        return Math.min(m_6641_(), stack.m_41741_());
    }

    /** remove: splits count off this slot */
    public ItemStack m_6201_(int count) {
        return f_40218_.m_7407_(slot, count);
    }

    /** mayPickup */
    public boolean m_8010_(Player player) {
        return true;
    }

    /** getContainerSlot */
    public int m_150661_() {
        return slot;
    }

    /** Forge: index in the container. */
    public int getSlotIndex() {
        return slot;
    }

    /** A partial take or a swap is allowed only where the player may both take and place. */
    public boolean allowModification(Player player) {
        return m_8010_(player) && m_5857_(m_7993_());
    }

    /** Takes up to count (at most limit) from this slot, or nothing when the slot refuses. */
    public Optional<ItemStack> tryRemove(int count, int limit, Player player) {
        if (!m_8010_(player)) return Optional.empty();
        if (!allowModification(player) && limit < m_7993_().m_41613_()) return Optional.empty();
        ItemStack removed = m_6201_(Math.min(count, limit));
        if (removed.m_41619_()) return Optional.empty();
        if (m_7993_().m_41619_()) m_5852_(ItemStack.f_41583_);
        return Optional.of(removed);
    }

    /** Puts up to count of stack into this slot; returns what is left of stack. */
    public ItemStack safeInsert(ItemStack stack, int count) {
        if (stack.m_41619_() || !m_5857_(stack)) return stack;
        ItemStack here = m_7993_();
        int n = Math.min(Math.min(count, stack.m_41613_()), m_5866_(stack) - here.m_41613_());
        if (n <= 0) return stack;
        if (here.m_41619_()) {
            m_5852_(stack.m_41620_(n));
        } else if (ItemStack.m_150942_(here, stack)) {
            stack.m_41774_(n);
            here.m_41769_(n);
            m_5852_(here);
        }
        return stack;
    }
}
