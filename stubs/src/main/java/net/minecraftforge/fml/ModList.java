// Stand-in for Forge's ModList: the game, Forge and each loaded mod.
package net.minecraftforge.fml;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    private ModList() {
        add(new ModContainer("minecraft", "Minecraft", null));
        add(new ModContainer("forge", "Forge", null));
    }

    public static ModList get() { return INSTANCE; }

    public void add(ModContainer container) { mods.put(container.getModId(), container); }

    public boolean isLoaded(String modId) { return mods.containsKey(modId); }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(mods.get(modId));
    }

    /**
     * Forge's getMods gives a list of IModInfo; this gives the containers.
     */
    public Collection<ModContainer> getMods() { return mods.values(); }
}
