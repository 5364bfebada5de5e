// Stand-in for Minecraft 1.20.1 with Forge (net.minecraft.client.renderer.entity.ItemRenderer): not the game's code.
package net.minecraft.client.renderer.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.Nullable;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexMultiConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.ItemModelShaper;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/** Draws item stacks from their models (no display transforms); keeps each renderStatic call in statics. */
public class ItemRenderer {
    /** One renderStatic call: a copy of the stack and of the pose it was given. */
    public record Static(ItemStack stack, Matrix4f pose) {
    }

    /** renderStatic calls, in order (stand-in record for runs and tests). */
    public final List<Static> statics = new CopyOnWriteArrayList<>();
    private final ItemModelShaper itemModelShaper = new ItemModelShaper();
    private BlockEntityWithoutLevelRenderer blockEntityRenderer;

    public ItemModelShaper m_115103_() {
        return itemModelShaper;
    }

    /** Forge: the game's renderer for builtin/entity item models. */
    public BlockEntityWithoutLevelRenderer getBlockEntityRenderer() {
        if (blockEntityRenderer == null) {
            Minecraft mc = Minecraft.m_91087_();
            blockEntityRenderer = new BlockEntityWithoutLevelRenderer(mc.m_167982_(), mc.m_167973_());
        }
        return blockEntityRenderer;
    }

    /** The buffer for a type; with glint, one that also writes to the glint layer. */
    public static VertexConsumer m_115222_(MultiBufferSource buffer, RenderType type, boolean isItem, boolean glint) {
        if (!glint) return buffer.m_6299_(type);
        return VertexMultiConsumer.m_86168_(buffer.m_6299_(isItem ? RenderType.m_110490_() : RenderType.entityGlint()), buffer.m_6299_(type));
    }

    /** renderModelLists: every quad of the model, tinted layers coloured by the item's colour handler. */
    public void m_115189_(BakedModel model, ItemStack stack, int light, int overlay, PoseStack pose, VertexConsumer vc) {
        for (Direction side : Direction.values()) renderQuadList(pose, vc, model.m_213637_(null, side, null), stack, light, overlay);
        renderQuadList(pose, vc, model.m_213637_(null, null, null), stack, light, overlay);
    }

    private void renderQuadList(PoseStack pose, VertexConsumer vc, List<BakedQuad> quads, ItemStack stack, int light, int overlay) {
        for (BakedQuad quad : quads) {
            int color = !stack.m_41619_() && quad.m_111304_() ? Minecraft.m_91087_().getItemColors().m_92676_(stack, quad.m_111305_()) : -1;
            vc.m_85987_(pose.m_85850_(), quad, (color >> 16 & 255) / 255f, (color >> 8 & 255) / 255f, (color & 255) / 255f, light, overlay);
        }
    }

    /** renderStatic: recorded, then drawn like render with the stack's model, its overrides resolved. */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose,
                          MultiBufferSource buffer, @Nullable Level level, int seed) {
        statics.add(new Static(stack.m_41777_(), new Matrix4f(pose.m_85850_().m_252922_())));
        if (stack.m_41619_()) return;
        BakedModel model = itemModelShaper.m_109406_(stack);
        model = model.m_7343_().m_173464_(model, stack, level instanceof ClientLevel cl ? cl : null, null, seed);
        m_115143_(stack, context, false, pose, buffer, light, overlay, model);
    }

    /** render: the model's passes, or the item's custom renderer for builtin/entity models. */
    public void m_115143_(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose,
                          MultiBufferSource buffer, int light, int overlay, BakedModel model) {
        if (stack.m_41619_()) return;
        pose.m_85836_();
        pose.m_85837_(-0.5, -0.5, -0.5);
        if (model.m_7521_()) {
            BlockEntityWithoutLevelRenderer custom = IClientItemExtensions.of(stack).getCustomRenderer();
            if (custom != null) custom.m_108829_(stack, context, pose, buffer, light, overlay);
        } else {
            for (BakedModel pass : model.getRenderPasses(stack, true))
                for (RenderType type : pass.getRenderTypes(stack, true))
                    m_115189_(pass, stack, light, overlay, pose, m_115222_(buffer, type, true, stack.m_41790_()));
        }
        pose.m_85849_();
    }
}
