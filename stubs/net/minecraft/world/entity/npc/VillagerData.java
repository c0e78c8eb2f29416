// Stand-in for Minecraft's VillagerData: a villager's biome type and profession.
package net.minecraft.world.entity.npc;

public record VillagerData(VillagerType getType, VillagerProfession getProfession) {}
