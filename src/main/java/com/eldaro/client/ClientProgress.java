package com.eldaro.client;

import com.eldaro.catalog.DealerCategory;

import java.util.EnumMap;
import java.util.Map;

/** Cached client-side progress so the menu knows the buyer's tier per category. */
public final class ClientProgress {
    /**
     * Categories never synced read as tier 1 and zero purchases, so locking and the progress
     * tooltip compare against tier 1 until a value arrives.
     */
    private static final Map<DealerCategory, Integer> TIERS = new EnumMap<>(DealerCategory.class);
    private static final Map<DealerCategory, Integer> BUYS = new EnumMap<>(DealerCategory.class);
    /**
     * Null until a tab is clicked; only tab clicks set it, and once set it overrides the menu's
     * own category on every later open.
     */
    private static DealerCategory lastCategory = null; // last dealer category selected this session

    public static int tier(DealerCategory c) { return TIERS.getOrDefault(c, 1); }
    public static void set(DealerCategory c, int t) { TIERS.put(c, t); }
    public static int purchases(DealerCategory c) { return BUYS.getOrDefault(c, 0); }
    public static void setPurchases(DealerCategory c, int n) { BUYS.put(c, n); }

    /**
     * The dealer category most recently selected in this session.
     *
     * <p>Reopening the shop returns to the same category. The value is remembered
     * in-process but is never persisted (this class is pure static client state), so
     * it resets when the game closes.</p>
     */
    public static DealerCategory lastCategory() { return lastCategory; }
    public static void setLastCategory(DealerCategory c) { lastCategory = c; }

    /**
     * Static-only holder; never instantiated.
     */
    private ClientProgress() {}
}
