// Stand-in for Mojang's serialization library (not served here): builds the codec of a JSON object from its fields.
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
                if (!json.getAsJsonObject().has(name)) throw new IllegalArgumentException("No key " + name);
                args[i] = fields.get(i).codec.decode(json.getAsJsonObject().get(name));
            }
            return constructor.apply(args);
        });
    }

    public static final class Instance<O> {
        public <A> P1<O, A> group(RecordCodecBuilder<O, A> a) { return new P1<>(List.of(a)); }
        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) { return new P2<>(List.of(a, b)); }

        public <A, B, C, D, E> P5<O, A, B, C, D, E> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                                                           RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e) {
            return new P5<>(List.of(a, b, c, d, e));
        }

        public <A, B, C, D, E, F> P6<O, A, B, C, D, E, F> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                                                                 RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f) {
            return new P6<>(List.of(a, b, c, d, e, f));
        }
    }

    public record P1<O, A>(List<RecordCodecBuilder<O, ?>> fields) {
        public Codec<O> apply(Instance<O> ins, Function<A, O> f) { return build(fields, a -> f.apply((A) a[0])); }
    }

    public record P2<O, A, B>(List<RecordCodecBuilder<O, ?>> fields) {
        public Codec<O> apply(Instance<O> ins, BiFunction<A, B, O> f) { return build(fields, a -> f.apply((A) a[0], (B) a[1])); }
    }

    public record P5<O, A, B, C, D, E>(List<RecordCodecBuilder<O, ?>> fields) {
        public Codec<O> apply(Instance<O> ins, Function5<A, B, C, D, E, O> f) {
            return build(fields, a -> f.apply((A) a[0], (B) a[1], (C) a[2], (D) a[3], (E) a[4]));
        }
    }

    public record P6<O, A, B, C, D, E, F>(List<RecordCodecBuilder<O, ?>> fields) {
        public Codec<O> apply(Instance<O> ins, Function6<A, B, C, D, E, F, O> f) {
            return build(fields, a -> f.apply((A) a[0], (B) a[1], (C) a[2], (D) a[3], (E) a[4], (F) a[5]));
        }
    }

    public interface Function5<A, B, C, D, E, R> { R apply(A a, B b, C c, D d, E e); }
    public interface Function6<A, B, C, D, E, F, R> { R apply(A a, B b, C c, D d, E e, F f); }
}
