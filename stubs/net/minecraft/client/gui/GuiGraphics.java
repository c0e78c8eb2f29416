// Stand-in for Minecraft's GuiGraphics: a renderer is not rebuilt here, so it draws nothing but keeps the tooltips it is asked to show.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<String> tooltips = new ArrayList<>();

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {}
    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) { tooltips.add(text.getString()); }
}
