// Stand-in for Minecraft's Fox.
package net.minecraft.world.entity.animal;

import lombok.Getter;
import lombok.Setter;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Fox extends LivingEntity {
    @Getter @Setter private Type variant = Type.RED;

    public Fox(EntityType type, Level level) { super(type, level); }

    public enum Type { RED, SNOW }
}
