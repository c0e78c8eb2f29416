// Stand-in for Minecraft's VillagerDataHolder: an entity with villager data.
package net.minecraft.world.entity.npc;

public interface VillagerDataHolder {
    VillagerData getVillagerData();
}
