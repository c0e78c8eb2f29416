// Stand-in for Minecraft's NarratableEntry: a part of a screen that the narrator may read.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
    NarrationPriority narrationPriority();
    void updateNarration(NarrationElementOutput narrationElementOutput);

    enum NarrationPriority { NONE, HOVERED, FOCUSED }
}
