package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** Stand-in for the game's button: a label and what pressing it does; it is not drawn, so no place is kept. */
public class Button {
    @FunctionalInterface
    public interface OnPress {
        void onPress(Button button);
    }

    private final OnPress onPress;
    private Component message;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) { return new Builder(new Button(message, onPress)); }

    public Component getMessage() { return message; }

    public void setMessage(Component message) { this.message = message; }

    public void onPress() { onPress.onPress(this); }

    public static final class Builder {
        private final Button button;

        private Builder(Button button) { this.button = button; }

        public Builder bounds(int x, int y, int width, int height) { return this; }

        public Button build() { return button; }
    }
}
