// Stand-in for Minecraft's VillagerType.
package net.minecraft.world.entity.npc;

public enum VillagerType {
    DESERT, JUNGLE, PLAINS, SAVANNA, SNOW, SWAMP, TAIGA
}
