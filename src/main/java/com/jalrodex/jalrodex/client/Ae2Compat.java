/*
 * Bridges to the appeng ME terminal classes through reflection, so no compile-time dependency on
 * them is needed. init resolves every class, enum constant and method once; if any lookup fails,
 * the bridge stays unavailable. Every public method except isRepoSlot calls init first and returns
 * a neutral result (false, -1, 0 or null) when the bridge is unavailable or a call throws. find
 * scans the terminal's client repository for a stocked item entry matching a stack and returns its
 * serial. requestSingle passes that serial back to the menu as pickup-single interactions, and
 * returnCarried puts down whatever is carried, using serial -1.
 */
package com.jalrodex.jalrodex.client;

import java.lang.reflect.Method;
import java.util.Set;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class Ae2Compat {

    /**
     * A snapshot taken by find; it is not refreshed when the terminal's contents change.
     */
    public static final class Entry {
        public final long serial;
        public final long stored;
        Entry(long serial, long stored) { this.serial = serial; this.stored = stored; }
    }

    /**
     * ready becomes true before any lookup, so init runs at most once even when lookups fail.
     * available becomes true only after all of them succeed.
     */
    private static boolean ready = false;
    private static boolean available = false;

    /**
     * These stay null unless init succeeds, and are only used after a check of available.
     */
    private static Class<?> actionClass;
    private static Object pickupSingle;   // InventoryAction.PICKUP_SINGLE
    private static Object pickupOrSetDown; // InventoryAction.PICKUP_OR_SET_DOWN

    private static Method getClientRepo;
    private static Method getAllEntries;
    private static Method entryGetWhat;
    private static Method entryGetSerial;
    private static Method entryGetStoredAmount;
    private static Method itemKeyMatches;

    private static Method repoSlotGetEntry;
    private static Method repoSlotGetStoredAmount;

    private static Method handleInteraction; // MEStorageMenu.handleInteraction(long, InventoryAction)
    private static Class<?> itemKeyClass;
    private static Class<?> menuClass;

    private Ae2Compat() {}

    /**
     * Synchronized so that concurrent first calls cannot both run the lookups. There is no retry,
     * so a failed lookup leaves every method returning neutral results for the life of the class.
     */
    private static synchronized void init() {
        if (ready) return;
        ready = true;
        try {
            actionClass = Class.forName("appeng.helpers.InventoryAction");
            pickupSingle = actionClass.getField("PICKUP_SINGLE").get(null);
            pickupOrSetDown = actionClass.getField("PICKUP_OR_SET_DOWN").get(null);

            menuClass = Class.forName("appeng.menu.me.common.MEStorageMenu");
            getClientRepo = menuClass.getMethod("getClientRepo");
            handleInteraction = menuClass.getMethod("handleInteraction", long.class, actionClass);

            Class<?> repoClass = Class.forName("appeng.menu.me.common.IClientRepo");
            getAllEntries = repoClass.getMethod("getAllEntries");

            Class<?> entryClass = Class.forName("appeng.menu.me.common.GridInventoryEntry");
            entryGetWhat = entryClass.getMethod("getWhat");
            entryGetSerial = entryClass.getMethod("getSerial");
            entryGetStoredAmount = entryClass.getMethod("getStoredAmount");

            itemKeyClass = Class.forName("appeng.api.stacks.AEItemKey");
            itemKeyMatches = itemKeyClass.getMethod("matches", ItemStack.class);

            Class<?> slotClass = Class.forName("appeng.client.gui.me.common.RepoSlot");
            repoSlotGetEntry = slotClass.getMethod("getEntry");
            repoSlotGetStoredAmount = slotClass.getMethod("getStoredAmount");

            available = true;
        } catch (Throwable ignored) {
            available = false;
        }
    }

    /** True if this slot is an AE2 ME terminal view (RepoSlot or a read-only ME slot). */
    // Walks the whole class hierarchy and matches by class name.
    public static boolean isRepoSlot(Slot slot) {
        if (slot == null) return false;
        // Walking the superclasses also matches subclasses of the named classes. Since only names
        // are compared, this works without init and even when the bridge is unavailable.
        for (Class<?> c = slot.getClass(); c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.equals("appeng.client.gui.me.common.RepoSlot")
                    || name.equals("appeng.client.gui.me.common.ClientReadOnlySlot")
                    || name.equals("appeng.menu.slot.ClientReadOnlySlot")) {
                return true;
            }
        }
        return false;
    }

    /** True if this ME slot holds an item entry. */
    public static boolean isItemEntry(Slot slot) {
        init();
        if (!available || slot == null) return false;
        try {
            Object entry = repoSlotGetEntry.invoke(slot);
            // A slot with no entry shows nothing, so it is not an item entry.
            if (entry == null) return false;
            Object what = entryGetWhat.invoke(entry);
            return itemKeyClass.isInstance(what);
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Serial of an ME slot's entry, or -1 if unknown. Unlike isItemEntry this
     * works for any entry type, not only items.
     */
    public static long serialOf(Slot slot) {
        init();
        if (!available || slot == null) return -1L;
        try {
            Object entry = repoSlotGetEntry.invoke(slot);
            if (entry == null) return -1L;
            Object serial = entryGetSerial.invoke(entry);
            // Any non-Number result maps to -1, the same value used for an unknown entry.
            return serial instanceof Number n ? n.longValue() : -1L;
        } catch (Throwable t) {
            return -1L;
        }
    }

    /** Current stored amount of an ME slot's entry (0 when unknown). */
    public static long storedOf(Slot slot) {
        init();
        if (!available || slot == null) return 0L;
        try {
            // Reads the amount from the slot itself, not from its entry as serialOf does.
            Object stored = repoSlotGetStoredAmount.invoke(slot);
            return stored instanceof Number n ? n.longValue() : 0L;
        } catch (Throwable t) {
            return 0L;
        }
    }

    /** True if the open menu is an AE2 ME storage terminal. */
    public static boolean isMeMenu(AbstractContainerMenu menu) {
        init();
        if (!available || menu == null) return false;
        // getClientRepo is declared on the menu class, so other menus are rejected before the
        // call. A menu of the right class without a client repository also counts as not an ME
        // menu.
        if (!menuClass.isInstance(menu)) return false;
        try {
            return getClientRepo.invoke(menu) != null;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Find the stocked ME item entry matching target. Returns its serial and stored amount,
     * or null if not present / unavailable.
     */
    public static Entry find(AbstractContainerMenu menu, ItemStack target) {
        init();
        if (!available || menu == null || target == null || target.m_41619_()) return null;
        if (!menuClass.isInstance(menu)) return null;
        try {
            Object repo = getClientRepo.invoke(menu);
            if (repo == null) return null;
            Object all = getAllEntries.invoke(repo);
            // Only a Set result is scanned; any other return type gives null.
            if (!(all instanceof Set<?> set)) return null;
            for (Object entry : set) {
                if (entry == null) continue;
                Object what = entryGetWhat.invoke(entry);
                if (!itemKeyClass.isInstance(what)) continue; // items only
                Object matches = itemKeyMatches.invoke(what, target);
                // The first matching entry with stock wins. A match with 0 stored is skipped and
                // the scan continues, so for two matching entries holding 0 and 5 the second is
                // returned.
                if (matches instanceof Boolean b && b) {
                    // A non-Number serial or amount throws a ClassCastException, which ends the
                    // whole search with null.
                    long serial = ((Number) entryGetSerial.invoke(entry)).longValue();
                    long stored = ((Number) entryGetStoredAmount.invoke(entry)).longValue();
                    if (stored > 0) return new Entry(serial, stored);
                }
            }
            return null;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Calls handleInteraction with PICKUP_SINGLE count times for the given entry.
     * Returns true if the requests were issued.
     */
    public static boolean requestSingle(AbstractContainerMenu menu, long serial, int count) {
        init();
        // A zero or negative count issues nothing and reports false.
        if (!available || menu == null || count <= 0) return false;
        try {
            // If a call throws partway, the earlier requests have already gone out even though
            // false is returned; for example, a failure on the third of three leaves two issued.
            for (int i = 0; i < count; i++) {
                handleInteraction.invoke(menu, serial, pickupSingle);
            }
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Return whatever is currently carried to the terminal, using PICKUP_OR_SET_DOWN
     * with serial -1.
     */
    public static boolean returnCarried(AbstractContainerMenu menu) {
        init();
        if (!available || menu == null) return false;
        try {
            // No menu-type check is made here, so a menu that is not an ME storage menu makes
            // invoke throw and the method returns false.
            handleInteraction.invoke(menu, -1L, pickupOrSetDown);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
