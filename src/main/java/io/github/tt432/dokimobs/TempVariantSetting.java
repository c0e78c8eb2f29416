/*
 * Decides which entities use the Doki render path and gives them numeric variant pairs that
 * clients read. On the server, villagers get a variant from their profession and a mark variant
 * from their type on every tick. Zombies, llamas, foxes and chickens get theirs when they join a
 * level. All of these go through syncVariantIfChanged, which writes the synced behavior state and
 * sends it only when the pair changes. On the client, each living-entity render checks
 * isDokiManaged, which combines a fixed id set with the ids CosPackLoader publishes, and sets the
 * built-in render flag from the entity's doki data.
 */
package io.github.tt432.dokimobs;

import io.github.tt432.dokimobs.data.DokiData;
import io.github.tt432.dokimobs.data.EntityDokiData;
import io.github.tt432.dokimobs.data.EntityDokiVariant;
import io.github.tt432.eyelib.behavior.SyncedBehaviorState;
import io.github.tt432.eyelib.bridge.attachment.dataattach.mc.DataAttachmentHelper;
import io.github.tt432.eyelib.bridge.attachment.network.adapter.DataAttachmentSyncRuntime;
import io.github.tt432.eyelib.bridge.capability.adapter.EyelibAttachableData;
import io.github.tt432.eyelib.capability.RenderData;

