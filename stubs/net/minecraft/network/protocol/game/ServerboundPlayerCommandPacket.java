package net.minecraft.network.protocol.game;

import net.minecraft.client.player.LocalPlayer;

/** Stand-in for the packet that tells the server what the player starts doing. */
public record ServerboundPlayerCommandPacket(LocalPlayer player, Action action) {
    public enum Action { START_FALL_FLYING }
}
