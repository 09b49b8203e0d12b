// Stand-in for Minecraft's BlockEntityType; the mod registers none.
package net.minecraft.world.level.block.entity;

public class BlockEntityType<T> {
}
