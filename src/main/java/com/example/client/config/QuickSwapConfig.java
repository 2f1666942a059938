/*
 * Holds the user options as public fields with defaults, and reads and writes them as a Java
 * properties file in the loader's config directory. load() starts from a default instance and
 * overwrites its fields one by one in a fixed order, clamping the double-tap window; save() writes
 * every field back.
 */
package com.example.client.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

/** Persists user options to {@code config/firework-shield-quickswap.properties}. */
public final class QuickSwapConfig {
    public enum OffhandMode { SHIELD, TOTEM }

    private static final Path FILE = FabricLoader.getInstance().getConfigDir()
            .resolve("firework-shield-quickswap.properties");

    public int doubleTapMs = 300;
    public boolean enableFireworks = true;
    public boolean enableElytraSwap = true;
    public boolean autoStartElytraFlight = true;
    public OffhandMode offhandMode = OffhandMode.SHIELD;

    public static QuickSwapConfig load() {
        QuickSwapConfig c = new QuickSwapConfig();
        // With no file present the defaults are returned and nothing is written; the file appears
        // only after the first save().
        if (!Files.exists(FILE)) return c;
        Properties p = new Properties();
        try (InputStream in = Files.newInputStream(FILE)) {
            p.load(in);
            // Clamps into 100..1000, so "50" becomes 100 and "2000" becomes 1000; a non-numeric
            // value throws NumberFormatException, which the catch below absorbs, leaving this and
            // every later field at its default.
            c.doubleTapMs = Math.max(100, Math.min(1000, Integer.parseInt(p.getProperty("doubleTapMs", "300"))));
            c.enableFireworks = Boolean.parseBoolean(p.getProperty("enableFireworks", "true"));
            c.enableElytraSwap = Boolean.parseBoolean(p.getProperty("enableElytraSwap", "true"));
            c.autoStartElytraFlight = Boolean.parseBoolean(p.getProperty("autoStartElytraFlight", "true"));
            // valueOf needs the exact constant name, so "totem" throws IllegalArgumentException
            // and the mode stays SHIELD.
            c.offhandMode = OffhandMode.valueOf(p.getProperty("offhandMode", "SHIELD"));
        } catch (Exception ignored) {
            // invalid config -> values read before the error are kept, the rest stay default
        }
        return c;
    }

    public void save() {
        Properties p = new Properties();
        p.setProperty("doubleTapMs", String.valueOf(doubleTapMs));
        p.setProperty("enableFireworks", String.valueOf(enableFireworks));
        p.setProperty("enableElytraSwap", String.valueOf(enableElytraSwap));
        p.setProperty("autoStartElytraFlight", String.valueOf(autoStartElytraFlight));
        p.setProperty("offhandMode", offhandMode.name());
        try {
            // Creates the config directory if absent, so the write below does not fail on a fresh
            // setup.
            Files.createDirectories(FILE.getParent());
            try (OutputStream out = Files.newOutputStream(FILE)) {
                p.store(out, "Firework Shield Quickswap settings");
            }
        } catch (IOException ignored) {
            // best-effort; settings stay in memory
        }
    }
}
