// Stand-in for Mojang's serialization library: Codec, over gson JSON.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public record Codec<A>(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
    public static final Codec<String> STRING = new Codec<>(JsonPrimitive::new, JsonElement::getAsString);
    public static final Codec<Integer> INT = new Codec<>(JsonPrimitive::new, JsonElement::getAsInt);
    public static final Codec<Float> FLOAT = new Codec<>(JsonPrimitive::new, JsonElement::getAsFloat);
    public static final Codec<Boolean> BOOL = new Codec<>(JsonPrimitive::new, JsonElement::getAsBoolean);

    public JsonElement encode(A value) { return encoder.apply(value); }
    public A decode(JsonElement json) { return decoder.apply(json); }
    /**
     * The ops argument of this method and of parse is ignored and gson JSON is always used,
     * whereas Mojang's Codec reads and writes whatever format the ops give.
     */
    public DataResult<JsonElement> encodeStart(JsonOps ops, A value) { return DataResult.of(() -> encode(value)); }
    public DataResult<A> parse(JsonOps ops, JsonElement json) { return DataResult.of(() -> decode(json)); }
    public MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }

    public Codec<List<A>> listOf() {
        return new Codec<>(list -> {
            JsonArray array = new JsonArray();
            list.forEach(value -> array.add(encode(value)));
            return array;
        }, json -> json.getAsJsonArray().asList().stream().map(this::decode).toList());
    }

    public <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return new Codec<>(value -> encode(from.apply(value)), json -> to.apply(decode(json)));
    }

    public static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return dispatchedMap(keyCodec, key -> valueCodec);
    }

    @SuppressWarnings("unchecked")
    public static <K, V> Codec<Map<K, V>> dispatchedMap(Codec<K> keyCodec, Function<K, Codec<? extends V>> valueCodec) {
        return new Codec<>(map -> {
            JsonObject object = new JsonObject();
            map.forEach((key, value) -> object.add(keyCodec.encode(key).getAsString(), ((Codec<V>) valueCodec.apply(key)).encode(value)));
            return object;
        }, json -> {
            Map<K, V> map = new HashMap<>();
            json.getAsJsonObject().entrySet().forEach(entry -> {
                K key = keyCodec.decode(new JsonPrimitive(entry.getKey()));
                map.put(key, valueCodec.apply(key).decode(entry.getValue()));
            });
            return map;
        });
    }
}
