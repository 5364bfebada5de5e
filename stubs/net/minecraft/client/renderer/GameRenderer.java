// Stand-in for Minecraft 1.20.1 (net.minecraft.client.renderer.GameRenderer): not the game's code.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

/** Holds the main camera. */
public class GameRenderer {
    private final Camera mainCamera = new Camera();

    public Camera m_109153_() {
        return mainCamera;
    }
}
