// Stand-in for DataFixerUpper's MapCodec (JSON objects, via gson); the game is not available here.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.BiFunction;
import java.util.function.Function;

public abstract class MapCodec<A> {
    public abstract DataResult<A> decode(JsonObject input);

    public abstract DataResult<JsonObject> encode(A value, JsonObject prefix);

    public static <A> MapCodec<A> of(Function<JsonObject, DataResult<A>> decoder, BiFunction<A, JsonObject, DataResult<JsonObject>> encoder) {
        return new MapCodec<>() {
            public DataResult<A> decode(JsonObject input) {
                return decoder.apply(input);
            }

            public DataResult<JsonObject> encode(A value, JsonObject prefix) {
                return encoder.apply(value, prefix);
            }
        };
    }

    public static <A> MapCodec<A> unit(A value) {
        return of(o -> DataResult.success(value), (a, o) -> DataResult.success(o));
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(o -> decode(o).map(to), (s, o) -> encode(from.apply(s), o));
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    /**
     * Unlike DataFixerUpper's MapCodec, which works through any DynamicOps, this stub reads and
     * writes only gson JSON objects; anything else decodes to an error.
     */
    public Codec<A> codec() {
        return Codec.of(j -> j != null && j.isJsonObject() ? decode(j.getAsJsonObject()) : DataResult.error(() -> "Not an object: " + j),
                a -> encode(a, new JsonObject()).map(o -> (JsonElement) o));
    }
}
