// Stand-in for Minecraft's living entity: an entity with an item in its main hand.
package net.minecraft.world.entity;

import lombok.Getter;
import lombok.Setter;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    @Getter @Setter private ItemStack mainHandItem = ItemStack.EMPTY;

    public LivingEntity(EntityType type, Level level) { super(type, level); }
}
