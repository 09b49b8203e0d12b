/*
 * Runs a scripted session end to end: it loads the mod from the run directory, registers the items
 * and entity types the shipped catalog names, starts a server and joins one player, then has that
 * player run the license command, redeem the license, open the tablet screen and click a grid
 * cell. After each step, print reports the player's chat messages and inventory and then clears
 * the messages, so each report shows only what that step produced. registerAnimals comes before
 * the server starts so that the catalog's items exist once the server runs.
 */
package com.eldaro.example;

import com.eldaro.EldaRo;
import com.eldaro.registry.ModItems;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** Plays the game's part: loads the mod, starts a server, and has one player use the mod's jobs. */
public final class ExpoExample {
    /** The vanilla animals that the shipped catalog sells. */
    private static final String[] ANIMALS = {"cod", "salmon", "tropical_fish", "pufferfish", "glow_squid",
            "axolotl", "dolphin", "cow", "pig", "sheep", "goat", "horse", "llama", "mooshroom", "camel", "chicken",
            "parrot", "bat", "allay", "frog", "tadpole", "turtle", "bee", "silverfish", "endermite", "fox",
            "ocelot", "panda", "polar_bear", "sniffer"};

    public static void main(String[] args) throws Exception {
        Path run = Path.of("run");
        // Everything after this call relies on EldaRo's registries, such as ModItems.EXPO_TABLET,
        // being loaded from the run directory.
        ModLoader.load(run, EldaRo.class);
        registerAnimals();
        MinecraftServer server = MinecraftServer.start();
        ServerPlayer player = server.join("Steve");
        Inventory inv = player.m_150109_();
        // Slots 0 and 1 are filled here, so the license the command gives falls into slot 2, and
        // selecting slot 1 later picks the tablet.
        inv.setItem(0, new ItemStack(Items.f_42616_, 40));
        inv.setItem(1, new ItemStack(ModItems.EXPO_TABLET.get()));
        print("Steve joins", player);

        // Permission level 2 is enough for the license command; CommandTest shows that a level-0
        // source is refused.
        CommandSourceStack op = server.createCommandSourceStack(player, 2);
        server.runCommand(op, "/eldaro license aquarist 2");
        // The command records its outcome on the source itself, so both lists are printed to show
        // whether it succeeded.
        System.out.println("Command says: " + op.successes + op.failures);
        print("After /eldaro license aquarist 2", player);

        inv.selected = 2; // where the license landed
        use(player);
        print("After redeeming the license", player);

        // use acts on whatever slot is selected, so selecting the tablet's slot here makes the
        // next call open the dealer screen.
        inv.selected = 1;
        use(player);
        // use returns nothing, so the opened screen is read back from the client's current screen.
        Screen screen = Minecraft.m_91087_().screen;
        System.out.println("Open screen: " + screen.getClass().getSimpleName());

        int cellX = 150, cellY = 80; // the first cell of the grid
        // Rendering with the mouse over the cell captures its tooltip before the click, so it can
        // be compared with the tooltip after the purchase.
        System.out.println("Tooltip: " + render(screen, cellX, cellY).tooltip);
        screen.m_6375_(cellX, cellY, 0);
        print("After clicking the cell", player);
        // A fresh render after the click shows the stock the purchase changed, and that same frame
        // is saved as an image.
        GuiGraphics after = render(screen, cellX, cellY);
        System.out.println("Tooltip: " + after.tooltip);
        after.save(run.resolve("dealer-screen.png"));
        System.out.println("Saved " + run.resolve("dealer-screen.png"));
    }

    /** Registers, as the game's own, the spawn eggs and animals that the shipped catalog sells. */
    public static void registerAnimals() {
        for (String animal : ANIMALS) {
            // A ResourceLocation without a namespace falls into minecraft, which matches catalog
            // ids such as "minecraft:cod" and items such as "minecraft:cod_spawn_egg".
            ForgeRegistries.ITEMS.register(new ResourceLocation(animal + "_spawn_egg"), new Item(new Item.Properties()));
            // Every animal gets the same 0.9 by 0.9 size and a plain LivingEntity factory, which
            // gives the screen an entity to preview.
            ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(animal), new EntityType<>(LivingEntity::new, 0.9f, 0.9f));
        }
    }

    /**
     * Passes the main-hand stack's item to m_7203_ along with the player's level and the main
     * hand. Callers pick the item by setting inv.selected first.
     */
    private static void use(ServerPlayer player) {
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        held.m_41720_().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
    }

    /**
     * Draws into a new GUI-sized canvas on each call, with the mouse at (mx, my), so nothing
     * carries over from one render to the next and the tooltip reflects only that hover.
     */
    private static GuiGraphics render(Screen screen, int mx, int my) {
        GuiGraphics g = new GuiGraphics(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        screen.m_88315_(g, mx, my, 0f);
        return g;
    }

    private static void print(String step, ServerPlayer player) {
        List<String> items = new ArrayList<>();
        Inventory inv = player.m_150109_();
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack s = inv.m_8020_(i);
            // Empty slots are skipped; each kept entry is the count followed by the display name,
            // for example "40 ..." for the stack in slot 0.
            if (!s.m_41619_()) items.add(s.m_41613_() + " " + s.m_41720_().m_7626_(s).getString());
        }
        System.out.println(step + ": messages " + player.messages + ", inventory " + items);
        // Clearing here is what makes each report show only the messages since the previous print.
        player.messages.clear();
    }

    private ExpoExample() {}
}
