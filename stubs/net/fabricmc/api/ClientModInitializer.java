package net.fabricmc.api;

/** Stand-in for Fabric's {@code client} entrypoint type, called once as the game starts. */
public interface ClientModInitializer {
    void onInitializeClient();
}
