// Stand-in for Forge 1.20.1 (net.minecraftforge.client.event.RegisterColorHandlersEvent): not Forge's code.
package net.minecraftforge.client.event;

import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;

/** Colour handler registration on the mod bus, at client start. */
public abstract class RegisterColorHandlersEvent extends Event {
    /** Item tints: each handler lands in the client's ItemColors. */
    public static class Item extends RegisterColorHandlersEvent {
        private final ItemColors itemColors;

        public Item(ItemColors itemColors) {
            this.itemColors = itemColors;
        }

        public void register(ItemColor itemColor, ItemLike... items) {
            itemColors.m_92689_(itemColor, items);
        }
    }
}
