package net.minecraft.world.item;

/** Stand-in for the game's items: those the mod moves. */
public final class Items {
    public static final Item FIREWORK_ROCKET = new Item("firework_rocket");
    public static final Item ELYTRA = new Item("elytra");
    public static final Item SHIELD = new Item("shield");
    public static final Item TOTEM_OF_UNDYING = new Item("totem_of_undying");
}
