package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;

/** Stand-in for the game client: a player standing in a world, its keys, the open screen and the ticks. */
public final class Minecraft {
    public LocalPlayer player = new LocalPlayer();
    public MultiPlayerGameMode gameMode = new MultiPlayerGameMode();
    public Screen screen;
    public final Options options = new Options();
    private final ClientPacketListener connection = new ClientPacketListener();

    public ClientPacketListener getConnection() { return connection; }

    /** Opens a screen, or with null closes it. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, 427, 240);
    }

    /** One client tick. */
    public void tick() { ClientTickEvents.END_CLIENT_TICK.invoke(this); }
}
