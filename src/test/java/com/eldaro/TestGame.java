package com.eldaro;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.ModLoader;

/** Loads the mod once per test JVM through the stand-in's loader, with a fresh game folder. */
final class TestGame {
    static final Path DIR;
    static final MinecraftServer SERVER;

    static {
        try {
            DIR = Files.createTempDirectory("eldaro-game");
            ModLoader.load(DIR, EldaRo.class);
            SERVER = MinecraftServer.start();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private TestGame() {}
}
