// Stand-in for Minecraft 1.20.1 (net.minecraft.client.renderer.texture.TextureAtlas): not the game's code.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.resources.metadata.animation.AnimationMetadataSection;
import net.minecraft.client.resources.metadata.animation.FrameSize;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * A sprite atlas. Where the game stitches every sprite at a reload, this stand-in reads a sprite the first time it is
 * asked for (textures/<path>.png and its .mcmeta animation) and places it on shelves of a 4096x4096 sheet; a reload
 * drops the sprites so they are read again.
 */
public class TextureAtlas extends AbstractTexture {
    /** LOCATION_BLOCKS */
    public static final ResourceLocation f_118259_ = new ResourceLocation("textures/atlas/blocks.png");
    private static final int SIZE = 4096;

    private final ResourceLocation location;
    private final ResourceManager resourceManager;
    private final Map<ResourceLocation, TextureAtlasSprite> sprites = new HashMap<>();
    private int shelfX, shelfY, shelfHeight;

    public TextureAtlas(ResourceLocation location, ResourceManager resourceManager) {
        this.location = location;
        this.resourceManager = resourceManager;
    }

    /** getSprite: the sprite named e.g. minecraft:block/stone, or the missing sprite when there is no such PNG. */
    public synchronized TextureAtlasSprite m_118316_(ResourceLocation name) {
        TextureAtlasSprite sprite = sprites.get(name);
        if (sprite != null) return sprite;
        SpriteContents contents = read(name);
        if (contents == null) {
            ResourceLocation missing = MissingTextureAtlasSprite.m_118071_();
            sprite = sprites.get(missing);
            if (sprite == null) sprites.put(missing, sprite = place(MissingTextureAtlasSprite.create()));
        } else {
            sprite = place(contents);
        }
        sprites.put(name, sprite);
        return sprite;
    }

    private SpriteContents read(ResourceLocation name) {
        if (name.equals(MissingTextureAtlasSprite.m_118071_())) return null;
        ResourceLocation file = new ResourceLocation(name.m_135827_(), "textures/" + name.m_135815_() + ".png");
        Optional<Resource> res = resourceManager.m_213713_(file);
        if (res.isEmpty()) return null;
        try (InputStream in = res.get().m_215507_()) {
            NativeImage img = NativeImage.m_85058_(in);
            AnimationMetadataSection anim = res.get().m_215509_().m_214059_(AnimationMetadataSection.f_119011_).orElse(null);
            FrameSize size = anim == null ? new FrameSize(img.m_84982_(), img.m_85084_())
                    : anim.calculateFrameSize(img.m_84982_(), img.m_85084_());
            return new SpriteContents(name, size, img, anim);
        } catch (Exception e) {
            return null; // unreadable image or metadata: shown as missing, as the game does
        }
    }

    private TextureAtlasSprite place(SpriteContents contents) {
        int w = contents.m_246492_(), h = contents.m_245330_();
        if (shelfX + w > SIZE) { shelfX = 0; shelfY += shelfHeight; shelfHeight = 0; }
        if (shelfY + h > SIZE) { shelfX = 0; shelfY = 0; shelfHeight = 0; } // sheet full: start over (places overlap)
        TextureAtlasSprite sprite = new TextureAtlasSprite(location, contents, SIZE, SIZE, shelfX, shelfY);
        shelfX += w;
        shelfHeight = Math.max(shelfHeight, h);
        return sprite;
    }

    /** Drops every sprite, as a re-stitch at a reload does. */
    @Override
    public synchronized void m_6704_(ResourceManager resourceManager) {
        close();
    }

    @Override
    public synchronized void close() {
        sprites.values().forEach(s -> s.m_245424_().close());
        sprites.clear();
        shelfX = shelfY = shelfHeight = 0;
    }
}
