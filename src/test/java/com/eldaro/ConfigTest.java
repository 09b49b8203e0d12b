/*
 * Tests that the [market] settings in eldaro-common.toml, read through EldaRoConfig.SPEC, change
 * discounts, unlock thresholds, license costs and delivery. Short lists, invalid lists, invalid
 * flags and out-of-range values fall back as shown. load writes the file and reloads it. finally
 * deletes the file and reloads, which brings back the defaults for other tests.
 */
package com.eldaro;

import static org.junit.jupiter.api.Assertions.*;

import com.eldaro.catalog.CatalogEntry;
import com.eldaro.catalog.CatalogManager;
import com.eldaro.catalog.DealerCategory;
import com.eldaro.config.EldaRoConfig;
import com.eldaro.network.BuyPacket;
import com.eldaro.network.ModNetwork;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class ConfigTest {
    private static final Path FILE = TestGame.DIR.resolve("config/eldaro-common.toml");
    private static final EldaRoConfig CFG = EldaRoConfig.CFG;

    private static void load(String toml) throws Exception {
        // The header puts every key into the [market] section.
        Files.writeString(FILE, "[market]\n" + toml);
        EldaRoConfig.SPEC.load(FILE);
    }

    @Test
    void configFileChangesPricesThresholdsAndLicenseCosts() throws Exception {
        CatalogEntry dolphin = CatalogManager.get().entryById("minecraft:dolphin");
        try {
            load("discountByLicenseTier = [0, 10, 20, 50]\nunlockThresholds = [2, 3, 4]\nlicenseCosts = [5, 6, 7]\n"
                    + "tier4NeverDiscounted = false\nuseMightyMailDelivery = true\n");
            // Dolphin's base price is 64; with the tier-4 exemption off, the 50% tier-4 discount
            // makes it 32.
            assertEquals(32, CatalogEntry.priceFor(dolphin, 4));
            ServerPlayer p = TestGame.player(64);
            ModNetwork.CHANNEL.sendToServer(new BuyPacket("minecraft:cod", 1));
            assertEquals(1, TestGame.count(p, TestGame.item("minecraft:cod_spawn_egg")), "no mailbox took it, so it is given");
            // A threshold list of [2, 3, 4] gives 3 for tier 2, and a cost list of [5, 6, 7] gives
            // 7 for tier 4.
            assertEquals(3, CFG.thresholdFor(2));
            assertEquals(7, CFG.licenseCost(4));

            load("discountByLicenseTier = [5, 50]\nunlockThresholds = [9]\nlicenseCosts = [0]\ntier4NeverDiscounted = 3\n");
            // A discount list of [5, 50] gives 5 for tiers 0 and 1 and 50 for tier 2. Tier 7, past
            // the end of the list, keeps the last value of 50.
            assertArrayEquals(new int[]{5, 5, 50, 50}, new int[]{CFG.discountPercent(0), CFG.discountPercent(1),
                    CFG.discountPercent(2), CFG.discountPercent(7)});
            // A single threshold of 9 still answers for tier 3.
            assertEquals(9, CFG.thresholdFor(3));
            assertEquals(16, CFG.licenseCost(2), "an invalid list falls back to its default");
            assertEquals(64, CatalogEntry.priceFor(dolphin, 4), "an invalid flag falls back to true");
            // 95 is above the 90 limit, so the whole list falls back to its default, which gives
            // 25 for tier 4.
            load("discountByLicenseTier = [0, 95]\n");
            assertEquals(25, CFG.discountPercent(4), "no discount above 90");
        } finally {
            Files.delete(FILE);
            EldaRoConfig.SPEC.load(FILE);
        }
        // The restored default list has one entry per tier, up to MAX_TIER.
        assertEquals(DealerCategory.MAX_TIER, CFG.discountByLicenseTier.get().size());
    }
}
