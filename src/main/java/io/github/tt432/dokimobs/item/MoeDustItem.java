package io.github.tt432.dokimobs.item;

import io.github.tt432.dokimobs.data.DokiData;
import io.github.tt432.dokimobs.data.EntityDokiData;
import io.github.tt432.eyelib.bridge.attachment.dataattach.mc.DataAttachmentHelper;
import io.github.tt432.eyelib.bridge.attachment.network.adapter.DataAttachmentSyncRuntime;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Moe dust. MoeDustInteraction applies it when a player right-clicks an entity with it.
 */
public class MoeDustItem extends Item {
    public MoeDustItem(Properties properties) {
        super(properties);
    }

    /**
     * Server side. Marks the target doki and syncs that to the tracking clients and the target,
     * plays the particle spiral around it, and uses up one dust of the stack.
     */
    public static void moeify(ItemStack stack, Player player, LivingEntity target) {
        EntityDokiData data = new EntityDokiData(true);
        DataAttachmentHelper.setLocal(DokiData.DOKI.get(), target, data);
        DataAttachmentSyncRuntime.syncTrackedAndSelf(DokiData.DOKI.get(), target, data);

        if (target.level() instanceof ServerLevel level) {
            MoeDustEffect.play(level, target);
        }

        stack.shrink(1);
    }
}
