// Stand-in for Minecraft 1.20.1 with Forge (net.minecraft.client.renderer.texture.TextureAtlasSprite): not the game's code.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

/** A sprite placed in an atlas: its contents and its UV rectangle there. */
public class TextureAtlasSprite {
    private final SpriteContents contents;
    private final float u0, u1, v0, v1;

    protected TextureAtlasSprite(ResourceLocation atlasLocation, SpriteContents contents, int atlasWidth, int atlasHeight, int x, int y) {
        this.contents = contents;
        this.u0 = (float) x / atlasWidth;
        this.u1 = (float) (x + contents.m_246492_()) / atlasWidth;
        this.v0 = (float) y / atlasHeight;
        this.v1 = (float) (y + contents.m_245330_()) / atlasHeight;
    }

    /** contents */
    public SpriteContents m_245424_() {
        return contents;
    }

    public float m_118409_() {
        return u0;
    }

    public float m_118410_() {
        return u1;
    }

    public float m_118411_() {
        return v0;
    }

    public float m_118412_() {
        return v1;
    }

    /** Forge: the ABGR pixel at x, y of the given strip frame. */
    public int getPixelRGBA(int frameIndex, int x, int y) {
        return contents.pixel(frameIndex, x, y);
    }

    @Override
    public String toString() {
        return "TextureAtlasSprite{name=" + contents.m_246162_() + ", u0=" + u0 + ", u1=" + u1 + ", v0=" + v0 + ", v1=" + v1 + "}";
    }
}
