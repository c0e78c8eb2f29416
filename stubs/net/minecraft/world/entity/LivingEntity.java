// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import lombok.Getter;
import lombok.Setter;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Concrete here, with the held item a plain field; Minecraft's LivingEntity is abstract.
 */
public class LivingEntity extends Entity {
    @Getter @Setter private ItemStack mainHandItem = ItemStack.EMPTY;

    public LivingEntity(EntityType type, Level level) { super(type, level); }
}
