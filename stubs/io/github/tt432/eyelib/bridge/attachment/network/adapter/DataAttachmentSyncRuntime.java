// Stand-in for the maker's eyelib library: DataAttachmentSyncRuntime, no network: keeps what it would send.
package io.github.tt432.eyelib.bridge.attachment.network.adapter;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.attachment.AttachmentType;

public final class DataAttachmentSyncRuntime {
    public static final List<Object> SENT = new ArrayList<>();

    public static <T> void syncTrackedAndSelf(AttachmentType<T> type, Entity entity, T value) { SENT.add(value); }
}
