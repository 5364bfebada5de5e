// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.BlockAndTintGetter): not the game's code.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.lighting.LevelLightEngine;

/** A block getter with light (the tint part is not needed by the stand-in). */
public interface BlockAndTintGetter extends BlockGetter {
    LevelLightEngine m_5518_(); // getLightEngine

    default int m_45517_(LightLayer layer, BlockPos pos) { // getBrightness
        return m_5518_().getLightValue(layer, pos);
    }
}
