package net.minecraft.world.item;

/** Stand-in for the game's item type, known by its name. */
public class Item {
    private final String name;

    public Item(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
