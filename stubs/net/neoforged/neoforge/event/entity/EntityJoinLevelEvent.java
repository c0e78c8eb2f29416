// Stand-in for NeoForge's EntityJoinLevelEvent.
package net.neoforged.neoforge.event.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

/**
 * Not cancellable here, unlike NeoForge's event.
 */
@Getter
@AllArgsConstructor
public class EntityJoinLevelEvent extends Event {
    private final Entity entity;
    private final Level level;
}
