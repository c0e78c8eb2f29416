// Stand-in for Minecraft's Villager.
package net.minecraft.world.entity.npc;

import lombok.Getter;
import lombok.Setter;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Villager extends LivingEntity implements VillagerDataHolder {
    /**
     * This data has no level, unlike Minecraft's.
     */
    @Getter @Setter private VillagerData villagerData = new VillagerData(VillagerType.PLAINS, VillagerProfession.NONE);

    public Villager(EntityType type, Level level) { super(type, level); }
}
