// Stand-in for AE2 (appeng.helpers.InventoryAction): not AE2's code.
package appeng.helpers;

/** What a click on a terminal entry asks the network for. */
public enum InventoryAction {
    /** Empty cursor: take a stack of the entry; carrying something: put it into the network. */
    PICKUP_OR_SET_DOWN,
    /** Take one more of the entry onto the cursor. */
    PICKUP_SINGLE
}
