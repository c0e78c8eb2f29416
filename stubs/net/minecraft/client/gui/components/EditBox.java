// Stand-in for Minecraft's EditBox.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private int maxLength = 32;
    private Consumer<String> responder = text -> {};

    public EditBox(Font font, int x, int y, int width, int height, Component message) {}

    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }
    public void setBordered(boolean bordered) {}
    public void setCanLoseFocus(boolean canLoseFocus) {}
    public void setResponder(Consumer<String> responder) { this.responder = responder; }
    /**
     * The text is not stored here, and only the responder receives it.
     */
    public void setValue(String text) { responder.accept(text.substring(0, Math.min(text.length(), maxLength))); }
}
