// Stand-in for AE2 (appeng.menu.slot.CraftingTermSlot): not AE2's code.
package appeng.menu.slot;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.ResultSlot;

/** A crafting terminal's result slot; taking it uses up the grid like a crafting table's. */
public class CraftingTermSlot extends ResultSlot {
    public CraftingTermSlot(Player player, CraftingContainer grid, Container result, int x, int y) {
        super(player, grid, result, 0, x, y);
    }
}
