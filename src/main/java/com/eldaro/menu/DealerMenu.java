/*
 * Container menu for a dealer that carries only a dealer category and the player whose inventory
 * opened it. The category comes either straight from the caller or from a string read off a
 * network buffer and mapped through DealerCategory.byId, so both constructors end with the same
 * two fields filled.
 */
package com.eldaro.menu;

import com.eldaro.catalog.DealerCategory;
import com.eldaro.registry.ModMenus;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class DealerMenu extends AbstractContainerMenu {

    private final DealerCategory category;
    private final Player player;

    public DealerMenu(int id, Inventory inv, DealerCategory category) {
        super(ModMenus.DEALER.get(), id);
        this.category = category;
        this.player = inv.f_35978_;
    }

    /** Reads the category from the buffer. */
    public DealerMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        // The string must be the category id the opener wrote into the buffer; whatever byId
        // returns for it is stored without a check.
        this(id, inv, DealerCategory.byId(buf.m_130277_()));
    }

    public DealerCategory category() { return category; }
    public Player player() { return player; }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }
}
