// Stand-in for Minecraft's Llama.
package net.minecraft.world.entity.animal.horse;

import lombok.Getter;
import lombok.Setter;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Llama extends LivingEntity {
    @Getter @Setter private Variant variant = Variant.CREAMY;

    public Llama(EntityType type, Level level) { super(type, level); }

    public enum Variant {
        CREAMY, WHITE, BROWN, GRAY;

        public int getId() { return ordinal(); }
    }
}
