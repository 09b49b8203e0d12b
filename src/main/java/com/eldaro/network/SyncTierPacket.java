/*
 * Message carrying a category id, that category's unlocked tier and its purchase count, which the
 * client stores in ClientProgress on arrival.
 */
package com.eldaro.network;

import com.eldaro.catalog.DealerCategory;
import com.eldaro.client.ClientProgress;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record SyncTierPacket(String cat, int tier, int purchases) {

    public SyncTierPacket(FriendlyByteBuf buf) {
        // Reads in the same order encode writes: id, tier, then purchases.
        this(buf.m_130277_(), buf.m_130242_(), buf.m_130242_());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(cat);
        buf.m_130130_(tier);
        buf.m_130130_(purchases);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            DealerCategory c = DealerCategory.byId(cat);
            // An id that byId cannot resolve leaves client progress untouched.
            if (c != null) {
                ClientProgress.set(c, tier);
                ClientProgress.setPurchases(c, purchases);
            }
        }));
        ctx.get().setPacketHandled(true);
    }
}
