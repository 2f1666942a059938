package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

/** Stand-in for a menu slot: one stack, empty at first. */
public final class Slot {
    private ItemStack item = ItemStack.EMPTY;

    public ItemStack getItem() { return item; }

    public void set(ItemStack item) { this.item = item; }
}
