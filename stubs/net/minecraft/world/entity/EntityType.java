// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import java.util.function.BiFunction;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.animal.horse.TraderLlama;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Only these types exist here, and several, such as COW, build a plain LivingEntity instead of
 * Minecraft's class.
 */
public enum EntityType {
    BLAZE(LivingEntity::new), BOAT(Entity::new), CHICKEN(Chicken::new), COW(LivingEntity::new), FOX(Fox::new), GUARDIAN(LivingEntity::new),
    LLAMA(Llama::new), PIG(LivingEntity::new), PILLAGER(LivingEntity::new), PLAYER(Player::new), SHEEP(Sheep::new),
    TRADER_LLAMA(TraderLlama::new), VILLAGER(Villager::new), WANDERING_TRADER(LivingEntity::new), WARDEN(Warden::new),
    WOLF(LivingEntity::new), ZOMBIE(Zombie::new);

    private final BiFunction<EntityType, Level, Entity> factory;

    EntityType(BiFunction<EntityType, Level, Entity> factory) { this.factory = factory; }

    @SuppressWarnings("unchecked")
    public <T extends Entity> T create(Level level) { return (T) factory.apply(this, level); }
}
