/*
 * Sets up the mod's network channel and provides server-side helpers that push tier and stock
 * state to a single player. register must run before any send, because CHANNEL is null until it
 * does. syncAllPlayerStock walks every category's catalog entries and sends one stock packet per
 * entry.
 */
package com.eldaro.network;

import com.eldaro.catalog.CatalogEntry;
import com.eldaro.catalog.CatalogManager;
import com.eldaro.catalog.DealerCategory;
import com.eldaro.progression.PlayerProgress;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {

    private static final String PROTO = "1";
    public static SimpleChannel CHANNEL;
    private static int id = 0;

    public static void register(FMLCommonSetupEvent event) {
        // Client and server accept each other only when both report the same PROTO string.
        CHANNEL = NetworkRegistry.newSimpleChannel(
                new ResourceLocation("eldaro", "main"),
                () -> PROTO,
                PROTO::equals,
                PROTO::equals
        );
        // Message ids come from the running counter, so registration order fixes each packet's id
        // and must match on both sides; a second call to register would keep counting upward.
        CHANNEL.registerMessage(id++, BuyPacket.class, BuyPacket::encode, BuyPacket::new, BuyPacket::handle);
        CHANNEL.registerMessage(id++, SyncTierPacket.class, SyncTierPacket::encode, SyncTierPacket::new, SyncTierPacket::handle);
        CHANNEL.registerMessage(id++, StockSyncPacket.class, StockSyncPacket::encode, StockSyncPacket::new, StockSyncPacket::handle);
    }

    public static void syncTier(ServerPlayer player, DealerCategory category, int tier) {
        int purchases = PlayerProgress.purchases(player, category);
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new SyncTierPacket(category.id(), tier, purchases));
    }

    public static void syncStock(ServerPlayer player, String entityId, int count, long restockAt) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new StockSyncPacket(entityId, count, restockAt));
    }

    /** Sync stock snapshots for all catalog entries to the player. */
    public static void syncAllPlayerStock(ServerPlayer player) {
        for (DealerCategory c : DealerCategory.values()) {
            for (CatalogEntry e : CatalogManager.get().entries(c)) {
                // stockOf runs first because it may refill an entry whose timer has expired, so
                // restockTicksLeft then sees the refreshed count and returns 0.
                int stock = PlayerProgress.stockOf(player, e.entityId());
                int ticksLeft = PlayerProgress.restockTicksLeft(player, e.entityId());
                // Turns remaining ticks back into an absolute game time: 300 ticks left at time
                // 1000 sends 1300, and 0 means no restock is pending.
                long until = ticksLeft > 0 ? player.m_9236_().m_46467_() + ticksLeft : 0;
                syncStock(player, e.entityId(), stock, until);
            }
        }
    }
}
