// Stand-in for Minecraft 1.20.1 (net.minecraft.client.renderer.block.model.BakedQuad): not the game's code.
package net.minecraft.client.renderer.block.model;

/**
 * Four corners in model units (0..1), counter-clockwise seen from the front, with atlas UVs.
 * The game packs these into an int array; the stand-in keeps plain floats.
 */
public class BakedQuad {
    private final float[] positions;
    private final float[] uvs;
    private final int tintIndex;

    /** positions: x,y,z for 4 corners; uvs: u,v for 4 corners. */
    public BakedQuad(float[] positions, float[] uvs, int tintIndex) {
        this.positions = positions.clone();
        this.uvs = uvs.clone();
        this.tintIndex = tintIndex;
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
}
