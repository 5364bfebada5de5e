// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.BlockGetter): not the game's code.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** Reads block states by position. */
public interface BlockGetter {
    BlockState m_8055_(BlockPos pos); // getBlockState
}
