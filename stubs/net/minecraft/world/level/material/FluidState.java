// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.material.FluidState): not the game's code.
package net.minecraft.world.level.material;

/** The fluid in a block state; the stand-in's blocks hold none. */
public final class FluidState {
    private final Fluid fluid;

    FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

    public Fluid m_76152_() { // getType
        return fluid;
    }

    public boolean m_76178_() { // isEmpty
        return fluid == Fluids.f_76191_;
    }
}
