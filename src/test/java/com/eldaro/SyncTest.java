/*
 * Checks that the server-to-client sync packets land in the client caches. Tier and purchase count
 * go to ClientProgress, and stock count and restock time go to ClientStock. A packet naming an
 * unknown category leaves the cache unchanged.
 */
package com.eldaro;

import static org.junit.jupiter.api.Assertions.*;

import com.eldaro.catalog.DealerCategory;
import com.eldaro.client.ClientProgress;
import com.eldaro.client.ClientStock;
import com.eldaro.network.ModNetwork;
import com.eldaro.network.SyncTierPacket;
import com.eldaro.progression.PlayerProgress;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class SyncTest {
    @Test
    void syncPacketsCrossTheWireIntoTheClientCaches() {
        ServerPlayer p = TestGame.player(0);
        PlayerProgress.addPurchase(p, DealerCategory.ENTOMOLOGIST, 300);
        // syncTier is given only the tier, yet the client receives 300 purchases, so the packet
        // also carries the server's purchase count.
        ModNetwork.syncTier(p, DealerCategory.ENTOMOLOGIST, 3);
        assertEquals(3, ClientProgress.tier(DealerCategory.ENTOMOLOGIST));
        assertEquals(300, ClientProgress.purchases(DealerCategory.ENTOMOLOGIST));

        // A restock time beyond int range shows the long arrives intact.
        ModNetwork.syncStock(p, "minecraft:bee", 2, 123_456_789_012L);
        assertEquals(2, ClientStock.get("minecraft:bee").count);
        assertEquals(123_456_789_012L, ClientStock.get("minecraft:bee").restockAt);

        // A raw SyncTierPacket with the name "wizard" skips syncTier, so it is the client handler
        // that must drop it.
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new SyncTierPacket("wizard", 4, 9));
        assertEquals(3, ClientProgress.tier(DealerCategory.ENTOMOLOGIST), "an unknown category is ignored");
    }
}
