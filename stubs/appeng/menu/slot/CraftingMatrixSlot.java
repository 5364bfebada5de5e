// Stand-in for AE2 (appeng.menu.slot.CraftingMatrixSlot): not AE2's code.
package appeng.menu.slot;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;

/** One slot of a crafting terminal's 3x3 grid. */
public class CraftingMatrixSlot extends Slot {
    public CraftingMatrixSlot(Container grid, int index, int x, int y) {
        super(grid, index, x, y);
    }
}
