// Stand-in for Minecraft's ChatFormatting: text colours and styles.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY(0x555555), GRAY(0xAAAAAA), WHITE(0xFFFFFF), GOLD(0xFFAA00), RED(0xFF5555), YELLOW(0xFFFF55),
    GREEN(0x55FF55), AQUA(0x55FFFF), LIGHT_PURPLE(0xFF55FF), BOLD(null), ITALIC(null);

    private final Integer color;

    ChatFormatting(Integer color) { this.color = color; }

    /** The RGB colour, or null for a style that is not a colour. */
    public Integer getColor() { return color; }
}
