package com.eldaro.client;

import java.util.HashMap;
import java.util.Map;

/**
 * Client-side cache of per-species stock. Used by the dealer screen to show
 * "Out of stock (restocks in …)" in the tooltip and to grey-out sold-out cells.
 */
public final class ClientStock {
    /** Snapshot of one species' stock state. */
    public static final class Entry {
        public final int count;
        /**
         * Absolute world time in ticks; the screen subtracts the current world time to get ticks
         * left.
         */
        public final long restockAt;
        public Entry(int count, long restockAt) { this.count = count; this.restockAt = restockAt; }
    }

    /**
     * Keyed by entity id. A species with no entry is treated by the screen as in stock with a
     * count of 1, so it is never dimmed.
     */
    private static final Map<String, Entry> CACHE = new HashMap<>();

    /** Stores the stock state for one species, replacing any earlier one. */
    public static void set(String entityId, int count, long restockAt) {
        CACHE.put(entityId, new Entry(count, restockAt));
    }

    /** @return the last known stock for {@code entityId}, or {@code null} if never synced. */
    public static Entry get(String entityId) { return CACHE.get(entityId); }

    /** Drops all cached entries; called when the dealer screen closes. */
    public static void clear() { CACHE.clear(); }

    /**
     * Static-only holder; never instantiated.
     */
    private ClientStock() {}
}
