/*
 * Registers the expo tablet, the licensing stand's block item and the dealer license item in the
 * "eldaro" item namespace.
 */
package com.eldaro.registry;

import com.eldaro.item.ExpoTabletItem;
import com.eldaro.item.LicenseItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Registers all Expo items. */
public class ModItems {
    public static final DeferredRegister<Item> REGISTER =
            DeferredRegister.create(ForgeRegistries.ITEMS, "eldaro");

    public static final RegistryObject<Item> EXPO_TABLET =
            REGISTER.register("expo_tablet", () ->
                    new ExpoTabletItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));

    /**
     * Uses the same path as the block so that block and item share one id. The call to get() on
     * the block waits until this supplier runs during item registration.
     */
    public static final RegistryObject<Item> LICENSING_STAND_ITEM =
            REGISTER.register("licensing_stand", () ->
                    new BlockItem(ModBlocks.LICENSING_STAND.get(), new Item.Properties()));

    /**
     * The creative tab fills itself from LicenseItem.make, not from this object.
     */
    public static final RegistryObject<Item> DEALER_LICENSE =
            REGISTER.register("dealer_license", () ->
                    new LicenseItem(new Item.Properties().m_41487_(1)));
}
