// Stand-in for the maker's eyelib library: EyelibManagerScreen.
package io.github.tt432.eyelib.client.gui.manager;

public final class EyelibManagerScreen {
    public static boolean hover(float x, float y, float width, float height, double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }
}
