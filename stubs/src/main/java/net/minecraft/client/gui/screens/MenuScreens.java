// Stand-in for Minecraft's MenuScreens: the screen bound to each menu type.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type,
                                                                                  ScreenConstructor<M, U> ctor) {
        // A second registration for the same type quietly replaces the first here, whereas
        // Minecraft throws on a duplicate.
        SCREENS.put(type, ctor);
    }

    public static ScreenConstructor<?, ?> getScreenFactory(MenuType<?> type) { return SCREENS.get(type); }

    @SuppressWarnings("unchecked")
    public static Screen create(MenuType<?> type, AbstractContainerMenu menu, Inventory inv, Component title) {
        ScreenConstructor<AbstractContainerMenu, ?> ctor = (ScreenConstructor<AbstractContainerMenu, ?>) SCREENS.get(type);
        if (ctor == null) throw new IllegalStateException("No screen bound to " + type);
        return ctor.create(menu, inv, title);
    }

    @FunctionalInterface
    public interface ScreenConstructor<M extends AbstractContainerMenu, U extends Screen> {
        U create(M menu, Inventory inv, Component title);
    }

    private MenuScreens() {}
}
