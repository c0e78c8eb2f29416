// Stand-in for the maker's eyelib library: BrAnimationEntry.
package io.github.tt432.eyelib.animation.bedrock;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import io.github.tt432.eyelib.animation.Animation;

public record BrAnimationEntry(String name, float animationLength, boolean loop) implements Animation {
    public static Codec<Animation> codec(String name) {
        return RecordCodecBuilder.<BrAnimationEntry>create(ins -> ins.group(
                Codec.FLOAT.fieldOf("animation_length").forGetter(BrAnimationEntry::animationLength),
                Codec.BOOL.fieldOf("loop").forGetter(BrAnimationEntry::loop)
        ).apply(ins, (Float length, Boolean loop) -> new BrAnimationEntry(name, length, loop))).xmap(entry -> entry, animation -> (BrAnimationEntry) animation);
    }
}
