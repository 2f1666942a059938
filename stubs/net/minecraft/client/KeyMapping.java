package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

/** Stand-in for the game's key mapping: a named key that the game presses by its GLFW code. */
public class KeyMapping {
    public enum Category { MISC }

    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name;
    private final int key;
    private boolean down;
    private int clicks;

    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        this.name = name;
        this.key = key;
        ALL.add(this);
    }

    /** Called by the game when the key with this GLFW code goes down or up. */
    public static void set(int key, boolean down) {
        for (KeyMapping mapping : ALL) {
            if (mapping.key != key) continue;
            if (down && !mapping.down) mapping.clicks++;
            mapping.down = down;
        }
    }

    public String getName() { return name; }

    public boolean isDown() { return down; }

    /** True once for each press. */
    public boolean consumeClick() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }
}
