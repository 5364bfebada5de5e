// Stand-in for Forge 47 for Minecraft 1.20.1 (net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions): not Forge's code.
package net.minecraftforge.client.extensions.common;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

/** Client render hooks of a fluid type: water's and lava's still textures and tints; any other fluid gets DEFAULT. */
public interface IClientFluidTypeExtensions {
    IClientFluidTypeExtensions DEFAULT = new IClientFluidTypeExtensions() {
    };

    static IClientFluidTypeExtensions of(Fluid fluid) {
        // Fixed tint here; Forge's water also tints by biome through its level and position
        // overload.
        if (fluid == Fluids.f_76193_) return still("block/water_still", 0xFF3F76E4);
        if (fluid == Fluids.f_76195_) return still("block/lava_still", 0xFFFFFFFF);
        return DEFAULT;
    }

    private static IClientFluidTypeExtensions still(String texture, int tint) {
        return new IClientFluidTypeExtensions() {
            @Override
            public ResourceLocation getStillTexture() {
                return new ResourceLocation(texture);
            }

            @Override
            public int getTintColor() {
                return tint;
            }
        };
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
