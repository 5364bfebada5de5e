// Stand-in for Minecraft 1.20.1 (net.minecraft.client.renderer.MultiBufferSource): not the game's code.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

/** Hands out one vertex buffer per render type. */
public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);
}
