package com.example.client.modmenu;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/** Registers the custom config screen with Mod Menu. */
public final class QuickSwapModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Mod Menu passes the parent screen, and a new config screen is built on each open.
        return QuickSwapConfigScreen::new;
    }
}
