/*
 * Builds the dealer catalog from the JSON files a data reload supplies under the eldaro_catalog
 * folder. Each file names a category and may replace that category's list, add entries, or list
 * entity ids to remove. Entries whose item is not registered are counted per namespace instead of
 * being kept. Removals are held until every file is read and then applied per category. After that
 * a lookup from entity id to entry is rebuilt and counts are logged. The single shared instance is
 * read through entries, entryById and visibleFor.
 */
package com.eldaro.catalog;

import com.eldaro.EldaRo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

/**
 * Loads all data/<ns>/eldaro_catalog/&lt;id&gt;.json files on resource reload and groups entries by
 * DealerCategory. Replacement and removal are honoured per-category.
 */
public class CatalogManager extends SimpleJsonResourceReloadListener {

    private static final Gson GSON = new GsonBuilder().create();
    /**
     * Shared instance that EldaRo registers as the reload listener, so readers and the reload see
     * the same maps.
     */
    private static final CatalogManager INSTANCE = new CatalogManager();

    public static CatalogManager get() { return INSTANCE; }

    private final Map<DealerCategory, List<CatalogEntry>> byCategory = new EnumMap<>(DealerCategory.class);
    /**
     * Keyed by entityId across all categories; rebuilt from byCategory at the end of every apply.
     */
    private final Map<String, CatalogEntry> byEntityId = new HashMap<>();

    public CatalogManager() {
        super(GSON, "eldaro_catalog");
    }

