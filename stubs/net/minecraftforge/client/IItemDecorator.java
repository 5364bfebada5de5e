// Stand-in for Forge 1.20.1 (net.minecraftforge.client.IItemDecorator): not Forge's code.
package net.minecraftforge.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;

/** Draws extra decorations over an item in a GUI slot; true if it drew anything. */
public interface IItemDecorator {
    boolean render(GuiGraphics guiGraphics, Font font, ItemStack stack, int xOffset, int yOffset);
}
