package com.eldaro.item;

import com.eldaro.catalog.DealerCategory;
import com.eldaro.progression.PlayerProgress;
import com.eldaro.registry.ModItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * A dealer license. Right-click to redeem: upgrades that
 * dealer's unlock tier to the license's tier if the player is lower.
 * The license is used up on redemption unless the player is in creative mode.
 */
public class LicenseItem extends Item {

    public LicenseItem(Properties props) { super(props); }

    public static ItemStack make(DealerCategory c, int tier) {
        ItemStack s = new ItemStack(ModItems.DEALER_LICENSE.get());
        // The "cat" and "tier" keys must match what cat() and tier() read back.
        CompoundTag t = s.m_41784_();
        t.m_128359_("cat", c.id());
        t.m_128405_("tier", tier);
        return s;
    }

    @Nullable
    public static DealerCategory cat(ItemStack s) {
        // A missing or unknown category gives null. Callers then treat the stack as inert: the
        // default name, no redemption and no tooltip line.
        return DealerCategory.byId(s.m_41784_().m_128461_("cat"));
    }

    public static int tier(ItemStack s) {
        // A stored tier below 1, including an absent tag, reads as 1.
        return Math.max(1, s.m_41784_().m_128451_("tier"));
    }

    @Override
    public Component m_7626_(ItemStack s) {
        DealerCategory c = cat(s);
        return c == null ? super.m_7626_(s) : Component.m_237113_(c.licenseName(tier(s)));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        DealerCategory c = cat(stack);
        // A stack without a valid category passes through unchanged.
        if (c == null) return InteractionResultHolder.m_19098_(stack);

        // Progress changes and messages happen only on the server side.
        if (!level.f_46443_) {
            int cur = PlayerProgress.tier(player, c);
            int lic = tier(stack);
            // Redemption only raises the tier. An equal or lower license leaves both the progress
            // and the stack untouched.
            if (lic > cur) {
                PlayerProgress.setTier(player, c, lic);
                player.m_5661_(Component.m_237110_("message.eldaro.license_redeemed",
                        Component.m_237113_(c.licenseName(lic))), false);
                // The license is used up only after a successful upgrade, and not in creative
                // mode.
                if (!player.m_150110_().f_35937_) stack.m_41774_(1);
            } else {
                player.m_5661_(Component.m_237115_("message.eldaro.license_already"), true);
            }
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack s, @Nullable Level l, List<Component> tip, TooltipFlag f) {
        DealerCategory c = cat(s);
        if (c != null) tip.add(Component.m_237110_("tooltip.eldaro.license", tier(s)).m_130940_(ChatFormatting.GRAY));
    }
}
