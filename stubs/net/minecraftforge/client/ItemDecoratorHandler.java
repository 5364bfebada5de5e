// Stand-in for Forge 1.20.1 (net.minecraftforge.client.ItemDecoratorHandler): not Forge's code.
package net.minecraftforge.client;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** The decorators registered per item (filled by RegisterItemDecorationsEvent); run after a slot's vanilla decorations. */
public final class ItemDecoratorHandler {
    public static final Map<Item, List<IItemDecorator>> DECORATORS = new HashMap<>();

    private final List<IItemDecorator> itemDecorators;

    private ItemDecoratorHandler(List<IItemDecorator> itemDecorators) {
        this.itemDecorators = itemDecorators;
    }

    public static ItemDecoratorHandler of(ItemStack stack) {
        return new ItemDecoratorHandler(DECORATORS.getOrDefault(stack.m_41720_(), List.of()));
    }

    public void render(GuiGraphics guiGraphics, Font font, ItemStack stack, int xOffset, int yOffset) {
        // Each decorator's boolean result is ignored here; Forge resets render state before the
        // loop and again after any decorator that returns true.
        for (IItemDecorator decorator : itemDecorators) decorator.render(guiGraphics, font, stack, xOffset, yOffset);
    }
}
