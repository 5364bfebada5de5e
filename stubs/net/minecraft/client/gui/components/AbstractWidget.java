// Stand-in for Minecraft 1.20.1 (net.minecraft.client.gui.components.AbstractWidget): not the game's code.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

/** A widget with a position, a size and a message. */
public abstract class AbstractWidget implements Renderable, GuiEventListener {
    protected int f_93618_;
    protected int f_93619_;
    private int f_93620_;
    private int f_93621_;
    private Component message;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.f_93620_ = x;
        this.f_93621_ = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Unlike the game's render, this stub skips any visibility check and keeps no hover state
        // before drawing the widget.
        m_87963_(guiGraphics, mouseX, mouseY, partialTick);
    }

    /** renderWidget. */
    protected abstract void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick);

    public int m_252754_() {
        return f_93620_;
    }

    public int m_252907_() {
        return f_93621_;
    }

    public Component m_6035_() {
        return message;
    }
}
