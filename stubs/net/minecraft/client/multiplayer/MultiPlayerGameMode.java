package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;

/** Stand-in for the client's side of the game mode: clicks in the player's inventory menu. */
public final class MultiPlayerGameMode {
    /** A left click (PICKUP): the stack on the cursor and the slot's stack change places. */
    public void handleContainerInput(int containerId, int slotIndex, int button, ContainerInput input, LocalPlayer player) {
        InventoryMenu menu = player.inventoryMenu;
        ItemStack held = menu.carried;
        menu.carried = menu.getSlot(slotIndex).getItem();
        menu.getSlot(slotIndex).set(held);
    }
}
