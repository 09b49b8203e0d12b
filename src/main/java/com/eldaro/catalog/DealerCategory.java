/*
 * Lists the six dealer categories, each carrying a string id used in catalog files, an accent
 * value and one license name per tier from 1 to MAX_TIER.
 */
package com.eldaro.catalog;

/** The dealer categories. */
public enum DealerCategory {
    AQUARIST     ("aquarist",      0x2FA6B8, new String[]{"Novice Aquarist", "Intermediate Aquarist", "Expert Aquarist", "Aquarium Curator"}),
    RANCHER      ("rancher",       0x4F9B3A, new String[]{"Novice Rancher", "Seasoned Rancher", "Expert Rancher", "Ranch Magnate"}),
    AVIARIST     ("aviarist",      0x3F86D6, new String[]{"Novice Aviarist", "Intermediate Aviarist", "Expert Aviarist", "Aviary Curator"}),
    HERPETOLOGIST("herpetologist", 0x7A9B35, new String[]{"Novice Herpetologist", "Intermediate Herpetologist", "Expert Herpetologist", "Reptile House Curator"}),
    ENTOMOLOGIST ("entomologist",  0xD39A2A, new String[]{"Novice Entomologist", "Intermediate Entomologist", "Expert Entomologist", "Insectarium Curator"}),
    EXOTIC       ("exotic",        0x8E54A8, new String[]{"Novice Exotic Dealer", "Intermediate Exotic Dealer", "Expert Exotic Dealer", "Exotic Game Magnate"});

    /**
     * Matches the four license names each constant supplies and bounds the clamp in licenseName.
     */
    public static final int MAX_TIER = 4;

    private final String id;
    private final int accent;
    private final String[] licenseNames;

    DealerCategory(String id, int accent, String[] licenseNames) {
        this.id = id;
        this.accent = accent;
        this.licenseNames = licenseNames;
    }

    public String id() { return id; }
    public int accent() { return accent; }
    /**
     * Clamps the tier into 1..4 before indexing, so tier 0 or below yields the first name and tier
     * 7 yields the fourth, and no index is ever out of range.
     */
    public String licenseName(int tier) { return licenseNames[Math.max(1, Math.min(MAX_TIER, tier)) - 1]; }

    public static DealerCategory byId(String s) {
        if (s == null) return null;
        // The match ignores case, so "Exotic" resolves to EXOTIC. A null or unmatched string
        // returns null, which CatalogManager treats as a file to skip.
        for (DealerCategory c : values()) if (c.id.equalsIgnoreCase(s)) return c;
        return null;
    }
}
