/*
 * Checks that using the Expo Tablet first pushes the player's tiers, purchases and full stock for
 * each catalog entry to the client caches, then opens the dealer screen on Aquarist. A category
 * picked by clicking a tab is reopened the next time the tablet is used in the same session.
 */
package com.eldaro;

import static org.junit.jupiter.api.Assertions.*;

import com.eldaro.catalog.CatalogEntry;
import com.eldaro.catalog.CatalogManager;
import com.eldaro.catalog.DealerCategory;
import com.eldaro.client.ClientProgress;
import com.eldaro.client.ClientStock;
import com.eldaro.client.DealerScreen;
import com.eldaro.progression.PlayerProgress;
import com.eldaro.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class TabletTest {
    @Test
    void tabletSyncsProgressAndStockThenOpensAquaristOrTheLastCategory() {
        ServerPlayer p = TestGame.player(0);
        // Progress is set before opening, so the sync on open must carry tier 3 and 5 purchases,
        // while the untouched AQUARIST arrives as 1.
        PlayerProgress.setTier(p, DealerCategory.RANCHER, 3);
        PlayerProgress.addPurchase(p, DealerCategory.RANCHER, 5);
        DealerScreen screen = TestGame.open(p);

        assertEquals(3, ClientProgress.tier(DealerCategory.RANCHER));
        assertEquals(5, ClientProgress.purchases(DealerCategory.RANCHER));
        assertEquals(1, ClientProgress.tier(DealerCategory.AQUARIST));
        // This new player has bought nothing, so every entry of every category should show its
        // full stockCap.
        for (DealerCategory c : DealerCategory.values()) {
            for (CatalogEntry e : CatalogManager.get().entries(c)) {
                assertEquals(e.stockCap(), ClientStock.get(e.entityId()).count, e.entityId());
            }
        }
        // TestGame.open clears the remembered category, so the screen starts on AQUARIST.
        assertEquals(DealerCategory.AQUARIST, screen.getMenu().category());
        assertTrue(TestGame.render(screen, 0, 0).strings.contains("Aquarist"));

        // Clicks the tab at index 1, at x 110 and y 40 + 32 + 15 = 87, which makes Rancher the
        // chosen category.
        screen.m_6375_(TestGame.TAB_X, TestGame.tabY(1), 0); // the rancher tab
        Minecraft.m_91087_().setScreen(null);
        // The tablet is used directly rather than through TestGame.open, so the remembered
        // category is not cleared.
        TestGame.use(p, new ItemStack(ModItems.EXPO_TABLET.get()));
        DealerScreen reopened = (DealerScreen) Minecraft.m_91087_().screen;
        assertTrue(TestGame.render(reopened, 0, 0).strings.contains("Rancher"), "the category chosen this session");
    }
}
