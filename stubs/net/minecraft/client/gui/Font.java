// Stand-in for Minecraft's Font: only its line height; it draws nothing.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;
}
