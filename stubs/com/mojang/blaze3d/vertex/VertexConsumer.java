// Stand-in for Minecraft 1.20.1 (com.mojang.blaze3d.vertex.VertexConsumer): not the game's code.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.renderer.block.model.BakedQuad;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

/** Takes vertices one element at a time; endVertex finishes one. */
public interface VertexConsumer {
    VertexConsumer m_5483_(double x, double y, double z);

    VertexConsumer m_6122_(int r, int g, int b, int a);

    VertexConsumer m_7421_(float u, float v);

    VertexConsumer m_7122_(int u, int v);

    VertexConsumer m_7120_(int u, int v);

    VertexConsumer m_5601_(float x, float y, float z);

    void m_5752_();

    default VertexConsumer m_86008_(int packedOverlay) {
        return m_7122_(packedOverlay & 0xFFFF, packedOverlay >> 16 & 0xFFFF);
    }

    default VertexConsumer m_85969_(int packedLight) {
        return m_7120_(packedLight & 0xFFFF, packedLight >> 16 & 0xFFFF);
    }

    default VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        Vector4f v = pose.transform(new Vector4f(x, y, z, 1f));
        return m_5483_(v.x(), v.y(), v.z());
    }

    default VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) {
        Vector3f n = normal.transform(new Vector3f(x, y, z));
        return m_5601_(n.x(), n.y(), n.z());
    }

    /** putBulkData: the quad's four corners through the pose, tinted by r,g,b (0..1), with its face normal. */
    default void m_85987_(PoseStack.Pose pose, BakedQuad quad, float r, float g, float b, int light, int overlay) {
        float[] p = quad.positions();
        float[] uv = quad.uvs();
        // Normal from the diagonals, so it points out of the front face.
        Vector3f d1 = new Vector3f(p[6] - p[0], p[7] - p[1], p[8] - p[2]);
        Vector3f d2 = new Vector3f(p[9] - p[3], p[10] - p[4], p[11] - p[5]);
        Vector3f n = d1.cross(d2);
        if (n.lengthSquared() > 0) n.normalize();
        for (int i = 0; i < 4; i++) {
            m_252986_(pose.m_252922_(), p[i * 3], p[i * 3 + 1], p[i * 3 + 2])
                    .m_6122_((int) (r * 255), (int) (g * 255), (int) (b * 255), 255)
                    .m_7421_(uv[i * 2], uv[i * 2 + 1]).m_86008_(overlay).m_85969_(light)
                    .m_252939_(pose.m_252943_(), n.x(), n.y(), n.z()).m_5752_();
        }
    }
}
