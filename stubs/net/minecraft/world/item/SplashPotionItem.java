// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.SplashPotionItem): not the game's code.
package net.minecraft.world.item;

/** A thrown potion (the game's extends ThrowablePotionItem). */
public class SplashPotionItem extends PotionItem {
    public SplashPotionItem(Item.Properties properties) {
        super(properties);
    }
}
