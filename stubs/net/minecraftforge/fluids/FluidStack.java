// Stand-in for Forge 1.20.1 (net.minecraftforge.fluids.FluidStack): not Forge's code.
package net.minecraftforge.fluids;

import javax.annotation.Nullable;

import net.minecraft.world.level.material.Fluid;

/** An amount (mB) of one fluid. */
public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(null, 0);

    @Nullable
    private final Fluid fluid;
    private final int amount;

    public FluidStack(@Nullable Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public boolean isEmpty() {
        return fluid == null || amount <= 0;
    }

    @Nullable
    public Fluid getFluid() {
        return fluid;
    }
}
