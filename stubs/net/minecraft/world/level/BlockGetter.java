// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.BlockGetter): not the game's code.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Reads block states and block entities by position. */
public interface BlockGetter {
    @Nullable
    BlockEntity m_7702_(BlockPos pos); // getBlockEntity

    BlockState m_8055_(BlockPos pos); // getBlockState
}
