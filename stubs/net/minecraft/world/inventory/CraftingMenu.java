// Stand-in for Minecraft 1.20.1 (net.minecraft.world.inventory.CraftingMenu): not the game's code.
package net.minecraft.world.inventory;

import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;

/** The crafting table: slot 0 result, 1-9 grid, 10-36 inventory 9-35, 37-45 hotbar 0-8. */
public class CraftingMenu extends AbstractContainerMenu {
    private final CraftingContainer craftSlots;
    private final ResultContainer resultSlots = new ResultContainer();
    private final Player player;

    public CraftingMenu(int containerId, Inventory inventory) {
        super(containerId);
        this.craftSlots = new TransientCraftingContainer(this, 3, 3);
        this.player = inventory.f_35978_;
        m_38897_(new ResultSlot(player, craftSlots, resultSlots, 0, 124, 35));
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 3; col++)
                m_38897_(new Slot(craftSlots, col + row * 3, 30 + col * 18, 17 + row * 18));
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                m_38897_(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++)
            m_38897_(new Slot(inventory, col, 8 + col * 18, 142));
    }

    /** The grid changed: ask the recipe manager for a match and put its result in slot 0. */
    @Override
    public void m_6199_(Container container) {
        if (container != craftSlots) return;
        ItemStack out = ItemStack.f_41583_;
        // The stand-in recipes read no registry access, so none is passed.
        Optional<CraftingRecipe> recipe = RecipeManager.loaded().m_44015_(RecipeType.f_44107_, craftSlots, player == null ? null : player.m_9236_());
        if (recipe.isPresent()) out = recipe.get().m_5874_(craftSlots, null);
        resultSlots.m_6836_(0, out);
    }
}
