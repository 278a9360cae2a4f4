// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.codec.builder;

import com.hypixel.hytale.codec.Codec;
import com.hypixel.hytale.codec.KeyedCodec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

/** Encodes the parent's fields, then its own, into a map; decodes into a new value from the supplier. */
public class BuilderCodec<T> implements Codec<T> {
    private final Supplier<T> supplier;
    private final BuilderCodec<? super T> parent;
    private final List<Field<T, ?>> fields;

    private BuilderCodec(Builder<T> builder) {
        this.supplier = builder.supplier;
        this.parent = builder.parent;
        this.fields = builder.fields;
    }

    public static <T> Builder<T> builder(Class<T> type, Supplier<T> supplier) {
        return new Builder<>(supplier, null);
    }

    public static <T> Builder<T> builder(Class<T> type, Supplier<T> supplier, BuilderCodec<? super T> parent) {
        return new Builder<>(supplier, parent);
    }

    @Override
    public Object encode(T value) {
        Map<String, Object> document = new LinkedHashMap<>();
        encodeInto(value, document);
        return document;
    }

    private void encodeInto(T value, Map<String, Object> document) {
        if (parent != null) {
            parent.encodeInto(value, document);
        }
        fields.forEach(field -> field.encodeInto(value, document));
    }

    @Override
    public T decode(Object document) {
        T value = supplier.get();
        decodeInto(value, (Map<?, ?>) document);
        return value;
    }

    private void decodeInto(T value, Map<?, ?> document) {
        if (parent != null) {
            parent.decodeInto(value, document);
        }
        fields.forEach(field -> field.decodeInto(value, document));
    }

    private record Field<T, F>(KeyedCodec<F> key, BiConsumer<T, F> set, Function<T, F> get) {
        void encodeInto(T value, Map<String, Object> document) {
            key.put(document, get.apply(value));
        }

        void decodeInto(T value, Map<?, ?> document) {
            F field = key.get(document);
            if (field != null) {
                set.accept(value, field);
            }
        }
    }

    public static class Builder<T> {
        private final Supplier<T> supplier;
        private final BuilderCodec<? super T> parent;
        private final List<Field<T, ?>> fields = new ArrayList<>();
        private Field<T, ?> appended;

        private Builder(Supplier<T> supplier, BuilderCodec<? super T> parent) {
            this.supplier = supplier;
            this.parent = parent;
        }

        public <F> Builder<T> append(KeyedCodec<F> key, BiConsumer<T, F> set, Function<T, F> get) {
            appended = new Field<>(key, set, get);
            return this;
        }

        public Builder<T> add() {
            fields.add(appended);
            return this;
        }

        public BuilderCodec<T> build() {
            return new BuilderCodec<>(this);
        }
    }
}
