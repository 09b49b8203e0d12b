// Stand-in for Forge's ForgeRegistry: one map per registry, seen through both Forge's and Minecraft's view.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V>, Registry<V> {
    private final ResourceKey<? extends Registry<V>> key;
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    ForgeRegistry(ResourceKey<? extends Registry<V>> key, ResourceLocation defaultKey) {
        this.key = key;
        this.defaultKey = defaultKey;
    }

    public ResourceKey<? extends Registry<V>> getRegistryKey() { return key; }

    @Override
    public void register(ResourceLocation id, V value) {
        if (entries.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id);
    }

    /**
     * For an unknown id, Forge's getValue returns the registry's default value when it has one;
     * this stub returns null, and only the method below falls back to the default key.
     */
    @Override public V getValue(ResourceLocation id) { return entries.get(id); }
    @Override public boolean containsKey(ResourceLocation id) { return entries.containsKey(id); }
    @Override public Collection<V> getValues() { return entries.values(); }

    @Override
    public ResourceLocation getKey(V value) {
        for (var e : entries.entrySet()) if (e.getValue() == value) return e.getKey();
        return null;
    }

    @Override
    public V m_7745_(ResourceLocation id) {
        V v = entries.get(id);
        return v != null || defaultKey == null ? v : entries.get(defaultKey);
    }
}
