// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.crafting.CustomRecipe): not the game's code.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

/** A crafting recipe matched in code; its data file names only the type. Nothing here reads its id or category. */
public abstract class CustomRecipe implements CraftingRecipe {
    public CustomRecipe(ResourceLocation id, CraftingBookCategory category) {
    }
}
