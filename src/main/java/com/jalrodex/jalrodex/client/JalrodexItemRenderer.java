/*
 * Draws stacks for which textureFor yields a texture as a thin extruded sprite: a front and a back
 * quad at Z_FRONT and Z_BACK, plus side walls around each opaque pixel of a 16×16 mask. maskOf
 * reads that mask from the texture once and keeps it in the shared MASKS map until clearMasks
 * empties it or the map hits its size cap. m_108829_ is the entry point; it builds every quad
 * through side and vertex on one VertexConsumer with the current pose matrices. When foil is set,
 * it adds a second pair of face quads on another buffer.
 */
package com.jalrodex.jalrodex.client;

import com.jalrodex.jalrodex.registry.ModItems;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class JalrodexItemRenderer extends BlockEntityWithoutLevelRenderer {

    /**
     * Each value holds 256 flags in row-major order at index y*16+x; a concurrent map keeps
     * lookups and puts from different threads from corrupting it.
     */
    private static final Map<ResourceLocation, boolean[]> MASKS = new ConcurrentHashMap<>();

    /**
     * The depths are 7.5/16 and 8.5/16, so the sprite is one pixel (1/16) thick, centered on 0.5,
     * and every side wall spans exactly that gap.
     */
    private static final float Z_BACK = 0.46875f, Z_FRONT = 0.53125f;
    /**
     * The foil quads use u and v only from 0 to this value rather than 0 to 1.
     */
    private static final float GLINT_UV = 1f / 64f;
    private static final int SIZE = 16;

    /**
     * maskOf otherwise keeps returning the stored mask, so this must run whenever pixels behind an
     * already seen ResourceLocation change.
     */
    public static void clearMasks() {
        MASKS.clear();
    }

    /**
     * Matches exactly the stacks m_108829_ draws, because both go through textureFor.
     */
    public static boolean isTyped(ItemStack stack) {
        return textureFor(stack) != null;
    }

    /**
     * Essence is checked before seed; any other item yields null, and m_108829_ then draws
     * nothing.
     */
    private static ResourceLocation textureFor(ItemStack stack) {
        if (stack.m_150930_(ModItems.UNIVERSAL_ESSENCE.get()))
            return SeedTextureCache.getEssenceTexture(stack);
        if (stack.m_150930_(ModItems.UNIVERSAL_CROP_SEED.get()))
            return SeedTextureCache.getOrCreate(stack);
        return null;
    }

    public JalrodexItemRenderer() {
        super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
    }

    private static boolean[] maskOf(ResourceLocation tex) {
        boolean[] cached = MASKS.get(tex);
        if (cached != null) return cached;
        // Unread pixels stay false, so an image smaller than 16×16 fills only its top-left w×h
        // corner, and a larger one is cut to 16×16.
        boolean[] mask = new boolean[SIZE * SIZE];
        try {
            AbstractTexture texture =
                    Minecraft.m_91087_().m_91097_().m_118506_(tex);
            // Only a DynamicTexture with an image is read; any other texture, or an exception,
            // leaves the mask all false, and that mask is still cached, so the sprite gets faces
            // but no walls until clearMasks.
            if (texture instanceof DynamicTexture dynamic
                    && dynamic.m_117991_() != null) {
                NativeImage img = dynamic.m_117991_();
                int w = Math.min(SIZE, img.m_84982_());
                int h = Math.min(SIZE, img.m_85084_());
                for (int y = 0; y < h; y++)
                    for (int x = 0; x < w; x++)
                        mask[y * SIZE + x] = ((img.m_84985_(x, y) >>> 24) & 0xFF) > 0;
            }
        } catch (Exception ignored) {
        }
        // At 2048 entries the whole map is emptied instead of evicting one entry, so the new mask
        // becomes the only one.
        if (MASKS.size() >= 2048) MASKS.clear();
        MASKS.put(tex, mask);
        return mask;
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext context,
                          PoseStack pose, MultiBufferSource buffer, int light, int overlay) {
        ResourceLocation tex = textureFor(stack);
        if (tex == null) return;

        boolean[] mask = maskOf(tex);
        boolean foil = stack.m_41790_();

        VertexConsumer vc = ItemRenderer.m_115222_(buffer,
                RenderType.m_110458_(tex), false, false);
        PoseStack.Pose last = pose.m_85850_();
        Matrix4f mat = last.m_252922_();
        Matrix3f nrm = last.m_252943_();

        // v runs from 1 at y=0 to 0 at y=1 because image row 0 is the top while model y grows
        // upward.
        vertex(vc, mat, nrm, 0, 0, Z_FRONT, 0, 1, light, overlay, 0, 0, 1);
        vertex(vc, mat, nrm, 1, 0, Z_FRONT, 1, 1, light, overlay, 0, 0, 1);
        vertex(vc, mat, nrm, 1, 1, Z_FRONT, 1, 0, light, overlay, 0, 0, 1);
        vertex(vc, mat, nrm, 0, 1, Z_FRONT, 0, 0, light, overlay, 0, 0, 1);

        // Same corners in reverse winding with normal -z; u is not mirrored, so the back shows the
        // same left-to-right layout as the front.
        vertex(vc, mat, nrm, 1, 0, Z_BACK, 1, 1, light, overlay, 0, 0, -1);
        vertex(vc, mat, nrm, 0, 0, Z_BACK, 0, 1, light, overlay, 0, 0, -1);
        vertex(vc, mat, nrm, 0, 1, Z_BACK, 0, 0, light, overlay, 0, 0, -1);
        vertex(vc, mat, nrm, 1, 1, Z_BACK, 1, 0, light, overlay, 0, 0, -1);

        float s = 1f / SIZE;
        for (int py = 0; py < SIZE; py++) {
            for (int px = 0; px < SIZE; px++) {
                if (!mask[py * SIZE + px]) continue;
                // u and v point at the pixel's center, so every wall takes that one pixel's color
                // instead of stretching across texels.
                float u = (px + 0.5f) / SIZE;
                float v = (py + 0.5f) / SIZE;
                float x0 = px * s, x1 = x0 + s;
                // Rows flip for y: px=3, py=0 gives x0=0.1875, x1=0.25, y0=0.9375, y1=1,
                // u=0.21875, v=0.03125.
                float y1 = (SIZE - py) * s, y0 = y1 - s;

                // A wall is added only where the neighbor in that direction is transparent or off
                // the grid, so two touching opaque pixels get no face between them.
                if (px == 0 || !mask[py * SIZE + (px - 1)])
                    side(vc, mat, nrm, x0, y0, Z_FRONT, x0, y1, Z_FRONT, x0, y1, Z_BACK, x0, y0, Z_BACK,
                            u, v, light, overlay, -1, 0, 0);
                if (px == SIZE - 1 || !mask[py * SIZE + (px + 1)])
                    side(vc, mat, nrm, x1, y0, Z_BACK, x1, y1, Z_BACK, x1, y1, Z_FRONT, x1, y0, Z_FRONT,
                            u, v, light, overlay, 1, 0, 0);
                // Row py-1 sits above in the image, which is higher y, so this wall lies at y1
                // with normal +y.
                if (py == 0 || !mask[(py - 1) * SIZE + px])
                    side(vc, mat, nrm, x0, y1, Z_FRONT, x1, y1, Z_FRONT, x1, y1, Z_BACK, x0, y1, Z_BACK,
                            u, v, light, overlay, 0, 1, 0);
                if (py == SIZE - 1 || !mask[(py + 1) * SIZE + px])
                    side(vc, mat, nrm, x0, y0, Z_BACK, x1, y0, Z_BACK, x1, y0, Z_FRONT, x0, y0, Z_FRONT,
                            u, v, light, overlay, 0, -1, 0);
            }
        }

        // The foil layer repeats only the two face quads at the same depths; no side walls get it.
        if (foil) {
            VertexConsumer glint = buffer.m_6299_(RenderType.m_110490_());
            vertex(glint, mat, nrm, 0, 0, Z_FRONT, 0, GLINT_UV, light, overlay, 0, 0, 1);
            vertex(glint, mat, nrm, 1, 0, Z_FRONT, GLINT_UV, GLINT_UV, light, overlay, 0, 0, 1);
            vertex(glint, mat, nrm, 1, 1, Z_FRONT, GLINT_UV, 0, light, overlay, 0, 0, 1);
            vertex(glint, mat, nrm, 0, 1, Z_FRONT, 0, 0, light, overlay, 0, 0, 1);
            vertex(glint, mat, nrm, 1, 0, Z_BACK, 0, GLINT_UV, light, overlay, 0, 0, -1);
            vertex(glint, mat, nrm, 0, 0, Z_BACK, GLINT_UV, GLINT_UV, light, overlay, 0, 0, -1);
            vertex(glint, mat, nrm, 0, 1, Z_BACK, GLINT_UV, 0, light, overlay, 0, 0, -1);
            vertex(glint, mat, nrm, 1, 1, Z_BACK, 0, 0, light, overlay, 0, 0, -1);
        }
    }

    /**
     * The four corners go out in the order given, and callers order them so the quad faces along
     * (nx, ny, nz); all four share one u, v.
     */
    private static void side(VertexConsumer vc, Matrix4f mat, Matrix3f nrm,
                             float ax, float ay, float az, float bx, float by, float bz,
                             float cx, float cy, float cz, float dx, float dy, float dz,
                             float u, float v, int light, int overlay, float nx, float ny, float nz) {
        vertex(vc, mat, nrm, ax, ay, az, u, v, light, overlay, nx, ny, nz);
        vertex(vc, mat, nrm, bx, by, bz, u, v, light, overlay, nx, ny, nz);
        vertex(vc, mat, nrm, cx, cy, cz, u, v, light, overlay, nx, ny, nz);
        vertex(vc, mat, nrm, dx, dy, dz, u, v, light, overlay, nx, ny, nz);
    }

    /**
     * Positions go through mat and normals through nrm, with a constant 255 for each of four
     * channels; side and both face passes use this one method, so every vertex carries the same
     * attributes in the same order.
     */
    private static void vertex(VertexConsumer vc, Matrix4f mat, Matrix3f nrm,
                               float x, float y, float z, float u, float v, int light, int overlay,
                               float nx, float ny, float nz) {
        vc.m_252986_(mat, x, y, z).m_6122_(255, 255, 255, 255).m_7421_(u, v)
                .m_86008_(overlay).m_85969_(light).m_252939_(nrm, nx, ny, nz).m_5752_();
    }
}
