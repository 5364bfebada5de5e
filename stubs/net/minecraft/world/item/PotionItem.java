// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.PotionItem): not the game's code.
package net.minecraft.world.item;

/** A drinkable potion. */
public class PotionItem extends Item {
    public PotionItem(Item.Properties properties) {
        super(properties);
    }
}
