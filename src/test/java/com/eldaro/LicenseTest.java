/*
 * Checks the dealer license item from name to redemption. The display name and tooltip come from
 * the category and tier stored on the stack. A right-click through TestGame.use raises the tier in
 * PlayerProgress, and chat messages record each outcome. Each test starts from a new player made
 * by TestGame.player.
 */
package com.eldaro;

import static org.junit.jupiter.api.Assertions.*;

import com.eldaro.catalog.DealerCategory;
import com.eldaro.item.LicenseItem;
import com.eldaro.progression.PlayerProgress;
import com.eldaro.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.Test;

class LicenseTest {
    /**
     * Collects the components that m_7373_ adds to the list, called with a null level and
     * TooltipFlag.NORMAL, as plain strings, so the assertions compare text rather than styled
     * components.
     */
    private static List<String> tooltip(ItemStack s) {
        List<Component> tip = new ArrayList<>();
        s.m_41720_().m_7373_(s, null, tip, TooltipFlag.NORMAL);
        return tip.stream().map(Component::getString).toList();
    }

    @Test
    void licenseIsNamedByCategoryAndTierAndRedeemsOnlyUpward() {
        ServerPlayer p = TestGame.player(0);
        // Both category and tier feed the name: AQUARIST at tier 3 reads "Expert Aquarist", and
        // EXOTIC at tier 4 later reads "Exotic Game Magnate".
        ItemStack expert = LicenseItem.make(DealerCategory.AQUARIST, 3);
        assertEquals("Expert Aquarist", expert.m_41720_().m_7626_(expert).getString());
        assertEquals(List.of("Dealer license, tier 3"), tooltip(expert));

        // Redeeming raises AQUARIST to the license's tier 3 and uses up the one-item stack.
        TestGame.use(p, expert);
        assertEquals(3, PlayerProgress.tier(p, DealerCategory.AQUARIST));
        assertTrue(expert.m_41619_(), "used up");
        // A tier-2 license used after tier 3 is held is refused: the tier stays 3 and the stack
        // keeps its single item.
        ItemStack lower = LicenseItem.make(DealerCategory.AQUARIST, 2);
        TestGame.use(p, lower);
        assertEquals(3, PlayerProgress.tier(p, DealerCategory.AQUARIST));
        assertEquals(1, lower.m_41613_());
        // Messages come in order of use: the success names the license, and the refusal follows
        // it.
        assertEquals(List.of("License redeemed: Expert Aquarist", "You already hold this license or a higher one."),
                TestGame.messages(p));
    }

    @Test
    void creativeKeepsTheLicenseAndTheClientOrABlankLicenseChangeNothing() {
        ServerPlayer p = TestGame.player(0);
        // Sets the abilities flag that the assertion below calls creative; with it the tier-4
        // license is redeemed yet keeps its count of 1.
        p.m_150110_().f_35937_ = true;
        ItemStack master = LicenseItem.make(DealerCategory.EXOTIC, 4);
        TestGame.use(p, master);
        assertEquals(4, PlayerProgress.tier(p, DealerCategory.EXOTIC));
        assertEquals(1, master.m_41613_(), "kept in creative");

        ItemStack rancher = LicenseItem.make(DealerCategory.RANCHER, 2);
        p.m_150109_().setItem(0, rancher);
        // Calls m_7203_ with the client's level rather than the player's, so the item runs on the
        // client side; RANCHER stays at 1, the value a new player shows.
        rancher.m_41720_().m_7203_(Minecraft.m_91087_().f_91073_, p, InteractionHand.MAIN_HAND);
        assertEquals(1, PlayerProgress.tier(p, DealerCategory.RANCHER), "the client side changes nothing");

        // A license stack not built by LicenseItem.make has no category, so it shows the plain
        // item name, no tooltip lines, and adds no message when used.
        ItemStack blank = new ItemStack(ModItems.DEALER_LICENSE.get());
        TestGame.use(p, blank);
        assertEquals("Dealer License", blank.m_41720_().m_7626_(blank).getString());
        assertEquals(List.of(), tooltip(blank));
        // Only the "cat" tag is written, with no tier, so the name falls back to tier 1, "Novice".
        blank.m_41784_().m_128359_("cat", "rancher");
        assertEquals("Novice Rancher", blank.m_41720_().m_7626_(blank).getString(), "a missing tier reads as 1");
        // Only the creative redemption produced a message; the client-side use and the blank
        // license stayed silent.
        assertEquals(List.of("License redeemed: Exotic Game Magnate"), TestGame.messages(p));
    }
}
