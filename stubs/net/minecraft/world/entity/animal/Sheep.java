// Stand-in for Minecraft's Sheep.
package net.minecraft.world.entity.animal;

import lombok.Getter;
import lombok.Setter;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;

public class Sheep extends LivingEntity {
    @Getter @Setter private DyeColor color = DyeColor.WHITE;

    public Sheep(EntityType type, Level level) { super(type, level); }
}
