// Stand-in for Minecraft 1.20.1 (net.minecraft.client.renderer.texture.MissingTextureAtlasSprite): not the game's code.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.resources.metadata.animation.FrameSize;
import net.minecraft.resources.ResourceLocation;

/** The magenta and black checkerboard shown for a texture that isn't there. */
public final class MissingTextureAtlasSprite {
    private static final ResourceLocation LOCATION = new ResourceLocation("missingno");

    private MissingTextureAtlasSprite() {
    }

    /** getLocation */
    public static ResourceLocation m_118071_() {
        return LOCATION;
    }

    /** 16x16 image: 8x8 squares, magenta top-left and bottom-right, black elsewhere (ABGR). */
    public static NativeImage generateMissingImage() {
        NativeImage img = new NativeImage(16, 16, false);
        for (int y = 0; y < 16; y++)
            for (int x = 0; x < 16; x++) img.m_84988_(x, y, (x < 8) == (y < 8) ? 0xFFF800F8 : 0xFF000000);
        return img;
    }

    public static SpriteContents create() {
        return new SpriteContents(LOCATION, new FrameSize(16, 16), generateMissingImage(), null);
    }
}
