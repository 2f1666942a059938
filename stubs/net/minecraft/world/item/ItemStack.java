package net.minecraft.world.item;

/** Stand-in for a stack of one item; the empty stack holds no item. */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;

    public ItemStack(Item item) { this.item = item; }

    public Item getItem() { return item; }

    public boolean is(Item item) { return this.item == item; }

    @Override
    public String toString() { return item == null ? "empty" : item.toString(); }
}
