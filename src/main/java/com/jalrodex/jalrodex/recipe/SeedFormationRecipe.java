package com.jalrodex.jalrodex.recipe;

import com.jalrodex.jalrodex.registry.ModItems;
import com.jalrodex.jalrodex.registry.ModRecipes;
import com.jalrodex.jalrodex.util.TargetHelper;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/**
 * A Universal Seed in the center with eight identical items around it makes one Universal Crop
 * Seed. The seed stores that item's registry id and its stack.
 */
public class SeedFormationRecipe extends CustomRecipe {

    public SeedFormationRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    public boolean matches(CraftingContainer input, Level level) {
        // pattern: Universal Seed in the center, 8 surrounding same item
        if (input.m_39347_() != 3 || input.m_39346_() != 3) return false;
        int size = input.m_6643_();
        // The fixed slot indices below assume exactly nine slots laid out row by row.
        if (size != 9) return false;

        // center is index 4 in a 3x3
        ItemStack center = input.m_8020_(4);
        if (center.m_41619_()) return false;
        // Accept only the dedicated Universal Seed item for seed creation. Do NOT accept
        // the Rainbow Essence or crop seeds/essences here.
        if (!center.m_150930_(ModItems.UNIVERSAL_SEED.get())) return false;

        // center must be pristine: no stored target id
        String ct = TargetHelper.getTargetId(center);
        // A seed that already carries a target is rejected, so a typed seed cannot be retargeted
        // here.
        if (ct != null && !ct.isEmpty()) return false;

        // check surrounding
        int[] around = new int[]{0,1,2,3,5,6,7,8};
        ItemStack firstSurround = ItemStack.f_41583_;
        for (int i : around) {
            ItemStack s = input.m_8020_(i);
            if (s.m_41619_()) return false;
            // reject the mod's own items
            if (s.m_150930_(ModItems.RAINBOW_ESSENCE.get())) return false;
            if (s.m_150930_(ModItems.UNIVERSAL_SEED.get())) return false;
            if (s.m_150930_(ModItems.UNIVERSAL_CROP_SEED.get())) return false;
            if (s.m_150930_(ModItems.UNIVERSAL_ESSENCE.get())) return false;
            // An exception while checking ownership counts as no match.
            try {
                // don't allow any other of the mod's own items
                if (TargetHelper.isOwnItem(s.m_41720_())) return false;
            } catch (Exception ignored) {
                return false;
            }
            // The first ring item is the reference. Each later one must be the same item with the
            // same NBT, so the stored snapshot stands for all eight.
            if (firstSurround.m_41619_()) firstSurround = s;
            else if (!ItemStack.m_150942_(firstSurround, s)) return false;
            // reject storage-like items in the surrounding ring (no bundles/shulkers, etc.)
            if (TargetHelper.isStorageLike(s)) return false;
        }

        // ensure a target exists (the surrounding item will become the seed's target)
        ItemStack first = findTarget(input);
        if (first.m_41619_()) return false;

        // Ensure an actual target exists to convert to a seed
        Item target = first.m_41720_();
        if (target == Items.f_41852_) return false;
        // Reject outputs that are not real items
        ResourceLocation key = BuiltInRegistries.f_257033_.m_7981_(target);
        if (key.toString().equals("minecraft:air")) return false;

        return true;
    }

    /**
     * Returns the first non-empty ring slot, scanning row by row. It is empty only when the whole
     * ring is empty.
     */
    private static ItemStack findTarget(CraftingContainer input) {
        int[] order = new int[]{0,1,2,3,5,6,7,8};
        for (int i : order) {
            ItemStack s = input.m_8020_(i);
            if (!s.m_41619_()) return s;
        }
        return ItemStack.f_41583_;
    }

    /**
     * The ring checks are left to matches(); only the storage-like check is repeated here.
     */
    public ItemStack assemble(CraftingContainer input, RegistryAccess registries) {
        ItemStack first = findTarget(input);
        if (first.m_41619_()) return ItemStack.f_41583_;
        Item target = first.m_41720_();
        if (target == Items.f_41852_) return ItemStack.f_41583_;
        // double-check target isn't a storage-like item
        try {
            if (TargetHelper.isStorageLike(first)) return ItemStack.f_41583_;
        } catch (Exception ignored) { return ItemStack.f_41583_; }
        ResourceLocation key = BuiltInRegistries.f_257033_.m_7981_(target);
        
        // The result count is always 1, whatever the ring stacks hold.
        ItemStack result = new ItemStack(ModItems.UNIVERSAL_CROP_SEED.get(), 1);
        TargetHelper.setTargetId(result, key.toString());
        // also store the full target ItemStack
        TargetHelper.setTargetStack(result, first);
        return result;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return width >= 3 && height >= 3;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return NonNullList.m_122779_();
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipes.SEED_FORMATION_SERIALIZER.get();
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
