/*
 * An entity's rolled variant and mark variant, saved as the ints "variant" and "markVariant";
 * DokiData defaults both to 0.
 */
package io.github.tt432.dokimobs.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record EntityDokiVariant(int variant, int markVariant) {
    public static final Codec<EntityDokiVariant> CODEC = RecordCodecBuilder.create(ins -> ins.group(
            Codec.INT.fieldOf("variant").forGetter(EntityDokiVariant::variant),
            Codec.INT.fieldOf("markVariant").forGetter(EntityDokiVariant::markVariant)
    ).apply(ins, EntityDokiVariant::new));
}
