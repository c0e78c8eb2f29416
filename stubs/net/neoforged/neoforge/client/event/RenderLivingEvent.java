// Stand-in for NeoForge's RenderLivingEvent.
package net.neoforged.neoforge.client.event;

import lombok.AllArgsConstructor;
import lombok.Getter;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;

@Getter
@AllArgsConstructor
public abstract class RenderLivingEvent<T extends LivingEntity, M> extends Event {
    private final T entity;

    public static class Pre<T extends LivingEntity, M> extends RenderLivingEvent<T, M> {
        /**
         * Carries only the entity, unlike NeoForge.
         */
        public Pre(T entity) { super(entity); }
    }
}
