/*
 * Drives the mod's crafting recipes through a real CraftingMenu: stacks go into grid slots 1-9 and
 * the result in slot 0 is read back. The helpers craft, ring and nine build grids, and the item
 * and target-rule tests reuse ring. The helpers of, tagged and essence build the input stacks. The
 * tests check that the recipes are loaded, what the matching grids produce, and that rejected
 * grids produce an empty result.
 */
package com.jalrodex.jalrodex.recipe;

import static org.junit.jupiter.api.Assertions.*;

import com.jalrodex.jalrodex.TestGame;
import com.jalrodex.jalrodex.registry.ModItems;
import com.jalrodex.jalrodex.util.TargetHelper;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.ItemLike;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J3-J5 through the crafting path: recipe files loaded by the manager, then the grid's match and result. */
public class CraftingTest {
    /**
     * Resolved once in boot() before the tests run and shared by all of them.
     */
    static Item diamond;

    @BeforeAll
    static void boot() {
        diamond = TestGame.item("minecraft:diamond");
    }

    /** The result a crafting table shows for grid slots 0-8 (null = empty). */
    public static ItemStack craft(ItemStack... grid) {
        // A fresh menu on each call, so no grid contents carry over between crafts.
        CraftingMenu menu = new CraftingMenu(1, new Inventory(null));
        // Index 1 + i skips result slot 0. Each stack is copied before it is placed, so one stack
        // object can fill several cells and the caller's stack is left as it was.
        for (int i = 0; i < grid.length; i++) if (grid[i] != null) menu.m_38853_(1 + i).m_5852_(grid[i].m_41777_());
        return menu.m_38853_(0).m_7993_();
    }

    /** centre in the middle, eight ring stacks (or one for all eight) around it. */
    public static ItemStack ring(ItemStack centre, ItemStack... ring) {
        ItemStack[] grid = new ItemStack[9];
        // Cells 0-3 take ring[0..3], cell 4 takes the centre, and cells 5-8 take ring[i - 1]; for
        // example, i = 6 reads ring[5]. A one-element ring fills all eight outer cells.
        for (int i = 0; i < 9; i++) grid[i] = i == 4 ? centre : ring[ring.length == 1 ? 0 : i < 4 ? i : i - 1];
        return craft(grid);
    }

    /**
     * The same object goes in every cell; craft copies each one before placing it.
     */
    static ItemStack[] nine(ItemStack s) {
        ItemStack[] grid = new ItemStack[9];
        java.util.Arrays.fill(grid, s);
        return grid;
    }

    static ItemStack of(ItemLike item) {
        return new ItemStack(item);
    }

    /**
     * Creates the stack's tag if it is absent and adds one string entry, so tests can compare
     * stacks by NBT.
     */
    static ItemStack tagged(ItemLike item, String key, String value) {
        ItemStack s = new ItemStack(item);
        s.m_41784_().m_128359_(key, value);
        return s;
    }

    /**
     * A null target leaves only the id set, as the unknown-id and own-item cases need.
     */
    static ItemStack essence(String id, ItemStack target) {
        ItemStack e = of(ModItems.UNIVERSAL_ESSENCE.get());
        TargetHelper.setTargetId(e, id);
        if (target != null) TargetHelper.setTargetStack(e, target);
        return e;
    }

    @Test
    void j3RainbowEssenceCraftsUniversalSeed() {
        // The recipe has to be loaded under this id before the grid can match it.
        assertTrue(RecipeManager.loaded().m_44043_(new ResourceLocation("jalrodex:universal_seed")).isPresent());
        CraftingMenu menu = new CraftingMenu(1, new Inventory(null));
        // Slot 5 is grid cell 4, the centre; one rainbow essence alone is enough.
        menu.m_38853_(5).m_5852_(of(ModItems.RAINBOW_ESSENCE.get()));
        ItemStack out = menu.m_38853_(0).m_7993_();
        assertTrue(out.m_150930_(ModItems.UNIVERSAL_SEED.get()));
        assertEquals(1, out.m_41613_());
        // A PICKUP click on the result moves it to the cursor and consumes the input, as the next
        // three checks confirm.
        menu.m_150399_(0, 0, ClickType.PICKUP, null);
        assertTrue(menu.m_142621_().m_150930_(ModItems.UNIVERSAL_SEED.get()));
        assertTrue(menu.m_38853_(5).m_7993_().m_41619_());
        assertTrue(menu.m_38853_(0).m_7993_().m_41619_());
    }

    @Test
    void j4SeedFormation() {
        // Seed formation is its own recipe class, not a plain shaped recipe.
        assertInstanceOf(SeedFormationRecipe.class, RecipeManager.loaded().m_44043_(new ResourceLocation("jalrodex:seed_formation")).orElseThrow());
        ItemStack blank = of(ModItems.UNIVERSAL_SEED.get());
        ItemStack seed = ring(blank, tagged(diamond, "Custom", "kept"));
        assertTrue(seed.m_150930_(ModItems.UNIVERSAL_CROP_SEED.get()));
        assertEquals(1, seed.m_41613_());
        assertEquals("minecraft:diamond", TargetHelper.getTargetId(seed));
        // The stored target stack keeps the NBT of the ring item.
        assertTrue(ItemStack.m_150942_(tagged(diamond, "Custom", "kept"), TargetHelper.getTargetStack(seed)));

        ItemStack d = of(diamond);
        // A single ring cell with different NBT breaks the match.
        assertTrue(ring(blank, d, d, d, tagged(diamond, "x", "y"), d, d, d, d).m_41619_(), "other NBT");
        assertTrue(ring(blank, of(ModItems.RAINBOW_ESSENCE.get())).m_41619_(), "mod's own items");
        // This changes blank itself, so the next ring call sees a centre that already has a target
        // and yields nothing.
        TargetHelper.setTargetId(blank, "minecraft:emerald");
        assertTrue(ring(blank, d).m_41619_(), "centre already has a target");
    }

    @Test
    void j5EssenceCrafting() {
        ItemStack target = tagged(diamond, "Custom", "kept");
        // The target has a count of 5, yet the output below has a count of 1, so the count is not
        // carried over.
        target.m_41764_(5);
        ItemStack e = essence("minecraft:diamond", target);
        ItemStack out = craft(nine(e));
        assertEquals(1, out.m_41613_());
        assertTrue(ItemStack.m_150942_(out, tagged(diamond, "Custom", "kept")));

        ItemStack otherNbt = essence("minecraft:diamond", tagged(diamond, "x", "y"));
        // The centre essence's stored target has different NBT, so the nine no longer all match.
        assertTrue(craft(e, e, e, e, otherNbt, e, e, e, e).m_41619_(), "other NBT");
        assertTrue(craft(e, e, e, e, null, e, e, e, e).m_41619_(), "empty slot");
        assertTrue(craft(e, e, e, e, e, e, e, e, of(ModItems.RAINBOW_ESSENCE.get())).m_41619_(), "rainbow essence");
        assertTrue(craft(nine(essence("jalrodex:rainbow_essence", null))).m_41619_(), "mod's own target");
        assertTrue(craft(nine(essence("minecraft:no_such_item", null))).m_41619_(), "unknown id");
    }
}
