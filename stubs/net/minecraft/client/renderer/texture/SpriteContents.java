// Stand-in for Minecraft 1.20.1 (net.minecraft.client.renderer.texture.SpriteContents): not the game's code.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import javax.annotation.Nullable;

import net.minecraft.client.resources.metadata.animation.AnimationMetadataSection;
import net.minecraft.client.resources.metadata.animation.FrameSize;
import net.minecraft.resources.ResourceLocation;

/** A sprite's image: one frame, or an animation strip whose frames are laid left to right, then top to bottom. */
public class SpriteContents implements AutoCloseable {
    private final ResourceLocation name;
    private final int width;
    private final int height;
    private final NativeImage originalImage;
    /** Frame indices in play order; null when the sprite is not animated. */
    @Nullable
    private final int[] frameOrder;

    /** animation null = a still sprite as big as the image. */
    public SpriteContents(ResourceLocation name, FrameSize frameSize, NativeImage image, @Nullable AnimationMetadataSection animation) {
        this.name = name;
        this.width = frameSize.width();
        this.height = frameSize.height();
        this.originalImage = image;
        this.frameOrder = animation == null ? null : frameOrder(animation, image.m_84982_() / width, image.m_85084_() / height);
    }

    private static int[] frameOrder(AnimationMetadataSection animation, int columns, int rows) {
        int count = columns * rows;
        List<Integer> order = new ArrayList<>();
        animation.m_174861_((index, time) -> {
            if (index < count) order.add(index); // a frame past the strip is dropped
        });
        if (order.isEmpty()) for (int i = 0; i < count; i++) order.add(i);
        return order.size() > 1 ? order.stream().mapToInt(Integer::intValue).toArray() : null;
    }

    /** name: the sprite id, a path under textures/ without .png */
    public ResourceLocation m_246162_() {
        return name;
    }

    /** width of one frame */
    public int m_246492_() {
        return width;
    }

    /** height of one frame */
    public int m_245330_() {
        return height;
    }

    /** getUniqueFrames: the distinct frame indices an animation shows; frame 0 alone for a still sprite. */
    public IntStream m_245638_() {
        return frameOrder == null ? IntStream.of(0) : IntStream.of(frameOrder).distinct();
    }

    /** Pixel (ABGR) at x, y of a strip frame; a still sprite has only its one image. */
    int pixel(int frame, int x, int y) {
        if (x < 0 || y < 0 || x >= width || y >= height) throw new IllegalArgumentException("(" + x + ", " + y + ") outside the sprite");
        if (frameOrder != null) {
            int columns = originalImage.m_84982_() / width;
            x += frame % columns * width;
            y += frame / columns * height;
        }
        return originalImage.m_84985_(x, y);
    }

    @Override
    public void close() {
        originalImage.close();
    }
}
