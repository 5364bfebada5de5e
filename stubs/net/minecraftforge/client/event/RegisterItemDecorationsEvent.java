// Stand-in for Forge 1.20.1 (net.minecraftforge.client.event.RegisterItemDecorationsEvent): not Forge's code.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.client.IItemDecorator;
import net.neoforged.bus.api.Event;

/** Slot decorator registration on the mod bus; decorators land in the map the GUI reads (ItemDecoratorHandler). */
public class RegisterItemDecorationsEvent extends Event {
    private final Map<Item, List<IItemDecorator>> decorators;

    public RegisterItemDecorationsEvent(Map<Item, List<IItemDecorator>> decorators) {
        this.decorators = decorators;
    }

    public void register(ItemLike itemLike, IItemDecorator decorator) {
        decorators.computeIfAbsent(itemLike.m_5456_(), k -> new ArrayList<>()).add(decorator);
    }
}
