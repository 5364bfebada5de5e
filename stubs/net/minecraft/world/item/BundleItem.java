// Stand-in for Minecraft 1.20.1 (net.minecraft.world.item.BundleItem): not the game's code.
package net.minecraft.world.item;

/** A bag that holds stacks in its "Items" list. */
public class BundleItem extends Item {
    public BundleItem(Item.Properties properties) {
        super(properties);
    }
}
