/*
 * The panel builds one entry per registered entity type when it is constructed, with the type's
 * spawn egg sprite as its icon. update recomputes shown from filter and onlyEntity, and
 * getContentHeight and drawPanel read only shown. While drawing, the panel records the entry whose
 * icon is under the mouse in hoverButton, and mouseClicked adds that entry to selected. A click
 * therefore works only after a frame has been drawn with the mouse in place. Changes to onlyEntity
 * take effect only at the next update call.
 */
package io.github.tt432.dokimobs.screen;

import com.mojang.blaze3d.vertex.Tesselator;

import io.github.tt432.eyelib.bridge.client.ClientFrameTimePort;
import io.github.tt432.eyelib.bridge.client.ClientTickHandler;
import io.github.tt432.eyelib.client.gui.manager.EyelibManagerScreen;
import io.github.tt432.eyelib.client.manager.ClientEntityManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lombok.Getter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.gui.widget.ScrollPanel;

/**
 * Scrollable grid of the registered entity types, four per row, narrowed by the filter text and
 * onlyEntity. Clicking an entry adds it to the selection shared with CosPackSelectedListView.
 */
public class CosPackEntitiesListPanel extends ScrollPanel {
    private static final int PER_LINE = 4;
    private final List<EntityButton> all = new ArrayList<>();
    /**
     * Replaced by a new list on each update and never edited in place; empty until the
     * constructor's first update.
     */
    private List<EntityButton> shown = List.of();
    private String filter = "";
    /**
     * Package-private so the screen can set it; it is read only by update.
     */
    boolean onlyEntity;

    @Getter
    private final List<EntityButton> selected = new ArrayList<>();

    @Getter
    private EntityButton hoverButton;

    public CosPackEntitiesListPanel(Minecraft client, Font font, int width, int height, int top, int left) {
        super(client, width, height, top, left);

        // List order follows the registry's key order, which sets each entry's slot.
        for (ResourceLocation key : BuiltInRegistries.ENTITY_TYPE.keySet()) {
            all.add(new EntityButton(
                    key.toString(),
                    Component.literal(key.toString()),
                    ResourceLocation.fromNamespaceAndPath(key.getNamespace(), "item/" + key.getPath() + "_spawn_egg")
            ));
        }

        update();
    }

    public void onEdited(String input) {
        // Only the input is lowercased, so "LLAMA" matches "minecraft:llama"; ids are matched as
        // they are.
        filter = input.toLowerCase(Locale.ROOT);
        update();
    }

    /** Recomputes the shown entries from the filter text and onlyEntity. */
    public void update() {
        shown = all.stream()
                .filter(b -> b.key.contains(filter))
                .filter(b -> !onlyEntity || ClientEntityManager.INSTANCE.get(b.key) != null)
                .toList();
    }

    private int slotSize() {
        // Integer division of the inner width into four columns. With width 120 and border 4, (120
        // - 8) / 4 = 28.
        return (width - border * 2) / PER_LINE;
    }

    @Override
    protected int getContentHeight() {
        // Rows round up, so 9 entries make (9 + 3) / 4 = 3 rows, times the slot size.
        return (shown.size() + PER_LINE - 1) / PER_LINE * slotSize();
    }

    @Override
    protected void drawPanel(GuiGraphics guiGraphics, int entryRight, int relativeY, Tesselator tess, int mouseX, int mouseY) {
        int slotSize = slotSize();
        // Two extra rows cover the partly shown rows at the top and bottom edges.
        int renderLine = (height - border * 2) / slotSize + 2;
        // The icon is inset by a thirtieth of the slot on each side: a 30-pixel slot gives a
        // 1-pixel inset and a 28-pixel icon.
        float iconBorder = slotSize / 30f;
        float iconSize = slotSize - iconBorder * 2;
        int line = (int) (scrollDistance / slotSize);

        hoverButton = null;

        for (int row = 0; row < renderLine; row++) {
            for (int column = 0; column < PER_LINE; column++) {
                int index = (line + row) * PER_LINE + column;
                // Returns rather than continuing, since every later index is larger and also past
                // the list.
                if (index >= shown.size()) return;

                int x = Math.round(left + border + column * slotSize + iconBorder);
                // Subtracting scrollDistance % slotSize shifts the rows up by the part of the
                // first row already scrolled past.
                int y = Math.round(top + border - scrollDistance % slotSize + row * slotSize + iconBorder);
                var entityButton = shown.get(index);
                // The fade tests a slot-sized square from the icon's corner, while hoverButton
                // below needs the pointer inside the icon itself.
                boolean hover = EyelibManagerScreen.hover(x, y, slotSize, slotSize, mouseX, mouseY);

                // Selected entries are drawn fully highlighted, the others fade in while hovered.
                float a = selected.contains(entityButton) ? 1 : entityButton.animator.getTime(
                        ClientTickHandler.getTick(),
                        ClientFrameTimePort.getGameTimeDeltaPartialTick(),
                        hover
                );

                CosPackSelectedListView.renderEntityButton(guiGraphics, x, y, Math.round(iconSize), a, entityButton);

                if (EyelibManagerScreen.hover(x, y, iconSize, iconSize, mouseX, mouseY)) {
                    hoverButton = entityButton;
                }
            }
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The scroll panel handles its own clicks, such as the scroll bar, before any entry is
        // picked.
        if (super.mouseClicked(mouseX, mouseY, button)) return true;

        // An entry is added once; clicking a selected one again changes nothing.
        if (hoverButton != null) {
            if (!selected.contains(hoverButton)) selected.add(hoverButton);
            return true;
        }

        return false;
    }

    @Override
    public NarratableEntry.NarrationPriority narrationPriority() {
        return NarratableEntry.NarrationPriority.NONE;
    }

    @Override
    public void updateNarration(NarrationElementOutput narrationElementOutput) {
    }

    /** One entity type of the list: its id, display name and icon sprite. */
    public static final class EntityButton {
        public final String key;
        public final Component name;
        public final ResourceLocation icon;
        /**
         * Each entry has its own animator, so entries fade independently.
         */
        public final Animator animator = new Animator();

        EntityButton(String key, Component name, ResourceLocation icon) {
            this.key = key;
            this.name = name;
            this.icon = icon;
        }
    }

    /** The hover highlight of an entry, fading between 0 and 1 over FADE_TICKS ticks. */
    public static final class Animator {
        private static final float FADE_TICKS = 5;
        private float value;
        private float lastTime;

        public float getTime(int tick, float partialTick, boolean hover) {
            float time = tick + partialTick;
            // The step is the time since the last call over FADE_TICKS, capped at a full fade. If
            // 2.5 ticks have passed, step is 0.5. An entry that was not drawn for a while jumps by
            // up to a whole fade the next time it is drawn.
            float step = Math.min(time - lastTime, FADE_TICKS) / FADE_TICKS;
            lastTime = time;
            // The value is clamped to 0..1: at 0.8 hovered with step 0.5 it stays at 1, and
            // unhovered it drops to 0.3.
            value = Math.max(0, Math.min(1, value + (hover ? step : -step)));
            return value;
        }
    }
}
