package com.example.client;

import com.example.client.config.QuickSwapConfig;
import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import org.lwjgl.glfw.GLFW;

/**
 * Mod principal.
 *
 * Comportamiento:
 *  - Doble tap de salto: mete un cohete en la mano izquierda y equipa la elytra en el pecho;
 *    si está activado, inicia el vuelo con elytra en cuanto el jugador está en el aire.
 *  - Al aterrizar tras haber dejado el suelo, devuelve la pieza anterior al pecho y deja en la
 *    mano izquierda el escudo o el totem, según el modo configurado.
 *  - El atajo "Swap Shield <-> Totem" (tecla G por defecto) alterna escudo y totem en la
 *    mano izquierda.
 */
public final class FIREWORKSheildQuickswapClient implements ClientModInitializer {
    /**
     * Loaded once when the class loads. The config screen edits this same instance, so changes
     * reach tick() immediately.
     */
    public static QuickSwapConfig CONFIG = QuickSwapConfig.load();

    /**
     * Indices in the player's inventory menu. 45 is the offhand and 6 is the chest armor slot
     * (5..8 run from head to feet).
     */
    private static final int OFFHAND_SLOT = 45;
    private static final int CHEST_SLOT = 6;

    private static final KeyMapping SHIELD_TOTEM_SWAP_KEY = KeyMappingHelper.registerKeyMapping(
            new KeyMapping("key.firework-sheild-quickswap.shield_totem_swap",
                    InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_G, KeyMapping.Category.MISC));

    private long lastJumpPressMs = -1L; // momento de la última pulsación de salto, -1 si no hay
    private boolean active = false; // el equipo de vuelo está puesto
    private boolean leftGroundSinceEquip = false; // ya dejó el suelo desde que equipó la armadura?
    private boolean previousOnGround = true;
    private boolean jumpWasDown = false;
    private boolean elytraEquippedByMod = false;
    private boolean pendingAutoFlight = false; // esperando onGround==false tras equipar elytra
    private int previousChestplateSlot = -1;

    @Override
    public void onInitializeClient() {
        ClientTickEvents.END_CLIENT_TICK.register(this::tick);
    }

    private void tick(Minecraft client) {
        LocalPlayer player = client.player;
        if (player == null || client.gameMode == null) {
            // No-player ticks count as grounded, so entering a world is not taken as a landing.
            // Leaving the world also drops the flight state, as its slots no longer hold.
            previousOnGround = true;
            jumpWasDown = false;
            active = false;
            elytraEquippedByMod = false;
            pendingAutoFlight = false;
            return;
        }

        // Atajo: alterna escudo/totem en la mano izquierda
        if (client.screen == null && SHIELD_TOTEM_SWAP_KEY.consumeClick()) {
            swapShieldAndTotem(client, player);
        }

        // Doble tap de salto -> activa
        boolean jumpDown = client.screen == null && client.options.keyJump.isDown();
        // Rising edge only, so holding jump counts once. With doubleTapMs 300, presses at 1000 and
        // 1250 ms activate; presses at 1000 and 1400 ms make the second the new first press.
        if (jumpDown && !jumpWasDown) {
            long now = System.currentTimeMillis();
            if (lastJumpPressMs >= 0 && now - lastJumpPressMs <= CONFIG.doubleTapMs) {
                activate(client, player);
                // Reset so a third press starts a fresh pair instead of pairing with the second.
                lastJumpPressMs = -1;
            } else {
                lastJumpPressMs = now;
            }
        }
        jumpWasDown = jumpDown;

        boolean onGround = player.onGround();

        // Inicia el vuelo con elytra una sola vez, en cuanto el jugador está en el aire.
        if (pendingAutoFlight) {
            if (!onGround && !player.isFallFlying()) {
                // The server is told to start gliding and the client state is set to match. The
                // flag makes this happen once.
                client.getConnection().send(new ServerboundPlayerCommandPacket(player,
                        ServerboundPlayerCommandPacket.Action.START_FALL_FLYING));
                player.startFallFlying();
                pendingAutoFlight = false;
            }
            if (player.isFallFlying()) {
                pendingAutoFlight = false; // ya volando, no hace falta reintentar mas
            }
        }

        // Restore automático al aterrizar
        if (active && !onGround) {
            leftGroundSinceEquip = true;
        }
        // Only a touchdown after having been airborne counts, so activating while standing does
        // not restore on the next tick.
        if (active && leftGroundSinceEquip && onGround && !previousOnGround) {
            restore(client, player);
        }
        previousOnGround = onGround;
    }

