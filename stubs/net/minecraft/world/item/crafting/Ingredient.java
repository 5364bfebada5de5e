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
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/** Accepts a stack whose item is one of a list (item lists only; no tags). */
public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(List.of());
    private final List<ItemStack> items;

    protected Ingredient(List<ItemStack> items) {
        this.items = List.copyOf(items);
    }

    /** of(ItemLike...) */
    public static Ingredient m_43929_(ItemLike... items) {
        List<ItemStack> stacks = new ArrayList<>();
        for (ItemLike i : items) stacks.add(new ItemStack(i));
        return new Ingredient(stacks);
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
        if (!e.isJsonObject() || !((JsonObject) e).has("item")) throw new JsonSyntaxException("Expected an object with an item, got " + e);
        ResourceLocation id = new ResourceLocation(((JsonObject) e).get("item").getAsString());
        if (!BuiltInRegistries.f_257033_.m_7804_(id)) throw new JsonSyntaxException("Unknown item '" + id + "'");
        return new ItemStack(BuiltInRegistries.f_257033_.m_7745_(id));
    }

    /** toNetwork: item count, then each item id */
    public void m_43923_(FriendlyByteBuf buf) {
        buf.m_130130_(items.size());
        for (ItemStack s : items) buf.m_130085_(BuiltInRegistries.f_257033_.m_7981_(s.m_41720_()));
    }

    /** fromNetwork */
    public static Ingredient m_43940_(FriendlyByteBuf buf) {
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = buf.m_130242_(); i > 0; i--) stacks.add(new ItemStack(BuiltInRegistries.f_257033_.m_7745_(buf.m_130281_())));
        return new Ingredient(stacks);
    }

    /** getItems */
    public ItemStack[] m_43908_() {
        return items.toArray(new ItemStack[0]);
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
