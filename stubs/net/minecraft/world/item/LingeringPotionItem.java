// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.LingeringPotionItem): not the game's code.
package net.minecraft.world.item;

/** A thrown potion that leaves a cloud (the game's extends ThrowablePotionItem). */
public class LingeringPotionItem extends PotionItem {
    public LingeringPotionItem(Item.Properties properties) {
        super(properties);
    }
}
