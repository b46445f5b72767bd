// Stand-in for DataFixerUpper's Codec (JSON only, via gson); the game is not available here.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Boolean> BOOL = primitive("boolean", j -> j.getAsJsonPrimitive().isBoolean(), JsonElement::getAsBoolean);
    Codec<Integer> INT = primitive("int", Codec::isNumber, JsonElement::getAsInt);
    Codec<Float> FLOAT = primitive("float", Codec::isNumber, JsonElement::getAsFloat);
    Codec<String> STRING = primitive("string", j -> j.getAsJsonPrimitive().isString(), JsonElement::getAsString);

    DataResult<A> parse(JsonElement json);

    DataResult<JsonElement> encodeStart(A value);

    static <A> Codec<A> of(Function<JsonElement, DataResult<A>> decoder, Function<A, DataResult<JsonElement>> encoder) {
        return new Codec<>() {
            public DataResult<A> parse(JsonElement json) {
                return decoder.apply(json);
            }

            public DataResult<JsonElement> encodeStart(A value) {
                return encoder.apply(value);
            }
        };
    }

    private static boolean isNumber(JsonElement j) {
        return j.getAsJsonPrimitive().isNumber();
    }

    private static <A> Codec<A> primitive(String name, java.util.function.Predicate<JsonElement> test, Function<JsonElement, A> read) {
        return of(j -> j != null && j.isJsonPrimitive() && test.test(j) ? DataResult.success(read.apply(j))
                        : DataResult.error(() -> "Not a " + name + ": " + j),
                v -> DataResult.success(v instanceof Boolean b ? new JsonPrimitive(b)
                        : v instanceof Number n ? new JsonPrimitive(n) : new JsonPrimitive(v.toString())));
    }

    static <A> Codec<A> unit(A value) {
        return of(j -> DataResult.success(value), v -> DataResult.success(new com.google.gson.JsonObject()));
    }

    static Codec<Integer> intRange(int min, int max) {
        return INT.comapFlatMap(i -> i >= min && i <= max ? DataResult.success(i)
                : DataResult.error(() -> "Value " + i + " outside of range [" + min + ":" + max + "]"), i -> i);
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(j -> parse(j).map(to), s -> encodeStart(from.apply(s)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return of(j -> parse(j).flatMap(a -> to.apply(a).map(s -> (S) s)), s -> encodeStart(from.apply(s)));
    }

    default Codec<List<A>> listOf() {
        return of(j -> {
            if (j == null || !j.isJsonArray()) {
                return DataResult.error(() -> "Not a list: " + j);
            }
            List<A> out = new ArrayList<>();
            for (JsonElement e : j.getAsJsonArray()) {
                DataResult<A> r = parse(e);
                // Stops at the first failing element and keeps only its message, with no partial
                // list; DataFixerUpper's list codec goes through every element and its error
                // carries the elements that decoded.
                if (r.isError()) {
                    return DataResult.error(() -> r.errorMessage().orElseThrow());
                }
                out.add(r.getOrThrow());
            }
            return DataResult.success(List.copyOf(out));
        }, list -> {
            JsonArray array = new JsonArray();
            for (A a : list) {
                DataResult<JsonElement> r = encodeStart(a);
                if (r.isError()) {
                    return r;
                }
                array.add(r.getOrThrow());
            }
            return DataResult.success(array);
        });
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of(o -> o.has(name) ? parse(o.get(name))
                        : DataResult.error(() -> "No key " + name + " in " + o),
                (a, o) -> encodeStart(a).map(j -> {
                    o.add(name, j);
                    return o;
                }));
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.of(o -> o.has(name) ? parse(o.get(name)).map(Optional::of) : DataResult.success(Optional.empty()),
                (a, o) -> a.isEmpty() ? DataResult.success(o) : encodeStart(a.get()).map(j -> {
                    o.add(name, j);
                    return o;
                }));
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue), a -> a.equals(defaultValue) ? Optional.empty() : Optional.of(a));
    }
}
