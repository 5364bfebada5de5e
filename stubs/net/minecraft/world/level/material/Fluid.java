// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.material.Fluid): not the game's code.
package net.minecraft.world.level.material;

/** A kind of fluid; the stand-in knows it only by identity. */
public class Fluid {
    private final FluidState defaultState = new FluidState(this);

    public FluidState m_76145_() { // defaultFluidState
        return defaultState;
    }
}
