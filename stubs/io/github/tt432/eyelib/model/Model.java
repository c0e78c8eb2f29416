// Stand-in for the maker's eyelib library: Model.
package io.github.tt432.eyelib.model;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;

public record Model(String name, List<String> bones) {
    public static final Codec<Model> CODEC = RecordCodecBuilder.create(ins -> ins.group(
            Codec.STRING.fieldOf("name").forGetter(Model::name),
            Codec.STRING.listOf().fieldOf("bones").forGetter(Model::bones)
    ).apply(ins, Model::new));
}
