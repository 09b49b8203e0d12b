/*
 * Checks the creative tab: its title, the tablet as its icon, and 26 items. These are the tablet,
 * the stand, then four licenses for each of the six categories, from aquarist to exotic, so the
 * last is "Exotic Game Magnate" (2 + 6 × 4 = 26).
 */
package com.eldaro;

import static org.junit.jupiter.api.Assertions.*;

import com.eldaro.registry.ModCreativeTab;
import com.eldaro.registry.ModItems;

import java.util.List;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class CreativeTabTest {
    @Test
    void tabListsTabletStandThenEveryLicense() {
        CreativeModeTab tab = ModCreativeTab.TAB.get();
        assertEquals("Eco Expo", tab.getDisplayName().getString());
        assertSame(ModItems.EXPO_TABLET.get(), tab.getIconItem().m_41720_());
        List<String> names = tab.getDisplayItems().stream().map(s -> s.m_41720_().m_7626_(s).getString()).toList();
        assertEquals(26, names.size());
        assertEquals(List.of("Expo Tablet", "Licensing Stand", "Novice Aquarist", "Intermediate Aquarist",
                "Expert Aquarist", "Aquarium Curator", "Novice Rancher"), names.subList(0, 7));
        assertEquals("Exotic Game Magnate", names.get(25));
    }
}
