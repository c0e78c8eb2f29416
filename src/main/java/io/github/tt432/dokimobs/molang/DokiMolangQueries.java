/*
 * Molang query functions that read state from the entity being evaluated. Each function asks the
 * scope's host context for the host in a given role, such as Warden, Sheep or LivingEntity, and
 * returns a fixed fallback when the host is not of that type. Results are floats, with 1 and 0
 * standing for true and false. The three wool functions share one colour path: a sheep named jeb_
 * gets a rainbow colour, and any other sheep gets the darkened dye colour of its wool.
 */
package io.github.tt432.dokimobs.molang;

import io.github.tt432.eyelib.molang.MolangScope;
import io.github.tt432.eyelib.molang.mapping.api.HostRole;
import io.github.tt432.eyelib.molang.mapping.api.MolangFunction;
import io.github.tt432.eyelib.molang.mapping.api.MolangMapping;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.DyeColor;

/**
 * Doki 的自定义 molang 查询函数，注册在 query 命名空间下，用于读取实体状态。
 */
@MolangMapping("query")
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public final class DokiMolangQueries {
    private static final HostRole<Warden> WARDEN = HostRole.of("Warden", Warden.class);
    private static final HostRole<Sheep> SHEEP = HostRole.of("Sheep", Sheep.class);
    private static final HostRole<LivingEntity> LIVING = HostRole.of("LivingEntity", LivingEntity.class);
    private static final HostRole<Entity> ENTITY = HostRole.of("Entity", Entity.class);

    @MolangFunction(
            value = "doki_holding_crossbow",
            description = "主手是否持有弩（掠夺者内置弩显隐）"
    )
    public static float holdingCrossbow(MolangScope scope) {
        // Any CrossbowItem subclass in the main hand also counts; an empty main hand or an
        // off-hand crossbow gives 0.
        return scope.getHostContext().get(LIVING)
                .map(living -> living.getMainHandItem().getItem() instanceof CrossbowItem ? 1.0F : 0.0F)
                .orElse(0.0F);
    }

    @MolangFunction(
            value = "doki_sheep_wool_r",
            description = "羊毛颜色 R 分量（含 jeb_ 彩虹）"
    )
    public static float sheepWoolRed(MolangScope scope) {
        return sheepWoolChannel(scope, 0);
    }

    @MolangFunction(
            value = "doki_sheep_wool_g",
            description = "羊毛颜色 G 分量（含 jeb_ 彩虹）"
    )
    public static float sheepWoolGreen(MolangScope scope) {
        return sheepWoolChannel(scope, 1);
    }

    @MolangFunction(
            value = "doki_sheep_wool_b",
            description = "羊毛颜色 B 分量（含 jeb_ 彩虹）"
    )
    public static float sheepWoolBlue(MolangScope scope) {
        return sheepWoolChannel(scope, 2);
    }

    /**
     * channel is 0, 1 or 2 for red, green and blue, as passed by the three callers. A host that is
     * not a sheep yields 1 for every channel.
     */
    private static float sheepWoolChannel(MolangScope scope, int channel) {
        Sheep sheep = scope.getHostContext().get(SHEEP).orElse(null);

        if (sheep == null) {
            return 1.0F;
        }

        float[] color = isJebSheep(sheep)
                ? jebWoolColor(sheep, scope.get("variable.partial_tick").asFloat())
                : dyeWoolColor(sheep.getColor());
        return color[channel];
    }

    private static boolean isJebSheep(Sheep sheep) {
        return sheep.hasCustomName() && "jeb_".equals(sheep.getName().getString());
    }

    private static float[] jebWoolColor(Sheep sheep, float partialTick) {
        // The colour index advances every 25 ticks and is offset by entity id, so sheep with
        // different ids sit at different points of the cycle. Example: tickCount 60 and id 3 give
        // index 2 + 3 = 5, which blends dye 5 into dye 6 with delta (10 + partialTick) / 25, or
        // 0.42 at a partial tick of 0.5.
        int colorIndex = sheep.tickCount / 25 + sheep.getId();
        // Both ids wrap over the number of dye colours, so the last dye blends back into the
        // first.
        int fromId = colorIndex % DyeColor.values().length;
        int toId = (colorIndex + 1) % DyeColor.values().length;
        float delta = (sheep.tickCount % 25 + partialTick) / 25.0F;
        float[] from = dyeWoolColor(DyeColor.byId(fromId));
        float[] to = dyeWoolColor(DyeColor.byId(toId));
        return new float[]{
                lerp(from[0], to[0], delta),
                lerp(from[1], to[1], delta),
                lerp(from[2], to[2], delta)
        };
    }

    private static float[] dyeWoolColor(DyeColor dye) {
        if (dye == DyeColor.WHITE) {
            return new float[]{0.9019608F, 0.9019608F, 0.9019608F};
        }

        // Each 8-bit channel of the dye's diffuse colour is scaled by 0.75, truncated to an int
        // and divided by 255. A channel of 255 gives 191, which is about 0.749.
        int diffuse = dye.getTextureDiffuseColor();
        return new float[]{
                (int) (((diffuse >> 16) & 0xFF) * 0.75F) / 255.0F,
                (int) (((diffuse >> 8) & 0xFF) * 0.75F) / 255.0F,
                (int) ((diffuse & 0xFF) * 0.75F) / 255.0F
        };
    }

    private static float lerp(float from, float to, float delta) {
        return from + (to - from) * delta;
    }

    @MolangFunction(
            value = "doki_warden_anger",
            description = "监守者客户端怒气值（0-150）"
    )
    public static float wardenAnger(MolangScope scope) {
        // Falls back to 0 when the host is not a warden.
        return scope.getHostContext().get(WARDEN).map(w -> (float) w.getClientAngerLevel()).orElse(0.0F);
    }

    @MolangFunction(
            value = "doki_warden_sonic_boom",
            description = "监守者客户端 Sonic Boom 动画是否处于完整剪辑播放窗口"
    )
    public static float wardenSonicBoom(MolangScope scope) {
        return scope.getHostContext().get(WARDEN).map(w -> {
            if (!w.sonicBoomAnimationState.isStarted()) {
                return 0.0F;
            }

            // 先按当前 tick 更新动画时间，再判断累计时间是否仍在播放窗口内。
            w.sonicBoomAnimationState.updateTime(w.tickCount, 1.0F);
            // Gives 1 while the accumulated animation time is under 4300, and 0 once it reaches
            // that value or before the animation starts.
            return w.sonicBoomAnimationState.getAccumulatedTime() < 4300L ? 1.0F : 0.0F;
        }).orElse(0.0F);
    }

    @MolangFunction(
            value = "carryon",
            description = "当前渲染的实体是否被 CarryOn 抱起（渲染实例不在世界实体表内）"
    )
    public static float carryon(MolangScope scope) {
        Entity entity = scope.getHostContext().get(ENTITY).orElse(null);

        if (entity == null) {
            return 0.0F;
        }

        // Looks up the entity's own id in its level. If that returns another instance or nothing,
        // the rendered entity is not the one in the level's table, and the query gives 1.
        return entity.level().getEntity(entity.getId()) == entity ? 0.0F : 1.0F;
    }
}
