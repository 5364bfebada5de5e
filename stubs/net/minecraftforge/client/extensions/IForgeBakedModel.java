// Stand-in for Forge 47 for Minecraft 1.20.1 (net.minecraftforge.client.extensions.IForgeBakedModel): not Forge's code.
package net.minecraftforge.client.extensions;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.ChunkRenderTypeSet;
import net.minecraftforge.client.model.data.ModelData;

/** Forge's additions to BakedModel. */
public interface IForgeBakedModel {
    private BakedModel self() {
        return (BakedModel) this;
    }

    default TextureAtlasSprite getParticleIcon(ModelData data) {
        return self().m_6160_();
    }

    /** The models an item draws, in order; a plain model is its only pass. */
    default List<BakedModel> getRenderPasses(ItemStack stack, boolean fabulous) {
        return List.of(self());
    }

    /** An item model's render types: the stand-in's fallback is cutout on the block atlas. */
    default List<RenderType> getRenderTypes(ItemStack stack, boolean fabulous) {
        return List.of(RenderType.m_110463_());
    }

    /** A block model's chunk render types: its block's layers. */
    default ChunkRenderTypeSet getRenderTypes(BlockState state, @Nullable RandomSource rand, ModelData data) {
        return ItemBlockRenderTypes.getRenderLayers(state);
    }
}
