// Stand-in for Minecraft's NarrationElementOutput: where narrated text would go; nothing here narrates.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {}
