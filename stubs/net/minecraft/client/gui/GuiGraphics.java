// Stand-in for Minecraft's GuiGraphics: draws nothing, keeps tooltips.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<String> tooltips = new ArrayList<>();

    /**
     * Nothing is drawn here, and renderTooltip only records the text.
     */
    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {}
    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) { tooltips.add(text.getString()); }
}
