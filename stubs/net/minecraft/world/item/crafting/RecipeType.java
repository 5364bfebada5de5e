// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.crafting.RecipeType): not the game's code.
package net.minecraft.world.item.crafting;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public interface RecipeType<T extends Recipe<?>> {
    /**
     * The game registers more recipe types than crafting; none of the others exist here.
     */
    RecipeType<CraftingRecipe> f_44107_ = register("crafting");

    static <T extends Recipe<?>> RecipeType<T> register(String name) {
        return Registry.m_122965_(BuiltInRegistries.f_256990_, new ResourceLocation(name), new RecipeType<T>() {
            @Override
            public String toString() {
                return name;
            }
        });
    }
}
