// Stand-in for Minecraft's server: starts with the loaded mods' data and data packs, runs commands, takes players.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoader;

/**
 * Holds one overworld, players and a dispatcher in-process, without the ticking and networking of
 * Minecraft's server.
 */
public class MinecraftServer {
    private final Level overworld = new Level(false, null);
    private final List<ServerPlayer> players = new ArrayList<>();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /** Loads the data (AddReloadListenerEvent, then each listener), then registers the commands. */
    public static MinecraftServer start() throws IOException {
        MinecraftServer server = new MinecraftServer();
        server.reloadResources();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.dispatcher));
        return server;
    }

    /**
     * Synchronous, unlike Minecraft's reloadResources, which takes the enabled pack ids and
     * returns a future; here every folder in world/datapacks loads after the mod roots, in name
     * order, with zips skipped.
     */
    public void reloadResources() throws IOException {
        List<Path> roots = new ArrayList<>(ModList.get().getMods().stream()
                .map(ModContainer::getRoot).filter(Objects::nonNull).toList());
        Path packs = ModLoader.gameDir().resolve("world/datapacks");
        if (Files.isDirectory(packs)) {
            try (Stream<Path> s = Files.list(packs)) {
                roots.addAll(s.filter(Files::isDirectory).sorted().toList());
            }
        }
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(event);
        ResourceManager manager = new ResourceManager(roots);
        for (PreparableReloadListener l : event.getListeners()) l.reload(manager);
    }

    /** A player joins; this one process is also that player's client. */
    public ServerPlayer join(String name) {
        ServerPlayer player = new ServerPlayer(overworld, name);
        players.add(player);
        Minecraft.m_91087_().player = player;
        Minecraft.m_91087_().f_91073_ = new Level(true, overworld);
        return player;
    }

    public int runCommand(CommandSourceStack source, String line) throws CommandSyntaxException {
        return dispatcher.execute(line, source);
    }

    public CommandSourceStack createCommandSourceStack(ServerPlayer player, int permissionLevel) {
        return new CommandSourceStack(permissionLevel, player, players);
    }

    public CommandDispatcher<CommandSourceStack> getCommands() { return dispatcher; }
    public Level overworld() { return overworld; }
    public List<ServerPlayer> getPlayers() { return players; }
}
