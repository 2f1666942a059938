package com.terraformersmc.modmenu.api;

/** Stand-in for Mod Menu's entrypoint type: a mod hands Mod Menu its config screen factory. */
public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
