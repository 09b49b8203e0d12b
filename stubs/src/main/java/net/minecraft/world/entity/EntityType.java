// Stand-in for Minecraft's EntityType: makes entities of one kind and size; the host registers the ones it needs.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    private final BiFunction<EntityType<T>, Level, T> factory;
    private final float width, height;

    public EntityType(BiFunction<EntityType<T>, Level, T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    public T m_20615_(Level level) { return factory.apply(this, level); }

    public float getWidth() { return width; }
    public float getHeight() { return height; }
}
