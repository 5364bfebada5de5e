// Stand-in for Minecraft 1.20.1 (net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher): not the game's code.
package net.minecraft.client.renderer.blockentity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** Finds and runs the renderer of a block entity; keeps the ones drawn through renderItem in rendered. */
public class BlockEntityRenderDispatcher {
    /** Block entities drawn through renderItem, in order (stand-in record for runs and tests). */
    public final List<BlockEntity> rendered = new CopyOnWriteArrayList<>();
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new ConcurrentHashMap<>();

    /** getRenderer: made from the registered provider on first ask; null when the type has none. */
    @Nullable
    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityRenderer<E> m_112265_(E blockEntity) {
        BlockEntityType<?> type = blockEntity.m_58903_();
        BlockEntityRenderer<?> renderer = renderers.get(type);
        if (renderer == null) {
            BlockEntityRendererProvider<?> provider = BlockEntityRenderers.provider(type);
            if (provider == null) return null;
            Minecraft mc = Minecraft.m_91087_();
            renderer = provider.m_173570_(new BlockEntityRendererProvider.Context(this, mc.m_91289_(), mc.m_91291_()));
            renderers.put(type, renderer);
        }
        return (BlockEntityRenderer<E>) renderer;
    }

    /** renderItem: draws a block entity that is not in a level; false when its type has no renderer. */
    public <E extends BlockEntity> boolean m_112272_(E blockEntity, PoseStack pose, MultiBufferSource buffer, int light, int overlay) {
        rendered.add(blockEntity);
        BlockEntityRenderer<E> renderer = m_112265_(blockEntity);
        if (renderer == null) return false;
        renderer.m_6922_(blockEntity, 0f, pose, buffer, light, overlay);
        return true;
    }
}