    private void activate(Minecraft client, LocalPlayer player) {
        if (active) return;

        boolean changed = false;

        // Mano izquierda: un cohete.
        if (CONFIG.enableFireworks && !player.getOffhandItem().is(Items.FIREWORK_ROCKET)) {
            int fw = findSlot(player, Items.FIREWORK_ROCKET);
            if (fw >= 0) { swap(client, player, fw, OFFHAND_SLOT); changed = true; }
        }

        // Pecho: la elytra; se guarda el slot de donde salió para devolver luego la pieza anterior.
        if (CONFIG.enableElytraSwap && !player.inventoryMenu.getSlot(CHEST_SLOT).getItem().is(Items.ELYTRA)) {
            int el = findSlot(player, Items.ELYTRA);
            if (el >= 0) {
                // After the swap, the old chest piece (or nothing) sits in this slot, so swapping
                // it back with the chest in restore() returns both items to their places.
                previousChestplateSlot = el;
                swap(client, player, el, CHEST_SLOT); // equipa la elytra en el pecho
                elytraEquippedByMod = true; // restore() lo revierte
                changed = true;
            }
        }

        // If neither item was found, the double tap is spent and nothing becomes active.
        if (changed) {
            active = true;
            leftGroundSinceEquip = false;
            // Baseline for the landing edge, so activating mid-air restores at the first
            // touchdown.
            previousOnGround = player.onGround();
            // El vuelo se inicia en tick() cuando el jugador deje el suelo.
            pendingAutoFlight = CONFIG.enableElytraSwap
                    && CONFIG.autoStartElytraFlight
                    && player.inventoryMenu.getSlot(CHEST_SLOT).getItem().is(Items.ELYTRA);
        }
    }

    private void restore(Minecraft client, LocalPlayer player) {
        // Primero la armadura
        if (elytraEquippedByMod && previousChestplateSlot >= 0) {
            swap(client, player, previousChestplateSlot, CHEST_SLOT);
        }

        // Después la mano izquierda según el modo configurado
        Item restore = CONFIG.offhandMode == QuickSwapConfig.OffhandMode.TOTEM
                ? Items.TOTEM_OF_UNDYING : Items.SHIELD;
        // Runs even when no rocket was moved. Any rocket ends up in the slot the shield or totem
        // came from; with neither in the inventory, the offhand stays as it is.
        int restoreSlot = findSlot(player, restore);
        if (restoreSlot >= 0 && restoreSlot != OFFHAND_SLOT) {
            swap(client, player, restoreSlot, OFFHAND_SLOT);
        }

        active = false;
        leftGroundSinceEquip = false;
        elytraEquippedByMod = false;
        pendingAutoFlight = false;
        previousChestplateSlot = -1;
    }

    /** Alterna escudo y totem en la mano izquierda; no hace nada si no lleva ninguno de los dos. */
    private void swapShieldAndTotem(Minecraft client, LocalPlayer player) {
        Item current = player.getOffhandItem().getItem();
        // Anything else in the offhand, a rocket included, makes the key press do nothing.
        if (current != Items.SHIELD && current != Items.TOTEM_OF_UNDYING) return;

        Item target = current == Items.SHIELD ? Items.TOTEM_OF_UNDYING : Items.SHIELD;
        int slot = findSlot(player, target);
        if (slot >= 0) swap(client, player, slot, OFFHAND_SLOT);
    }

    private static int findSlot(LocalPlayer player, Item item) {
        // Vanilla slots 9..44; 45 is offhand.
        for (int i = 9; i <= OFFHAND_SLOT; i++) {
            if (player.inventoryMenu.getSlot(i).getItem().is(item)) return i;
        }
        return -1;
    }

    /** Intercambia dos slots con clics: coge A, lo deja en B y devuelve a A lo que había en B. */
    private static void swap(Minecraft client, LocalPlayer player, int a, int b) {
        int id = player.inventoryMenu.containerId;
        // Three left-clicks: pick up A, drop onto B (taking what B held), then put that back in A.
        // If B was empty, the cursor is empty before the third click and A stays empty.
        client.gameMode.handleContainerInput(id, a, 0, ContainerInput.PICKUP, player);
        client.gameMode.handleContainerInput(id, b, 0, ContainerInput.PICKUP, player);
        client.gameMode.handleContainerInput(id, a, 0, ContainerInput.PICKUP, player);
    }
}
