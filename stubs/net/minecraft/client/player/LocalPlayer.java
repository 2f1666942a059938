package net.minecraft.client.player;

import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;

/** Stand-in for the client's own player: its inventory menu, the ground under it and its gliding. */
public final class LocalPlayer {
    public final InventoryMenu inventoryMenu = new InventoryMenu();
    private boolean onGround = true;
    private boolean fallFlying;

    public boolean onGround() { return onGround; }

    /** Called by the game; touching the ground stops gliding. */
    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
        if (onGround) fallFlying = false;
    }

    public boolean isFallFlying() { return fallFlying; }

    public void startFallFlying() { fallFlying = true; }

    public ItemStack getOffhandItem() { return inventoryMenu.getSlot(45).getItem(); }
}
