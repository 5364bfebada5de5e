// Stand-in for Minecraft 1.20.1 with Forge (net.minecraft.world.item.MobBucketItem): not the game's code.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.material.Fluid;

/** A bucket holding a fluid and a mob (Forge's constructor also takes the empty sound; the stand-in has no sounds). */
public class MobBucketItem extends BucketItem {
    public MobBucketItem(Supplier<? extends EntityType<?>> entityType, Supplier<? extends Fluid> fluid, Item.Properties properties) {
        super(fluid, properties);
    }
}
