// Stand-in for the maker's eyelib library: DataAttachmentHelper.
package io.github.tt432.eyelib.bridge.attachment.dataattach.mc;

import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.attachment.AttachmentType;

public final class DataAttachmentHelper {
    public static <T> T getOrCreate(AttachmentType<T> type, Entity entity) { return entity.getData(type); }
    public static <T> T getOrNull(AttachmentType<T> type, Entity entity) { return entity.getExistingDataOrNull(type); }
    public static <T> void setLocal(AttachmentType<T> type, Entity entity, T value) { entity.setData(type, value); }
}
