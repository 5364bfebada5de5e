// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.MilkBucketItem): not the game's code.
package net.minecraft.world.item;

/** A bucket of milk. */
public class MilkBucketItem extends Item {
    public MilkBucketItem(Item.Properties properties) {
        super(properties);
    }
}
