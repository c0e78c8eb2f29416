// Stand-in for Minecraft's Button.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    private Button(OnPress onPress) { this.onPress = onPress; }

    public void onPress() { onPress.onPress(this); }

    public interface OnPress { void onPress(Button button); }

    public record Builder(Component message, OnPress onPress) {
        /**
         * Position and size are dropped here, unlike Minecraft.
         */
        public Builder pos(int x, int y) { return this; }
        public Builder size(int width, int height) { return this; }
        public Button build() { return new Button(onPress); }
    }
}
