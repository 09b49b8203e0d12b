// Stand-in for Minecraft's BlockGetter: a place blocks are read from.
package net.minecraft.world.level;

public interface BlockGetter {
}
