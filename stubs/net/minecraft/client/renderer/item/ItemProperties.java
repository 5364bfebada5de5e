// Stand-in for Minecraft 1.20.1 (net.minecraft.client.renderer.item.ItemProperties): not the game's code.
package net.minecraft.client.renderer.item;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/** Per-item model-override properties. */
public class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new ConcurrentHashMap<>();

    private ItemProperties() {
    }

    /** register (public through Forge's access transformer). */
    public static void m_174570_(Item item, ResourceLocation id, ClampedItemPropertyFunction function) {
        PROPERTIES.computeIfAbsent(item, k -> new ConcurrentHashMap<>()).put(id, function);
    }

    /** getProperty: the item's property, or null. */
    @Nullable
    public static ItemPropertyFunction m_117829_(Item item, ResourceLocation id) {
        Map<ResourceLocation, ItemPropertyFunction> map = PROPERTIES.get(item);
        return map == null ? null : map.get(id);
    }
}
