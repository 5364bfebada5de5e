// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.crafting.ShapelessRecipe): not the game's code.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Each ingredient takes one grid stack, in any place; no other stack may be in the grid. */
public class ShapelessRecipe implements CraftingRecipe {
    private final ItemStack result;
    private final NonNullList<Ingredient> ingredients;

    /** Nothing here reads the id, group or category (the game's recipe book does). */
    public ShapelessRecipe(ResourceLocation id, String group, CraftingBookCategory category, ItemStack result, NonNullList<Ingredient> ingredients) {
        this.result = result;
        this.ingredients = ingredients;
    }

    @Override
    public boolean m_5818_(CraftingContainer grid, Level level) {
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < grid.m_6643_(); i++) if (!grid.m_8020_(i).m_41619_()) stacks.add(grid.m_8020_(i));
        return stacks.size() == ingredients.size() && assign(stacks, new boolean[stacks.size()], 0);
    }

    /** Gives ingredient k and the later ones each a different unused stack (backtracking). */
    private boolean assign(List<ItemStack> stacks, boolean[] used, int k) {
        if (k == ingredients.size()) return true;
        for (int i = 0; i < stacks.size(); i++) {
            if (used[i] || !ingredients.get(k).test(stacks.get(i))) continue;
            used[i] = true;
            if (assign(stacks, used, k + 1)) return true;
            used[i] = false;
        }
        return false;
    }

    @Override
    public ItemStack m_5874_(CraftingContainer grid, RegistryAccess access) {
        return result.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return width * height >= ingredients.size();
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return RecipeSerializer.f_44077_;
    }

    public static class Serializer implements RecipeSerializer<ShapelessRecipe> {
        @Override
        public ShapelessRecipe m_6729_(ResourceLocation id, JsonObject json) {
            String group = json.has("group") ? json.get("group").getAsString() : "";
            String cat = json.has("category") ? json.get("category").getAsString() : null;
            NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
            if (!json.has("ingredients") || !json.get("ingredients").isJsonArray()) throw new JsonSyntaxException("Missing ingredients, expected an array");
            for (JsonElement e : json.getAsJsonArray("ingredients")) {
                Ingredient ing = Ingredient.m_43917_(e);
                if (!ing.m_43947_()) ingredients.add(ing);
            }
            if (ingredients.isEmpty()) throw new JsonSyntaxException("No ingredients for shapeless recipe");
            if (ingredients.size() > 9) throw new JsonSyntaxException("Too many ingredients for shapeless recipe");
            return new ShapelessRecipe(id, group, CraftingBookCategory.byName(cat, CraftingBookCategory.MISC), resultFromJson(json.getAsJsonObject("result")), ingredients);
        }

        private static ItemStack resultFromJson(JsonObject json) {
            // The game also rejects air as a result item; this stub has no such check.
            if (json == null || !json.has("item")) throw new JsonSyntaxException("Missing result item");
            ResourceLocation item = new ResourceLocation(json.get("item").getAsString());
            if (!BuiltInRegistries.f_257033_.m_7804_(item)) throw new JsonSyntaxException("Unknown item '" + item + "'");
            int count = json.has("count") ? json.get("count").getAsInt() : 1;
            return new ItemStack(BuiltInRegistries.f_257033_.m_7745_(item), count);
        }

        /** fromNetwork: the stand-in has no network. */
        @Override
        public ShapelessRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            throw new UnsupportedOperationException("no network");
        }

        /** toNetwork: the stand-in has no network. */
        @Override
        public void m_6178_(FriendlyByteBuf buf, ShapelessRecipe recipe) {
            throw new UnsupportedOperationException("no network");
        }
    }
}
