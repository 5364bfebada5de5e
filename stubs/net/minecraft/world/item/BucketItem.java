// Stand-in for Minecraft 1.20.1 with Forge (net.minecraft.world.item.BucketItem): not the game's code.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.world.level.material.Fluid;

/** A bucket holding a fluid (Forge's constructor: the fluid is looked up when asked). */
public class BucketItem extends Item {
    private final Supplier<? extends Fluid> fluidSupplier;

    public BucketItem(Supplier<? extends Fluid> fluid, Item.Properties properties) {
        super(properties);
        this.fluidSupplier = fluid;
    }

    /** Forge: the fluid in this bucket */
    public Fluid getFluid() {
        return fluidSupplier.get();
    }
}
