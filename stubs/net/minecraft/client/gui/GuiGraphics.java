// Stand-in for Minecraft 1.20.1 (net.minecraft.client.gui.GuiGraphics): not the game's code.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** Records what it is asked to draw, in order, so a run can read it back. */
public class GuiGraphics {
    /** One draw call: kind "blit", "fill" or "string"; z is the pose's z translation at the call. */
    public record Drawn(String kind, @Nullable ResourceLocation texture, @Nullable String text,
                        int x, int y, int w, int h, int color, float z) {
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() {
        return pose;
    }

    private float z() {
        return pose.m_85850_().m_252922_().m32();
    }

    /** blit(texture, x, y, width, height, u, v, uWidth, vHeight, textureWidth, textureHeight). */
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
                          int uWidth, int vHeight, int textureWidth, int textureHeight) {
        drawn.add(new Drawn("blit", texture, null, x, y, width, height, 0xFFFFFFFF, z()));
    }

    /** fill: corners in any order. */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        int x = Math.min(x1, x2), y = Math.min(y1, y2);
        drawn.add(new Drawn("fill", null, null, x, y, Math.max(x1, x2) - x, Math.max(y1, y2) - y, color, z()));
    }

    /** drawString(font, text, x, y, color, shadow): returns the x after the text. */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        int w = font.m_92895_(text);
        drawn.add(new Drawn("string", null, text, x, y, w, font.f_92710_, color, z()));
        return x + w + (shadow ? 1 : 0);
    }

    public int m_280430_(Font font, Component text, int x, int y, int color) {
        return m_280614_(font, text, x, y, color, true);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        String s = text.getString();
        m_280056_(font, s, centerX - font.m_92895_(s) / 2, y, color, true);
    }
}
