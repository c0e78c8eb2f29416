// Stand-in for Mojang's serialization library: MapCodec.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

/**
 * Unlike Mojang's abstract MapCodec, this record only pairs a field name with its codec.
 */
public record MapCodec<A>(String name, Codec<A> codec) {
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(name, codec, getter); }
}
