/*
 * Tests buying animals, both through the dealer screen and through raw BuyPackets. Each test gives
 * a player a number of Items.f_42616_, opens the screen and then clicks cells or sends packets. It
 * checks the inventory, the purchase counts on the server (PlayerProgress) and on the client
 * (ClientProgress), and the chat messages. Tests that install a data pack undo it with pack(null)
 * in finally, so later tests see the shipped catalog again.
 */
package com.eldaro;

import static org.junit.jupiter.api.Assertions.*;

import com.eldaro.catalog.DealerCategory;
import com.eldaro.client.ClientProgress;
import com.eldaro.client.DealerScreen;
import com.eldaro.network.BuyPacket;
import com.eldaro.network.ModNetwork;
import com.eldaro.progression.PlayerProgress;
import com.eldaro.registry.ModItems;

import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class BuyTest {
    private static final Item COD_EGG = TestGame.item("minecraft:cod_spawn_egg");

    @Test
    void clickingACellBuysAndSyncsBackToTheScreen() {
        ServerPlayer p = TestGame.player(20);
        DealerScreen s = TestGame.open(p);
        TestGame.click(s, 0, 0);
        // Buying one cod costs 4 here: the count drops from 20 to 16.
        assertEquals(16, TestGame.count(p, Items.f_42616_));
        assertEquals(1, TestGame.count(p, COD_EGG));
        assertEquals(1, PlayerProgress.purchases(p, DealerCategory.AQUARIST));
        // The client count matching the server's shows that the purchase was synced back to the
        // screen.
        assertEquals(1, ClientProgress.purchases(DealerCategory.AQUARIST));
        // Cod ships with a stock cap of 8 (see CatalogTest), so one purchase leaves 7.
        assertTrue(TestGame.tooltip(s, 0).contains("Stock: 7 / 8"));
    }

    @Test
    void quantityComesFromTheButtonRightClickOrShift() throws Exception {
        try {
            // The stockCap of 200 keeps the ant in stock for all 81 eggs bought below, and a buy
            // price of 1 keeps 200 Items.f_42616_ enough.
            TestGame.pack(Map.of("ants", "{\"category\": \"entomologist\", \"entries\": [{\"id\": \"test:ant\", \"item\":"
                    + " \"minecraft:bee_spawn_egg\", \"name\": \"Ant\", \"tier\": 1, \"buy\": 1, \"sell\": 0, \"stockCap\": 200}]}"));
            ServerPlayer p = TestGame.player(200);
            DealerScreen s = TestGame.open(p);
            // Tab 4 follows the category order aquarist, rancher, aviarist, herpetologist,
            // entomologist, exotic, so this selects the entomologist tab the pack adds to.
            s.m_6375_(TestGame.TAB_X, TestGame.tabY(4), 0);
            AbstractWidget qty = s.widgets().get(1);
            // Widget 1 is the quantity button; one press at (320, 50) sets it to x16.
            s.m_6375_(320, 50, 0);
            assertEquals("Buy x16", qty.getMessage().getString());
            Item egg = TestGame.item("minecraft:bee_spawn_egg");
            // The shipped bee entry shares this tab, so the ant's cell is found by its tooltip
            // name.
            int ant = TestGame.tooltip(s, 0).get(0).equals("Ant") ? 0 : 1;
            // Trace: button 0 with x16 gives 16 eggs, button 1 adds one to make 17, and a
            // shift-click adds 64 regardless of the button, making 81.
            TestGame.click(s, ant, 0);
            assertEquals(16, TestGame.count(p, egg));
            TestGame.click(s, ant, 1);
            assertEquals(17, TestGame.count(p, egg));
            Screen.setShiftDown(true);
            TestGame.click(s, ant, 0);
            Screen.setShiftDown(false);
            assertEquals(81, TestGame.count(p, egg));
            // Two more presses bring the button back to x1, so its setting cycles.
            s.m_6375_(320, 50, 0);
            s.m_6375_(320, 50, 0);
            assertEquals("Buy x1", qty.getMessage().getString());
        } finally {
            TestGame.pack(null);
        }
    }

    @Test
    void serverRefusesWhatCannotBeBought() {
        ServerPlayer p = TestGame.player(2);
        TestGame.open(p);
        // Each packet tests one rule in turn: an unknown id, dolphin's tier above the license, 9
        // cod against a stock of 8, one cod with only 2 Items.f_42616_, and a quantity of 0. The
        // last one adds no message, since only four are expected.
        ModNetwork.CHANNEL.sendToServer(new BuyPacket("minecraft:nothing", 1));
        ModNetwork.CHANNEL.sendToServer(new BuyPacket("minecraft:dolphin", 1));
        ModNetwork.CHANNEL.sendToServer(new BuyPacket("minecraft:cod", 9));
        ModNetwork.CHANNEL.sendToServer(new BuyPacket("minecraft:cod", 1));
        ModNetwork.CHANNEL.sendToServer(new BuyPacket("minecraft:cod", 0));
        assertEquals(List.of("This animal is not available.", "You need a higher dealer license for this animal.",
                "Out of stock.", "Not enough emeralds."), TestGame.messages(p));
        // The failed purchases must not leave cod stock reserved; it is still the full 8.
        assertEquals(8, PlayerProgress.stockOf(p, "minecraft:cod"), "the reserved stock is given back");
        assertEquals(2, TestGame.count(p, Items.f_42616_));
        assertEquals(0, PlayerProgress.purchases(p, DealerCategory.AQUARIST));
    }

    @Test
    void emeraldsAddUpAcrossStacksAndWhatDoesNotFitIsDropped() {
        ServerPlayer p = TestGame.player(0);
        TestGame.open(p);
        // All 36 slots hold licenses, so a slot can only free up by paying out of it.
        for (int i = 0; i < 36; i++) p.m_150109_().setItem(i, new ItemStack(ModItems.DEALER_LICENSE.get()));
        // The 3 + 3 split forces payment from two stacks for the 4-item cod price: 6 - 4 leaves 2.
        p.m_150109_().setItem(7, new ItemStack(Items.f_42616_, 3));
        p.m_150109_().setItem(20, new ItemStack(Items.f_42616_, 3));
        ModNetwork.CHANNEL.sendToServer(new BuyPacket("minecraft:cod", 1));
        assertEquals(2, TestGame.count(p, Items.f_42616_));
        // Slot 7 is drained first, and the egg goes into the slot that emptied.
        assertEquals(COD_EGG, p.m_150109_().m_8020_(7).m_41720_(), "slot 7 paid first, then took the egg");
        // A stack of 64 is not used up by the salmon price, so no slot frees up and the egg is
        // dropped instead.
        p.m_150109_().setItem(20, new ItemStack(Items.f_42616_, 64));
        ModNetwork.CHANNEL.sendToServer(new BuyPacket("minecraft:salmon", 1));
        assertEquals(TestGame.item("minecraft:salmon_spawn_egg"), p.dropped.get(0).m_41720_());
    }
}
