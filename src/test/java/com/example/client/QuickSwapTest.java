package com.example.client;

import static com.example.client.FIREWORKSheildQuickswapClient.CONFIG;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.example.client.config.QuickSwapConfig;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.LocalPlayer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The mod's jobs as the start plays them: loaded from fabric.mod.json, driven by typed commands. */
final class QuickSwapTest {
    /**
     * Relative to the working directory, the same folder the stub loader's getConfigDir resolves.
     */
    private static final Path FILE = Path.of("config", "firework-shield-quickswap.properties");

    private Main game;

    @BeforeEach
    void start() throws Exception {
        // CONFIG is a static field shared with the mod, so it is reset here or one test's switches
        // would leak into the next.
        CONFIG = new QuickSwapConfig();
        Files.deleteIfExists(FILE);
        // The file is already gone when Main loads the entrypoints, so every test starts without a
        // saved config.
        game = new Main();
    }

    /** Runs the commands and gives the last state line. */
    private String run(String... commands) throws Exception {
        String line = null;
        // Each command ends with its own tick; state() clears the sent packets, so the returned
        // line shows only the last command's packets.
        for (String command : commands) line = game.run(command);
        return line;
    }

    /**
     * Writes the given properties text and reads it back through the mod's loader.
     */
    private static QuickSwapConfig load(String text) throws Exception {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, text);
        return QuickSwapConfig.load();
    }

    @Test
    void loadsEntrypointsAndKeyMapping() {
        assertEquals(List.of(FIREWORKSheildQuickswapClient.class), FabricLoader.getInstance()
                .getEntrypoints("client", ClientModInitializer.class).stream().map(Object::getClass).toList());
        assertEquals(List.of("key.firework-sheild-quickswap.shield_totem_swap"),
                KeyMappingHelper.REGISTERED.stream().map(KeyMapping::getName).toList());
    }

    @Test
    void doubleTapEquipsRocketAndElytra() throws Exception {
        // Slot 6 is the chest and 12 and 20 are main-inventory slots; the expected line has the
        // elytra in the chest, the chestplate in the elytra's slot 12, slot 20 emptied and the
        // rocket in the offhand.
        String line = run("give 6 diamond_chestplate", "give 12 elytra", "give 20 firework_rocket", "jump 2");
        assertTrue(line.startsWith("offhand=firework_rocket chest=elytra ") && line.contains("slots={12=diamond_chestplate}"), line);
        // After landing, one more press must not pair with the first of the spent pair.
        assertTrue(run("air", "ground", "jump 1").contains("chest=diamond_chestplate"));
    }

    @Test
    void slowSecondPressBecomesTheFirst() throws Exception {
        // A 150 ms wait exceeds the 100 ms window, so the second press starts a new pair and the
        // next press completes it.
        CONFIG.doubleTapMs = 100;
        assertTrue(run("give 12 elytra", "jump 1", "wait 150", "jump 1").contains("chest=empty"));
        assertTrue(run("jump 1").contains("chest=elytra"));
    }

    @Test
    void keysDoNothingWithAScreenOpen() throws Exception {
        // The screen opened by modmenu stays open, so the jumps and g are expected to move
        // nothing.
        String line = run("give 12 elytra", "give 45 shield", "give 9 totem_of_undying", "modmenu", "jump 2", "key g");
        assertTrue(line.startsWith("offhand=shield chest=empty "), line);
    }

    @Test
    void autoStartsFlightOnceInTheAir() throws Exception {
        String line = run("give 12 elytra", "jump 2", "air");
        // The elytra is worn and the player is airborne, so a START_FALL_FLYING packet is expected
        // on that tick.
        assertTrue(line.contains("inAir gliding") && line.contains("sent=[START_FALL_FLYING]"), line);
        // A further tick while gliding must send nothing again.
        assertTrue(run("tick").contains("gliding slots={} sent=[]"));
    }

    @Test
    void activationFollowsTheInventoryAndTheSwitches() throws Exception {
        // A shield alone, with no elytra, is expected to leave everything in place.
        assertTrue(run("give 30 shield", "jump 2", "air", "ground").matches("offhand=empty chest=empty .*\\{30=shield}.*"));
        CONFIG.enableFireworks = false;
        CONFIG.autoStartElytraFlight = false;
        String line = run("give 12 elytra", "give 20 firework_rocket", "jump 2", "air");
        assertTrue(line.matches("offhand=empty chest=elytra inAir notGliding .*\\{20=firework_rocket.* sent=\\[].*"), line);
    }

    @Test
    void landingRestoresChestAndShield() throws Exception {
        run("give 6 diamond_chestplate", "give 12 elytra", "give 20 firework_rocket", "give 30 shield", "jump 2");
        assertTrue(run("tick").contains("chest=elytra"));
        String line = run("air", "ground");
        // The rocket came from slot 20 and the shield from 30; the expected result puts the rocket
        // in the shield's old slot 30 and the elytra back in 12.
        assertTrue(line.startsWith("offhand=shield chest=diamond_chestplate ") && line.contains("slots={12=elytra, 30=firework_rocket}"), line);
    }

    @Test
    void landingRules() throws Exception {
        // TOTEM set on the screen is used at once; with no chest piece before, the elytra goes home.
        String line = run("give 12 elytra", "give 31 totem_of_undying", "modmenu", "click Offhand", "esc", "jump 2", "air", "ground");
        assertTrue(line.startsWith("offhand=totem_of_undying chest=empty ") && line.contains("slots={12=elytra}"), line);
        // With the totem already in the offhand, landing leaves it there.
        assertTrue(run("jump 2", "air", "ground").startsWith("offhand=totem_of_undying chest=empty "));
        // A tick with no player counts as grounded, so coming back on the ground is no landing.
        run("jump 2", "air");
        // The player is taken away for one tick, which must not throw, and returns already on the
        // ground.
        LocalPlayer player = game.minecraft.player;
        game.minecraft.player = null;
        game.minecraft.tick();
        player.setOnGround(true);
        game.minecraft.player = player;
        // Because the null-player tick counted as grounded, this tick sees no landing and the
        // elytra stays on.
        assertTrue(run("tick").contains("chest=elytra"));
    }

    @Test
    void keyGSwapsShieldAndTotem() throws Exception {
        assertTrue(run("give 45 shield", "give 9 totem_of_undying", "key g").matches("offhand=totem_of_undying .*\\{9=shield}.*"));
        assertTrue(run("key g").matches("offhand=shield .*\\{9=totem_of_undying}.*"));
    }

    @Test
    void keyGNeedsAShieldOrTotemAndItsCounterpart() throws Exception {
        assertTrue(run("give 45 shield", "key g").startsWith("offhand=shield "));
        // The offhand holds a rocket, neither shield nor totem, so g is expected to change
        // nothing.
        assertTrue(run("give 45 firework_rocket", "give 9 totem_of_undying", "give 10 shield", "key g").startsWith("offhand=firework_rocket "));
    }

    @Test
    void configFileRoundTrip() throws Exception {
        // Only removes the folder if it is empty, which the earlier file delete allows, so save
        // must create it.
        Files.deleteIfExists(FILE.getParent());
        QuickSwapConfig config = new QuickSwapConfig();
        config.doubleTapMs = 450;
        config.enableElytraSwap = false;
        config.offhandMode = QuickSwapConfig.OffhandMode.TOTEM;
        config.save();
        // One non-comment line per setting, five in all.
        assertEquals(5, Files.readAllLines(FILE).stream().filter(l -> !l.startsWith("#")).count());
        QuickSwapConfig loaded = QuickSwapConfig.load();
        assertEquals(List.of(450, true, false, true, QuickSwapConfig.OffhandMode.TOTEM), List.of(loaded.doubleTapMs,
                loaded.enableFireworks, loaded.enableElytraSwap, loaded.autoStartElytraFlight, loaded.offhandMode));
    }

    @Test
    void configLoadClampsAndStopsAtTheFirstBadValue() throws Exception {
        // Values are expected to clamp into 100 to 1000.
        assertEquals(100, load("doubleTapMs=50").doubleTapMs);
        assertEquals(1000, load("doubleTapMs=5000").doubleTapMs);
        // A bad number keeps the default 300 and also leaves the later enableFireworks line
        // unread.
        QuickSwapConfig config = load("doubleTapMs=abc\nenableFireworks=false");
        assertEquals(300, config.doubleTapMs);
        assertTrue(config.enableFireworks);
        // The earlier key is applied, but lowercase totem is expected to leave the mode at SHIELD.
        config = load("enableFireworks=false\noffhandMode=totem");
        assertFalse(config.enableFireworks);
        assertEquals(QuickSwapConfig.OffhandMode.SHIELD, config.offhandMode);
    }

    @Test
    void modMenuScreenChangesConfigAndDoneSaves() throws Exception {
        // The first screen opens on no parent; the second opens on this one, so Done must return
        // here.
        run("modmenu");
        Screen parent = game.minecraft.screen;
        String line = run("modmenu", "click Offhand");
        assertTrue(line.endsWith("[Offhand: TOTEM, Elytra swap: ON, Auto-start flight: ON, Fireworks: ON, Double-tap: 300 ms, Done]"), line);
        run("click Done");
        assertSame(parent, game.minecraft.screen);
        assertTrue(Files.readString(FILE).contains("offhandMode=TOTEM"));
    }

    @Test
    void configScreenRules() throws Exception {
        CONFIG.doubleTapMs = 120;
        // One click on 120 gives 170, a step of 50.
        assertTrue(run("modmenu", "click Double").contains("Double-tap: 170 ms"));
        CONFIG.doubleTapMs = 500;
        // From 500 one click gives 150; that screen opened with no parent, so esc leaves no
        // screen.
        assertTrue(run("esc", "modmenu", "click Double", "esc").endsWith("screen=none"));
        // Escape keeps the change for this session only.
        assertEquals(150, CONFIG.doubleTapMs);
        assertFalse(Files.exists(FILE));
    }
}
