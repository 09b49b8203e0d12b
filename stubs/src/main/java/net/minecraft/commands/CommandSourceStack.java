// Stand-in for Minecraft's CommandSourceStack: who runs a command, and what it was told.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final int permissionLevel;
    private final ServerPlayer player; // null for the console
    private final List<ServerPlayer> players;
    public final List<Component> successes = new ArrayList<>();
    public final List<Component> failures = new ArrayList<>();

    public CommandSourceStack(int permissionLevel, ServerPlayer player, List<ServerPlayer> players) {
        this.permissionLevel = permissionLevel;
        this.player = player;
        this.players = players;
    }

    public boolean m_6761_(int level) { return permissionLevel >= level; }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public List<ServerPlayer> getPlayers() { return players; }

    /**
     * The broadcast flag is ignored and the message is always recorded, whereas Minecraft also
     * tells operators when it is true.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcast) { successes.add(message.get()); }

    public void m_81352_(Component message) { failures.add(message); }
}
