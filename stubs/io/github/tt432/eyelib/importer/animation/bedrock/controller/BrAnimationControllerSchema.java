// Stand-in for the maker's eyelib library: BrAnimationControllerSchema.
package io.github.tt432.eyelib.importer.animation.bedrock.controller;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.Map;

public record BrAnimationControllerSchema(String initialState, Map<String, List<String>> states) {
    public static final Codec<BrAnimationControllerSchema> CODEC = RecordCodecBuilder.create(ins -> ins.group(
            Codec.STRING.fieldOf("initial_state").forGetter(BrAnimationControllerSchema::initialState),
            Codec.unboundedMap(Codec.STRING, Codec.STRING.listOf()).fieldOf("states").forGetter(BrAnimationControllerSchema::states)
    ).apply(ins, BrAnimationControllerSchema::new));
}
