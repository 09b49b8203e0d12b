/*
 * Tests the license dealer profession. Its job site is matched only by the stand key, and its
 * trades are rebuilt on each right-click from the player's progress in each category. rightClick
 * posts the interact event and then reads the villager's offer list, so the result shows whatever
 * the handler left there. The second test also checks that offers which are not licenses are kept.
 */
package com.eldaro;

import static org.junit.jupiter.api.Assertions.*;

import com.eldaro.catalog.DealerCategory;
import com.eldaro.item.LicenseItem;
import com.eldaro.progression.PlayerProgress;
import com.eldaro.registry.ModPoiTypes;
import com.eldaro.registry.ModProfessions;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.Test;

class DealerTradesTest {
    private static List<MerchantOffer> rightClick(ServerPlayer p, Villager v) {
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(p, InteractionHand.MAIN_HAND, v));
        // This is the same list that the second test adds to directly, so offers it added earlier
        // are visible here.
        return v.m_6616_();
    }

    private static String describe(ItemStack s) {
        // Shows an empty stack as "-" and any other stack as its count and name.
        return s.m_41619_() ? "-" : s.m_41613_() + " " + s.m_41720_().m_7626_(s).getString();
    }

    private static List<String> describe(List<MerchantOffer> offers) {
        return offers.stream().map(o -> describe(o.getBaseCostA()) + " + " + describe(o.getCostB()) + " = "
                + describe(o.m_45368_())).toList();
    }

    @Test
    void dealerOffersTheNextLicenseOnceEnoughAnimalsWereBought() {
        VillagerProfession dealer = ModProfessions.LICENSE_DEALER.get();
        // Both holders carry the same point-of-interest value but different keys; the dealer
        // accepts only the stand key.
        var stand = new Holder<>(ModPoiTypes.standKey(), ModPoiTypes.STAND_POI.get());
        var other = new Holder<>(ResourceKey.m_135785_(Registries.f_256805_, new ResourceLocation("librarian")), ModPoiTypes.STAND_POI.get());
        assertTrue(dealer.acquirableJobSite().test(stand) && dealer.heldJobSite().test(stand));
        assertFalse(dealer.acquirableJobSite().test(other) || dealer.heldJobSite().test(other));

        ServerPlayer p = TestGame.player(0);
        PlayerProgress.addPurchase(p, DealerCategory.AQUARIST, 8);
        Villager villager = new Villager(p.m_9236_(), dealer);
        // 8 aquarist purchases unlock tier 2, offered for 16 Items.f_42616_, which matches the
        // default cost for tier 2 in ConfigTest.
        assertEquals(List.of("16 item.minecraft.emerald + - = 1 Intermediate Aquarist"), describe(rightClick(p, villager)));
    }

    @Test
    void secondInputFromTier3AndNothingBelowThresholdOrAtTier4() {
        ServerPlayer p = TestGame.player(0);
        // Rancher at tier 2 with 20 purchases qualifies for tier 3; aviarist at tier 3 with 39
        // purchases is below its threshold; exotic is already at tier 4, so no purchase count
        // produces an offer.
        PlayerProgress.setTier(p, DealerCategory.RANCHER, 2);
        PlayerProgress.addPurchase(p, DealerCategory.RANCHER, 20);
        PlayerProgress.setTier(p, DealerCategory.AVIARIST, 3);
        PlayerProgress.addPurchase(p, DealerCategory.AVIARIST, 39);
        PlayerProgress.setTier(p, DealerCategory.EXOTIC, 4);
        PlayerProgress.addPurchase(p, DealerCategory.EXOTIC, 500);
        Villager villager = new Villager(p.m_9236_(), ModProfessions.LICENSE_DEALER.get());
        MerchantOffer kept = new MerchantOffer(new ItemStack(Items.f_42616_), new ItemStack(Items.f_42616_), 1, 1, 0f);
        villager.m_6616_().add(kept);
        // An offer whose result is a license counts as a license offer, so it is dropped when the
        // offers are rebuilt.
        villager.m_6616_().add(new MerchantOffer(new ItemStack(Items.f_42616_), LicenseItem.make(DealerCategory.AQUARIST, 4), 1, 1, 0f));

        List<MerchantOffer> offers = rightClick(p, villager);
        assertSame(kept, offers.get(0));
        // The offer for tier 3 also takes the tier-2 license as its second input.
        assertEquals(List.of("40 item.minecraft.emerald + 1 Seasoned Rancher = 1 Expert Rancher"), describe(offers.subList(1, offers.size())));
        // A second right-click leaves 2 offers, the kept one and the rebuilt license offer.
        assertEquals(2, rightClick(p, villager).size(), "license offers are rebuilt, not added again");

        Villager farmer = new Villager(p.m_9236_(), null);
        // A villager without this profession gets no offers from the handler.
        assertTrue(rightClick(p, farmer).isEmpty());
    }
}
