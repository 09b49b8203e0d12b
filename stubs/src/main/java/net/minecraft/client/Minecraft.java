// Stand-in for Minecraft's client: the level, the player and the open screen at a fixed GUI size.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    public static final int GUI_WIDTH = 480, GUI_HEIGHT = 270;
    private static final Minecraft INSTANCE = new Minecraft();

    public Level f_91073_;
    public Player player;
    public Screen screen;
    public final Font font = new Font();

    public static Minecraft m_91087_() { return INSTANCE; }

    /** Closes the open screen (its removed()) and opens the new one, if any. */
    public void setScreen(Screen next) {
        if (screen != null) screen.m_7861_();
        screen = next;
        if (next != null) next.init(this, GUI_WIDTH, GUI_HEIGHT);
    }
}
