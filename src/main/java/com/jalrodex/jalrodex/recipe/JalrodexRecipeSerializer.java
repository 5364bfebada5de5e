/*
 * A generic recipe serializer that builds recipe instances from their id alone through a supplied
 * factory, always in the MISC crafting book category. Reading from JSON and from the network both
 * ignore their input, and writing sends nothing, so server and client rebuild identical instances
 * from the id.
 */
package com.jalrodex.jalrodex.recipe;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;

/**
 * Minimal generic serializer factory: returns instances of given class without parsing JSON.
 */
public class JalrodexRecipeSerializer<T extends CustomRecipe> implements RecipeSerializer<T> {
    private final Factory<T> factory;

    public JalrodexRecipeSerializer(Factory<T> factory) { this.factory = factory; }

    @Override
    public T m_6729_(ResourceLocation id, JsonObject json) {
        return factory.create(id, CraftingBookCategory.MISC);
    }

    @Override
    public T m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
        return factory.create(id, CraftingBookCategory.MISC);
    }

    /**
     * Nothing is written, so the network read above must also read nothing.
     */
    @Override
    public void m_6178_(FriendlyByteBuf buf, T recipe) {
        // nothing to write
    }

    @FunctionalInterface
    public interface Factory<T extends CustomRecipe> {
        T create(ResourceLocation id, CraftingBookCategory category);
    }
}
