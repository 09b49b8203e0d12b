/*
 * Checks that loading the mod through TestGame registers its items, the licensing stand block with
 * its matching item, the dealer menu, villager profession, POI type and an "expo" entry in the
 * registry keyed by Registries.f_279569_. It also checks for the network channel, the screen bound
 * to the dealer menu, the eldaro command and the common config file written into the game folder.
 */
package com.eldaro;

import static org.junit.jupiter.api.Assertions.*;

import com.eldaro.network.ModNetwork;
import com.eldaro.registry.ModMenus;

import java.nio.file.Files;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadingTest {
    private static ResourceLocation id(String path) { return new ResourceLocation(EldaRo.MODID, path); }

    @Test
    void loaderFillsRegistriesOpensChannelAndBindsScreen() {
        // Reading TestGame.SERVER runs TestGame's static setup, which loads the mod and starts the
        // server before any assertion here.
        var server = TestGame.SERVER;
        assertTrue(ForgeRegistries.ITEMS.containsKey(id("expo_tablet")));
        assertTrue(ForgeRegistries.ITEMS.containsKey(id("dealer_license")));
        assertTrue(ForgeRegistries.BLOCKS.containsKey(id("licensing_stand")));
        // assertSame proves the stand's item wraps the exact block instance registered, not a
        // second copy.
        assertSame(ForgeRegistries.BLOCKS.getValue(id("licensing_stand")),
                ((BlockItem) ForgeRegistries.ITEMS.getValue(id("licensing_stand"))).getBlock());
        assertTrue(ForgeRegistries.MENU_TYPES.containsKey(id("dealer")));
        assertTrue(ForgeRegistries.VILLAGER_PROFESSIONS.containsKey(id("license_dealer")));
        assertTrue(ForgeRegistries.POI_TYPES.containsKey(id("licensing_stand_poi")));
        assertTrue(ForgeRegistries.registry(Registries.f_279569_).containsKey(id("expo")));

        assertNotNull(ModNetwork.CHANNEL);
        // A non-null factory means loading bound a client screen to the DEALER menu type.
        assertNotNull(MenuScreens.getScreenFactory(ModMenus.DEALER.get()));
        assertTrue(server.getCommands().getRoot().getChildren().stream().anyMatch(n -> n.getName().equals("eldaro")));
        // The file sits under the temporary folder TestGame.DIR, so its presence shows loading
        // wrote the common config there.
        assertTrue(Files.exists(TestGame.DIR.resolve("config/eldaro-common.toml")));
    }
}
