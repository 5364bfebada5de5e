// Stand-in for Minecraft 1.20.1 (net.minecraft.client.gui.screens.Screen): not the game's code.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

/** A screen: a title, a size, and the widgets its init adds. */
public abstract class Screen implements Renderable {
    protected final Component f_96539_;
    @Nullable protected Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    public final List<Renderable> f_169369_ = new ArrayList<>();
    @Nullable private GuiEventListener focused;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** init(minecraft, width, height): sizes the screen, drops old widgets, runs init(). */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        f_169369_.clear();
        focused = null;
        m_7856_();
    }

    protected void m_7856_() {
    }

    /**
     * Unlike the game, which also adds the widget to the screen's children and narratables, this
     * stub keeps it only in the render list.
     */
    protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) {
        f_169369_.add(widget);
        return widget;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable r : f_169369_) r.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    /** Darkens the world behind the screen. */
    public void m_280273_(GuiGraphics guiGraphics) {
        // The game draws a gradient over a world, or a dirt texture without one; this stub always
        // draws one flat fill.
        guiGraphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    @Nullable
    public GuiEventListener m_7222_() {
        return focused;
    }

    public void m_7522_(@Nullable GuiEventListener listener) {
        this.focused = listener;
    }
}
