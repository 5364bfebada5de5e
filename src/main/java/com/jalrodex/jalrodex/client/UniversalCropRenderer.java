package com.jalrodex.jalrodex.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.jalrodex.jalrodex.block.UniversalCropBlock;
import com.jalrodex.jalrodex.blockentity.UniversalCropBlockEntity;
import com.jalrodex.jalrodex.util.TargetHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.entity.BedBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.client.model.data.ModelData;

import org.joml.Matrix4f;

/**
 * Draws a crop's target as growing produce, trying each path in turn: solid host block, bed, door
 * or double plant, item model, custom item renderer, flat sprite, and finally the item renderer.
 * Every push is matched by a pop on each path.
 */
public class UniversalCropRenderer implements BlockEntityRenderer<UniversalCropBlockEntity> {

    private static final int[] TOPS = {13, 11, 10, 9, 8, 7, 6, 5};
    private final ItemRenderer itemRenderer;
    private final BlockRenderDispatcher blockRenderer;
    private final BlockEntityRenderDispatcher dispatcher;

    public UniversalCropRenderer(BlockEntityRendererProvider.Context ctx) {
        this.itemRenderer = ctx.m_234447_();
        this.blockRenderer = ctx.m_173584_();
        this.dispatcher = ctx.m_173581_();
    }

