/*
 * Plays a short pink particle spiral around a living entity on the server. play queues a Spiral in
 * the static ACTIVE list. The Events subscriber calls tickAll after every server tick, which
 * advances each queued spiral once and drops it when its tick returns false. A spiral ends after
 * DURATION ticks, or sooner once its entity is removed or is no longer in the level it was queued
 * in.
 */
package io.github.tt432.dokimobs.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.joml.Vector3f;

public final class MoeDustEffect {
    /**
     * Lifetime in server ticks: a spiral draws on ages 0 through 39 and is dropped on the tick its
     * age reaches 40.
     */
    private static final int DURATION = 40;
    /**
     * Number of hot pink arms, spaced a quarter turn apart.
     */
    private static final int ARMS = 4;

    private static final ParticleOptions HOT_PINK =
            new DustParticleOptions(new Vector3f(1.0F, 0.435F, 0.722F), 1.1F);
    private static final ParticleOptions LIGHT_PINK =
            new DustParticleOptions(new Vector3f(1.0F, 0.761F, 0.886F), 1.7F);

    /**
     * Spirals still playing; in this class only play and the server tick handler touch it.
     */
    private static final List<Spiral> ACTIVE = new ArrayList<>();

    private MoeDustEffect() {
    }

    public static void play(ServerLevel level, LivingEntity entity) {
        ACTIVE.add(new Spiral(level, entity));
    }

    private static void tickAll() {
        if (ACTIVE.isEmpty()) {
            return;
        }

        ACTIVE.removeIf(spiral -> !spiral.tick());
    }

    private static final class Spiral {
        private final ServerLevel level;
        private final LivingEntity entity;
        private int age;

        private Spiral(ServerLevel level, LivingEntity entity) {
            this.level = level;
            this.entity = entity;
        }

        /**
         * Returns false to have tickAll remove the spiral, and true to keep it for the next server
         * tick.
         */
        private boolean tick() {
            if (entity.isRemoved() || entity.level() != level) {
                return false;
            }

            // Post-increment, so the first call draws age 0 and the counter still advances on the
            // last frame.
            int tickAge = age++;

            if (tickAge >= DURATION) {
                return false;
            }

            // The spiral tightens and climbs as it plays. At age 20 progress is 0.5, the radius is
            // 1.15 - 0.425 = 0.725 blocks and the centre sits at half the bounding-box height. At
            // age 39 the radius is about 0.32 and the centre is at 0.88 of the height.
            float progress = tickAge / (float) DURATION;
            double height = entity.getBbHeight();
            double radius = 1.15 - progress * 0.85;
            double centerY = entity.getY() + height * (0.1 + progress * 0.8);

            // Arms turn 0.55 radians per tick, so a full turn takes about 11.4 ticks.
            double spin = tickAge * 0.55;

            for (int arm = 0; arm < ARMS; arm++) {
                double angle = spin + arm * (Math.PI / 2.0);
                double x = entity.getX() + Math.cos(angle) * radius;
                double z = entity.getZ() + Math.sin(angle) * radius;
                // Each arm bobs up to 0.12 blocks above or below the centre height.
                double y = centerY + Math.sin(angle * 2.0 + tickAge * 0.3) * 0.12;

                level.sendParticles(HOT_PINK, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
            }

            // On even ages only, one light pink puff circles the opposite way at mid height, 0.35
            // blocks outside the arms.
            if ((tickAge & 1) == 0) {
                double angle = -tickAge * 0.4;
                double outer = radius + 0.35;

                level.sendParticles(
                        LIGHT_PINK,
                        entity.getX() + Math.cos(angle) * outer,
                        entity.getY() + height * 0.5,
                        entity.getZ() + Math.sin(angle) * outer,
                        1,
                        0.0,
                        0.0,
                        0.0,
                        0.0
                );
            }

            // Ages 0, 8, 16, 24 and 32 each drop one heart just above the head, within the current
            // radius.
            if (tickAge % 8 == 0) {
                double angle = tickAge * 1.7;

                level.sendParticles(
                        ParticleTypes.HEART,
                        entity.getX() + Math.cos(angle) * radius * 0.9,
                        entity.getY() + height + 0.15,
                        entity.getZ() + Math.sin(angle) * radius * 0.9,
                        1,
                        0.05,
                        0.05,
                        0.05,
                        0.0
                );
            }

            // The last frame adds a burst of 12 hearts scattered around the upper body.
            if (tickAge == DURATION - 1) {
                level.sendParticles(
                        ParticleTypes.HEART,
                        entity.getX(),
                        entity.getY() + height * 0.75,
                        entity.getZ(),
                        12,
                        0.45,
                        height * 0.35,
                        0.45,
                        0.02
                );
            }

            return true;
        }
    }

    @EventBusSubscriber
    public static final class Events {
        @SubscribeEvent
        public static void onServerTick(ServerTickEvent.Post event) {
            tickAll();
        }
    }
}