import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.animal.horse.TraderLlama;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerDataHolder;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class TempVariantSetting {
    /** Entity type ids that are always treated as Doki-managed. */
    private static final Set<String> BUILT_IN_MANAGED = Set.of(
            "minecraft:blaze",
            "minecraft:wolf",
            "minecraft:wandering_trader",
            "minecraft:pillager",
            "minecraft:guardian"
    );

    /**
     * Entity type ids contributed by loaded CosPack files. Replaced wholesale on every
     * resource reload by {@link CosPackLoader}. Kept separate from {@link #BUILT_IN_MANAGED}
     * so a reload only replaces pack contributions and never touches the built-ins.
     */
    private static volatile Set<String> cosPackManaged = Set.of();

    /** Replaces the CosPack-managed id set in bulk. */
    public static void setCosPackManagedIdentifiers(Set<String> identifiers) {
        // Set.copyOf gives an immutable copy and rejects null ids, so later changes to the
        // loader's set do not show here; the volatile write lets other threads calling
        // isDokiManaged see the new set.
        cosPackManaged = Set.copyOf(identifiers);
    }

    /**
     * True if the entity's type id is one of the built-in managed ids or was supplied by a
     * loaded CosPack file.
     */
    public static boolean isDokiManaged(Entity entity) {
        // The registry key prints as "namespace:path", for example "minecraft:wolf", the same form
        // as the ids in both sets.
        String key = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString();
        return BUILT_IN_MANAGED.contains(key) || cosPackManaged.contains(key);
    }

    @EventBusSubscriber
    public static final class CommonEvents {
        @SubscribeEvent
        public static void onEvent(EntityTickEvent.Pre event){
            // Runs on the server only. Because it fires every tick, a villager whose profession or
            // type changes picks up the new pair on the next tick, while an unchanged pair sends
            // nothing.
            if(event.getEntity().level().isClientSide())return;
            if(event.getEntity() instanceof VillagerDataHolder e){
                // Only the path is matched, so "librarian" gives 5 whatever the namespace. Any
                // path not listed, unemployed included, gives 0.
                int variant = switch (BuiltInRegistries.VILLAGER_PROFESSION.getKey(e.getVillagerData().getProfession()).getPath()) {
                    case "farmer" -> 1;
                    case "fisherman" -> 2;
                    case "shepherd" -> 3;
                    case "fletcher" -> 4;
                    case "librarian" -> 5;
                    case "cartographer" -> 6;
                    case "cleric" -> 7;
                    case "armorer" -> 8;
                    case "weaponsmith" -> 9;
                    case "toolsmith" -> 10;
                    case "butcher" -> 11;
                    case "leatherworker" -> 12;
                    case "mason" -> 13;
                    case "nitwit" -> 14;
                    default -> 0;
                };
                // The villager type is mapped the same way: "taiga" gives 6, and plains or any
                // unlisted type gives 0.
                int markVariant = switch (BuiltInRegistries.VILLAGER_TYPE.getKey(e.getVillagerData().getType()).getPath()) {
                    case "desert" -> 1;
                    case "jungle" -> 2;
                    case "savanna" -> 3;
                    case "snow" -> 4;
                    case "swamp" -> 5;
                    case "taiga" -> 6;
                    default -> 0;
                };

                // The cast always holds, because the holder came from event.getEntity(), which
                // returns an Entity.
                syncVariantIfChanged((Entity) e, variant, markVariant);
            }
        }

        /**
         * Stores the variant pair in the entity's synced behavior state and syncs it to the
         * tracking clients and the entity itself, but only when the pair actually changed.
         */
        static void syncVariantIfChanged(Entity entity, int variant, int markVariant) {
            SyncedBehaviorState data = DataAttachmentHelper.getOrCreate(EyelibAttachableData.syncedBehaviorState(),entity);
            if (data.variant() == variant && data.markVariant() == markVariant) return;
            // Keeps the current scale and replaces only the variant and the mark variant.
            SyncedBehaviorState state = new SyncedBehaviorState(variant, data.scale(), markVariant);
            DataAttachmentHelper.setLocal(EyelibAttachableData.syncedBehaviorState(), entity, state);
            // The local set updates the server's copy; the sync call then sends the same state to
            // clients tracking the entity and to the entity itself.
            DataAttachmentSyncRuntime.syncTrackedAndSelf(EyelibAttachableData.syncedBehaviorState(), entity, state);
        }

        @SubscribeEvent(priority = EventPriority.LOW)
        public static void onEvent(EntityJoinLevelEvent event) {
            // Clients never roll their own variants; they receive the synced pair instead.
            if (event.getLevel().isClientSide()) return;
            Entity entity = event.getEntity();

            if (entity instanceof Zombie h) {
                // nextInt(3) gives 0, 1 or 2, with mark 0. The roll happens only when no variant
                // is stored yet, so a stored zombie variant is reused on later joins.
                EntityDokiVariant v = rolledVariant(h, () -> new EntityDokiVariant(h.getRandom().nextInt(3), 0));
                syncVariantIfChanged(h, v.variant(), v.markVariant());
            } else if (entity instanceof Llama h) {
                // TraderLlama is a Llama, so trader llamas land here and get mark 1, while other
                // llamas get 0. The variant is the vanilla llama variant id, and nothing is rolled
                // or stored in the variant attachment.
                syncVariantIfChanged(h, h.getVariant().getId(), h instanceof TraderLlama ? 1 : 0);
            } else if (entity instanceof Fox h) {
                EntityDokiVariant v = rolledVariant(h, () -> new EntityDokiVariant(randomFoxVariant(h), 0));
                syncVariantIfChanged(h, v.variant(), v.markVariant());
            } else if (entity instanceof Chicken h) {
                EntityDokiVariant v = rolledVariant(h, () -> new EntityDokiVariant(h.getRandom().nextInt(3), 0));
                syncVariantIfChanged(h, v.variant(), v.markVariant());
            } else if (entity instanceof Villager h) {
                // Villager variants are set by the tick handler.
            }
        }

        /**
         * Returns the entity's stored variant; if none is stored yet, rolls one, stores it
         * locally and returns it.
         */
        static EntityDokiVariant rolledVariant(Entity entity, Supplier<EntityDokiVariant> roll) {
            // The rolled pair lives in the VARIANT attachment, separate from the synced behavior
            // state; storing it here is what stops a later join from rolling again.
            EntityDokiVariant existing = DataAttachmentHelper.getOrNull(DokiData.VARIANT.get(), entity);
            if (existing != null) return existing;
            EntityDokiVariant rolled = roll.get();
            DataAttachmentHelper.setLocal(DokiData.VARIANT.get(), entity, rolled);
            return rolled;
        }

        /**
         * For snow foxes, index 0 (weight 5 of 8) gives 1, and 9, 10 and 11 come at 1/8 each. For
         * other foxes, index 0 (5 of 12) gives 0, and 6, 2, 3, 4, 5, 8 and 7 come at 1/12 each.
         */
        private static int randomFoxVariant(Fox fox){
            if(fox.getVariant() == Fox.Type.SNOW){
                return switch (weightedRandom(fox.getRandom(), new int[]{5,1,1,1})){
                    case 0 -> 1;
                    case 1 -> 9;
                    case 2 -> 10;
                    case 3 -> 11;
                    default -> -1;
                };
            }else{
                return switch (weightedRandom(fox.getRandom(), new int[] {5,1,1,1,1,1,1,1})){
                    case 0 -> 0;
                    case 1 -> 6;
                    case 2 -> 2;
                    case 3 -> 3;
                    case 4 -> 4;
                    case 5 -> 5;
                    case 6 -> 8;
                    case 7 -> 7;
                    default -> -1;
                };
            }
        }

        /**
         * Picks an index with probability weight over total. With {5,1,1,1} the total is 8; a roll
         * of 6 is not below the cumulative sums 5 or 6 but is below 7, so index 2 is returned. The
         * weights must sum to a positive number, because nextInt rejects a bound of zero or less.
         */
        private static int weightedRandom(RandomSource source,int[] weights){
            int totalWeight = 0;
            for (int weight : weights) {
                totalWeight += weight;
            }

            int randomValue = source.nextInt(totalWeight);

            int cumulativeWeight = 0;
            for (int i = 0; i < weights.length; i++) {
                cumulativeWeight += weights[i];
                if (randomValue < cumulativeWeight) {
                    return i;
                }
            }

            return -1;
        }

    }

    @EventBusSubscriber(Dist.CLIENT)
    public static final class ClientEvents {
        /**
         * HIGHEST priority sets the flag before lower-priority handlers of the same render event
         * run. The flag is rewritten on every render, so switching doki on or off shows on the
         * next frame, and a managed entity with no doki data attached gets false.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onEvent(RenderLivingEvent.Pre<?, ?> event){
            Entity entity = event.getEntity();

            // Only entities Doki manages get their render flag touched.
            if (!isDokiManaged(entity)) return;

            // Use the built-in render system only when the entity is in doki mode.
            EntityDokiData dokiData = DataAttachmentHelper.getOrNull(DokiData.DOKI.get(), entity);
            RenderData.getComponent(entity).setUseBuiltInRenderSystem(dokiData != null && dokiData.doki());
        }
    }
}
