// Stand-in for Minecraft 1.20.1 (net.minecraft.client.resources.metadata.animation.AnimationFrame): not the game's code.
package net.minecraft.client.resources.metadata.animation;

/** One entry of an animation's frame list: a strip frame index and its ticks (-1 = the default time). */
public class AnimationFrame {
    public static final int UNKNOWN_FRAME_TIME = -1;
    private final int index;
    private final int time;

    public AnimationFrame(int index, int time) {
        this.index = index;
        this.time = time;
    }

    public int getIndex() {
        return index;
    }

    public int getTime(int defaultTime) {
        return time == UNKNOWN_FRAME_TIME ? defaultTime : time;
    }
}
