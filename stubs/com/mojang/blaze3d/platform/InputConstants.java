package com.mojang.blaze3d.platform;

/** Stand-in for the game's input constants: the kind of key a mapping is bound to. */
public final class InputConstants {
    public enum Type { KEYSYM }
}
