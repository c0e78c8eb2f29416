// Stand-in for the maker's eyelib library: BrClientEntity.
package io.github.tt432.eyelib.importer.entity;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.Map;

public record BrClientEntity(
        String identifier,
        Map<String, String> animations,
        Map<String, String> geometry,
        List<String> render_controllers,
        Map<String, String> textures
) {
    private static final Codec<Map<String, String>> NAMES = Codec.unboundedMap(Codec.STRING, Codec.STRING);

    public static final Codec<BrClientEntity> CODEC = RecordCodecBuilder.create(ins -> ins.group(
            Codec.STRING.fieldOf("identifier").forGetter(BrClientEntity::identifier),
            NAMES.fieldOf("animations").forGetter(BrClientEntity::animations),
            NAMES.fieldOf("geometry").forGetter(BrClientEntity::geometry),
            Codec.STRING.listOf().fieldOf("render_controllers").forGetter(BrClientEntity::render_controllers),
            NAMES.fieldOf("textures").forGetter(BrClientEntity::textures)
    ).apply(ins, BrClientEntity::new));
}
