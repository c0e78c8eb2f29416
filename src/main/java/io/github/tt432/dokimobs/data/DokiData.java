package io.github.tt432.dokimobs.data;

import io.github.tt432.dokimobs.Dokimobs;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * The data the mod attaches to entities. Both types are saved with the entity.
 */
public final class DokiData {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, Dokimobs.MOD_ID);

    /** Whether moe dust has turned the entity doki. */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<EntityDokiData>> DOKI = ATTACHMENT_TYPES.register("doki",
            () -> AttachmentType.builder(() -> new EntityDokiData(false)).serialize(EntityDokiData.CODEC).build());

    /** The variant rolled on the entity's first join, kept for its later joins. */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<EntityDokiVariant>> VARIANT = ATTACHMENT_TYPES.register("variant",
            () -> AttachmentType.builder(() -> new EntityDokiVariant(0, 0)).serialize(EntityDokiVariant.CODEC).build());

    private DokiData() {
    }
}
