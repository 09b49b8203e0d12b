package com.eldaro.catalog;

import com.eldaro.config.EldaRoConfig;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** One entry in a dealer catalog. */
public record CatalogEntry(
        DealerCategory category,
        String subcategory,   // nullable when not used
        String entityId,
        ResourceLocation itemId,
        String name,
        int tier,
        int buy,
        int sell,
        int stockCap,
        int restockTicks) {

    /** Returns the ItemStack that buying this entry produces, or empty on missing item. */
    public ItemStack resultStack() {
        Item item = ForgeRegistries.ITEMS.getValue(itemId);
        // An unregistered item yields the empty stack, never null.
        return item == null ? ItemStack.f_41583_ : new ItemStack(item);
    }

    public boolean isAvailable() {
        return ForgeRegistries.ITEMS.containsKey(itemId);
    }

    /** Discount-aware buy price for a player at a given unlocked tier. */
    public static int priceFor(CatalogEntry entry, int unlockedTier) {
        int discount = EldaRoConfig.CFG.discountPercent(unlockedTier);
        // With this flag on, tier 4 and above ignore the discount entirely.
        if (entry.tier() >= 4 && EldaRoConfig.CFG.tier4NeverDiscounted.get()) {
            return entry.buy();
        }
        // Integer division rounds down and the floor is 1. Buy 100 at 15% gives 85; buy 1 at 50%
        // gives 0, which is raised to 1.
        return Math.max(1, entry.buy() * (100 - discount) / 100);
    }
}
