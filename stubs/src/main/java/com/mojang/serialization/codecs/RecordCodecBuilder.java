// Stand-in for the host: DataFixerUpper's RecordCodecBuilder, decoding a record from the fields of a JSON object.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.function.BiFunction;
import java.util.function.Function;

public class RecordCodecBuilder<O, F> {
    private final Function<JsonObject, F> decoder;

    public RecordCodecBuilder(Function<JsonObject, F> decoder) {
        this.decoder = decoder;
    }

    /**
     * Builds a decode-only codec: unlike DataFixerUpper's RecordCodecBuilder, the getters are
     * never used, so nothing here can encode a record.
     */
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return json -> record.decoder.apply(json.getAsJsonObject());
    }

    public static class Instance<O> {
        public <T> T stable(T function) {
            return function;
        }

        public <A1, A2> P2<O, A1, A2> group(RecordCodecBuilder<O, A1> first, RecordCodecBuilder<O, A2> second) {
            return new P2<>(first, second);
        }
    }

    public record P2<O, A1, A2>(RecordCodecBuilder<O, A1> first, RecordCodecBuilder<O, A2> second) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<A1, A2, O> function) {
            return new RecordCodecBuilder<>(json -> function.apply(first.decoder.apply(json), second.decoder.apply(json)));
        }
    }
}
