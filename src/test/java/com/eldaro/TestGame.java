package com.eldaro;

import com.eldaro.client.ClientProgress;
import com.eldaro.client.DealerScreen;
import com.eldaro.example.ExpoExample;
import com.eldaro.registry.ModItems;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** Loads the mod once per test JVM through the stand-in's loader, with a fresh game folder, and plays the game's part. */
final class TestGame {
    static final Path DIR;
    static final MinecraftServer SERVER;
    private static int players;

    static {
        try {
            DIR = Files.createTempDirectory("eldaro-game");
            ModLoader.load(DIR, EldaRo.class);
            ExpoExample.registerAnimals();
            SERVER = MinecraftServer.start();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** A new player, now this process's client, with the emeralds in stacks from slot 9 on. */
    static ServerPlayer player(int emeralds) {
        ServerPlayer p = SERVER.join("Player" + ++players);
        for (int slot = 9; emeralds > 0; slot++, emeralds -= 64) {
            p.m_150109_().setItem(slot, new ItemStack(Items.f_42616_, Math.min(64, emeralds)));
        }
        return p;
    }

    static int count(Player p, Item item) {
        Inventory inv = p.m_150109_();
        int n = 0;
        for (int i = 0; i < inv.m_6643_(); i++) if (inv.m_8020_(i).m_41720_() == item) n += inv.m_8020_(i).m_41613_();
        return n;
    }

    static Item item(String id) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)); }

    static List<String> messages(Player p) { return p.messages.stream().map(c -> c.getString()).toList(); }

    /** Puts the stack in the main hand (slot 0) and right-clicks with it. */
    static void use(Player p, ItemStack stack) {
        p.m_150109_().setItem(p.m_150109_().selected = 0, stack);
        stack.m_41720_().m_7203_(p.m_9236_(), p, InteractionHand.MAIN_HAND);
    }

    /** Closes any screen and opens the dealer screen with the Expo Tablet, as a new session would. */
    static DealerScreen open(Player p) {
        Minecraft.m_91087_().setScreen(null);
        ClientProgress.setLastCategory(null);
        use(p, new ItemStack(ModItems.EXPO_TABLET.get()));
        return (DealerScreen) Minecraft.m_91087_().screen;
    }

    static GuiGraphics render(DealerScreen s, int mx, int my) {
        GuiGraphics g = new GuiGraphics(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        s.m_88315_(g, mx, my, 0f);
        return g;
    }

    // The screen's geometry at the stand-in's GUI size: the panel sits at (98, 20).
    static int cellX(int i) { return 142 + i % 5 * 44 + 20; }
    static int cellY(int i) { return 66 + i / 5 * 44 + 20; }
    static int tabY(int i) { return 40 + i * 32 + 15; }
    static final int TAB_X = 110;

    static List<String> tooltip(DealerScreen s, int cell) { return render(s, cellX(cell), cellY(cell)).tooltip; }

    static void click(DealerScreen s, int cell, int button) { s.m_6375_(cellX(cell), cellY(cell), button); }

    /** Writes catalog files (name to JSON) as a world data pack and reloads; null just removes it. */
    static void pack(Map<String, String> files) throws IOException {
        Path packs = DIR.resolve("world/datapacks");
        if (Files.exists(packs)) {
            try (Stream<Path> s = Files.walk(packs)) {
                s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        if (files != null) {
            Path dir = Files.createDirectories(packs.resolve("test/data/test/eldaro_catalog"));
            for (var f : files.entrySet()) Files.writeString(dir.resolve(f.getKey() + ".json"), f.getValue());
        }
        SERVER.reloadResources();
    }

    private TestGame() {}
}
