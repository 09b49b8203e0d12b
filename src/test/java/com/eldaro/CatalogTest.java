/*
 * Tests the catalog that CatalogManager holds: how shipped entries are grouped by category, the
 * stock and restock defaults per tier, what each license tier shows, and how data pack files
 * merge. The pack test shows files applied in name order, bad files and bad entries skipped
 * without stopping the other files, and pack(null) reloading the shipped catalog from scratch.
 */
package com.eldaro;

import static org.junit.jupiter.api.Assertions.*;

import com.eldaro.catalog.CatalogEntry;
import com.eldaro.catalog.CatalogManager;
import com.eldaro.catalog.DealerCategory;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class CatalogTest {
    /**
     * One shared instance: the assertions after pack reads see the reloaded contents through this
     * same reference.
     */
    private static final CatalogManager CATALOG = CatalogManager.get();

    private static List<String> ids(DealerCategory c) {
        return CATALOG.entries(c).stream().map(CatalogEntry::entityId).toList();
    }

    /**
     * The built JSON leaves out stockCap and restockTicks so that the tier defaults apply, and it
     * reuses the id as the name.
     */
    private static String entry(String id, String item, int tier) {
        return "{\"id\": \"" + id + "\", \"item\": \"" + item + "\", \"name\": \"" + id + "\", \"tier\": " + tier
                + ", \"buy\": 9, \"sell\": 2}";
    }

    @Test
    void shippedCatalogIsGroupedByCategoryWithDefaultsByTier() {
        assertEquals(List.of("minecraft:cod", "minecraft:salmon", "minecraft:tropical_fish", "minecraft:pufferfish",
                "minecraft:glow_squid", "minecraft:axolotl", "minecraft:dolphin"), ids(DealerCategory.AQUARIST));
        for (DealerCategory c : DealerCategory.values()) assertFalse(CATALOG.entries(c).isEmpty(), c.id());
        // Row t holds tier t+1's stock cap and restock ticks: tier 1 (cod) is 8 and 12000, and
        // tier 4 (dolphin) is 2 and 36000.
        int[][] capAndTicks = {{8, 12000}, {5, 18000}, {3, 24000}, {2, 36000}};
        String[] byTier = {"minecraft:cod", "minecraft:tropical_fish", "minecraft:glow_squid", "minecraft:dolphin"};
        for (int t = 0; t < 4; t++) {
            CatalogEntry e = CATALOG.entryById(byTier[t]);
            assertEquals(t + 1, e.tier());
            assertArrayEquals(capAndTicks[t], new int[]{e.stockCap(), e.restockTicks()});
        }
        CatalogEntry fox = CATALOG.entryById("minecraft:fox");
        // The exotic default changes only the cap; the restock time here is still 12000.
        assertEquals(1, fox.stockCap(), "exotic entries default to a stock of 1");
        assertEquals(12000, fox.restockTicks());
        // License tier 1 shows two aquarist entries, and tier 0 shows none at all.
        assertEquals(2, CATALOG.visibleFor(DealerCategory.AQUARIST, 1).size());
        assertTrue(CATALOG.visibleFor(DealerCategory.AQUARIST, 0).isEmpty());
    }

    @Test
    void dataPackReplacesRemovesAndSkipsWhatItCannotUse() throws Exception {
        try {
            // File names set the order: a_remove runs first, "Rancher" is matched regardless of
            // case, replace clears the shipped rancher entries before zz_rancher appends, and
            // mule's tier 5 receives the tier-4 defaults of 2 and 36000. The remaining files each
            // hold one kind of error.
            TestGame.pack(Map.of(
                    "a_remove", "{\"category\": \"aquarist\", \"remove\": [\"minecraft:cod\"]}",
                    "rancher_replace", "{\"category\": \"Rancher\", \"replace\": true, \"entries\": [{\"id\": \"minecraft:goat\","
                            + " \"item\": \"minecraft:goat_spawn_egg\", \"name\": \"Goat\", \"tier\": 2, \"buy\": 9, \"sell\": 2,"
                            + " \"stockCap\": 4, \"restockTicks\": 100}]}",
                    "zz_rancher", "{\"category\": \"rancher\", \"entries\": [" + entry("test:mule", "minecraft:horse_spawn_egg", 5) + "]}",
                    "unknown", "{\"category\": \"wizard\", \"entries\": [" + entry("test:owl", "minecraft:parrot_spawn_egg", 1) + "]}",
                    "unregistered", "{\"category\": \"exotic\", \"entries\": [" + entry("othermod:yeti", "othermod:yeti_spawn_egg", 1) + "]}",
                    "bad_entry", "{\"category\": \"entomologist\", \"entries\": [" + entry("test:ant", "minecraft:bee_spawn_egg", 1)
                            + ", {\"id\": \"test:broken\", \"item\": \"minecraft:bee_spawn_egg\", \"tier\": 1}, "
                            + entry("test:after", "minecraft:bee_spawn_egg", 1) + "]}",
                    "no_category", "{\"entries\": []}",
                    "not_json", "{ nope"));

            assertFalse(ids(DealerCategory.AQUARIST).contains("minecraft:cod"), "removed by a file read before it");
            assertTrue(ids(DealerCategory.AQUARIST).contains("minecraft:salmon"));
            // Only the pack's entries remain in this category, in the order their files were read.
            assertEquals(List.of("minecraft:goat", "test:mule"), ids(DealerCategory.RANCHER));
            CatalogEntry goat = CATALOG.entryById("minecraft:goat"), mule = CATALOG.entryById("test:mule");
            // Explicit stockCap and restockTicks override the tier defaults.
            assertArrayEquals(new int[]{4, 100}, new int[]{goat.stockCap(), goat.restockTicks()});
            assertArrayEquals(new int[]{2, 36000}, new int[]{mule.stockCap(), mule.restockTicks()});
            assertNull(CATALOG.entryById("test:owl"), "unknown category");
            assertNull(CATALOG.entryById("othermod:yeti"), "item not registered");
            // The broken entry lacks name, buy and sell, so reading stops there: entries before it
            // stay and entries after it are lost.
            assertNotNull(CATALOG.entryById("test:ant"), "kept from before the broken entry");
            assertNull(CATALOG.entryById("test:after"), "dropped after the broken entry");
            assertTrue(ids(DealerCategory.AVIARIST).contains("minecraft:parrot"), "the other files still load");
        } finally {
            TestGame.pack(null);
        }
        // Once pack(null) reloads, the cod that a_remove took out is back.
        assertTrue(ids(DealerCategory.AQUARIST).contains("minecraft:cod"), "a reload starts from scratch");
    }
}
