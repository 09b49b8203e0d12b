// Stand-in for Forge's IForgeRegistry: a registry looked up by id.
package net.minecraftforge.registries;

import java.util.Collection;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    V getValue(ResourceLocation key);
    boolean containsKey(ResourceLocation key);
    ResourceLocation getKey(V value);
    Collection<V> getValues();
    void register(ResourceLocation key, V value);
}
