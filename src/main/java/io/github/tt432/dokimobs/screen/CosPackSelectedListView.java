/*
 * Scrollable grid showing the entities selected in the export screen, four per row. Each draw
 * works out which rows are visible from the scroll distance, draws only those slots and records
 * the button under the mouse. A later click removes that recorded button from the list the view
 * was given. renderEntityButton draws one slot and reads no panel state.
 */
package io.github.tt432.dokimobs.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.Tesselator;

import io.github.tt432.eyelib.bridge.client.ClientFrameTimePort;
import io.github.tt432.eyelib.bridge.client.ClientTickHandler;
import io.github.tt432.eyelib.client.gui.manager.EyelibManagerScreen;

import java.util.List;

import lombok.Getter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.gui.widget.ScrollPanel;

public class CosPackSelectedListView extends ScrollPanel {
    /**
     * List passed in by the screen; this view removes entries from it on click.
     */
    private final List<CosPackEntitiesListPanel.EntityButton> selected;
    private final Font font;

    @Getter
    private CosPackEntitiesListPanel.EntityButton hoverButton;

    public CosPackSelectedListView(Minecraft client,
                                   Font font,
                                   int width,
                                   int height,
                                   int top,
                                   int left,
                                   List<CosPackEntitiesListPanel.EntityButton> selected) {
        super(client, width, height, top, left);
        this.selected = selected;
        this.font = font;
    }

    private int buttonsPerLine() {
        return 4;
    }

    /**
     * Index of the last row: 5 entries give (5 - 1) / 4 = 1, and with no entries Java's truncating
     * division gives 0.
     */
    private int lineAmount() {
        return (selected.size() - 1) / buttonsPerLine();
    }

    /**
     * Slot edge in pixels, which is the inner width split into four.
     */
    private int slotSize() {
        return (width - border * 2) / buttonsPerLine();
    }

    @Override
    protected int getContentHeight() {
        // Number of rows, rounded up, times the slot size, so 5 entries take 2 rows.
        return (selected.size() + buttonsPerLine() - 1) / buttonsPerLine() * slotSize();
    }

    @Override
    protected void drawPanel(GuiGraphics guiGraphics, int entryRight, int relativeY, Tesselator tess, int mouseX, int mouseY) {
        int slotSize = slotSize();

        // Rows that fit in the view plus two, which covers the partly visible rows at the top and
        // bottom.
        int renderLine = (height - border * 2) / slotSize + 2;
        float iconBorder = slotSize / 30f;
        float iconSize = slotSize - iconBorder * 2;

        // First row reached by the scroll position. The remainder scrollDistance % slotSize shifts
        // every row up, so scrolling moves smoothly within a row.
        int line = (int) (scrollDistance / slotSize);

        // Cleared on each draw, so a button no longer under the mouse is not kept.
        hoverButton = null;

        if (lineAmount() >= line) {
            for (int row = 0; row < renderLine; row++) {
                for (int column = 0; column < buttonsPerLine(); column++) {
                    int index = (line + row) * buttonsPerLine() + column;
                    // Stops the row at the end of the list; every later row then breaks at once as
                    // well.
                    if (index >= selected.size()) break;

                    int x = Math.round(left + border + column * slotSize + iconBorder);
                    int y = Math.round(top + border - scrollDistance % slotSize + row * slotSize + iconBorder);
                    int s = Math.round(iconSize);

                    var entityButton = selected.get(index);

                    boolean hover = EyelibManagerScreen.hover(x, y, slotSize, slotSize, mouseX, mouseY);

                    // Alpha of the selected overlay. Entries drawn here come from the selected
                    // list, so they take the full value 1.
                    float a;
                    if (!selected.contains(entityButton)) {
                        a = entityButton.animator.getTime(
                                ClientTickHandler.getTick(),
                                ClientFrameTimePort.getGameTimeDeltaPartialTick(),
                                hover
                        );
                    } else {
                        a = 1;
                    }

                    renderEntityButton(guiGraphics, x, y, s, a, entityButton);

                    // The hover used for clicking checks the inset icon square, not the whole
                    // slot.
                    if (EyelibManagerScreen.hover(x, y, iconSize, iconSize, mouseX, mouseY)) {
                        hoverButton = entityButton;
                    }
                }
            }
        }
    }

    public static void renderEntityButton(GuiGraphics guiGraphics, int x, int y, int s, float a, CosPackEntitiesListPanel.EntityButton entityButton) {
        guiGraphics.blitSprite(
                ResourceLocation.fromNamespaceAndPath("eyelib", "gui_bg_nine"),
                x, y, s, s
        );

        RenderSystem.enableBlend();
        // The selected overlay is tinted by alpha a. Blending and shader colour are then reset, so
        // later draws are not faded.
        RenderSystem.setShaderColor(1, 1, 1, a);
        guiGraphics.blitSprite(
                ResourceLocation.fromNamespaceAndPath("eyelib", "gui_bg_nine_selected"),
                x, y, s, s
        );
        RenderSystem.disableBlend();
        RenderSystem.setShaderColor(1, 1, 1, 1);

        // The icon is inset 4 pixels on every side of the slot frame.
        guiGraphics.blitSprite(entityButton.icon, x + 4, y + 4, s - 8, s - 8);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The superclass handles the scroll bar first; only a click it does not consume can remove
        // an entry.
        if (super.mouseClicked(mouseX, mouseY, button)) return true;

        // Uses the hover recorded on the last draw, so the click removes whichever slot was under
        // the mouse then.
        if (hoverButton != null) {
            selected.remove(hoverButton);
            return true;
        }

        return false;
    }

    @Override
    public NarratableEntry.NarrationPriority narrationPriority() {
        // This panel gives no narration.
        return NarratableEntry.NarrationPriority.NONE;
    }

    @Override
    public void updateNarration(NarrationElementOutput narrationElementOutput) {
    }
}
