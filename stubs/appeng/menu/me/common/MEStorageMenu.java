// Stand-in for AE2 (appeng.menu.me.common.MEStorageMenu): not AE2's code.
package appeng.menu.me.common;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import appeng.api.stacks.AEItemKey;
import appeng.client.gui.me.common.RepoSlot;
import appeng.helpers.InventoryAction;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * An ME terminal: the network's storage (amounts by key, up to a capacity in items), the client's view of
 * it with a serial per key, three rows of repo slots showing the view, and the player's inventory.
 * Interactions with entries move items between the network and the cursor at once (client and server in one).
 */
public class MEStorageMenu extends AbstractContainerMenu {
    public static final int REPO_ROWS = 3;

    private final Map<AEItemKey, Long> stored = new LinkedHashMap<>();
    private final Map<AEItemKey, Long> serials = new LinkedHashMap<>();
    private final long capacity;
    private long nextSerial = 1;
    private final IClientRepo repo = this::entries;

    /** Repo slots at the top, the player's inventory at inventoryY. */
    public MEStorageMenu(int id, Inventory playerInventory, long capacity, int inventoryY) {
        super(id);
        this.capacity = capacity;
        for (int i = 0; i < REPO_ROWS * 9; i++) m_38897_(new RepoSlot(repo, i, 8 + (i % 9) * 18, 18 + (i / 9) * 18));
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                m_38897_(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, inventoryY + row * 18));
        for (int col = 0; col < 9; col++) m_38897_(new Slot(playerInventory, col, 8 + col * 18, inventoryY + 58));
    }

    public IClientRepo getClientRepo() {
        return repo;
    }

    /** Puts up to amount of key into the network; returns how many went in. */
    public long insert(AEItemKey key, long amount) {
        long total = 0;
        for (long n : stored.values()) total += n;
        long in = Math.max(0, Math.min(amount, capacity - total));
        if (in > 0) {
            stored.merge(key, in, Long::sum);
            serials.computeIfAbsent(key, k -> nextSerial++);
        }
        return in;
    }

    /** Takes up to amount of key out of the network; returns how many came out. */
    private long extract(AEItemKey key, long amount) {
        long have = stored.getOrDefault(key, 0L);
        long out = Math.max(0, Math.min(amount, have));
        if (have - out > 0) stored.put(key, have - out);
        else stored.remove(key);
        return out;
    }

    /** A click on the entry with this serial (-1: no entry) with the cursor as it is. */
    public void handleInteraction(long serial, InventoryAction action) {
        ItemStack carried = m_142621_();
        AEItemKey key = keyOf(serial);
        if (action == InventoryAction.PICKUP_SINGLE) {
            if (key == null) return;
            if (carried.m_41619_()) {
                if (extract(key, 1) == 1) m_142503_(key.toStack(1));
            } else if (key.matches(carried) && carried.m_41613_() < carried.m_41741_() && extract(key, 1) == 1) {
                m_142503_(carried.m_255036_(carried.m_41613_() + 1));
            }
        } else if (action == InventoryAction.PICKUP_OR_SET_DOWN) {
            if (!carried.m_41619_()) {
                long in = insert(AEItemKey.of(carried), carried.m_41613_());
                m_142503_(in >= carried.m_41613_() ? ItemStack.f_41583_ : carried.m_255036_(carried.m_41613_() - (int) in));
            } else if (key != null) {
                int n = (int) extract(key, key.toStack(1).m_41741_());
                if (n > 0) m_142503_(key.toStack(n));
            }
        }
    }

    @Nullable
    private AEItemKey keyOf(long serial) {
        for (Map.Entry<AEItemKey, Long> e : serials.entrySet()) if (e.getValue() == serial) return e.getKey();
        return null;
    }

    /** The view: one entry per stocked key, in the order keys first came in. */
    private Set<GridInventoryEntry> entries() {
        Set<GridInventoryEntry> out = new LinkedHashSet<>();
        stored.keySet().stream().sorted((a, b) -> Long.compare(serials.get(a), serials.get(b)))
                .forEach(k -> out.add(new GridInventoryEntry(serials.get(k), k, stored.get(k))));
        return out;
    }
}
