/*
 * Stores per-player dealer progress in the player's persistent data under PlayerPersisted, inside
 * an eldaro compound with flat keys: tier_ and buys_ per category id, and stock_count_ and
 * stock_until_ per entry id. Each accessor fetches the compound through root, and writers hand it
 * back through save. Stock is a lazy counter: the first read fills it to the entry's cap,
 * takeStock lowers it and starts a restock timer when it reaches zero, and a read at or after that
 * time refills it.
 */
package com.eldaro.progression;

import com.eldaro.catalog.CatalogEntry;
import com.eldaro.catalog.CatalogManager;
import com.eldaro.catalog.DealerCategory;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

public final class PlayerProgress {

    private static final String ROOT = "eldaro";

    private static CompoundTag root(Player player) {
        CompoundTag pd = player.getPersistentData();
        CompoundTag pp = pd.m_128469_("PlayerPersisted");
        // Creates the eldaro subtag on first access. PlayerPersisted is written back each call so
        // the subtag stays under it.
        if (!pp.m_128441_(ROOT)) pp.m_128365_(ROOT, new CompoundTag());
        pd.m_128365_("PlayerPersisted", pp);
        return pp.m_128469_(ROOT);
    }

    private static void save(Player player, CompoundTag root) {
        CompoundTag pp = player.getPersistentData().m_128469_("PlayerPersisted");
        pp.m_128365_(ROOT, root);
        player.getPersistentData().m_128365_("PlayerPersisted", pp);
    }

    // Tier
    public static int tier(Player player, DealerCategory category) {
        // A missing or zero value reads as 1, so every category starts at tier 1.
        int v = root(player).m_128451_("tier_" + category.id());
        return v == 0 ? 1 : v;
    }

    public static void setTier(Player player, DealerCategory category, int tier) {
        CompoundTag r = root(player);
        r.m_128405_("tier_" + category.id(), tier);
        save(player, r);
    }

    // Purchase counts (per category)
    public static int purchases(Player player, DealerCategory category) {
        return root(player).m_128451_("buys_" + category.id());
    }

    public static void addPurchase(Player player, DealerCategory category, int n) {
        CompoundTag r = root(player);
        // A missing count reads as 0; with 5 stored and n of 3, the new value is 8.
        r.m_128405_("buys_" + category.id(), r.m_128451_("buys_" + category.id()) + n);
        save(player, r);
    }

    // Per-item stock
    public static int stockOf(Player player, String entityId) {
        CatalogEntry e = lookupEntry(entityId);
        if (e == null) return 0;
        CompoundTag r = root(player);
        String key = "stock_count_" + entityId;
        String restockKey = "stock_until_" + entityId;
        // An entry never seen before starts full at its cap, and the value is written so later
        // reads find it.
        if (!r.m_128441_(key)) {
            r.m_128405_(key, e.stockCap());
            save(player, r);
            return e.stockCap();
        }
        int have = r.m_128451_(key);
        if (have > 0) return have;
        // Check restock timer
        long restockAt = r.m_128454_(restockKey);
        long now = player.m_9236_().m_46467_();
        // Refills only when a timer was set: with restockAt 1300, a read at time 1300 restores the
        // cap, while a count of 0 with no timer stays empty.
        if (restockAt > 0 && now >= restockAt) {
            r.m_128405_(key, e.stockCap());
            r.m_128356_(restockKey, 0);
            save(player, r);
            return e.stockCap();
        }
        return 0;
    }

    /** Remaining ticks until this entity's stock reloads (0 when in stock or no restock is pending). */
    public static int restockTicksLeft(Player player, String entityId) {
        CompoundTag r = root(player);
        // Unlike stockOf, this never refills or checks the catalog; keys that were never written
        // read as count 0 and time 0, which gives 0.
        if (r.m_128451_("stock_count_" + entityId) > 0) return 0;
        long restockAt = r.m_128454_("stock_until_" + entityId);
        if (restockAt == 0) return 0;
        long now = player.m_9236_().m_46467_();
        // With restockAt 1300 at time 1000 this returns 300.
        return restockAt > now ? (int) (restockAt - now) : 0;
    }

    public static boolean takeStock(Player player, String entityId, int qty) {
        if (qty <= 0) return false;
        CatalogEntry e = lookupEntry(entityId);
        if (e == null) return false;
        // Going through stockOf lets an expired timer refill before the check; have 3 with qty 3
        // leaves 0 and starts the timer at now plus restockTicks.
        int have = stockOf(player, entityId);
        if (have < qty) return false;
        CompoundTag r = root(player);
        int remaining = have - qty;
        r.m_128405_("stock_count_" + entityId, remaining);
        if (remaining <= 0) {
            r.m_128356_("stock_until_" + entityId,
                    player.m_9236_().m_46467_() + e.restockTicks());
        }
        save(player, r);
        return true;
    }

    public static void refundStock(Player player, String entityId, int qty) {
        CompoundTag r = root(player);
        int have = r.m_128451_("stock_count_" + entityId);
        r.m_128405_("stock_count_" + entityId, have + qty);
        // A positive result clears the timer, so stockOf and restockTicksLeft treat the entry as
        // in stock again.
        if (have + qty > 0) r.m_128356_("stock_until_" + entityId, 0);
        save(player, r);
    }

    private static CatalogEntry lookupEntry(String entityId) {
        return CatalogManager.get().entryById(entityId);
    }
}
