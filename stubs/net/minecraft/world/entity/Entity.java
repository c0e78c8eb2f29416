// Stand-in for Minecraft's Entity: no simulation; at the origin.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import lombok.Getter;
import lombok.Setter;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;

@SuppressWarnings("unchecked")
public class Entity {
    private static int nextId;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private final Level level;
    @Getter private final EntityType type;
    @Getter private final int id = nextId++;
    @Getter private final RandomSource random = RandomSource.create();
    @Getter private boolean removed;
    @Setter private Component customName;
    public int tickCount;

    public Entity(EntityType type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Level level() { return level; }
    public void discard() { removed = true; }
    /**
     * Always the origin here, unlike Minecraft.
     */
    public double getX() { return 0; }
    public double getY() { return 0; }
    public double getZ() { return 0; }
    /**
     * Fixed here, while Minecraft varies it by type.
     */
    public float getBbHeight() { return 1.8F; }
    public boolean hasCustomName() { return customName != null; }

    public Component getName() {
        // Without a custom name this gives the type id, not Minecraft's translated name.
        return hasCustomName() ? customName : Component.literal(BuiltInRegistries.ENTITY_TYPE.getKey(type).toString());
    }

    public <T> T getData(AttachmentType<T> type) { return (T) attachments.computeIfAbsent(type, t -> type.defaultValue().get()); }
    public <T> T getExistingDataOrNull(AttachmentType<T> type) { return (T) attachments.get(type); }
    public <T> void setData(AttachmentType<T> type, T value) { attachments.put(type, value); }
}
