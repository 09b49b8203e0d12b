// Stand-in for Minecraft's InventoryScreen entity preview: a box of the entity's scaled size.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;

public final class InventoryScreen {
    public static void m_274545_(GuiGraphics g, int x, int y, int scale, float mouseX, float mouseY, LivingEntity entity) {
        int w = Math.round(entity.m_20205_() * scale), h = Math.round(entity.m_20206_() * scale);
        g.m_280509_(x - w / 2, y - h, x + w - w / 2, y, 0xFFB08850);
    }

    private InventoryScreen() {}
}
