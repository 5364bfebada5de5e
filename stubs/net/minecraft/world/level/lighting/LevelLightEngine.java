// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.lighting.LevelLightEngine): not the game's code.
package net.minecraft.world.level.lighting;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LightLayer;

/**
 * Sky light is set per position (default 15). Block light comes from every emitting block known to
 * the engine, falling by one per block of distance (Manhattan), without occlusion.
 */
public class LevelLightEngine {
    private final BlockGetter level;
    private final Map<BlockPos, Integer> sky = new HashMap<>();
    private final Map<BlockPos, Integer> sources = new HashMap<>();

    public LevelLightEngine(BlockGetter level) {
        this.level = level;
    }

    /** checkBlock: re-reads the emission of the block at pos. */
    public void m_7174_(BlockPos pos) {
        int emission = level.m_8055_(pos).getLightEmission(level, pos);
        if (emission > 0) sources.put(pos, Math.min(15, emission));
        else sources.remove(pos);
    }

    public int getLightValue(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.SKY) return sky.getOrDefault(pos, 15);
        int best = 0;
        for (Map.Entry<BlockPos, Integer> e : sources.entrySet()) {
            BlockPos s = e.getKey();
            int d = Math.abs(s.m_123341_() - pos.m_123341_()) + Math.abs(s.m_123342_() - pos.m_123342_())
                    + Math.abs(s.m_123343_() - pos.m_123343_());
            best = Math.max(best, e.getValue() - d);
        }
        return best;
    }

    public int m_75831_(BlockPos pos, int amount) { // getRawBrightness
        return Math.max(getLightValue(LightLayer.SKY, pos) - amount, getLightValue(LightLayer.BLOCK, pos));
    }

    /** Stand-in: sky light at one position (tests use it as the light around a crop). */
    public void setSkyLight(BlockPos pos, int value) {
        sky.put(pos, value);
    }
}