    @Override
    public void m_6922_(UniversalCropBlockEntity be, float partialTick,
                        PoseStack pose, MultiBufferSource buffer, int packedLight, int packedOverlay) {

        Level level = be.m_58904_();
        if (level == null) return;
        BlockState state = be.m_58900_();

        if (!(state.m_60734_() instanceof UniversalCropBlock cropBlock)) return;

        int age = cropBlock.m_52305_(state);
        if (age <= 0) return;
        // Age 7 gives a full-height 1.0, and age 3 gives about 0.43. Ages above 7 would exceed 1
        // here even though the TOPS index is clamped.
        float frac = age / 7.0f;

        String targetId = be.getTargetId();
        if (targetId == null || targetId.isEmpty()) return;
        Item targetItem = TargetHelper.getTargetItem(targetId);
        if (targetItem == null || targetItem == Items.f_41852_) return;

        int light = LevelRenderer.m_109541_(level, be.m_58899_().m_7494_());

        // TOPS is indexed by age clamped to 7, and index 0 is never read because age 0 returned
        // above; age 1 gives (16 - 11) / 16 + 0.02 = 0.3325 and age 7 gives (16 - 5) / 16 + 0.02 =
        // 0.7075.
        float baseY = (16 - TOPS[Math.min(age, 7)]) / 16.0f + 0.02f;

        // Pull the per-fruit scale + drop.
        // Prefer the grown product stack; fall back to a plain stack of the target item.
        ItemStack grown = be.getTargetStack();
        // An empty grown stack is replaced with a plain stack of the target item, so every later
        // lookup receives a non-empty stack.
        ItemStack stack = grown.m_41619_() ? new ItemStack(targetItem) : grown;

        // These defaults stay in effect when the cache throws anything, including errors, so the
        // produce still draws at its normal size and offset.
        float sizeMul = 1.0f;
        float drop = 0f;
        try {
            sizeMul = SeedTextureCache.fruitScale(stack);
            drop = SeedTextureCache.fruitDrop(stack);
        } catch (Throwable ignored) {}

        // 1) Host Block (facade)
        // Use the target item's block if it is a BlockItem, otherwise the facade host of the stack.
        BlockState effectiveState = null;
        if (targetItem instanceof BlockItem bi) {
            try { effectiveState = bi.m_40614_().m_49966_(); } catch (Exception ignored) {}
        }
        // The facade host is consulted only when the block item gave no state or a state that
        // fails the m_60795_ check.
        if (effectiveState == null || effectiveState.m_60795_()) {
            try {
                BlockState hosted = SeedTextureCache.facadeHost(stack);
                if (hosted != null) effectiveState = hosted;
            } catch (Exception ignored) {}
        }

        // A solid host block is drawn as a scaled-down block model; otherwise try the
        // dedicated handlers before the generic item mesh.
        boolean solid = false;
        if (effectiveState != null && !effectiveState.m_60795_()) {
            try { solid = effectiveState.m_60804_(level, be.m_58899_()); } catch (Exception ignored) {}
        }
        // The render call alone is guarded, so the pop always runs and the pose stack stays
        // balanced.
        if (solid) {
            float h = 0.60f * frac;
            pose.m_85836_();
            pose.m_85837_(0.5, baseY - 0.04f, 0.5);
            // The 0.02 floor keeps the Y scale from collapsing to zero or below when sizeMul is
            // tiny or non-positive; age 1 with sizeMul 0.2 gives 0.0857 * 0.2 = 0.017, which is
            // raised to 0.02.
            pose.m_85841_(0.6f * sizeMul, Math.max(h * sizeMul, 0.02f), 0.6f * sizeMul);
            pose.m_85837_(-0.5, 0.0, -0.5);
            try {
                blockRenderer.renderSingleBlock(effectiveState, pose, buffer, light, packedOverlay, ModelData.EMPTY, null);
            } catch (Exception ignored) {}
            pose.m_85849_();
            return;
        }

        // 2) Dedicated renderer for the effective state's block
        Block effBlock = effectiveState != null ? effectiveState.m_60734_() : null;
        if (effBlock instanceof BedBlock) {
            try {
                // Minimal BlockEntity so the dispatcher can resolve a renderer + hand it a colour.
                BlockState foot = effBlock.m_49966_()
                        .m_61124_(BedBlock.f_54117_, Direction.SOUTH)
                        .m_61124_(BedBlock.f_49440_, BedPart.FOOT);
                BedBlockEntity dummy = new BedBlockEntity(BlockPos.f_121853_, foot);
                dummy.m_58729_(((BedBlock) effBlock).m_49554_());
                float h = Math.max(0.30f * frac, 0.02f);
                pose.m_85836_();
                try {
                    pose.m_85837_(0.5, baseY - 0.04f, 0.5);
                    pose.m_85841_(0.3f * sizeMul, h * sizeMul, 0.3f * sizeMul);
                    // Shift back a full block on Z so the two-block bed sits centred on the tile.
                    pose.m_85837_(-0.5, 0.0, -1.0);
                    dispatcher.m_112272_(dummy, pose, buffer, light, packedOverlay);
                } finally {
                    pose.m_85849_();
                }
            } catch (Exception ignored) {}
            // The bed path always returns, even when its render threw, so beds never reach the
            // item-model fallbacks.
            return;
        }
        if (effBlock instanceof DoorBlock || effBlock instanceof DoublePlantBlock) {
            try {
                EnumProperty<DoubleBlockHalf> halfProp = effBlock instanceof DoorBlock
                        ? DoorBlock.f_52730_ : DoublePlantBlock.f_52858_;
                BlockState lower = effBlock.m_49966_().m_61124_(halfProp, DoubleBlockHalf.LOWER);
                BlockState upper = effBlock.m_49966_().m_61124_(halfProp, DoubleBlockHalf.UPPER);
                float h = Math.max(0.30f * frac, 0.02f);
                pose.m_85836_();
                try {
                    pose.m_85837_(0.5, baseY - 0.04f, 0.5);
                    pose.m_85841_(0.3f * sizeMul, h * sizeMul, 0.3f * sizeMul);
                    pose.m_85837_(-0.5, 0.0, -0.5); // centre the 1x2 column footprint
                    blockRenderer.renderSingleBlock(lower, pose, buffer, light, packedOverlay, ModelData.EMPTY, null);
                    // The nested push makes the one-unit lift happen in the already scaled space,
                    // so the upper half sits exactly one scaled block higher; at age 7 with
                    // sizeMul 1 that is 0.30 in world units.
                    pose.m_85836_();
                    try {
                        pose.m_252880_(0, 1, 0);
                        blockRenderer.renderSingleBlock(upper, pose, buffer, light, packedOverlay, ModelData.EMPTY, null);
                    } finally {
                        pose.m_85849_();
                    }
                } finally {
                    pose.m_85849_();
                }
            } catch (Exception ignored) {}
            return;
        }

        // 3) 3D product/produce model. Guarded so one item's failure doesn't crash the render.
        BakedModel model = null;
        try { model = itemRenderer.m_115103_().m_109406_(stack); } catch (Exception ignored) {}
        pose.m_85836_();
        float h = 0.60f * frac;
        // Sink lowers the model by a share of its own scaled height plus a fixed 0.02; with drop
        // 0.5, h 0.6 and sizeMul 1, sink is 0.5 * 0.6 + 0.02 = 0.32.
        float sink = drop * Math.max(h * sizeMul, 0.02f) + 0.02f;
        pose.m_85837_(0.5, baseY - sink, 0.5);
        pose.m_85841_(0.6f * sizeMul, Math.max(h * sizeMul, 0.02f), 0.6f * sizeMul);
        pose.m_85837_(-0.5, 0.0, -0.5);
        // Only set after at least one render type is drawn, so a model that fails the m_7521_
        // check or yields no passes falls through to the fallbacks below.
        boolean drawn = false;
        if (model != null) {
            try {
                if (!model.m_7521_()) {
                    for (BakedModel pass : model.getRenderPasses(stack, true)) {
                        for (RenderType rt : pass.getRenderTypes(stack, true)) {
                            VertexConsumer vc = ItemRenderer.m_115222_(buffer, rt, true, stack.m_41790_());
                            itemRenderer.m_115189_(pass, stack, light, packedOverlay, pose, vc);
                            drawn = true;
                        }
                    }
                }
            } catch (Exception ignored) {}
        }
        // Popped before the fallbacks so each one starts from the unmodified pose and applies its
        // own transform.
        pose.m_85849_();

        // 4) Unresolvable-model fallback: only after 3D model rendering completely fails.
        if (!drawn) {
            // An item that registers a custom client renderer via IClientItemExtensions gets it
            // delegated here, positioned like the model pass.
            boolean delegated = false;
            // A null id cannot reach this point because of the early return above, so only ids
            // starting with "jalrodex:" skip custom renderer delegation.
            if (!(targetId == null || targetId.startsWith("jalrodex:"))) {
                try {
                    IClientItemExtensions ext = IClientItemExtensions.of(stack);
                    if (ext != null) {
                        BlockEntityWithoutLevelRenderer custom = ext.getCustomRenderer();
                        if (custom != null) {
                            pose.m_85836_();
                            try {
                                pose.m_85837_(0.5, baseY - sink, 0.5);
                                pose.m_85841_(0.6f * sizeMul, Math.max(h * sizeMul, 0.02f), 0.6f * sizeMul);
                                // The custom renderer draws in the unit box, so it is shifted like the model pass.
                                pose.m_85837_(-0.5, 0.0, -0.5);
                                custom.m_108829_(stack, ItemDisplayContext.FIXED,
                                        pose, buffer, light, packedOverlay);
                            } finally {
                                pose.m_85849_();
                            }
                            delegated = true;
                        }
                    }
                } catch (Exception ignored) {
                    // Intentional: a broken custom renderer must never take down the crop render.
                }
            }
            if (delegated) {
                // the custom renderer has already drawn the item
            } else {
                // Flat sprite fallback, used only when the atlas has a real (non-missing) texture
                // for the item.
                TextureAtlasSprite sprite = SeedTextureCache.findSpritePublic(stack);
                if (sprite != null && !SeedTextureCache.isMissingno(sprite)) {
                    VertexConsumer vc;
                    // If no buffer is available nothing further is drawn for this crop.
                    try { vc = buffer.m_6299_(RenderType.m_110463_()); }
                    catch (Exception ignored) { return; }
                    pose.m_85836_();
                    // The quad spans -0.5 to 0.5 about the origin, so it is centred at half the
                    // scaled height above the sunk base.
                    pose.m_85837_(0.5, baseY - sink + Math.max(h * sizeMul, 0.02f) / 2, 0.5);
                    try {
                        // Billboard toward the camera.
                        pose.m_252781_(Minecraft.m_91087_().f_91063_.m_109153_().m_253121_());
                    } catch (Exception ignored) {}
                    // Z keeps scale 1 because the quad is flat at z = 0.
                    pose.m_85841_(0.6f * sizeMul, Math.max(h * sizeMul, 0.02f), 1.0f);
                    float u0 = sprite.m_118409_(), u1 = sprite.m_118410_();
                    float v0 = sprite.m_118411_(), v1 = sprite.m_118412_();
                    Matrix4f mat = pose.m_85850_().m_252922_();
                    // The corners run counter-clockwise from bottom-left, and the bottom corners
                    // take v1 so the sprite is not drawn upside down.
                    vc.m_252986_(mat, -0.5f, -0.5f, 0f).m_6122_(255, 255, 255, 255)
                        .m_7421_(u0, v1).m_86008_(packedOverlay).m_85969_(light).m_5601_(0, 0, 1).m_5752_();
                    vc.m_252986_(mat, 0.5f, -0.5f, 0f).m_6122_(255, 255, 255, 255)
                        .m_7421_(u1, v1).m_86008_(packedOverlay).m_85969_(light).m_5601_(0, 0, 1).m_5752_();
                    vc.m_252986_(mat, 0.5f, 0.5f, 0f).m_6122_(255, 255, 255, 255)
                        .m_7421_(u1, v0).m_86008_(packedOverlay).m_85969_(light).m_5601_(0, 0, 1).m_5752_();
                    vc.m_252986_(mat, -0.5f, 0.5f, 0f).m_6122_(255, 255, 255, 255)
                        .m_7421_(u0, v0).m_86008_(packedOverlay).m_85969_(light).m_5601_(0, 0, 1).m_5752_();
                    pose.m_85849_();
                } else {
                    // No usable sprite either: let the item renderer draw the stack in the FIXED
                    // display context. Guarded so a failing item renderer can't crash the render.
                    try {
                        pose.m_85836_();
                        try {
                            pose.m_85837_(0.5, baseY - sink, 0.5);
                            pose.m_85841_(0.6f * sizeMul, Math.max(h * sizeMul, 0.02f), 0.6f * sizeMul);
                            // The item renderer centres the stack on the origin; lift it onto the model pass's base.
                            pose.m_85837_(0.0, 0.5, 0.0);
                            itemRenderer.m_269128_(stack,
                                    ItemDisplayContext.FIXED,
                                    light, packedOverlay, pose, buffer, level, 0);
                        } finally {
                            pose.m_85849_();
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }
}
