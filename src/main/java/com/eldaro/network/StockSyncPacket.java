/*
 * Message carrying one entry's stock count and the absolute game time its restock is due, or 0
 * when none is pending.
 */
package com.eldaro.network;

import com.eldaro.client.ClientStock;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record StockSyncPacket(String entityId, int count, long restockAt) {

    public StockSyncPacket(FriendlyByteBuf buf) {
        // Reads in the same order encode writes: id, count, then the full long time.
        this(buf.m_130277_(), buf.m_130242_(), buf.readLong());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(entityId);
        buf.m_130130_(count);
        buf.writeLong(restockAt);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The update runs only on the client distribution, on the main thread, and stores the
        // three values in ClientStock.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientStock.set(entityId, count, restockAt)));
        ctx.get().setPacketHandled(true);
    }
}
