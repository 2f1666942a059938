package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;

/** Stand-in for the connection to the server: keeps what was sent, for the game to print. */
public final class ClientPacketListener {
    public final List<ServerboundPlayerCommandPacket> sent = new ArrayList<>();

    public void send(ServerboundPlayerCommandPacket packet) { sent.add(packet); }
}
