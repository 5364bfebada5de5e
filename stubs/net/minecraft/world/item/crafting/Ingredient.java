// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.crafting.Ingredient): not the game's code.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** Accepts a stack whose item is one of a list (item lists only; no tags). */
public class Ingredient implements Predicate<ItemStack> {
    private final List<ItemStack> items;

    protected Ingredient(List<ItemStack> items) {
        this.items = List.copyOf(items);
    }

    /** fromJson: {"item": id} or an array of those. */
    public static Ingredient m_43917_(@Nullable JsonElement json) {
        if (json == null || json.isJsonNull()) throw new JsonSyntaxException("Item cannot be null");
        List<ItemStack> stacks = new ArrayList<>();
        if (json.isJsonArray()) {
            for (JsonElement e : json.getAsJsonArray()) stacks.add(itemFromJson(e));
            if (stacks.isEmpty()) throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined");
        } else {
            stacks.add(itemFromJson(json));
        }
        return new Ingredient(stacks);
    }

    private static ItemStack itemFromJson(JsonElement e) {
        // An object that names a "tag" instead of an "item" throws here, whereas the game reads it
        // as an item tag and accepts every item in that tag.
        if (!e.isJsonObject() || !((JsonObject) e).has("item")) throw new JsonSyntaxException("Expected an object with an item, got " + e);
        ResourceLocation id = new ResourceLocation(((JsonObject) e).get("item").getAsString());
        if (!BuiltInRegistries.f_257033_.m_7804_(id)) throw new JsonSyntaxException("Unknown item '" + id + "'");
        return new ItemStack(BuiltInRegistries.f_257033_.m_7745_(id));
    }

    /** isEmpty */
    public boolean m_43947_() {
        return items.isEmpty();
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        if (stack == null) return false;
        if (items.isEmpty()) return stack.m_41619_();
        for (ItemStack s : items) if (stack.m_150930_(s.m_41720_())) return true;
        return false;
    }
}
