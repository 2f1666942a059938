package net.minecraft.world.inventory;

/** Stand-in for the kinds of click in a menu. */
public enum ContainerInput { PICKUP }
