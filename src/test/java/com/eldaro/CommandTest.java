/*
 * Tests the license command. A permitted source gives a named license to itself or to a named
 * player, and if the inventory is full the license is dropped. An unknown category returns 0 with
 * a failure message listing the valid ids. An out-of-range tier, an unknown player or too low a
 * permission throws CommandSyntaxException. Suggestions list the categories in their order.
 */
package com.eldaro;

import static org.junit.jupiter.api.Assertions.*;

import com.eldaro.registry.ModItems;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class CommandTest {
    private static String name(ItemStack s) { return s.m_41720_().m_7626_(s).getString(); }

    /**
     * Messages are turned into plain strings so they can be compared as text.
     */
    private static List<String> text(List<Component> messages) { return messages.stream().map(Component::getString).toList(); }

    @Test
    void opGivesALicense() throws Exception {
        ServerPlayer op = TestGame.player(0);
        CommandSourceStack source = TestGame.SERVER.createCommandSourceStack(op, 2);
        // A result of 1 means success; the command is also accepted with a leading slash.
        assertEquals(1, TestGame.SERVER.runCommand(source, "/eldaro license aquarist 2"));
        // Tier 2 of aquarist is named "Intermediate Aquarist".
        assertEquals("Intermediate Aquarist", name(op.m_150109_().m_8020_(0)));
        assertEquals(List.of("Gave Intermediate Aquarist to " + op.m_7755_().getString()), text(source.successes));
    }

    @Test
    void targetPlayerFullInventoryUnknownCategoryPermissionAndSuggestions() throws Exception {
        ServerPlayer target = TestGame.player(0);
        // Filling all 36 slots leaves no room, so the license must be dropped.
        for (int i = 0; i < 36; i++) target.m_150109_().setItem(i, new ItemStack(ModItems.EXPO_TABLET.get()));
        ServerPlayer op = TestGame.player(0);
        CommandSourceStack source = TestGame.SERVER.createCommandSourceStack(op, 4);
        // With a player name at the end, the license goes to that player rather than to the
        // source.
        TestGame.SERVER.runCommand(source, "eldaro license exotic 4 " + target.m_7755_().getString());
        assertEquals("Exotic Game Magnate", name(target.dropped.get(0)));

        // An unknown category does not throw; it returns 0 and reports through the source's
        // failures.
        assertEquals(0, TestGame.SERVER.runCommand(source, "eldaro license wizard 1"));
        assertEquals(List.of("Unknown category 'wizard'. Valid: aquarist, rancher, aviarist, herpetologist, entomologist, exotic"),
                text(source.failures));
        // Tier 5 and an unknown player name are refused as syntax errors rather than through
        // failures.
        assertThrows(CommandSyntaxException.class, () -> TestGame.SERVER.runCommand(source, "eldaro license rancher 5"));
        assertThrows(CommandSyntaxException.class, () -> TestGame.SERVER.runCommand(source, "eldaro license rancher 1 Nobody"));
        CommandSourceStack player = TestGame.SERVER.createCommandSourceStack(op, 0);
        assertThrows(CommandSyntaxException.class, () -> TestGame.SERVER.runCommand(player, "eldaro license rancher 1"));
        // Slot 0 of the op is still empty, so none of the refused commands gave anything.
        assertTrue(op.m_150109_().m_8020_(0).m_41619_());

        // The trailing space asks for suggestions for the category argument.
        assertEquals(List.of("aquarist", "rancher", "aviarist", "herpetologist", "entomologist", "exotic"),
                TestGame.SERVER.getCommands().getCompletionSuggestions("eldaro license ", source).join().getList());
    }
}
