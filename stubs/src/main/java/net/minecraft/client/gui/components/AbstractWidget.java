// Stand-in for Minecraft's AbstractWidget: a clickable box with a message.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected final int x, y, width, height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void m_93666_(Component message) { this.message = message; }
    public Component getMessage() { return message; }

    public boolean isMouseOver(double mx, double my) {
        return mx >= x && mx < x + width && my >= y && my < y + height;
    }

    /** True when the click lands on the widget, which then takes the focus. */
    public boolean mouseClicked(double mx, double my, int button) {
        if (!isMouseOver(mx, my)) return false;
        onClick(mx, my);
        return true;
    }

    protected void onClick(double mx, double my) {
    }

    public boolean charTyped(char c) { return false; }

    /** Letters come through charTyped, so a plain widget takes no key press. */
    public boolean m_7933_(int key, int scan, int mods) { return false; }

    protected String shownText() { return message.getString(); }

    public void render(GuiGraphics g, int mx, int my, float partialTick) {
        g.m_280509_(x, y, x + width, y + height, isMouseOver(mx, my) ? 0xFF6A6A78 : 0xFF4A4A50);
        g.m_280056_(Minecraft.m_91087_().font, shownText(), x + 4, y + (height - 8) / 2, 0xFFFFFF, false);
    }
}
