// Stand-in for Minecraft's MutableComponent: literal or translated text with formatting.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/**
 * Keeps formats as a plain list, where Minecraft merges them into a Style and supports siblings.
 */
public class MutableComponent implements Component {
    private final String text;
    private final Object[] args; // null for literal text
    private final List<ChatFormatting> style = new ArrayList<>();

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        style.add(format);
        return this;
    }

    public List<ChatFormatting> getStyle() { return style; }

    @Override
    public String getString() {
        if (args == null) return text;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        return Language.format(text, shown);
    }

    @Override
    public String toString() { return getString(); }
}
