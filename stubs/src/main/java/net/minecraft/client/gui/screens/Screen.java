// Stand-in for Minecraft's Screen: widgets, focus, mouse, keys and typed characters.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    private static boolean shiftDown;
    protected final Component title;
    protected Font f_96547_;
    public int width, height;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) { this.title = title; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.f_96547_ = minecraft.font;
        this.width = width;
        this.height = height;
        widgets.clear();
        focused = null;
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public List<AbstractWidget> widgets() { return widgets; }

    public void m_88315_(GuiGraphics g, int mx, int my, float partialTick) {
        for (AbstractWidget w : widgets) w.render(g, mx, my, partialTick);
    }

    public void m_280273_(GuiGraphics g) {
        g.m_280509_(0, 0, width, height, 0xC0101010);
    }

    public boolean m_6375_(double mx, double my, int button) {
        for (AbstractWidget w : widgets) {
            if (w.mouseClicked(mx, my, button)) {
                focused = w;
                return true;
            }
        }
        focused = null;
        return false;
    }

    /**
     * Scrolling, dragging and releasing reach no widget in this stub, whereas Minecraft passes
     * them on to the screen's children.
     */
    public boolean m_6050_(double mx, double my, double delta) { return false; }

    public boolean m_7979_(double mx, double my, int button, double dx, double dy) { return false; }

    public boolean m_6348_(double mx, double my, int button) { return false; }

    public boolean charTyped(char c) { return focused != null && focused.charTyped(c); }

    public AbstractWidget m_7222_() { return focused; }

    /** Escape (256) closes the screen; any other key goes to the focused widget. */
    public boolean m_7933_(int key, int scan, int mods) {
        if (key != 256) return focused != null && focused.m_7933_(key, scan, mods);
        Minecraft.m_91087_().setScreen(null);
        return true;
    }

    public void m_7861_() {
    }

    /**
     * Reads the flag set through setShiftDown, whereas Minecraft asks the window whether a shift
     * key is held.
     */
    public static boolean m_96638_() { return shiftDown; }

    public static void setShiftDown(boolean down) { shiftDown = down; }
}
