// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.codec;

import java.util.HashMap;
import java.util.Map;

/** A codec by type id: a document's "Type" names the registered type that decodes it. */
public class TypeIdCodec<T> {
    private final Map<String, Codec<? extends T>> codecs = new HashMap<>();

    public <S extends T> void register(String id, Class<S> type, Codec<S> codec) {
        codecs.put(id, codec);
    }

    public T decode(Map<?, ?> document) {
        return codecs.get((String) document.get("Type")).decode(document);
    }
}
