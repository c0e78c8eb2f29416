/*
 * Handles a right-click on a mob while holding moe dust. If the target is a living, non-player mob
 * that is doki-managed and not yet doki, it runs MoeDustItem.moeify on the server and cancels the
 * interaction on both sides with SUCCESS. Highest priority lets it see the click before
 * lower-priority handlers. Any failed check returns early and leaves the event untouched.
 */
package io.github.tt432.dokimobs.item;

import io.github.tt432.dokimobs.TempVariantSetting;
import io.github.tt432.dokimobs.data.DokiData;
import io.github.tt432.dokimobs.data.EntityDokiData;
import io.github.tt432.eyelib.bridge.attachment.dataattach.mc.DataAttachmentHelper;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public final class MoeDustInteraction {
    private MoeDustInteraction() {
    }

    @EventBusSubscriber
    public static final class Events {
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onEvent(PlayerInteractEvent.EntityInteract event) {
            ItemStack stack = event.getItemStack();

            if (!stack.is(DokimobsItems.MOE_DUST.get())) {
                return;
            }

            if (!(event.getTarget() instanceof LivingEntity target) || target instanceof Player) {
                return;
            }

            if (!TempVariantSetting.isDokiManaged(target)) {
                return;
            }

            // A mob with no attachment counts as not yet doki; only data whose doki() is true
            // stops the dust.
            EntityDokiData data = DataAttachmentHelper.getOrNull(DokiData.DOKI.get(), target);

            if (data != null && data.doki()) {
                return;
            }

            // The conversion runs only on the server, but the client also cancels, so both sides
            // treat the click as handled.
            if (!event.getLevel().isClientSide()) {
                MoeDustItem.moeify(stack, event.getEntity(), target);
            }

            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
        }
    }
}
