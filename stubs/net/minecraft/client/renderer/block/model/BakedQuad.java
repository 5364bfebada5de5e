// Stand-in for Minecraft 1.20.1 (net.minecraft.client.renderer.block.model.BakedQuad): not the game's code.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

/**
 * Four corners in model units (0..1), counter-clockwise seen from the front, with atlas UVs.
 * The game packs these into an int array; the stand-in keeps plain floats.
 */
public class BakedQuad {
    private final float[] positions;
    private final float[] uvs;
    private final int tintIndex;
    private final Direction direction;
    private final TextureAtlasSprite sprite;

    /** positions: x,y,z for 4 corners; uvs: u,v for 4 corners. */
    public BakedQuad(float[] positions, float[] uvs, int tintIndex, Direction direction, TextureAtlasSprite sprite) {
        this.positions = positions.clone();
        this.uvs = uvs.clone();
        this.tintIndex = tintIndex;
        this.direction = direction;
        this.sprite = sprite;
    }

    public float[] positions() {
        return positions.clone();
    }

    public float[] uvs() {
        return uvs.clone();
    }

    public boolean m_111304_() {
        return tintIndex != -1;
    }

    public int m_111305_() {
        return tintIndex;
    }

    public Direction m_111306_() {
        return direction;
    }

    public TextureAtlasSprite m_173410_() {
        return sprite;
    }
}
