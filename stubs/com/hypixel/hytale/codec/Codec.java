// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.codec;

import java.util.function.Function;

/** Turns a value into a plain document (maps, lists, strings, numbers) and back. */
public interface Codec<T> {
    Object encode(T value);

    T decode(Object document);

    static <T> Codec<T> of(Function<T, Object> encode, Function<Object, T> decode) {
        return new Codec<>() {
            public Object encode(T value) {
                return encode.apply(value);
            }

            public T decode(Object document) {
                return decode.apply(document);
            }
        };
    }
}
