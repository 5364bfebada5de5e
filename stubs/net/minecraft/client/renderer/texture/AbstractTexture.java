// Stand-in for Minecraft 1.20.1 (net.minecraft.client.renderer.texture.AbstractTexture): not the game's code.
package net.minecraft.client.renderer.texture;

import java.io.IOException;

import net.minecraft.server.packs.resources.ResourceManager;

/** A texture the texture manager holds; there is no GPU, so only its pixels (in subclasses) are kept. */
public abstract class AbstractTexture implements AutoCloseable {
    /** load: (re)reads the texture from the resources; nothing for textures made in code. */
    public void m_6704_(ResourceManager resourceManager) throws IOException {
    }

    @Override
    public void close() {
    }
}
