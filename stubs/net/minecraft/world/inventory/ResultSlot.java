// Stand-in for Minecraft 1.20.1 (net.minecraft.world.inventory.ResultSlot): not the game's code.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;

/** A crafting result: nothing can be placed; taking it uses up one of each grid item. */
public class ResultSlot extends Slot {
    private final CraftingContainer craftSlots;
    private final Player player;

    public ResultSlot(Player player, CraftingContainer craftSlots, Container container, int slot, int x, int y) {
        super(container, slot, x, y);
        this.player = player;
        this.craftSlots = craftSlots;
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        return false;
    }

    @Override
    public void m_142406_(Player who, ItemStack taken) {
        // The game's onTake first awards crafting stats and recipe advancements for the taken
        // stack; this stub skips that and only uses up the grid and hands back leftovers.
        NonNullList<ItemStack> left = RecipeManager.loaded().m_44069_(RecipeType.f_44107_, craftSlots, player == null ? null : player.m_9236_());
        for (int i = 0; i < left.size(); i++) {
            ItemStack here = craftSlots.m_8020_(i);
            ItemStack rest = left.get(i);
            if (!here.m_41619_()) {
                craftSlots.m_7407_(i, 1);
                here = craftSlots.m_8020_(i);
            }
            if (rest.m_41619_()) continue;
            if (here.m_41619_()) {
                craftSlots.m_6836_(i, rest);
            } else if (ItemStack.m_150942_(here, rest)) {
                rest.m_41769_(here.m_41613_());
                craftSlots.m_6836_(i, rest);
            } else if (player != null && !player.m_150109_().m_36054_(rest)) {
                player.m_36176_(rest, false);
            }
        }
    }
}
