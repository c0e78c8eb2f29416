// Stand-in for NeoForge's EntityTickEvent.
package net.neoforged.neoforge.event.tick;

import lombok.AllArgsConstructor;
import lombok.Getter;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;

@Getter
@AllArgsConstructor
public abstract class EntityTickEvent extends Event {
    private final Entity entity;

    /**
     * Not cancellable, unlike NeoForge's.
     */
    public static class Pre extends EntityTickEvent {
        public Pre(Entity entity) { super(entity); }
    }
}
