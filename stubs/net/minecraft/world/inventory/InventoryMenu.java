package net.minecraft.world.inventory;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.world.item.ItemStack;

/**
 * Stand-in for the player's inventory menu: 46 slots (0 result, 1-4 crafting, 5-8 armour head to
 * feet, 9-35 main, 36-44 hotbar, 45 offhand) and the stack on the cursor.
 */
public final class InventoryMenu {
    public final int containerId = 0;
    private final List<Slot> slots = Stream.generate(Slot::new).limit(46).toList();
    public ItemStack carried = ItemStack.EMPTY;

    public Slot getSlot(int index) { return slots.get(index); }
}
