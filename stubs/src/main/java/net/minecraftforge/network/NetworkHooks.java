// Stand-in for Forge's NetworkHooks.openScreen: builds both menus and opens the bound screen.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class NetworkHooks {
    private static int windowId = 0;

    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        // The counter is shared by all players and never wraps; Minecraft keeps a per-player id
        // that cycles from 1 to 100.
        int id = ++windowId;
        AbstractContainerMenu server = provider.m_7208_(id, player.m_150109_(), player);
        player.containerMenu = server;
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        extraData.accept(buf);
        AbstractContainerMenu client = server.getType().create(id, player.m_150109_(), buf);
        Minecraft.m_91087_().setScreen(MenuScreens.create(server.getType(), client, player.m_150109_(), provider.m_5446_()));
    }

    private NetworkHooks() {}
}
