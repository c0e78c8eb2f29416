/*
 * Declares one key mapping, Alt+E in game under the "dokimobs" category, and registers it when the
 * client mod bus fires the key-mapping registration event.
 */
package io.github.tt432.dokimobs;

import com.mojang.blaze3d.platform.InputConstants;

import lombok.experimental.UtilityClass;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;

import org.lwjgl.glfw.GLFW;

@UtilityClass
public class DMKeys {
    /**
     * The first argument is the mapping's translation key, which the controls menu shows as is
     * when no translation exists for it.
     */
    public static final KeyMapping openExportScreen = new KeyMapping(
            "Open Export Scrren",
            KeyConflictContext.IN_GAME,
            KeyModifier.ALT,
            InputConstants.Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_E),
            "dokimobs"
    );

    @EventBusSubscriber(value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
    public static final class Events {
        @SubscribeEvent
        public static void onEvent(RegisterKeyMappingsEvent event){
            event.register(openExportScreen);
        }
    }
}
