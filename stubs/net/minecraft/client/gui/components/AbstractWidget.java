// Stand-in for Minecraft's AbstractWidget: draws nothing.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
    /**
     * Draws nothing here, unlike Minecraft.
     */
    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {}
}
