package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import org.lwjgl.glfw.GLFW;

/** Stand-in for the game's options: the jump key. */
public final class Options {
    public final KeyMapping keyJump = new KeyMapping("key.jump", InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_SPACE, KeyMapping.Category.MISC);
}
