// Stand-in for Forge 1.20.1 (net.minecraftforge.fluids.FluidUtil): not Forge's code.
package net.minecraftforge.fluids;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;

public final class FluidUtil {
    private FluidUtil() {
    }

    /**
     * The fluid an item holds, read through its fluid-handler capability. The stand-in game has no capabilities and no
     * item holds a fluid, so this is always empty.
     */
    public static Optional<FluidStack> getFluidContained(ItemStack container) {
        return Optional.empty();
    }
}
