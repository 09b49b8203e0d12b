// Stand-in for Minecraft's BlockState: one combination of a block's property values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = Map.copyOf(values);
    }

    public Block getBlock() { return owner; }

    public <T extends Comparable<T>> T getValue(Property<T> property) {
        // A property the state lacks gives null here, whereas Minecraft throws
        // IllegalArgumentException.
        @SuppressWarnings("unchecked") T v = (T) values.get(property);
        return v;
    }

    /** The owner's state that differs from this one only in the given property. */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        Map<Property<?>, Comparable<?>> wanted = new HashMap<>(values);
        if (wanted.put(property, value) == null) throw new IllegalArgumentException("No property " + property.getName());
        return owner.m_49965_().m_61056_().stream().filter(s -> s.values.equals(wanted)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException(value + " is not a value of " + property.getName()));
    }
}
