// Stand-in only (no counterpart in Minecraft 1.20.1): a MultiBufferSource that records what is drawn, for runs and tests.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

/** Keeps every finished vertex, grouped by the render type whose buffer took it. */
public class RecordingBufferSource implements MultiBufferSource {
    /** One finished vertex: its colour and the z of its normal. */
    public record Vertex(int r, int g, int b, float nz) {
    }

    private final Map<RenderType, Recorder> buffers = new LinkedHashMap<>();

    @Override
    public VertexConsumer m_6299_(RenderType type) {
        return buffers.computeIfAbsent(type, t -> new Recorder());
    }

    public List<Vertex> vertices(RenderType type) {
        Recorder r = buffers.get(type);
        return r == null ? List.of() : r.done;
    }

    public int quads(RenderType type) {
        return vertices(type).size() / 4;
    }

    public int totalVertices() {
        return buffers.values().stream().mapToInt(r -> r.done.size()).sum();
    }

    private static final class Recorder implements VertexConsumer {
        final List<Vertex> done = new ArrayList<>();
        float nz;
        int r = 255, g = 255, b = 255;

        public VertexConsumer m_5483_(double x, double y, double z) {
            return this;
        }

        public VertexConsumer m_6122_(int r, int g, int b, int a) {
            this.r = r;
            this.g = g;
            this.b = b;
            return this;
        }

        public VertexConsumer m_7421_(float u, float v) {
            return this;
        }

        public VertexConsumer m_7122_(int u, int v) {
            return this;
        }

        public VertexConsumer m_7120_(int u, int v) {
            return this;
        }

        public VertexConsumer m_5601_(float x, float y, float z) {
            this.nz = z;
            return this;
        }

        public void m_5752_() {
            done.add(new Vertex(r, g, b, nz));
            r = g = b = 255;
        }
    }
}
