/*
 * Checks per-player dealer stock for the glow squid entry. Buying takes stock; selling out starts
 * a 24000-tick restock timer counted from the sell-out, and the stock reads full once the level's
 * game time reaches it. The tests move time by setting the overworld's game time directly. They
 * compare PlayerProgress on the server with the client's copy in ClientStock.
 */
package com.eldaro;

import static org.junit.jupiter.api.Assertions.*;

import com.eldaro.catalog.DealerCategory;
import com.eldaro.client.ClientStock;
import com.eldaro.client.DealerScreen;
import com.eldaro.progression.PlayerProgress;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class StockTest {
    private static final String SQUID = "minecraft:glow_squid"; // tier 3: stock 3, restocks after 24000 ticks
    private final Level level = TestGame.SERVER.overworld();

    @Test
    void sellingOutStartsTheRestockTimerAndTheStockRefills() {
        ServerPlayer p = TestGame.player(128);
        // The player gets AQUARIST tier 3, the squid's tier, and 128 emeralds in two stacks.
        PlayerProgress.setTier(p, DealerCategory.AQUARIST, 3);
        DealerScreen s = TestGame.open(p);
        long now = level.m_46467_();
        // Four clicks on cell 4 against a stock of 3: the first three buy, and the fourth is
        // refused, giving the first chat message.
        for (int i = 0; i < 4; i++) TestGame.click(s, 4, 1);
        assertEquals("Out of stock.", TestGame.messages(p).get(0));
        assertEquals(0, ClientStock.get(SQUID).count);
        // The client copy holds the restock time as an absolute game time, the sell-out time plus
        // 24000, not as a countdown.
        assertEquals(now + 24000, ClientStock.get(SQUID).restockAt);
        assertEquals(3, PlayerProgress.stockOf(TestGame.player(0), SQUID), "stock is per player");
        // Moving time to exactly now + 24000 is enough for the stock to read full, with no other
        // call in between.
        level.setGameTime(now + 24000);
        assertEquals(3, PlayerProgress.stockOf(p, SQUID));
        assertEquals(0, PlayerProgress.restockTicksLeft(p, SQUID));
    }

    @Test
    void takeRefundAndRestockRules() {
        ServerPlayer p = TestGame.player(0);
        // Taking 0 fails, as does any id without a catalog entry, whose stock reads 0.
        assertFalse(PlayerProgress.takeStock(p, SQUID, 0));
        assertFalse(PlayerProgress.takeStock(p, "test:unknown", 1));
        assertEquals(0, PlayerProgress.stockOf(p, "test:unknown"));
        // Asking for more than the 3 held fails, takes nothing and starts no timer.
        assertFalse(PlayerProgress.takeStock(p, SQUID, 4));
        assertEquals(3, PlayerProgress.stockOf(p, SQUID));
        assertEquals(0, PlayerProgress.restockTicksLeft(p, SQUID));

        long now = level.m_46467_();
        // Taking all 3 sells out at now, so 23999 ticks later 1 tick is left.
        assertTrue(PlayerProgress.takeStock(p, SQUID, 3));
        level.setGameTime(now + 23999);
        assertEquals(0, PlayerProgress.stockOf(p, SQUID));
        assertEquals(1, PlayerProgress.restockTicksLeft(p, SQUID));
        // A refund of 2 while the timer runs brings stock to 2; selling those out restarts the
        // full 24000 ticks from the current time.
        PlayerProgress.refundStock(p, SQUID, 2);
        assertEquals(2, PlayerProgress.stockOf(p, SQUID));
        assertTrue(PlayerProgress.takeStock(p, SQUID, 2));
        assertEquals(24000, PlayerProgress.restockTicksLeft(p, SQUID), "a new timer from the new sell-out");
    }
}
