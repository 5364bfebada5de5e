// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.LevelReader): not the game's code.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader extends BlockAndTintGetter {
    /** getRawBrightness: sky light less amount, or block light when higher. */
    default int m_45524_(BlockPos pos, int amount) {
        return m_5518_().m_75831_(pos, amount);
    }
}
