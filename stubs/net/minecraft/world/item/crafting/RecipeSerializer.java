// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.crafting.RecipeSerializer): not the game's code.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

/** Reads a recipe from its data file; the stand-in has no network, the network methods are for the mod to implement. */
public interface RecipeSerializer<T extends Recipe<?>> {
    RecipeSerializer<ShapelessRecipe> f_44077_ = Registry.m_122965_(BuiltInRegistries.f_256769_,
            new ResourceLocation("crafting_shapeless"), new ShapelessRecipe.Serializer());

    /** fromJson */
    T m_6729_(ResourceLocation id, JsonObject json);

    /** fromNetwork */
    @Nullable
    T m_8005_(ResourceLocation id, FriendlyByteBuf buf);

    /** toNetwork */
    void m_6178_(FriendlyByteBuf buf, T recipe);
}
