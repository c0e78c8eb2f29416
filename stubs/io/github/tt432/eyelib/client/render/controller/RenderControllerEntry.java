// Stand-in for the maker's eyelib library: RenderControllerEntry.
package io.github.tt432.eyelib.client.render.controller;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;

public record RenderControllerEntry(String geometry, List<String> textures) {
    public static final Codec<RenderControllerEntry> CODEC = RecordCodecBuilder.create(ins -> ins.group(
            Codec.STRING.fieldOf("geometry").forGetter(RenderControllerEntry::geometry),
            Codec.STRING.listOf().fieldOf("textures").forGetter(RenderControllerEntry::textures)
    ).apply(ins, RenderControllerEntry::new));
}
