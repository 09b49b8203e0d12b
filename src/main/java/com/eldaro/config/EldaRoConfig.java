/*
 * Declares the mod's market balance settings as a Forge config spec inside a "market" section and
 * offers helpers that read them. The static block builds the spec and the single instance
 * together. The three lookup methods turn a tier into a list index clamped to the list bounds, so
 * tiers past the configured entries reuse the last value.
 */
package com.eldaro.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class EldaRoConfig {

    public static final ForgeConfigSpec SPEC;
    public static final EldaRoConfig CFG;

    static {
        // configure runs the constructor with the builder and returns the filled instance paired
        // with the finished spec.
        var pair = new ForgeConfigSpec.Builder().configure(EldaRoConfig::new);
        CFG = pair.getLeft();
        SPEC = pair.getRight();
    }

    public final ForgeConfigSpec.ConfigValue<List<? extends Integer>> discountByLicenseTier;
    public final ForgeConfigSpec.ConfigValue<List<? extends Integer>> unlockThresholds;
    public final ForgeConfigSpec.ConfigValue<List<? extends Integer>> licenseCosts;
    public final ForgeConfigSpec.BooleanValue tier4NeverDiscounted;
    public final ForgeConfigSpec.IntValue restockSeconds;
    public final ForgeConfigSpec.BooleanValue useMightyMailDelivery;

    EldaRoConfig(ForgeConfigSpec.Builder b) {
        b.comment("Eco Expo balance").push("market");

        // Each entry must be an Integer from 0 to 90, and the four defaults line up with license
        // tiers 1 to 4.
        discountByLicenseTier = b.comment("Discount % on animal tiers 1-3 per license tier [Novice,Intermediate,Expert,Master]")
                .defineList("discountByLicenseTier", List.of(0, 8, 16, 25),
                        o -> o instanceof Integer i && i >= 0 && i <= 90);
        unlockThresholds = b.comment("Animals to buy from a dealer to unlock the next license trade")
                .defineList("unlockThresholds", List.of(8, 20, 40), o -> o instanceof Integer i && i > 0);
        licenseCosts = b.comment("Emerald cost of the Tier 2 / 3 / 4 license trades")
                .defineList("licenseCosts", List.of(16, 40, 96), o -> o instanceof Integer i && i > 0);
        tier4NeverDiscounted = b.comment("Tier-4 animals stay full price regardless of license (the emerald sink)")
                .define("tier4NeverDiscounted", true);

        restockSeconds = b.comment("Seconds before a dealer restocks a sold-out entry")
                .defineInRange("restockSeconds", 1200, 1, 100_000);

        useMightyMailDelivery = b.comment("If Mighty Mail is present, deliver purchases to your mailbox on a timer instead of instantly")
                .define("useMightyMailDelivery", false);

        b.pop();
    }

    public int discountPercent(int licenseTier) {
        var l = discountByLicenseTier.get();
        // Tier 1 maps to index 0. With the defaults, tier 0 clamps to index 0 and gives 0, while
        // tier 7 clamps to index 3 and gives 25.
        return l.get(Math.max(0, Math.min(l.size() - 1, licenseTier - 1)));
    }

    public int thresholdFor(int currentTier) {
        var l = unlockThresholds.get();
        return l.get(Math.max(0, Math.min(l.size() - 1, currentTier - 1)));
    }

    public int licenseCost(int targetTier) {
        var l = licenseCosts.get();
        // The offset is 2 because the first cost buys tier 2, so with the defaults licenseCost(2)
        // gives 16 and licenseCost(4) gives 96.
        return l.get(Math.max(0, Math.min(l.size() - 1, targetTier - 2)));
    }
}
