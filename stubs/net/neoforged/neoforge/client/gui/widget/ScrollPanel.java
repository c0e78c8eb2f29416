// Stand-in for NeoForge's ScrollPanel: no frame or scrollbar drawn.
package net.neoforged.neoforge.client.gui.widget;

import com.mojang.blaze3d.vertex.Tesselator;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

public abstract class ScrollPanel implements Renderable, GuiEventListener, NarratableEntry {
    protected final int width;
    protected final int height;
    protected final int top;
    protected final int left;
    protected final int border = 4;
    /**
     * Not moved by the wheel here, while NeoForge scrolls and clamps it.
     */
    protected float scrollDistance;

    public ScrollPanel(Minecraft client, int width, int height, int top, int left) {
        this.width = width;
        this.height = height;
        this.top = top;
        this.left = left;
    }

    protected abstract int getContentHeight();

    protected abstract void drawPanel(GuiGraphics guiGraphics, int entryRight, int relativeY, Tesselator tess, int mouseX, int mouseY);

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Draws without clipping here, while NeoForge scissors to the panel.
        drawPanel(guiGraphics, left + width - 6, top + border - (int) scrollDistance, new Tesselator(), mouseX, mouseY);
    }
}
