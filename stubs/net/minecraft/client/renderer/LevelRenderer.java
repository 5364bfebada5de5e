// Stand-in for Minecraft 1.20.1 (net.minecraft.client.renderer.LevelRenderer): not the game's code.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.state.BlockState;

/** Only the packed-light helpers. */
public class LevelRenderer {
    private LevelRenderer() {
    }

    /** Packed light at pos: sky light in bits 20+, block light (at least the state's emission) in bits 4+. */
    public static int m_109541_(BlockAndTintGetter level, BlockPos pos) {
        return m_109537_(level, level.m_8055_(pos), pos);
    }

    public static int m_109537_(BlockAndTintGetter level, BlockState state, BlockPos pos) {
        int sky = level.m_45517_(LightLayer.SKY, pos);
        int block = Math.max(level.m_45517_(LightLayer.BLOCK, pos), state.m_60791_());
        return sky << 20 | block << 4;
    }
}
