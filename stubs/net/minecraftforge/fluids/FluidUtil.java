// Stand-in for Forge 1.20.1 (net.minecraftforge.fluids.FluidUtil): not Forge's code.
package net.minecraftforge.fluids;

import java.util.Optional;

import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluids;

public final class FluidUtil {
    private FluidUtil() {
    }

    /** The fluid an item holds: a bucket's fluid, one bucket (1000 mB) of it; else empty. */
    public static Optional<FluidStack> getFluidContained(ItemStack container) {
        if (container.m_41720_() instanceof BucketItem bucket && bucket.getFluid() != Fluids.f_76191_)
            return Optional.of(new FluidStack(bucket.getFluid(), 1000));
        return Optional.empty();
    }
}
