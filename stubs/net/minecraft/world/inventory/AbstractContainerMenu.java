// Stand-in for Minecraft 1.20.1 (net.minecraft.world.inventory.AbstractContainerMenu): not the game's code.
package net.minecraft.world.inventory;

import java.util.Optional;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Slots of an open screen plus the stack on the cursor; clicks move stacks as the game's do. */
public abstract class AbstractContainerMenu {
    public static final int SLOT_CLICKED_OUTSIDE = -999;
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    public final int f_38840_;
    /**
     * The game's menu also keeps last-sent copies of the slots and the carried stack and sends
     * changes to the client, which its slotsChanged triggers; this stub keeps only the carried
     * stack, and its slotsChanged does nothing.
     */
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(int containerId) {
        this.f_38840_ = containerId;
    }

    /** addSlot: the slot's index is its place in the menu. */
    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    /** getSlot */
    public Slot m_38853_(int id) {
        return f_38839_.get(id);
    }

    /** getCarried */
    public ItemStack m_142621_() {
        return carried;
    }

    /** setCarried */
    public void m_142503_(ItemStack stack) {
        carried = stack;
    }

    /** slotsChanged: a container behind some slots changed. */
    public void m_6199_(Container container) {
    }

    /** clicked: only ClickType.PICKUP is handled (button 0 whole stack, 1 half or one). */
    public void m_150399_(int slotId, int button, ClickType type, Player player) {
        // Unlike the game's, a pickup click here never lets the carried or clicked item handle the
        // click itself first, as a bundle does.
        if (type != ClickType.PICKUP || (button != 0 && button != 1)) return;
        boolean primary = button == 0;
        if (slotId == SLOT_CLICKED_OUTSIDE) {
            if (carried.m_41619_()) return;
            if (primary) {
                ItemStack drop = carried;
                carried = ItemStack.f_41583_;
                if (player != null) player.m_36176_(drop, true);
            } else {
                ItemStack one = carried.m_41620_(1);
                if (carried.m_41619_()) carried = ItemStack.f_41583_;
                if (player != null) player.m_36176_(one, true);
            }
            return;
        }
        if (slotId < 0 || slotId >= f_38839_.size()) return;
        Slot slot = f_38839_.get(slotId);
        ItemStack inSlot = slot.m_7993_();
        if (inSlot.m_41619_()) {
            if (!carried.m_41619_()) carried = emptyIfUsed(slot.safeInsert(carried, primary ? carried.m_41613_() : 1));
        } else if (slot.m_8010_(player)) {
            if (carried.m_41619_()) {
                int n = primary ? inSlot.m_41613_() : (inSlot.m_41613_() + 1) / 2;
                Optional<ItemStack> taken = slot.tryRemove(n, Integer.MAX_VALUE, player);
                taken.ifPresent(s -> {
                    carried = s;
                    slot.m_142406_(player, s);
                });
            } else if (slot.m_5857_(carried)) {
                if (ItemStack.m_150942_(inSlot, carried)) {
                    carried = emptyIfUsed(slot.safeInsert(carried, primary ? carried.m_41613_() : 1));
                } else if (carried.m_41613_() <= slot.m_5866_(carried)) {
                    ItemStack put = carried;
                    carried = inSlot;
                    slot.m_5852_(put);
                }
            } else if (ItemStack.m_150942_(inSlot, carried)) {
                Optional<ItemStack> taken = slot.tryRemove(inSlot.m_41613_(), carried.m_41741_() - carried.m_41613_(), player);
                taken.ifPresent(s -> {
                    carried.m_41769_(s.m_41613_());
                    slot.m_142406_(player, s);
                });
            }
        }
        slot.m_6654_();
    }

    private static ItemStack emptyIfUsed(ItemStack stack) {
        return stack.m_41619_() ? ItemStack.f_41583_ : stack;
    }
}
