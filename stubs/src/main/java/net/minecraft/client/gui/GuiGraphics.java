// Stand-in for Minecraft's GuiGraphics: paints into an image, keeps the strings and tooltip it drew.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final BufferedImage image;
    private final Graphics2D g;
    private int tx, ty;
    public final List<String> strings = new ArrayList<>();
    public final List<String> tooltip = new ArrayList<>();
    public final List<ItemStack> items = new ArrayList<>();

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
        g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 9));
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    }

    /** Shifts later drawing, as the pose stack does for a container screen's labels. */
    public void translate(int dx, int dy) {
        tx += dx;
        ty += dy;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        g.setColor(new Color(argb, true));
        g.fillRect(Math.min(x1, x2) + tx, Math.min(y1, y2) + ty, Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /**
     * The shadow flag is ignored and no shadow is drawn, unlike Minecraft, which draws a darker
     * copy one pixel down and right when it is true.
     */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        strings.add(text);
        text(text, x + tx, y + ty, color);
        return x + font.m_92895_(text);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    /**
     * texWidth and texHeight are ignored and u, v are read as pixels of the image file itself,
     * whereas Minecraft scales them by the given texture size, so the two match only when the file
     * has that size.
     */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                          int texWidth, int texHeight) {
        try (InputStream in = GuiGraphics.class.getClassLoader()
                .getResourceAsStream("assets/" + texture.getNamespace() + "/" + texture.getPath())) {
            BufferedImage tex = in == null ? null : ImageIO.read(in);
            if (tex == null) { // the game's missing texture
                m_280509_(x, y, x + width, y + height, 0xFFF800F8);
                return;
            }
            g.drawImage(tex, x + tx, y + ty, x + tx + width, y + ty + height, (int) u, (int) v,
                    (int) u + width, (int) v + height, null);
        } catch (IOException e) {
            throw new IllegalStateException("Can't read " + texture, e);
        }
    }

    /**
     * A flat 16 by 16 square stands for the item here, where Minecraft renders the item's model.
     */
    public void m_280480_(ItemStack stack, int x, int y) {
        items.add(stack);
        m_280509_(x, y, x + 16, y + 16, 0xFF000000 | (stack.m_41720_().hashCode() & 0x7F7F7F) | 0x404040);
    }

    public void m_280666_(Font font, List<Component> lines, int x, int y) {
        int w = 0;
        for (Component c : lines) w = Math.max(w, font.m_92895_(c.getString()));
        int left = x + 12, top = y - 12;
        m_280509_(left - 3, top - 3, left + w + 3, top + lines.size() * 10 + 1, 0xF0100010);
        for (Component c : lines) {
            tooltip.add(c.getString());
            Integer color = 0xFFFFFF;
            if (c instanceof MutableComponent m) {
                for (ChatFormatting f : m.getStyle()) if (f.getColor() != null) color = f.getColor();
            }
            text(c.getString(), left + tx, top + ty, color);
            top += 10;
        }
    }

    private void text(String s, int x, int y, int color) {
        g.setColor(new Color(color | 0xFF000000, true));
        g.drawString(s, x, y + 8);
    }

    public BufferedImage image() { return image; }

    public void save(Path file) throws IOException {
        ImageIO.write(image, "png", file.toFile());
    }
}
