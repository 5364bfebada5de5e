// Stand-in for AE2 (appeng.menu.me.items.CraftingTermMenu): not AE2's code.
package appeng.menu.me.items;

import java.util.Optional;

import appeng.menu.me.common.MEStorageMenu;
import appeng.menu.slot.CraftingMatrixSlot;
import appeng.menu.slot.CraftingTermSlot;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;

/** The crafting terminal: an ME terminal with a 3x3 grid (slots after the inventory's) and its result. */
public class CraftingTermMenu extends MEStorageMenu {
    private final CraftingContainer grid = new TransientCraftingContainer(this, 3, 3);
    private final ResultContainer result = new ResultContainer();

    public CraftingTermMenu(int id, Inventory playerInventory, long capacity) {
        super(id, playerInventory, capacity, 140);
        for (int i = 0; i < 9; i++) m_38897_(new CraftingMatrixSlot(grid, i, 26 + (i % 3) * 18, 80 + (i / 3) * 18));
        m_38897_(new CraftingTermSlot(playerInventory.f_35978_, grid, result, 120, 98));
    }

    /** The grid changed: the matching crafting recipe's result goes to the result slot. */
    @Override
    public void m_6199_(Container container) {
        if (container != grid) return;
        Optional<CraftingRecipe> recipe = RecipeManager.loaded().m_44015_(RecipeType.f_44107_, grid, null);
        result.m_6836_(0, recipe.map(r -> r.m_5874_(grid, null)).orElse(ItemStack.f_41583_));
    }
}
