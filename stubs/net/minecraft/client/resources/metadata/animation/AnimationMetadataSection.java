// Stand-in for Minecraft 1.20.1 (net.minecraft.client.resources.metadata.animation.AnimationMetadataSection): not the game's code.
package net.minecraft.client.resources.metadata.animation;

import java.util.List;

/** The "animation" section of a texture's .mcmeta. */
public class AnimationMetadataSection {
    /** SERIALIZER */
    public static final AnimationMetadataSectionSerializer f_119011_ = new AnimationMetadataSectionSerializer();
    public static final int DEFAULT_FRAME_TIME = 1;
    public static final int UNKNOWN_SIZE = -1;

    private final List<AnimationFrame> frames;
    private final int frameWidth;
    private final int frameHeight;
    private final int defaultFrameTime;

    public AnimationMetadataSection(List<AnimationFrame> frames, int frameWidth, int frameHeight, int defaultFrameTime) {
        this.frames = List.copyOf(frames);
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.defaultFrameTime = defaultFrameTime;
    }

    /** getDefaultFrameTime */
    public int m_119030_() {
        return defaultFrameTime;
    }

    /** forEachFrame: each listed frame as (index, time), the default time filled in; nothing when no list was given. */
    public void m_174861_(FrameOutput output) {
        for (AnimationFrame f : frames) output.accept(f.getIndex(), f.getTime(defaultFrameTime));
    }

    /** Size of one frame of an image w x h: the sizes the .mcmeta gives, else a square of the smaller side. */
    public FrameSize calculateFrameSize(int w, int h) {
        if (frameWidth != UNKNOWN_SIZE) return new FrameSize(frameWidth, frameHeight != UNKNOWN_SIZE ? frameHeight : h);
        if (frameHeight != UNKNOWN_SIZE) return new FrameSize(w, frameHeight);
        int side = Math.min(w, h);
        return new FrameSize(side, side);
    }

    @FunctionalInterface
    public interface FrameOutput {
        void accept(int index, int time);
    }
}
