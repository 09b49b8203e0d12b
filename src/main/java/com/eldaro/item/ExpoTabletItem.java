/*
 * Defines the item that opens the dealer screen. On use, the server sends the player every
 * category's current tier and all stock, then opens a DealerMenu for the Aquarist category, while
 * the client side returns early. The sync runs before the screen opens so the menu starts with
 * current data.
 */
package com.eldaro.item;

import com.eldaro.catalog.DealerCategory;
import com.eldaro.menu.DealerMenu;
import com.eldaro.network.ModNetwork;
import com.eldaro.progression.PlayerProgress;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

/** Right-click to browse all dealers. Opens the Aquarist main menu. */
public class ExpoTabletItem extends Item {

    public ExpoTabletItem(Properties props) {
        super(props.m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // On the client side nothing happens; only the server syncs and opens the screen.
        if (level.f_46443_) return InteractionResultHolder.m_19090_(stack);

        // The cast holds because this point is reached only on the server side, where players are
        // ServerPlayer instances.
        ServerPlayer sp = (ServerPlayer) player;
        // Push fresh progression + stock before opening
        for (DealerCategory c : DealerCategory.values()) {
            ModNetwork.syncTier(sp, c, PlayerProgress.tier(sp, c));
        }
        ModNetwork.syncAllPlayerStock(sp);

        MenuProvider provider = new MenuProvider() {
            @Override public Component m_5446_() { return Component.m_237115_("item.eldaro.expo_tablet"); }
            // Every use builds the menu for Aquarist.
            @Override public AbstractContainerMenu m_7208_(int id, Inventory inv, Player p) {
                return new DealerMenu(id, inv, DealerCategory.AQUARIST);
            }
        };
        // The extra data sent with the open request is the Aquarist id, the same category the
        // server-side menu is built with.
        NetworkHooks.openScreen(sp, provider, buf -> buf.m_130070_(DealerCategory.AQUARIST.id()));
        return InteractionResultHolder.m_19096_(stack);
    }
}
