/*
 * Tests DealerScreen through TestGame's rendering: which entries the grid shows for a license
 * tier, tab and search filtering, wheel and scrollbar scrolling, tooltip contents, dimming of
 * sold-out and locked cells, the item fallback for the preview, and the stock cache being cleared
 * on close. The grid is read by hovering each cell and taking its tooltip.
 */
package com.eldaro;

import static org.junit.jupiter.api.Assertions.*;

import com.eldaro.catalog.DealerCategory;
import com.eldaro.client.ClientStock;
import com.eldaro.client.DealerScreen;
import com.eldaro.network.ModNetwork;
import com.eldaro.progression.PlayerProgress;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class DealerScreenTest {
    /** The first tooltip line (the name) of each filled cell, hovering each in turn. */
    private static List<String> names(DealerScreen s) {
        List<String> out = new ArrayList<>();
        // One page holds 20 cells; an empty tooltip marks an empty cell, so the result lists names
        // in cell order.
        for (int i = 0; i < 20; i++) {
            List<String> tip = TestGame.tooltip(s, i);
            if (!tip.isEmpty()) out.add(tip.get(0));
        }
        return out;
    }

    private static DealerScreen openAt(ServerPlayer p, DealerCategory c, int tier) {
        // The tier is set before opening so the screen is built with it.
        PlayerProgress.setTier(p, c, tier);
        return TestGame.open(p);
    }

    /** Dimmed cells are drawn darker than the plain cell background. */
    private static boolean dimmed(DealerScreen s, int cell) {
        GuiGraphics g = TestGame.render(s, 0, 0);
        // Samples one pixel 18 above the cell's point on a fresh render; a lowest byte below 0x20
        // counts as dimmed.
        return (g.image().getRGB(TestGame.cellX(cell), TestGame.cellY(cell) - 18) & 0xFF) < 0x20;
    }

    @Test
    void gridShowsTheEntriesAtTheTierAndTabsAndSearchFilterIt() {
        DealerScreen s = openAt(TestGame.player(0), DealerCategory.AQUARIST, 2);
        // At tier 2 only tier-1 and tier-2 aquarist entries show; glow squid and dolphin stay
        // hidden.
        assertEquals(List.of("Cod", "Salmon", "Tropical Fish", "Pufferfish"), names(s));
        s.m_6375_(TestGame.TAB_X, TestGame.tabY(5), 0);
        assertEquals(List.of("Fox"), names(s));
        assertTrue(TestGame.render(s, 0, 0).strings.contains("Exotic Dealer"));
        s.m_6375_(TestGame.TAB_X, TestGame.tabY(0), 0);
        s.m_6375_(150, 50, 0); // the search box
        for (char ch : "FE".toCharArray()) { // a key press, then its character; E is the inventory key
            s.m_7933_(ch, 0, 0);
            s.charTyped(ch);
        }
        // The screen is still open, so the E typed into the focused search box did not close it.
        assertSame(s, Minecraft.m_91087_().screen);
        // The search "FE" is matched regardless of case, and only Pufferfish matches.
        assertEquals(List.of("Pufferfish"), names(s));
    }

    @Test
    void wheelAndScrollbarScrollByRows() throws Exception {
        // 26 entries, H00 to H25, replace the herpetologist tab so that no shipped entries mix in.
        String entries = IntStream.range(0, 26).mapToObj(i -> String.format("{\"id\": \"test:h%02d\", \"item\":"
                + " \"minecraft:frog_spawn_egg\", \"name\": \"H%02d\", \"tier\": 1, \"buy\": 1, \"sell\": 0}", i, i))
                .collect(Collectors.joining(", "));
        try {
            TestGame.pack(Map.of("many", "{\"category\": \"herpetologist\", \"replace\": true, \"entries\": [" + entries + "]}"));
            DealerScreen s = TestGame.open(TestGame.player(0));
            s.m_6375_(TestGame.TAB_X, TestGame.tabY(3), 0);
            assertEquals("H00", names(s).get(0));
            assertEquals(20, names(s).size());
            // One wheel notch moves one row of 5 cells, so H05 becomes the first cell.
            s.m_6050_(200, 100, -1);
            assertEquals("H05", names(s).get(0));
            // Scrolling past the end is clamped. With 26 entries in 6 rows and 4 rows visible, the
            // last view starts at H10 and shows 16 names.
            s.m_6050_(200, 100, -5);
            s.m_6050_(200, 100, -1);
            assertEquals(List.of("H10", "H11", "H12", "H13", "H14", "H15", "H16", "H17", "H18", "H19", "H20", "H21",
                    "H22", "H23", "H24", "H25"), names(s), "clamped at the last rows");
            // A click at the top of the scrollbar jumps back to the first row.
            s.m_6375_(362, 66, 0); // the top of the scrollbar
            assertEquals("H00", names(s).get(0));
            // Dragging down 86 pixels moves by one row, to H05.
            s.m_7979_(362, 66 + 86, 0, 0, 86);
            assertEquals("H05", names(s).get(0));
            // After releasing the scrollbar, one notch up goes back to H00.
            s.m_6348_(362, 152, 0);
            s.m_6050_(200, 100, 1);
            assertEquals("H00", names(s).get(0));
        } finally {
            TestGame.pack(null);
        }
    }

    @Test
    void tooltipShowsPricesAndStockAndTier4Note() {
        ServerPlayer p = TestGame.player(0);
        PlayerProgress.setTier(p, DealerCategory.EXOTIC, 4);
        DealerScreen s = openAt(p, DealerCategory.AQUARIST, 2);
        // At tier 2, cod costs 4 less 8%, which is 3.68, shown as 3.
        assertEquals(List.of("Cod", "from Minecraft", "Tier 1", "Base price: 4 emeralds", "License discount: 8%",
                "Price: 3 emeralds", "Stock: 8 / 8", "", "Right-click to buy one", "Shift-click to buy 64"),
                TestGame.tooltip(s, 0));
        s.m_6375_(TestGame.TAB_X, TestGame.tabY(5), 0);
        List<String> sniffer = TestGame.tooltip(s, 4);
        // Even with an exotic tier-4 license, sniffer's base price of 96 stays the same.
        assertEquals(List.of("Sniffer", "from Minecraft", "Tier 4", "Base price: 96 emeralds",
                "Tier 4 animals are never discounted", "Price: 96 emeralds", "Stock: 1 / 1"), sniffer.subList(0, 7));
    }

    @Test
    void soldOutCellShowsTheRestockTimeAndIsDimmed() {
        ServerPlayer p = TestGame.player(64);
        DealerScreen s = openAt(p, DealerCategory.AQUARIST, 2);
        assertFalse(dimmed(s, 2));
        // Tropical fish has a stock of 5, so five right-clicks, each buying one, sell it out.
        for (int i = 0; i < 5; i++) TestGame.click(s, 2, 1); // tropical fish, stock 5
        // 18000 restock ticks show as 15m, and 600 ticks as 30s.
        assertTrue(TestGame.tooltip(s, 2).contains("Out of stock — restocks in 15m"));
        assertTrue(dimmed(s, 2));
        var level = TestGame.SERVER.overworld();
        level.setGameTime(level.m_46467_() + 18000 - 600);
        assertTrue(TestGame.tooltip(s, 2).contains("Out of stock — restocks in 30s"));
        // At the restock time the tooltip shows no stock line at all until the server resyncs.
        level.setGameTime(level.m_46467_() + 600);
        assertTrue(TestGame.tooltip(s, 2).stream().noneMatch(l -> l.startsWith("Out of stock") || l.startsWith("Stock")),
                "no line once the time has passed without a resync");
    }

    @Test
    void lockedCellShowsProgressTowardTheNextLicenseAndIsDimmed() {
        ServerPlayer p = TestGame.player(0);
        DealerScreen s = openAt(p, DealerCategory.AQUARIST, 2);
        ModNetwork.syncTier(p, DealerCategory.AQUARIST, 1); // the client's tier falls below the open view
        List<String> tip = TestGame.tooltip(s, 2);
        // The lines after the tier describe the lock and the progress toward the aquarist
        // threshold of 8, and take the place of the price lines.
        assertEquals(List.of("Locked: needs a higher license", "Progress: 0 / 8 bought — 8 more to unlock the next license"),
                tip.subList(3, 5));
        assertFalse(tip.contains("License discount: 8%"));
        assertTrue(dimmed(s, 2));
        // After 8 purchases and a resync, the progress line becomes a pointer to the dealer.
        PlayerProgress.addPurchase(p, DealerCategory.AQUARIST, 8);
        ModNetwork.syncTier(p, DealerCategory.AQUARIST, 1);
        assertEquals("Next license available from a dealer", TestGame.tooltip(s, 2).get(4));
    }

    @Test
    void previewFallsBackToTheSpawnEggWithoutAnEntity() throws Exception {
        try {
            // test:yeti has no registered entity type, so its preview draws the sniffer egg item,
            // while the fox is drawn as an entity and adds no item.
            TestGame.pack(Map.of("yeti", "{\"category\": \"exotic\", \"entries\": [{\"id\": \"test:yeti\", \"item\":"
                    + " \"minecraft:sniffer_spawn_egg\", \"name\": \"Yeti\", \"tier\": 1, \"buy\": 1, \"sell\": 0}]}"));
            DealerScreen s = TestGame.open(TestGame.player(0));
            s.m_6375_(TestGame.TAB_X, TestGame.tabY(5), 0);
            assertEquals(List.of("Fox", "Yeti"), names(s));
            List<ItemStack> drawn = TestGame.render(s, 0, 0).items;
            assertEquals(List.of(TestGame.item("minecraft:sniffer_spawn_egg")), drawn.stream().map(ItemStack::m_41720_).toList(),
                    "the fox has an entity to preview, the yeti only its egg");
        } finally {
            TestGame.pack(null);
        }
    }

    @Test
    void closingTheScreenClearsTheStockCache() {
        TestGame.open(TestGame.player(0));
        // Opening the screen fills the client stock cache, and setScreen(null) empties it.
        assertNotNull(ClientStock.get("minecraft:cod"));
        Minecraft.m_91087_().setScreen(null);
        assertNull(ClientStock.get("minecraft:cod"));
    }
}
