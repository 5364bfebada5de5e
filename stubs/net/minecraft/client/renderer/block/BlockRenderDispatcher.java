// Stand-in for Minecraft 1.20.1 with Forge (net.minecraft.client.renderer.block.BlockRenderDispatcher): not the game's code.
package net.minecraft.client.renderer.block;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

import org.joml.Matrix4f;

/** Block models and single-block drawing; keeps each renderSingleBlock call in singleBlocks. */
public class BlockRenderDispatcher {
    /** One renderSingleBlock call: the state and a copy of the pose matrix. */
    public record SingleBlock(BlockState state, Matrix4f pose) {
    }

    /** renderSingleBlock calls, in order (stand-in record for runs and tests). */
    public final List<SingleBlock> singleBlocks = new CopyOnWriteArrayList<>();

    /** getBlockModel. */
    public BakedModel m_110910_(BlockState state) {
        return ModelBakery.blockModel(state);
    }

    /** Forge's overload: the state's model quads into the given render type, else into each of the model's types. */
    public void renderSingleBlock(BlockState state, PoseStack pose, MultiBufferSource buffer, int light, int overlay,
                                  ModelData data, @Nullable RenderType renderType) {
        singleBlocks.add(new SingleBlock(state, new Matrix4f(pose.m_85850_().m_252922_())));
        BakedModel model = m_110910_(state);
        for (RenderType type : model.getRenderTypes(state, null, data)) {
            VertexConsumer vc = buffer.m_6299_(renderType != null ? renderType : type);
            for (Direction side : Direction.values()) putAll(vc, pose, model.m_213637_(state, side, null), light, overlay);
            putAll(vc, pose, model.m_213637_(state, null, null), light, overlay);
        }
    }

    private static void putAll(VertexConsumer vc, PoseStack pose, List<BakedQuad> quads, int light, int overlay) {
        for (BakedQuad quad : quads) vc.m_85987_(pose.m_85850_(), quad, 1f, 1f, 1f, light, overlay);
    }
}
