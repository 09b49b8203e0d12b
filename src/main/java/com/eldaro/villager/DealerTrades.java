package com.eldaro.villager;

import com.eldaro.catalog.DealerCategory;
import com.eldaro.config.EldaRoConfig;
import com.eldaro.item.LicenseItem;
import com.eldaro.progression.PlayerProgress;
import com.eldaro.registry.ModProfessions;

import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Hooks right-click interactions on License Dealer villagers and refreshes
 * their license offers for the interacting player. Other villager trades
 * remain available — license offers are appended per player tier.
 */
public class DealerTrades {

    @SubscribeEvent
    public void onInteract(PlayerInteractEvent.EntityInteract e) {
        // Offers are rebuilt only on one side; on the other the event passes through untouched.
        if (e.getLevel().f_46443_) return;
        if (!(e.getTarget() instanceof Villager villager)) return;
        // Only intercept license dealers
        if (villager.m_7141_().m_35571_()
                != ModProfessions.LICENSE_DEALER.get()) return;
        Player player = e.getEntity();
        // Replace existing license offers with ones matching this player's progress
        MerchantOffers offers = villager.m_6616_();
        // The offer list belongs to the villager, not the player, so it keeps the last interacting
        // player's licenses until the next rebuild.
        offers.removeIf(o -> o.m_45368_().m_41720_() instanceof LicenseItem);
        for (DealerCategory c : DealerCategory.values()) {
            addLicenseTradeFor(offers, player, c);
        }
        // The default Minecraft trade UI opens afterwards
    }

    private static void addLicenseTradeFor(MerchantOffers offers, Player player, DealerCategory cat) {
        // Tier 4 is the top, so nothing more is offered there.
        int unlocked = PlayerProgress.tier(player, cat);
        if (unlocked >= DealerCategory.MAX_TIER) return;
        // The threshold is looked up by the tier already held, e.g. unlocked 1 uses
        // thresholdFor(1).
        int required = EldaRoConfig.CFG.thresholdFor(unlocked);
        int bought = PlayerProgress.purchases(player, cat);
        if (bought < required) return;

        int next = unlocked + 1;
        ItemStack license = LicenseItem.make(cat, next);
        int cost = EldaRoConfig.CFG.licenseCost(next);

        // Payment is capped at 64 so it fits one stack; a configured cost of 100 still charges 64.
        ItemStack pay = new ItemStack(Items.f_42616_, Math.min(64, cost));

        // Tiers 3 and 4 also take the previous license as a second input; tiers 1 and 2 take
        // payment only.
        if (unlocked >= 2) {
            ItemStack oldLicense = LicenseItem.make(cat, unlocked);
            // One use, 5 experience, no price multiplier.
            offers.add(new MerchantOffer(pay, oldLicense, license, 1, 5, 0f));
        } else {
            offers.add(new MerchantOffer(pay, license, 1, 5, 0f));
        }
    }
}
