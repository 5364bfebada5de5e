/*
 * Defines a crafting recipe that turns nine Universal Essence items filling a 3x3 grid, all
 * storing the same target, into one item of that target. matches checks every slot and the shared
 * target, and assemble rebuilds the output from the stored target stack, falling back to the
 * target id. The game-facing overrides at the end just forward to these two methods. Both paths
 * reject air and the mod's own items, so their checks must stay in step.
 */
package com.jalrodex.jalrodex.recipe;

import com.jalrodex.jalrodex.registry.ModItems;
import com.jalrodex.jalrodex.registry.ModRecipes;
import com.jalrodex.jalrodex.util.TargetHelper;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class EssenceCraftingRecipe extends CustomRecipe {

    public EssenceCraftingRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    /**
     * Returns false at the first failing slot, so eight essences plus one empty slot never match.
     */
    public boolean matches(CraftingContainer input, Level level) {
        // 3x3 only
        if (input.m_39347_() != 3 || input.m_39346_() != 3) {
            return false;
        }
        String target = null;
        // Empty sentinel, replaced by the first slot's stored target stack and compared against
        // every later slot.
        ItemStack firstStack = ItemStack.f_41583_;
        for (int i = 0; i < input.m_6643_(); ++i) {
            ItemStack s = input.m_8020_(i);
            if (s.m_41619_()) {
                return false;
            }
            // Accept only Universal Essence items: adding essences should NOT accept Rainbow Essence
            if (!s.m_150930_(ModItems.UNIVERSAL_ESSENCE.get())) {
                return false;
            }
            String t = TargetHelper.getTargetId(s);
            if (t == null || t.isEmpty()) {
                return false;
            }
            // A helper failure on a malformed stored stack counts as no match instead of an error
            // during crafting.
            try {
                if (TargetHelper.isStorageLike(TargetHelper.getTargetStack(s))) {
                    return false;
                }
            } catch (Exception ignored) {
                return false;
            }
            if (target == null) {
                target = t;
                firstStack = TargetHelper.getTargetStack(s);
            } else {
                if (!target.equals(t)) {
                    return false;
                }
                // require the stored target stacks to match exactly (including NBT)
                if (!ItemStack.m_150942_(firstStack, TargetHelper.getTargetStack(s))) {
                    return false;
                }
            }
        }
        if (target == null || target.isEmpty()) {
            return false;
        }
        // Resolves the id to an item; an unknown id comes back as air, which is rejected next.
        var out = TargetHelper.getTargetItem(target);
        if (out == Items.f_41852_) {
            return false;
        }
    // prevent recipes that output Jalrodex's own items
    if (TargetHelper.isOwnItem(out)) return false;
        return true;
    }

    public ItemStack assemble(CraftingContainer input, RegistryAccess registries) {
        // copy any stored ItemStack snapshot from inputs if available, set count to 1
        ItemStack firstEssence = ItemStack.f_41583_;
        String target = null;
        // Takes the id from the last slot that has one and the essence from the first; matches has
        // already required all nine to agree.
        for (int i = 0; i < input.m_6643_(); ++i) {
            ItemStack s = input.m_8020_(i);
            String t = TargetHelper.getTargetId(s);
            if (t != null && !t.isEmpty()) {
                target = t;
                if (firstEssence.m_41619_()) firstEssence = s;
            }
        }
        if (target == null) return ItemStack.f_41583_;
        // if an essence holds a full ItemStack snapshot, return a faithful copy with count=1
        if (!firstEssence.m_41619_()) {
            ItemStack faithful = TargetHelper.getTargetStack(firstEssence);
            if (!faithful.m_41619_()) {
                ItemStack out = faithful.m_41777_();
                // The count is set on a copy, so a stored stack of 16 still yields exactly one
                // item.
                out.m_41764_(1);
                return out;
            }
        }
        // This fallback is used when no stored stack exists and gives one plain item of the target
        // id.
        var out = TargetHelper.getTargetItem(target);
        if (out == Items.f_41852_) return ItemStack.f_41583_;
    // don't allow this recipe to produce the mod's own items as an output
    if (TargetHelper.isOwnItem(out)) return ItemStack.f_41583_;
        return new ItemStack(out, 1);
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // A grid of at least 3 by 3 is required, so the 2x2 player grid never offers this recipe.
        return width >= 3 && height >= 3;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        // The list is empty because there are no fixed ingredients and all checks live in matches.
        return NonNullList.m_122779_();
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipes.ESSENCE_CRAFTING_SERIALIZER.get();
    }

    @Override
    public ItemStack m_5874_(CraftingContainer container, RegistryAccess access) {
        return assemble(container, access);
    }

    @Override
    public boolean m_5818_(CraftingContainer container, Level level) {
        return matches(container, level);
    }

}
