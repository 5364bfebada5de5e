package com.jalrodex.jalrodex.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import com.jalrodex.jalrodex.block.UniversalCropBlock;
import com.jalrodex.jalrodex.blockentity.UniversalCropBlockEntity;
import com.jalrodex.jalrodex.registry.ModBlocks;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RecordingBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.entity.BedBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/** J16: each path of UniversalCropRenderer on a grown crop. */
class CropRendererTest {
    private static final Minecraft MC = boot();
    private static final BlockRenderDispatcher BLOCKS = MC.m_91289_();
    private static Matrix4f customPose;

    private static Minecraft boot() {
        RenderPack.install();
        return Minecraft.m_91087_();
    }

    private static RecordingBufferSource draw(String target, int age) {
        ClientLevel level = new ClientLevel();
        BlockPos pos = new BlockPos(0, 64, 0);
        level.m_7731_(pos, ((UniversalCropBlock) ModBlocks.UNIVERSAL_CROP.get()).m_52289_(age), 3);
        UniversalCropBlockEntity be = (UniversalCropBlockEntity) level.m_7702_(pos);
        if (target != null) be.setTargetId(target);
        RecordingBufferSource out = new RecordingBufferSource();
        MC.m_167982_().m_112265_(be).m_6922_(be, 0f, new PoseStack(), out, 0xF000F0, 0);
        return out;
    }

    /** Registers id once (block and its item when block is given); returns "e2test:id". */
    private static String add(String id, Supplier<Block> block, Supplier<Item> item) {
        ResourceLocation key = new ResourceLocation("e2test", id);
        if (!BuiltInRegistries.f_257033_.m_7804_(key)) {
            Block b = block == null ? null : Registry.m_122965_(BuiltInRegistries.f_256975_, key, block.get());
            Registry.m_122965_(BuiltInRegistries.f_257033_, key, b == null ? item.get() : new BlockItem(b, new Item.Properties()));
        }
        return key.toString();
    }

    private static String withRenderer(String id, BlockEntityWithoutLevelRenderer renderer) {
        return add(id, null, () -> new Item(new Item.Properties()) {
            @Override
            public void initializeClient(Consumer<IClientItemExtensions> consumer) {
                consumer.accept(new IClientItemExtensions() {
                    @Override
                    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                        return renderer;
                    }
                });
            }
        });
    }

    private static float scaleY(int age) {
        BLOCKS.singleBlocks.clear();
        draw(add("solid", () -> new Block(Properties.m_284310_()), null), age);
        return BLOCKS.singleBlocks.get(0).pose().m11();
    }

    /**
     * The box from corner (lo, lo, lo) to lo + 1 lands where the model pass puts the produce at age 7: a cube
     * of the item's size centred on x = z = 0.5 with its bottom on the sunk base.
     */
    private static void assertOnModelSpan(Matrix4f pose, float lo, float bottom, float size) {
        Vector3f min = pose.transformPosition(new Vector3f(lo)), max = pose.transformPosition(new Vector3f(lo + 1));
        assertArrayEquals(new float[]{0.5f - size / 2, bottom, 0.5f - size / 2, 0.5f + size / 2, bottom + size, 0.5f + size / 2},
                new float[]{min.x, min.y, min.z, max.x, max.y, max.z}, 1e-4f);
    }

    @Test
    void everyPath() {
        // Solid block: drawn once, its height scaled by age.
        assertEquals(7 / 3f, scaleY(7) / scaleY(3), 1e-4);

        // Bed: a bed block entity of the bed's colour.
        draw(add("bed", () -> new BedBlock(DyeColor.RED, Properties.m_284310_().m_60955_()), null), 5);
        List<?> beds = MC.m_167982_().rendered;
        assertEquals(DyeColor.RED, assertInstanceOf(BedBlockEntity.class, beds.get(beds.size() - 1)).m_58731_());

        // Door: the lower half, then the upper.
        BLOCKS.singleBlocks.clear();
        draw(add("door", () -> new DoorBlock(Properties.m_284310_().m_60955_()), null), 7);
        assertEquals(List.of(DoubleBlockHalf.LOWER, DoubleBlockHalf.UPPER),
                BLOCKS.singleBlocks.stream().map(c -> c.state().m_61143_(DoorBlock.f_52730_)).toList());

        // Item model: front and back of its generated layer.
        assertEquals(2, draw("e2test:gem", 7).quads(RenderType.m_110463_()));

        // builtin/entity model with a custom renderer: handed on, its unit box on the model pass's span.
        draw(withRenderer("statue", new BlockEntityWithoutLevelRenderer(MC.m_167982_(), MC.m_167973_()) {
            @Override
            public void m_108829_(ItemStack s, ItemDisplayContext c, PoseStack p, MultiBufferSource b, int l, int o) {
                customPose = new Matrix4f(p.m_85850_().m_252922_());
            }
        }), 7);
        assertOnModelSpan(customPose, 0f, 0.4625f, 0.9f);

        // No renderer: the particle sprite as one quad; without a sprite, the item renderer, its centred stack
        // on the model pass's span.
        assertEquals(1, draw(withRenderer("flat", null), 7).quads(RenderType.m_110463_()));
        draw(withRenderer("bare", null), 7);
        List<net.minecraft.client.renderer.entity.ItemRenderer.Static> statics = MC.m_91291_().statics;
        net.minecraft.client.renderer.entity.ItemRenderer.Static last = statics.get(statics.size() - 1);
        assertEquals("e2test:bare", BuiltInRegistries.f_257033_.m_7981_(last.stack().m_41720_()).toString());
        assertOnModelSpan(last.pose(), -0.5f, 0.5775f, 0.88f);

        // Nothing at age 0 or without a target.
        assertEquals(0, draw("e2test:gem", 0).totalVertices());
        assertEquals(0, draw(null, 7).totalVertices());
    }
}
