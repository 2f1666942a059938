package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for the game's start: loads the mods, then runs one typed command a line, each followed
 * by one client tick, and prints one line of state.
 */
public final class Main {
    public final Minecraft minecraft = new Minecraft();
    private final List<ModMenuApi> modMenuEntrypoints;

    public Main() {
        ClientTickEvents.END_CLIENT_TICK.clear();
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);
        // In the real game Mod Menu, not Main, collects the modmenu entrypoints and asks them for
        // the config screen.
        modMenuEntrypoints = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class);
    }

    public static void main(String[] args) throws Exception {
        Main game = new Main();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            System.out.println(game.run(line));
        }
    }

    /** Runs one command and one client tick; gives the state line, or what was wrong. */
    public String run(String line) throws InterruptedException {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "give" -> minecraft.player.inventoryMenu.getSlot(Integer.parseInt(words[1]))
                        .set(new ItemStack(item(words[2])));
                case "jump" -> {
                    // Each press holds jump for one tick and lets go the next.
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                        KeyMapping.set(GLFW.GLFW_KEY_SPACE, true);
                        minecraft.tick();
                        KeyMapping.set(GLFW.GLFW_KEY_SPACE, false);
                        minecraft.tick();
                    }
                }
                case "air" -> minecraft.player.setOnGround(false);
                case "ground" -> minecraft.player.setOnGround(true);
                case "key" -> {
                    // GLFW gives letter keys the codes of the capital letters.
                    int key = Character.toUpperCase(words[1].charAt(0));
                    KeyMapping.set(key, true);
                    KeyMapping.set(key, false);
                }
                case "wait" -> Thread.sleep(Long.parseLong(words[1]));
                case "tick" -> { }
                case "modmenu" -> modMenuEntrypoints.forEach(
                        m -> minecraft.setScreen(m.getModConfigScreenFactory().create(minecraft.screen)));
                case "click" -> button(line.trim().split("\\s+", 2)[1]).onPress();
                case "esc" -> {
                    if (minecraft.screen != null) minecraft.screen.onClose();
                }
                default -> {
                    return "unknown command: " + line;
                }
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            return "bad argument: " + line;
        }
        minecraft.tick();
        return state();
    }

    private static Item item(String name) {
        return Stream.of(Items.FIREWORK_ROCKET, Items.ELYTRA, Items.SHIELD, Items.TOTEM_OF_UNDYING)
                .filter(i -> i.toString().equals(name)).findFirst().orElseGet(() -> new Item(name));
    }

    private Button button(String label) {
        if (minecraft.screen == null) throw new IllegalArgumentException("no screen");
        return minecraft.screen.renderables.stream().filter(b -> b.getMessage().getString().startsWith(label))
                .findFirst().orElseThrow(IllegalArgumentException::new);
    }

    private String state() {
        LocalPlayer player = minecraft.player;
        Map<Integer, ItemStack> others = new TreeMap<>();
        for (int i = 0; i < 45; i++) {
            ItemStack stack = player.inventoryMenu.getSlot(i).getItem();
            if (i != 6 && stack != ItemStack.EMPTY) others.put(i, stack);
        }
        List<ServerboundPlayerCommandPacket> sent = minecraft.getConnection().sent;
        String line = "offhand=" + player.getOffhandItem() + " chest=" + player.inventoryMenu.getSlot(6).getItem()
                + (player.onGround() ? " onGround" : " inAir") + (player.isFallFlying() ? " gliding" : " notGliding")
                + " slots=" + others + " sent=" + sent.stream().map(ServerboundPlayerCommandPacket::action).toList()
                + " screen=" + (minecraft.screen == null ? "none" : minecraft.screen.getTitle().getString() + " "
                        + minecraft.screen.renderables.stream().map(b -> b.getMessage().getString()).toList());
        sent.clear();
        return line;
    }
}
