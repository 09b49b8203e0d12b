// Stand-in for Minecraft's EditBox: a text field that tells its responder of each edit.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void m_257771_(Component hint) { this.hint = hint; }
    public void m_94151_(Consumer<String> responder) { this.responder = responder; }
    public String m_94155_() { return value; }

    /**
     * No length cap applies here, unlike Minecraft's EditBox, which cuts the value to its maximum
     * length (32 by default).
     */
    public void m_94144_(String value) {
        this.value = value;
        if (responder != null) responder.accept(value);
    }

    @Override
    public boolean charTyped(char c) {
        value = c == '\b' ? value.substring(0, Math.max(0, value.length() - 1)) : value + c;
        if (responder != null) responder.accept(value);
        return true;
    }

    @Override
    protected String shownText() { return value.isEmpty() && hint != null ? hint.getString() : value; }
}
