// Stand-in for the maker's eyelib library: RenderData.
package io.github.tt432.eyelib.capability;

import lombok.Getter;
import lombok.Setter;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.attachment.AttachmentType;

@Getter
@Setter
public class RenderData {
    private static final AttachmentType<RenderData> TYPE = new AttachmentType<>(RenderData::new);
    private boolean useBuiltInRenderSystem;

    public static RenderData getComponent(Entity entity) { return entity.getData(TYPE); }
}
