// Stand-in for Minecraft's KeyMapping: with NeoForge's modifier.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final KeyModifier modifier;
    private final InputConstants.Key key;
    private int clickCount;

    /**
     * Name, conflict context and category are dropped here, whereas Minecraft keeps them.
     */
    public KeyMapping(String name, KeyConflictContext context, KeyModifier modifier, InputConstants.Key key, String category) {
        this.modifier = modifier;
        this.key = key;
        ALL.add(this);
    }

    public static void click(InputConstants.Key key, KeyModifier modifier) {
        ALL.stream().filter(m -> m.key.equals(key) && m.modifier == modifier).forEach(m -> m.clickCount++);
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
