/*
 * Client screen for choosing entities and exporting them as a cospack. A key press, checked after
 * every rendered frame, opens it. init places a text box above the CosPackEntitiesListPanel on the
 * left, a CosPackSelectedListView of that panel's selection beside it, and two buttons in the
 * remaining right column. Typed text goes to the panel. Export builds a CosPackFileV1 from the
 * client entities whose keys are selected and hands it to CosPackFileManager.
 */
package io.github.tt432.dokimobs.screen;

import io.github.tt432.dokimobs.CosPackFileManager;
import io.github.tt432.dokimobs.CosPackFileV1;
import io.github.tt432.dokimobs.DMKeys;
import io.github.tt432.eyelib.client.manager.ClientEntityManager;
import io.github.tt432.eyelib.importer.entity.BrClientEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderFrameEvent;

public class CosPackExportScreen extends Screen {
    CosPackEntitiesListPanel panel;
    CosPackSelectedListView view;
    int border;

    protected CosPackExportScreen() {
        super(Component.literal("CosPack Export Screen"));
    }

    @EventBusSubscriber(Dist.CLIENT)
    public static final class Events {
        @SubscribeEvent
        public static void onEvent(RenderFrameEvent.Post event) {
            // consumeClick takes one queued press, so each press opens one new screen, even when
            // this screen is already showing.
            if (DMKeys.openExportScreen.consumeClick()) {
                Minecraft.getInstance().setScreen(new CosPackExportScreen());
            }
        }
    }

    @Override
    protected void init() {
        super.init();

        // The margin is 10% of screen height and is also used as the gap between columns. init
        // runs again on resize, so the margin follows the new height.
        border = Math.round(height * 0.1f);

        // Row height comes from the font line height: a 9-pixel line gives round(14.66) = 15.
        int inputHeight = Math.round(Minecraft.getInstance().font.lineHeight / 0.614f);

        var input = new EditBox(minecraft.fontFilterFishy, border, border, 120, inputHeight, Component.empty());

        input.setMaxLength(256);
        input.setBordered(true);
        input.setResponder(this::onEdited);
        input.setCanLoseFocus(true);

        addRenderableWidget(input);

        // Padding is 10% of the row height, so a 15-pixel row gets 2 pixels.
        int padding = Math.round(inputHeight * 0.1f);

        // The list sits below the text box and is 80% of screen height minus the box row, so its
        // bottom lines up with the selected view.
        addRenderableWidget(panel = new CosPackEntitiesListPanel(
                Minecraft.getInstance(),
                font,
                120,
                Math.round(height * 0.8f) - (inputHeight + padding),
                border + (inputHeight + padding),
                border
        ));

        // The selected view starts one column width plus a border to the right of the list, and it
        // is given the list's selection.
        addRenderableWidget(view = new CosPackSelectedListView(
                Minecraft.getInstance(),
                font,
                120,
                Math.round(height * 0.8f),
                border,
                border + 120 + border,
                panel.getSelected()
        ));

        // Both buttons fill the right column, from x = 3 * border + 240 to one border from the
        // screen edge. On a 427 by 240 screen the border is 24, so they start at x 312 and are 91
        // wide; this one sits at y 179, half a row above the export button at y 201.
        addRenderableWidget(new Button.Builder(
                Component.literal("只显示有 entity 文件的生物"),
                b -> {
                    // Only sets the flag; no button here clears it again.
                    panel.onlyEntity = true;
                    panel.update();
                }
        ).pos(
                (border * 3) + 240,
                height - (inputHeight / 2 + inputHeight) - border - inputHeight
        ).size(width - ((120 * 2) + (border * 4)), inputHeight).build());
        addRenderableWidget(new Button.Builder(
                Component.literal("导出为 cospack"),
                b -> {
                    // Each selected button's key is looked up in the client entity manager, in
                    // selection order.
                    var file = CosPackFileV1.from(panel.getSelected()
                            .stream()
                            .map(s -> ClientEntityManager.INSTANCE.get(s.key))
                            .toArray(BrClientEntity[]::new)
                    );

                    CosPackFileManager.export(file);
                }
        ).pos(
                (border * 3) + 240,
                height - inputHeight - border
        ).size(width - ((120 * 2) + (border * 4)), inputHeight).build());
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        // The selected view records its hover button while drawing inside super.render, so
        // tooltips drawn afterwards show this frame's hover.
        if (panel.getHoverButton() != null) {
            guiGraphics.renderTooltip(this.font, panel.getHoverButton().name, mouseX, mouseY);
        }

        if (view.getHoverButton() != null) {
            guiGraphics.renderTooltip(this.font, view.getHoverButton().name, mouseX, mouseY);
        }
    }

    void onEdited(String input) {
        this.panel.onEdited(input);
    }

    @Override
    public boolean isPauseScreen() {
        // Keeps the game running while the screen is open.
        return false;
    }
}
