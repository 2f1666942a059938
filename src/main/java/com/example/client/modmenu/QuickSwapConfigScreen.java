/*
 * Shows a column of buttons, each of which edits a field of the shared CONFIG object in place and
 * relabels itself, so the running mod sees a change on its next tick. Only the Done button writes
 * the settings to disk. Closing then returns to the screen that opened this one.
 */
package com.example.client.modmenu;

import com.example.client.FIREWORKSheildQuickswapClient;
import com.example.client.config.QuickSwapConfig;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Config screen; settings are saved to disk when pressing Done. */
public final class QuickSwapConfigScreen extends Screen {
    /**
     * Screen to return to when this one closes.
     */
    private final Screen parent;

    public QuickSwapConfigScreen(Screen parent) {
        super(Component.literal("Firework Shield Quickswap"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Centres a 200-pixel-wide column: with width 400 and height 300, x is 100 and the first
        // row sits at y 70, later rows 25 apart, and Done 40 below the first row's offset pattern
        // at y plus 140.
        int x = this.width / 2 - 100;
        int y = this.height / 2 - 80;

        addRenderableWidget(Button.builder(
                Component.literal("Offhand: " + FIREWORKSheildQuickswapClient.CONFIG.offhandMode),
                b -> {
                    // Flips between the two modes, and the label below is rebuilt from the new
                    // value so text and field stay in step.
                    FIREWORKSheildQuickswapClient.CONFIG.offhandMode =
                            FIREWORKSheildQuickswapClient.CONFIG.offhandMode == QuickSwapConfig.OffhandMode.SHIELD
                                    ? QuickSwapConfig.OffhandMode.TOTEM : QuickSwapConfig.OffhandMode.SHIELD;
                    b.setMessage(Component.literal("Offhand: " + FIREWORKSheildQuickswapClient.CONFIG.offhandMode));
                }).bounds(x, y, 200, 20).build());

        addRenderableWidget(Button.builder(
                Component.literal("Elytra swap: " + onOff(FIREWORKSheildQuickswapClient.CONFIG.enableElytraSwap)),
                b -> {
                    FIREWORKSheildQuickswapClient.CONFIG.enableElytraSwap = !FIREWORKSheildQuickswapClient.CONFIG.enableElytraSwap;
                    b.setMessage(Component.literal("Elytra swap: " + onOff(FIREWORKSheildQuickswapClient.CONFIG.enableElytraSwap)));
                }).bounds(x, y + 25, 200, 20).build());

        addRenderableWidget(Button.builder(
                Component.literal("Auto-start flight: " + onOff(FIREWORKSheildQuickswapClient.CONFIG.autoStartElytraFlight)),
                b -> {
                    FIREWORKSheildQuickswapClient.CONFIG.autoStartElytraFlight = !FIREWORKSheildQuickswapClient.CONFIG.autoStartElytraFlight;
                    b.setMessage(Component.literal("Auto-start flight: " + onOff(FIREWORKSheildQuickswapClient.CONFIG.autoStartElytraFlight)));
                }).bounds(x, y + 50, 200, 20).build());

        addRenderableWidget(Button.builder(
                Component.literal("Fireworks: " + onOff(FIREWORKSheildQuickswapClient.CONFIG.enableFireworks)),
                b -> {
                    FIREWORKSheildQuickswapClient.CONFIG.enableFireworks = !FIREWORKSheildQuickswapClient.CONFIG.enableFireworks;
                    b.setMessage(Component.literal("Fireworks: " + onOff(FIREWORKSheildQuickswapClient.CONFIG.enableFireworks)));
                }).bounds(x, y + 75, 200, 20).build());

        addRenderableWidget(Button.builder(
                Component.literal("Double-tap: " + FIREWORKSheildQuickswapClient.CONFIG.doubleTapMs + " ms"),
                b -> {
                    // Cycles in steps of 50 and wraps to 150 past 500, e.g. 300, 350, 400, 450,
                    // 500, 150. A loaded value above 500 (load allows up to 1000) jumps straight
                    // to 150 on the first click.
                    int next = FIREWORKSheildQuickswapClient.CONFIG.doubleTapMs + 50;
                    if (next > 500) next = 150;
                    FIREWORKSheildQuickswapClient.CONFIG.doubleTapMs = next;
                    b.setMessage(Component.literal("Double-tap: " + next + " ms"));
                }).bounds(x, y + 100, 200, 20).build());

        addRenderableWidget(Button.builder(Component.literal("Done"), b -> {
            // Saving comes before leaving; save() ignores write errors, so the screen still closes
            // and the values live on in memory.
            FIREWORKSheildQuickswapClient.CONFIG.save();
            onClose();
        }).bounds(x, y + 140, 200, 20).build());
    }

    private static String onOff(boolean b) { return b ? "ON" : "OFF"; }

    /**
     * Does not save, so any route that closes the screen without Done leaves edits in memory only.
     */
    @Override
    public void onClose() { this.minecraft.setScreen(parent); }
}
