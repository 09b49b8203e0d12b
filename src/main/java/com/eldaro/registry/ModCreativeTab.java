/*
 * Builds the creative tab on its own register. The title comes from a translation key, the icon is
 * the expo tablet, and the contents are the tablet, the stand item and one license stack per
 * category and tier. Items are read inside lambdas, so they are fetched only after item
 * registration.
 */
package com.eldaro.registry;

import com.eldaro.catalog.DealerCategory;
import com.eldaro.item.LicenseItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/** Expo creative tab. */
public class ModCreativeTab {

    public static final DeferredRegister<CreativeModeTab> REGISTER =
            DeferredRegister.create(Registries.f_279569_, "eldaro");

    public static final RegistryObject<CreativeModeTab> TAB = REGISTER.register("expo",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.eldaro.expo"))
                    .m_257737_(() -> new ItemStack(ModItems.EXPO_TABLET.get()))
                    .m_257501_((params, out) -> {
                        out.m_246326_(ModItems.EXPO_TABLET.get());
                        out.m_246326_(ModItems.LICENSING_STAND_ITEM.get());
                        // Every category is crossed with tiers 1 to MAX_TIER, giving
                        // values().length × MAX_TIER license stacks; for example, 3 categories
                        // with MAX_TIER 4 give 12 stacks.
                        for (DealerCategory c : DealerCategory.values()) {
                            // Tiers run 1 to MAX_TIER inclusive, matching the cap in DealerTrades.
                            for (int t = 1; t <= DealerCategory.MAX_TIER; t++) {
                                // An ItemStack is passed here, not an item as above, because each
                                // license is built per category and tier by LicenseItem.make.
                                out.m_246342_(LicenseItem.make(c, t));
                            }
                        }
                    })
                    .m_257652_());
}
