/*
 * Serves as the mod's entry point, wiring its content and services into the loader during
 * construction. The constructor attaches each deferred register and the network setup listener to
 * the mod event bus. It then registers this instance and a DealerTrades handler on the game event
 * bus and registers the common config spec. The two handlers below run later. They add the catalog
 * singleton as a reload listener so catalog data loads with each data reload, and they register
 * the mod's commands.
 */
package com.eldaro;

import com.eldaro.catalog.CatalogManager;
import com.eldaro.command.EldaRoCommand;
import com.eldaro.config.EldaRoConfig;
import com.eldaro.network.ModNetwork;
import com.eldaro.registry.ModBlockEntities;
import com.eldaro.registry.ModBlocks;
import com.eldaro.registry.ModCreativeTab;
import com.eldaro.registry.ModItems;
import com.eldaro.registry.ModMenus;
import com.eldaro.registry.ModPoiTypes;
import com.eldaro.registry.ModProfessions;
import com.eldaro.villager.DealerTrades;
import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(EldaRo.MODID)
public class EldaRo {
    public static final String MODID = "eldaro";
    public static final Logger LOGGER = LogUtils.getLogger();

    public EldaRo() {
        // Registries and network setup go on this mod bus, while game events are subscribed on
        // MinecraftForge.EVENT_BUS below.
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.REGISTER.register(bus);
        ModItems.REGISTER.register(bus);
        ModBlockEntities.REGISTER.register(bus);
        ModMenus.REGISTER.register(bus);
        ModProfessions.PROFESSIONS.register(bus);
        ModPoiTypes.POI_TYPES.register(bus);
        ModCreativeTab.REGISTER.register(bus);

        bus.addListener(ModNetwork::register);

        // Registering the instance subscribes its @SubscribeEvent methods, so onAddReload and
        // onRegisterCommands only fire because of this line.
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(new DealerTrades());

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, EldaRoConfig.SPEC);

        LOGGER.info("Eco Expo loaded.");
    }

    @SubscribeEvent
    public void onAddReload(AddReloadListenerEvent e) {
        // The same singleton is added on every reload, so entries() and entryById always read
        // whatever the latest reload built.
        e.addListener(CatalogManager.get());
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent e) {
        EldaRoCommand.register(e.getDispatcher());
    }
}
