/*
 * Binds the dealer menu type to DealerScreen on the client, so opening that menu shows the shop
 * screen; the handlers listen on the mod event bus, client side only.
 */
package com.eldaro.client;

import com.eldaro.registry.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "eldaro", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientSetup {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent e) {
        // enqueueWork defers the binding to the main thread, because client setup handlers may run
        // in parallel with other mods.
        e.enqueueWork(() -> MenuScreens.m_96206_(ModMenus.DEALER.get(),
                (menu, inv, title) -> new DealerScreen(menu, inv, title)));
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers e) {
    }
}
