// Stand-in for Mojang's serialization library: RecordCodecBuilder.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

@SuppressWarnings("unchecked")
public record RecordCodecBuilder<O, F>(String name, Codec<F> codec, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) { return builder.apply(new Instance<>()); }

    private static <O> Codec<O> build(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) {
        return new Codec<>(value -> {
            JsonObject json = new JsonObject();
            fields.forEach(field -> json.add(field.name, ((RecordCodecBuilder<O, Object>) field).codec.encode(field.getter.apply(value))));
            return json;
        }, json -> {
            Object[] args = new Object[fields.size()];
            for (int i = 0; i < args.length; i++) {
                String name = fields.get(i).name;
                // A missing field throws here and reaches callers only through DataResult.of,
                // whereas Mojang's builder returns an error result.
                if (!json.getAsJsonObject().has(name)) throw new IllegalArgumentException("No key " + name);
                args[i] = fields.get(i).codec.decode(json.getAsJsonObject().get(name));
            }
            return constructor.apply(args);
        });
    }

    public static final class Instance<O> {
        @SafeVarargs
        public final Group<O> group(RecordCodecBuilder<O, ?>... fields) { return new Group<>(List.of(fields)); }
    }

    /** The fields of a record, whose types the constructor given to apply takes in order. */
    public record Group<O>(List<RecordCodecBuilder<O, ?>> fields) {
        /**
         * Only groups of one, two, five or six fields can be applied here, whereas Mojang's
         * builder applies groups of one to sixteen.
         */
        public <A> Codec<O> apply(Instance<O> ins, Function<A, O> f) { return build(fields, a -> f.apply((A) a[0])); }
        public <A, B> Codec<O> apply(Instance<O> ins, BiFunction<A, B, O> f) { return build(fields, a -> f.apply((A) a[0], (B) a[1])); }

        public <A, B, C, D, E> Codec<O> apply(Instance<O> ins, Function5<A, B, C, D, E, O> f) {
            return build(fields, a -> f.apply((A) a[0], (B) a[1], (C) a[2], (D) a[3], (E) a[4]));
        }

        public <A, B, C, D, E, F> Codec<O> apply(Instance<O> ins, Function6<A, B, C, D, E, F, O> f) {
            return build(fields, a -> f.apply((A) a[0], (B) a[1], (C) a[2], (D) a[3], (E) a[4], (F) a[5]));
        }
    }

    public interface Function5<A, B, C, D, E, R> { R apply(A a, B b, C c, D d, E e); }
    public interface Function6<A, B, C, D, E, F, R> { R apply(A a, B b, C c, D d, E e, F f); }
}
