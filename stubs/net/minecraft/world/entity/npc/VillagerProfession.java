// Stand-in for Minecraft's VillagerProfession.
package net.minecraft.world.entity.npc;

/**
 * An enum here; Minecraft's professions are registry-held records.
 */
public enum VillagerProfession {
    NONE, ARMORER, BUTCHER, CARTOGRAPHER, CLERIC, FARMER, FISHERMAN, FLETCHER, LEATHERWORKER, LIBRARIAN, MASON, NITWIT, SHEPHERD, TOOLSMITH, WEAPONSMITH
}
