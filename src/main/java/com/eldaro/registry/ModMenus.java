/*
 * Registers the dealer menu type. IForgeMenuType.create wraps DealerMenu's constructor so the
 * client can build the menu from extra data sent with the open request.
 */
package com.eldaro.registry;

import com.eldaro.menu.DealerMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Registry for the dealer GUI menu. */
public class ModMenus {

    public static final DeferredRegister<MenuType<?>> REGISTER =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "eldaro");

    public static final RegistryObject<MenuType<DealerMenu>> DEALER =
            REGISTER.register("dealer", () -> IForgeMenuType.create(DealerMenu::new));
}
