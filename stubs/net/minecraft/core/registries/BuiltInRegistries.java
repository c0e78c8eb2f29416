// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import java.util.Locale;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final Registry<EntityType> ENTITY_TYPE = vanilla(EntityType.values());
    public static final Registry<VillagerProfession> VILLAGER_PROFESSION = vanilla(VillagerProfession.values());
    public static final Registry<VillagerType> VILLAGER_TYPE = vanilla(VillagerType.values());
    /**
     * Starts empty here, while Minecraft's item registry holds every vanilla item.
     */
    public static final Registry<Item> ITEM = new Registry<>();

    private static <T extends Enum<T>> Registry<T> vanilla(T[] values) {
        Registry<T> registry = new Registry<>();
        for (T value : values) registry.register(ResourceLocation.withDefaultNamespace(value.name().toLowerCase(Locale.ROOT)), value);
        return registry;
    }
}
