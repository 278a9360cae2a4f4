// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.codec;

import java.util.Map;

/** A codec under a key of a map document. */
public class KeyedCodec<T> {
    private final String key;
    private final Codec<T> codec;

    public KeyedCodec(String key, Codec<T> codec) {
        this.key = key;
        this.codec = codec;
    }

    /** Puts the value under the key; a null value is left out. */
    public void put(Map<String, Object> document, T value) {
        if (value != null) {
            document.put(key, codec.encode(value));
        }
    }

    /** The value under the key, or null when there is none. */
    public T get(Map<?, ?> document) {
        Object value = document.get(key);
        return value == null ? null : codec.decode(value);
    }
}
