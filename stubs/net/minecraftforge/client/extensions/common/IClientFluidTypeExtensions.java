// Stand-in for Forge 47 for Minecraft 1.20.1 (net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions): not Forge's code.
package net.minecraftforge.client.extensions.common;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

/** Client render hooks of a fluid type. No fluid type in the stand-in gives any, so every fluid gets DEFAULT. */
public interface IClientFluidTypeExtensions {
    IClientFluidTypeExtensions DEFAULT = new IClientFluidTypeExtensions() {
    };

    static IClientFluidTypeExtensions of(Fluid fluid) {
        return DEFAULT;
    }

    static IClientFluidTypeExtensions of(FluidState state) {
        return of(state.m_76152_());
    }

    @Nullable
    default ResourceLocation getStillTexture() {
        return null;
    }

    default int getTintColor() {
        return 0xFFFFFFFF;
    }
}
