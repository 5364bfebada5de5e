// Stand-in for Minecraft 1.20.1 (net.minecraft.client.color.item.ItemColors): not the game's code.
package net.minecraft.client.color.item;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/** The item tint handlers, one per item. */
public class ItemColors {
    private final Map<Item, ItemColor> colors = new ConcurrentHashMap<>();

    /** getColor: the registered handler's tint, -1 (white) when the item has none. */
    public int m_92676_(ItemStack stack, int tintIndex) {
        ItemColor color = colors.get(stack.m_41720_());
        return color == null ? -1 : color.m_92671_(stack, tintIndex);
    }

    /** register. */
    public void m_92689_(ItemColor color, ItemLike... items) {
        for (ItemLike item : items) colors.put(item.m_5456_(), color);
    }
}
