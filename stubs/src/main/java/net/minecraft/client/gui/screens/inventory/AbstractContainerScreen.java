// Stand-in for Minecraft's AbstractContainerScreen: a centred panel with a background and panel-relative labels.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected int f_97726_ = 176, f_97727_ = 166;
    protected int f_97735_, f_97736_;

    protected AbstractContainerScreen(T menu, Inventory inv, Component title) {
        super(title);
        this.menu = menu;
    }

    public T getMenu() { return menu; }

    @Override
    protected void m_7856_() {
        f_97735_ = (width - f_97726_) / 2;
        f_97736_ = (height - f_97727_) / 2;
    }

    /** A key that nothing else took closes the screen when it is the inventory key (E, 69). */
    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        if (super.m_7933_(key, scan, mods)) return true;
        if (key != 69) return false;
        Minecraft.m_91087_().setScreen(null);
        return true;
    }

    protected abstract void m_7286_(GuiGraphics g, float partialTick, int mx, int my);

    /**
     * Only the title is drawn; Minecraft also draws the player inventory's title here.
     */
    protected void m_280003_(GuiGraphics g, int mx, int my) {
        g.m_280614_(f_96547_, title, 8, 6, 0x404040, false);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float partialTick) {
        // No slots, items, hover highlight or carried item are drawn, unlike Minecraft's container
        // screen.
        m_7286_(g, partialTick, mx, my);
        super.m_88315_(g, mx, my, partialTick);
        g.translate(f_97735_, f_97736_);
        m_280003_(g, mx, my);
        g.translate(-f_97735_, -f_97736_);
    }
}
