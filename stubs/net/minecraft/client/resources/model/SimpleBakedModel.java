// Stand-in for Minecraft 1.20.1 (net.minecraft.client.resources.model.SimpleBakedModel): not the game's code.
package net.minecraft.client.resources.model;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

/** Fixed quads. In the stand-in it also serves builtin/entity models (customRenderer true, no quads). */
public class SimpleBakedModel implements BakedModel {
    private final List<BakedQuad> unculled;
    private final Map<Direction, List<BakedQuad>> culled;
    private final TextureAtlasSprite particle;
    private final boolean customRenderer;
    private final ItemOverrides overrides;

    /**
     * Unlike the game's constructor, this one takes no ambient-occlusion, gui-3d, block-light or
     * item-transform arguments, so the model carries none of them.
     */
    public SimpleBakedModel(List<BakedQuad> unculled, Map<Direction, List<BakedQuad>> culled, TextureAtlasSprite particle,
                            boolean customRenderer, ItemOverrides overrides) {
        this.unculled = List.copyOf(unculled);
        this.culled = new EnumMap<>(Direction.class);
        culled.forEach((d, quads) -> this.culled.put(d, List.copyOf(quads)));
        this.particle = particle;
        this.customRenderer = customRenderer;
        this.overrides = overrides;
    }

    @Override
    public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, @Nullable RandomSource rand) {
        return side == null ? unculled : culled.getOrDefault(side, List.of());
    }

    @Override
    public boolean m_7521_() {
        return customRenderer;
    }

    @Override
    public TextureAtlasSprite m_6160_() {
        return particle;
    }

    @Override
    public ItemOverrides m_7343_() {
        return overrides;
    }
}
