/*
 * Registers the two recipe serializers, which create seed formation and essence crafting recipes
 * from their ids through the generic serializer.
 */
package com.jalrodex.jalrodex.registry;

import com.jalrodex.jalrodex.recipe.EssenceCraftingRecipe;
import com.jalrodex.jalrodex.recipe.JalrodexRecipeSerializer;
import com.jalrodex.jalrodex.recipe.SeedFormationRecipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipes {

    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "jalrodex");

    /**
     * Both serializers ignore recipe contents, so a recipe file only needs the type
     * jalrodex:seed_formation or jalrodex:essence_crafting. Matching is done in code.
     */
    public static final RegistryObject<RecipeSerializer<SeedFormationRecipe>> SEED_FORMATION_SERIALIZER =
            SERIALIZERS.register("seed_formation", () -> new JalrodexRecipeSerializer<>((id, cat) -> new SeedFormationRecipe(id, cat)));

    /**
     * Each recipe class returns one of these registry objects from its serializer getter. The
     * registry names here must match the type written in each recipe file.
     */
    public static final RegistryObject<RecipeSerializer<EssenceCraftingRecipe>> ESSENCE_CRAFTING_SERIALIZER =
            SERIALIZERS.register("essence_crafting", () -> new JalrodexRecipeSerializer<>((id, cat) -> new EssenceCraftingRecipe(id, cat)));

}
