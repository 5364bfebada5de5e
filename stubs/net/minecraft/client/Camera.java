// Stand-in for Minecraft 1.20.1 (net.minecraft.client.Camera): not the game's code.
package net.minecraft.client;

import org.joml.Quaternionf;

/** The view; only its rotation (identity until something turns it). */
public class Camera {
    private final Quaternionf rotation = new Quaternionf();

    public Quaternionf m_253121_() {
        return rotation;
    }
}
