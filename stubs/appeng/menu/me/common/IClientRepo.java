// Stand-in for AE2 (appeng.menu.me.common.IClientRepo): not AE2's code.
package appeng.menu.me.common;

import java.util.Set;

/** The client's copy of what the network stores. */
public interface IClientRepo {
    Set<GridInventoryEntry> getAllEntries();
}
