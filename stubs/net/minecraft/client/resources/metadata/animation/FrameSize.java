// Stand-in for Minecraft 1.20.1 (net.minecraft.client.resources.metadata.animation.FrameSize): not the game's code.
package net.minecraft.client.resources.metadata.animation;

/** Width and height of one animation frame, in pixels. */
public record FrameSize(int width, int height) {
}
