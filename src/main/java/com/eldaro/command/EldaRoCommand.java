/*
 * Registers the admin command that creates a dealer license stack and hands it to a player.
 * Brigadier parses the category word and the tier. One execute branch passes the command source's
 * own player to giveLicense, the other passes the named player. giveLicense then checks the
 * category, builds the stack through LicenseItem.make, and inserts or drops it before reporting
 * back.
 */
package com.eldaro.command;

import com.eldaro.catalog.DealerCategory;
import com.eldaro.item.LicenseItem;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class EldaRoCommand {

    /**
     * These are only suggestions, so the parser still accepts any word and giveLicense has to look
     * the id up itself and reject unknown ones.
     */
    private static final SuggestionProvider<CommandSourceStack> CATEGORY_SUGGESTIONS = (ctx, builder) -> {
        for (DealerCategory c : DealerCategory.values()) builder.suggest(c.id());
        return builder.buildFuture();
    };

    /** /eldaro license <category> <tier> [player] — admin license delivery. */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.m_82127_("eldaro")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82127_("license")
                        .then(Commands.m_82129_("category", StringArgumentType.word())
                                .suggests(CATEGORY_SUGGESTIONS)
                                .then(Commands.m_82129_("tier", IntegerArgumentType.integer(1, DealerCategory.MAX_TIER))
                                        .executes(ctx -> giveLicense(ctx, ctx.getSource().m_81375_()))
                                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                                .executes(ctx -> giveLicense(ctx, EntityArgument.m_91474_(ctx, "player")))))));
        dispatcher.register(root);
    }

    private static int giveLicense(CommandContext<CommandSourceStack> ctx, ServerPlayer target) {
        String catId = StringArgumentType.getString(ctx, "category");
        int tier = IntegerArgumentType.getInteger(ctx, "tier");
        DealerCategory cat = DealerCategory.byId(catId);
        if (cat == null) {
            // The valid ids in this message are written out by hand rather than read from
            // DealerCategory, so the text does not follow changes to the categories.
            ctx.getSource().m_81352_(Component.m_237113_(
                    "Unknown category '" + catId + "'. Valid: "
                            + "aquarist, rancher, aviarist, herpetologist, entomologist, exotic"));
            // Returning 0 reports a failed run to Brigadier, while the success path returns 1.
            return 0;
        }
        ItemStack license = LicenseItem.make(cat, tier);
        boolean added = target.m_150109_().m_36054_(license);
        // If the inventory cannot take it, the same stack is dropped at the player instead, so
        // the license is never silently lost.
        if (!added) {
            target.m_36176_(license, false);
        }
        ctx.getSource().m_288197_(
                () -> Component.m_237113_("Gave " + cat.licenseName(tier) + " to "
                        + target.m_7755_().getString()), true);
        return 1;
    }
}
