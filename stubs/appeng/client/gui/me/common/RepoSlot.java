// Stand-in for AE2 (appeng.client.gui.me.common.RepoSlot): not AE2's code.
package appeng.client.gui.me.common;

import java.util.Iterator;

import javax.annotation.Nullable;

import appeng.menu.me.common.GridInventoryEntry;
import appeng.menu.me.common.IClientRepo;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** A read-only slot showing the repo's entry at its offset; clicks go to the terminal, not to the slot. */
public class RepoSlot extends Slot {
    private final IClientRepo repo;
    private final int offset;

    public RepoSlot(IClientRepo repo, int offset, int x, int y) {
        super(new ResultContainer(), 0, x, y); // an unused one-slot container: the item comes from the repo
        this.repo = repo;
        this.offset = offset;
    }

    @Nullable
    public GridInventoryEntry getEntry() {
        Iterator<GridInventoryEntry> it = repo.getAllEntries().iterator();
        for (int i = 0; i < offset && it.hasNext(); i++) it.next();
        return it.hasNext() ? it.next() : null;
    }

    public long getStoredAmount() {
        GridInventoryEntry entry = getEntry();
        return entry == null ? 0 : entry.getStoredAmount();
    }

    /** One of the entry's item, for display. */
    @Override
    public ItemStack m_7993_() {
        GridInventoryEntry entry = getEntry();
        return entry == null ? ItemStack.f_41583_ : entry.getWhat().toStack(1);
    }

    @Override
    public boolean m_6657_() {
        return getEntry() != null;
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        return false;
    }

    @Override
    public boolean m_8010_(Player player) {
        return false;
    }
}
