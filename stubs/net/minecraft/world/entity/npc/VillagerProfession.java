// Stand-in for Minecraft's villager professions.
package net.minecraft.world.entity.npc;

public enum VillagerProfession {
    NONE, ARMORER, BUTCHER, CARTOGRAPHER, CLERIC, FARMER, FISHERMAN, FLETCHER, LEATHERWORKER, LIBRARIAN, MASON, NITWIT, SHEPHERD, TOOLSMITH, WEAPONSMITH
}