    protected void apply(Map<ResourceLocation, JsonElement> files,
                         ResourceManager resourceManager,
                         ProfilerFiller profiler) {
        // Starts from empty, so a category no file mentions ends the reload with no entries.
        byCategory.clear();
        Map<DealerCategory, Set<String>> removeByCat = new EnumMap<>(DealerCategory.class);
        int loaded = 0, skipped = 0, removed = 0;
        // Track per-mod resolution failures so we can see which provider modules are missing
        Map<String, Integer> skippedByMod = new TreeMap<>();
        // List up to five example skipped itemIds per mod for quick triage
        Map<String, List<String>> sampleSkippedByMod = new TreeMap<>();

        for (var e : files.entrySet()) {
            try {
                JsonObject root = e.getValue().getAsJsonObject();
                // An unknown category string skips the whole file without a warning. A missing
                // "category" key throws instead and is logged by the catch below.
                DealerCategory cat = DealerCategory.byId(root.get("category").getAsString());
                if (cat == null) { continue; }
                boolean replace = root.has("replace") && root.get("replace").getAsBoolean();
                // Replace discards entries that earlier files added to this category, so which
                // files survive depends on the order of the files map. Removal ids gathered
                // earlier for the category are kept, because removeByCat is not reset.
                if (replace) { byCategory.put(cat, new ArrayList<>()); }
                List<CatalogEntry> list = byCategory.computeIfAbsent(cat, k -> new ArrayList<>());

                if (root.has("remove")) {
                    Set<String> rms = removeByCat.computeIfAbsent(cat, k -> new HashSet<>());
                    JsonArray rem = root.getAsJsonArray("remove");
                    for (var je : rem) rms.add(je.getAsString());
                }
                if (root.has("entries")) {
                    JsonArray arr = root.getAsJsonArray("entries");
                    for (var je : arr) {
                        JsonObject o = je.getAsJsonObject();
                        String sub = o.has("subcategory") && !o.get("subcategory").isJsonNull()
                                ? o.get("subcategory").getAsString() : null;
                        int tier = o.get("tier").getAsInt();
                        // Default stock when stockCap is absent. EXOTIC is always 1. Otherwise
                        // tier 1 gives 8, tier 2 gives 5, tier 3 gives 3, and any other tier (4,
                        // 0, 5) gives 2.
                        int defaultStock = cat == DealerCategory.EXOTIC ? 1
                                : tier == 1 ? 8 : tier == 2 ? 5 : tier == 3 ? 3 : 2;
                        int stockCap = o.has("stockCap") ? o.get("stockCap").getAsInt() : defaultStock;
                        // Default restock when restockTicks is absent. Tier 1 gives 12000, tier 2
                        // gives 18000, tier 3 gives 24000, and any other tier gives 36000.
                        int defaultRestock = tier == 1 ? 12000 : tier == 2 ? 18000 : tier == 3 ? 24000 : 36000;
                        int restockTicks = o.has("restockTicks")
                                ? o.get("restockTicks").getAsInt() : defaultRestock;
                        String entityId = o.get("id").getAsString();
                        String itemId = o.get("item").getAsString();
                        CatalogEntry entry = new CatalogEntry(
                                cat,
                                sub,
                                entityId,
                                new ResourceLocation(itemId),
                                o.get("name").getAsString(),
                                tier,
                                o.get("buy").getAsInt(),
                                o.get("sell").getAsInt(),
                                stockCap,
                                restockTicks
                        );
                        // Entries are added one by one, so if a later entry in the same file
                        // throws, the ones already added stay in the list.
                        if (entry.isAvailable()) {
                            list.add(entry);
                            loaded++;
                        } else {
                            skipped++;
                            // record per-mod reason: the item namespace tells us which provider is missing
                            String mod = itemId.contains(":") ? itemId.split(":")[0] : "unknown";
                            skippedByMod.merge(mod, 1, Integer::sum);
                            sampleSkippedByMod.computeIfAbsent(mod, k -> new ArrayList<>());
                            // Keeps at most five sample ids per namespace, while skippedByMod
                            // still counts every skip.
                            if (sampleSkippedByMod.get(mod).size() < 5) {
                                sampleSkippedByMod.get(mod).add(itemId);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // Any parse error, such as a missing field or a wrong JSON type, abandons the rest
                // of this file only.
                EldaRo.LOGGER.warn("Bad catalog file {}: {}", e.getKey(), ex.toString());
            }
        }

        // Running removals after all files lets a remove list drop matching entries that any file
        // added to the same category, whichever order the files come in.
        for (var e : removeByCat.entrySet()) {
            List<CatalogEntry> list = byCategory.get(e.getKey());
            if (list == null) continue;
            int before = list.size();
            list.removeIf(ent -> e.getValue().contains(ent.entityId()));
            removed += before - list.size();
        }

        byEntityId.clear();
        for (List<CatalogEntry> list : byCategory.values()) {
            // putIfAbsent keeps the first entry for a duplicated id. Categories are walked in enum
            // declaration order and then in list order, so an AQUARIST entry beats a RANCHER one
            // with the same id.
            for (CatalogEntry e : list) byEntityId.putIfAbsent(e.entityId(), e);
        }

        EldaRo.LOGGER.info("Eco Expo catalog: {} entries loaded, {} skipped (item not registered), {} removed by datapacks",
            loaded, skipped, removed);

        // Detailed per-mod skip breakdown so it's obvious WHY a category is empty.
        if (!skippedByMod.isEmpty()) {
            EldaRo.LOGGER.info("Eco Expo catalog SKIP BREAKDOWN (by mod):");
            for (var e : skippedByMod.entrySet()) {
                EldaRo.LOGGER.info("  [{}] {} entries skipped — example item IDs: {}",
                    e.getKey(), e.getValue(), String.join(", ", sampleSkippedByMod.get(e.getKey())));
            }
        }

        // Per-category load summary so you can see exactly which categories have 0 entries.
        EldaRo.LOGGER.info("Eco Expo catalog LOAD SUMMARY (by category):");
        // Logs every category, including those with zero entries, so an empty category shows up in
        // the summary.
        for (DealerCategory c : DealerCategory.values()) {
            int n = byCategory.getOrDefault(c, List.of()).size();
            EldaRo.LOGGER.info("  {}: {} entries", c.id(), n);
        }
    }

    public List<CatalogEntry> entries(DealerCategory cat) {
        // Returns the internal list itself, not a copy, or an immutable empty list for a category
        // with no list.
        return byCategory.getOrDefault(cat, List.of());
    }

    public CatalogEntry entryById(String entityId) {
        // Returns null for an id that the last reload did not keep.
        return byEntityId.get(entityId);
    }

    /** Catalog entries the player can see at their unlocked tier (and below). */
    public List<CatalogEntry> visibleFor(DealerCategory cat, int unlockedTier) {
        List<CatalogEntry> out = new ArrayList<>();
        for (CatalogEntry e : entries(cat)) {
            // Keeps tiers up to and including unlockedTier, so 2 yields tier 1 and tier 2 entries,
            // and 0 yields only entries with tier 0 or less.
            if (e.tier() <= unlockedTier) out.add(e);
        }
        return out;
    }

    // Reload callback; hands the prepared JSON files to apply.
    @Override
    protected void m_5787_(Map<ResourceLocation, JsonElement> files, ResourceManager manager, ProfilerFiller filler) {
        // Delegates to apply with the same arguments.
        apply(files, manager, filler);
    }
}
