// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.TippedArrowItem): not the game's code.
package net.minecraft.world.item;

/** An arrow carrying a potion (the game's extends ArrowItem). */
public class TippedArrowItem extends Item {
    public TippedArrowItem(Item.Properties properties) {
        super(properties);
    }
}
