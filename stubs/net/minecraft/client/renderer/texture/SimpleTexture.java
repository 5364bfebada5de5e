// Stand-in for Minecraft 1.20.1 (net.minecraft.client.renderer.texture.SimpleTexture): not the game's code.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

/** A texture read from a PNG resource, named by its full path (e.g. minecraft:textures/item/apple.png). */
public class SimpleTexture extends AbstractTexture {
    protected final ResourceLocation location;
    @Nullable
    private NativeImage image;

    public SimpleTexture(ResourceLocation location) {
        this.location = location;
    }

    @Override
    public void m_6704_(ResourceManager resourceManager) throws IOException {
        Resource res = resourceManager.m_213713_(location).orElseThrow(() -> new FileNotFoundException(location.toString()));
        NativeImage read;
        try (InputStream in = res.m_215507_()) {
            // The image is kept in memory and texture metadata (blur, clamp) is not read; the game
            // uploads the image to the GPU and then frees it.
            read = NativeImage.m_85058_(in);
        }
        close();
        image = read;
    }

    @Override
    public void close() {
        if (image != null) {
            image.close();
            image = null;
        }
    }
}
