// Stand-in for NeoForge's PlayerInteractEvent.
package net.neoforged.neoforge.event.entity.player;

import lombok.Getter;
import lombok.Setter;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

@Getter
public abstract class PlayerInteractEvent extends Event {
    private final Player entity;
    @Setter private InteractionResult cancellationResult = InteractionResult.PASS;

    protected PlayerInteractEvent(Player player) { this.entity = player; }

    /**
     * Always the main-hand item here, while NeoForge uses the hand of the interaction.
     */
    public ItemStack getItemStack() { return entity.getMainHandItem(); }
    public Level getLevel() { return entity.level(); }

    @Getter
    public static class EntityInteract extends PlayerInteractEvent implements ICancellableEvent {
        private final Entity target;

        public EntityInteract(Player player, Entity target) {
            super(player);
            this.target = target;
        }
    }
}
