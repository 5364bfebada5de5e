// Stand-in for Minecraft 1.20.1 (net.minecraft.client.renderer.block.model.ItemOverrides): not the game's code.
package net.minecraft.client.renderer.block.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/** An item model's overrides: another model when each listed property of the stack reaches its value. */
public class ItemOverrides {
    private record Override(Map<ResourceLocation, Float> predicate, ResourceLocation model) {
    }

    private final List<Override> overrides = new ArrayList<>();
    private final Function<ResourceLocation, BakedModel> baker;

    /** From a model's "overrides" array (null: none); the chosen override's model is baked by baker. */
    public ItemOverrides(@Nullable JsonArray json, Function<ResourceLocation, BakedModel> baker) {
        this.baker = baker;
        if (json == null) return;
        for (JsonElement e : json) {
            JsonObject o = e.getAsJsonObject();
            Map<ResourceLocation, Float> predicate = new HashMap<>();
            for (Map.Entry<String, JsonElement> p : o.getAsJsonObject("predicate").entrySet())
                predicate.put(new ResourceLocation(p.getKey()), p.getValue().getAsFloat());
            overrides.add(new Override(predicate, new ResourceLocation(o.get("model").getAsString())));
        }
    }

    /** resolve: the model of the last override that matches the stack, else the model itself. */
    public BakedModel m_173464_(BakedModel model, ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity, int seed) {
        for (int i = overrides.size() - 1; i >= 0; i--) {
            Override o = overrides.get(i);
            if (o.predicate.entrySet().stream().allMatch(p -> {
                ItemPropertyFunction f = ItemProperties.m_117829_(stack.m_41720_(), p.getKey());
                return f != null && f.m_141951_(stack, level, entity, seed) >= p.getValue();
            })) return baker.apply(o.model);
        }
        return model;
    }
}
