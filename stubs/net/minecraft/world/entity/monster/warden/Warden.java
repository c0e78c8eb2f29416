// Stand-in for Minecraft's Warden.
package net.minecraft.world.entity.monster.warden;

import lombok.Getter;
import lombok.Setter;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Warden extends LivingEntity {
    public final AnimationState sonicBoomAnimationState = new AnimationState();
    @Getter @Setter private int clientAngerLevel;

    public Warden(EntityType type, Level level) { super(type, level); }
}
