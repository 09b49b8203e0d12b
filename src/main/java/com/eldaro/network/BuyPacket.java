/*
 * Purchase request carrying a catalog entry id and a quantity. On the main thread, handle runs a
 * fixed chain of checks: entry availability, unlocked tier, item lookup, stock and emerald count.
 * Any failed check ends the purchase with a translated message. On success it removes emeralds,
 * delivers the items by mail or inventory, records the purchase and pushes fresh tier and stock
 * state back to the player. Stock is reserved before payment is checked, and refundStock returns
 * it if the player cannot pay.
 */
package com.eldaro.network;

import com.eldaro.catalog.CatalogEntry;
import com.eldaro.catalog.CatalogManager;
import com.eldaro.catalog.DealerCategory;
import com.eldaro.compat.MightyMailCompat;
import com.eldaro.config.EldaRoConfig;
import com.eldaro.progression.PlayerProgress;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.NetworkEvent;

public record BuyPacket(String entityId, int qty) {

    /**
     * Fields are read in the order encode writes them: the id string first, then the quantity.
     */
    public BuyPacket(FriendlyByteBuf buf) {
        this(buf.m_130277_(), buf.m_130242_());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(entityId);
        buf.m_130130_(qty);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The sender is read inside the queued work, and a missing sender or a quantity of zero or
        // less drops the request with no message.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null || qty <= 0) return;

            // Find entry
            CatalogEntry entry = findEntry(entityId);
            if (entry == null || !entry.isAvailable()) {
                player.m_5661_(Component.m_237115_("message.eldaro.item_unavailable"), true);
                return;
            }

            DealerCategory cat = entry.category();
            // tier reads a missing value as 1, so tier 1 entries always pass this check.
            int unlocked = PlayerProgress.tier(player, cat);
            if (entry.tier() > unlocked) {
                player.m_5661_(Component.m_237115_("message.eldaro.locked_tier"), true);
                return;
            }

            // Resolve item
            Item item = BuiltInRegistries.f_257033_.m_7745_(entry.itemId());
            if (item == null || item == Items.f_41852_) {
                player.m_5661_(Component.m_237115_("message.eldaro.item_unavailable"), true);
                return;
            }

            // takeStock goes through stockOf, so a due restock is applied first; on success the
            // count is already lowered, which is why the emerald shortfall branch below must
            // refund it.
            if (!PlayerProgress.takeStock(player, entityId, qty)) {
                player.m_5661_(Component.m_237115_("message.eldaro.out_of_stock"), true);
                return;
            }

            // Check emeralds
            int unit = CatalogEntry.priceFor(entry, unlocked);
            int totalCost = unit * qty;
            Inventory inv = player.m_150109_();
            int emeralds = 0;
            for (int i = 0; i < inv.m_6643_(); i++) {
                if (inv.m_8020_(i).m_41720_() == Items.f_42616_) emeralds += inv.m_8020_(i).m_41613_();
            }
            if (emeralds < totalCost) {
                PlayerProgress.refundStock(player, entityId, qty);
                player.m_5661_(Component.m_237115_("message.eldaro.not_enough_emeralds"), true);
                return;
            }

            // Take emeralds
            int remaining = totalCost;
            // Drains emerald stacks in slot order: with stacks of 16 and 10 and a cost of 20, the
            // first loses 16 and the second loses 4.
            for (int i = 0; i < inv.m_6643_() && remaining > 0; i++) {
                ItemStack s = inv.m_8020_(i);
                if (s.m_41720_() == Items.f_42616_) {
                    int take = Math.min(s.m_41613_(), remaining);
                    s.m_41774_(take);
                    remaining -= take;
                }
            }

            // Give item
            ItemStack out = new ItemStack(item, qty);
            // With mail delivery on, the mailbox is offered the purchase first.
            boolean mailed = EldaRoConfig.CFG.useMightyMailDelivery.get()
                    && MightyMailCompat.tryDeliver(player, entry, qty);
            // What the inventory cannot take is dropped at the player instead.
            if (!mailed && !player.m_150109_().m_36054_(out)) {
                player.m_36176_(out, false);
            }

            // Advance progress
            PlayerProgress.addPurchase(player, cat, qty);
            ModNetwork.syncTier(player, cat, PlayerProgress.tier(player, cat));
            int s = PlayerProgress.stockOf(player, entityId);
            // A restock time of 0 tells the client stock remains; otherwise it is the current game
            // time plus the entry's restock ticks, the same value takeStock stored when the count
            // reached zero.
            long until = s > 0 ? 0 : player.m_9236_().m_46467_() + entry.restockTicks();
            ModNetwork.syncStock(player, entityId, s, until);
        });
        ctx.get().setPacketHandled(true);
    }

    private static CatalogEntry findEntry(String id) {
        return CatalogManager.get().entryById(id);
    }
}
