// Stand-in for Forge's mod loader: constructs a @Mod class and takes it through registration and setup.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.Reader;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.locale.Language;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static Path gameDir = Path.of("run");

    /** The game folder: config/ and world/datapacks/ lie under it. */
    public static Path gameDir() { return gameDir; }

    public static void load(Path gameDir, Class<?> modClass) throws Exception {
        ModLoader.gameDir = gameDir;
        Items.f_41852_.getClass(); // the game's own items come first
        String modId = modClass.getAnnotation(Mod.class).value();
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        if (Files.isRegularFile(root)) root = FileSystems.newFileSystem(root).getPath("/");
        ModList.get().add(new ModContainer(modId, displayName(root, modId), root));
        Language.load(root.resolve("assets/" + modId + "/lang/en_us.json"));

        EventBus modBus = new EventBus();
        FMLJavaModLoadingContext.get().setModEventBus(modBus);
        ModLoadingContext.get().activeModId = modId;
        modClass.getDeclaredConstructor().newInstance();
        // Only classes under the @Mod class's package are scanned; Forge scans every class in the
        // mod file.
        for (Class<?> c : ownClasses(root, modClass.getPackageName())) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            // A subscriber is registered only if it names this mod id and lists CLIENT; Forge
            // fills an empty modid from the mod that holds the class.
            if (sub == null || !sub.modid().equals(modId) || !Arrays.asList(sub.value()).contains(Dist.CLIENT)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }

        for (ForgeRegistry<?> r : List.copyOf(ForgeRegistries.all())) modBus.post(new RegisterEvent(r));
        for (ModLoadingContext.Registered c : ModLoadingContext.get().configs) {
            if (c.modId().equals(modId)) {
                // Every config type loads here from config/; Forge loads SERVER configs per world
                // from its serverconfig folder.
                c.spec().load(gameDir.resolve("config/" + modId + "-" + c.type().extension() + ".toml"));
            }
        }
        modBus.post(new FMLCommonSetupEvent());
        FMLClientSetupEvent clientSetup = new FMLClientSetupEvent();
        modBus.post(clientSetup);
        clientSetup.runEnqueuedWork();
    }

    private static String displayName(Path root, String modId) throws Exception {
        Path toml = root.resolve("META-INF/mods.toml");
        if (!Files.exists(toml)) return modId;
        try (Reader r = Files.newBufferedReader(toml)) {
            List<Config> mods = TomlFormat.instance().createParser().parse(r).get("mods");
            for (Config m : mods) {
                if (modId.equals(m.get("modId"))) return m.getOrElse("displayName", modId);
            }
        }
        return modId;
    }

    private static List<Class<?>> ownClasses(Path root, String pkg) throws Exception {
        Path dir = root.resolve(pkg.replace('.', '/'));
        try (Stream<Path> files = Files.walk(dir)) {
            return files.map(p -> root.relativize(p).toString())
                    .filter(n -> n.endsWith(".class"))
                    .map(n -> n.substring(0, n.length() - 6).replace('/', '.'))
                    .<Class<?>>map(n -> {
                        try {
                            return Class.forName(n, false, ModLoader.class.getClassLoader());
                        } catch (ClassNotFoundException e) {
                            throw new IllegalStateException(e);
                        }
                    }).toList();
        }
    }

    private ModLoader() {}
}
