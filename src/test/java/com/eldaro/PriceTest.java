/*
 * Checks that a buyer's license tier discounts catalog prices, both through clicks on the dealer
 * screen and directly through CatalogEntry.priceFor, including rounding down and a minimum price
 * of one.
 */
package com.eldaro;

import static org.junit.jupiter.api.Assertions.*;

import com.eldaro.catalog.CatalogEntry;
import com.eldaro.catalog.DealerCategory;
import com.eldaro.client.DealerScreen;
import com.eldaro.progression.PlayerProgress;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class PriceTest {
    /**
     * A RANCHER entry in which only the tier and buy price vary; every other field is fixed.
     */
    private static CatalogEntry entry(int tier, int buy) {
        return new CatalogEntry(DealerCategory.RANCHER, null, "test:x", new ResourceLocation("emerald"), "X", tier, buy, 0, 1, 1);
    }

    @Test
    void licenseDiscountAppliesToPurchasesButNotToTier4() {
        ServerPlayer p = TestGame.player(100);
        PlayerProgress.setTier(p, DealerCategory.AQUARIST, 4);
        DealerScreen s = TestGame.open(p);
        // With AQUARIST at tier 4, the cod in cell 0 costs 4 less 25%, which is 3, so 100 emeralds
        // fall to 97.
        TestGame.click(s, 0, 1); // cod, 4 less 25%
        assertEquals(97, TestGame.count(p, Items.f_42616_));
        // The dolphin in cell 6 is a tier-4 entry and takes 64 emeralds, from 97 to 33.
        TestGame.click(s, 6, 1); // dolphin, tier 4
        assertEquals(33, TestGame.count(p, Items.f_42616_));
    }

    @Test
    void priceForRoundsDownWithAFloorOfOne() {
        // For a tier-3 entry priced 100, licenses 1 to 4 take 0, 8, 16 and 25 off, and license 5
        // stays at 25; a tier-5 entry stays 100 at every license.
        int[] byLicense = {100, 92, 84, 75, 75};
        for (int t = 1; t <= 5; t++) {
            assertEquals(byLicense[t - 1], CatalogEntry.priceFor(entry(3, 100), t));
            assertEquals(100, CatalogEntry.priceFor(entry(5, 100), t));
        }
        // License 0 leaves the full price.
        assertEquals(100, CatalogEntry.priceFor(entry(1, 100), 0));
        // 25% off 1 rounds down to 0, and the floor lifts it to 1; 25% off 13 is 9.75, which
        // rounds down to 9.
        assertEquals(1, CatalogEntry.priceFor(entry(1, 1), 4));
        assertEquals(9, CatalogEntry.priceFor(entry(2, 13), 4));
    }
}
