// Stand-in for AE2 (appeng.menu.me.common.GridInventoryEntry): not AE2's code.
package appeng.menu.me.common;

import appeng.api.stacks.AEItemKey;

/** One line of the terminal's view: a serial the client names it by, the key and the stored amount. */
public final class GridInventoryEntry {
    private final long serial;
    private final AEItemKey what;
    private final long storedAmount;

    public GridInventoryEntry(long serial, AEItemKey what, long storedAmount) {
        this.serial = serial;
        this.what = what;
        this.storedAmount = storedAmount;
    }

    public long getSerial() {
        return serial;
    }

    public AEItemKey getWhat() {
        return what;
    }

    public long getStoredAmount() {
        return storedAmount;
    }
}
