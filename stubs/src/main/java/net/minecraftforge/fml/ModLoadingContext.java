// Stand-in for Forge's ModLoadingContext: takes the configs of the mod being constructed.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    record Registered(String modId, ModConfig.Type type, ForgeConfigSpec spec) {}

    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    final List<Registered> configs = new ArrayList<>();
    String activeModId;

    public static ModLoadingContext get() { return INSTANCE; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new Registered(activeModId, type, spec));
    }
}
