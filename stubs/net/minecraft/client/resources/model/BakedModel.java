// Stand-in for Minecraft 1.20.1 with Forge (net.minecraft.client.resources.model.BakedModel): not the game's code.
package net.minecraft.client.resources.model;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.IForgeBakedModel;

/** A model ready to draw: quads per face, a particle sprite, item overrides, and whether a BEWLR draws it instead. */
public interface BakedModel extends IForgeBakedModel {
    /** getQuads: the quads culled by side, or the unculled ones for a null side. */
    List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, @Nullable RandomSource rand);

    boolean m_7521_();

    /** getParticleIcon. */
    TextureAtlasSprite m_6160_();

    /** getOverrides. */
    ItemOverrides m_7343_();
}
