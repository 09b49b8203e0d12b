package com.eldaro.compat;

import com.eldaro.catalog.CatalogEntry;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModList;

/**
 * Isolation point for Mighty Mail delivery.
 * Returns whether the delivery was handled; currently it never is.
 */
public final class MightyMailCompat {

    /**
     * This is fixed once at class initialisation. A null ModList counts as the mod being absent.
     */
    public static final boolean PRESENT =
            ModList.get() != null && ModList.get().isLoaded("mighty_mail");

    /**
     * This returns false whether or not the mod is loaded, so callers must always complete the
     * purchase themselves.
     */
    public static boolean tryDeliver(ServerPlayer player, CatalogEntry entry, int qty) {
        if (!PRESENT) return false;
        // Mail delivery is not implemented; the caller handles the purchase itself.
        return false;
    }

    private MightyMailCompat() {}
}
