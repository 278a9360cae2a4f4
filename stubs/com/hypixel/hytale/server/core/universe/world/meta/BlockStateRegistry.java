// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.server.core.universe.world.meta;

import com.hypixel.hytale.codec.Codec;

import java.util.HashMap;
import java.util.Map;

/** The block states a plugin registered, by block id. */
public class BlockStateRegistry {
    private final Map<String, Codec<? extends BlockState>> codecs = new HashMap<>();
    private final Map<String, Codec<?>> dataCodecs = new HashMap<>();

    public <T extends BlockState, D> void registerBlockState(Class<T> type, String id, Codec<T> codec,
            Class<D> dataClass, Codec<D> dataCodec) {
        codecs.put(id, codec);
        dataCodecs.put(id, dataCodec);
    }

    /** Host side: the codec that saves and loads the states of the id. */
    @SuppressWarnings("unchecked")
    public Codec<BlockState> getCodec(String id) {
        return (Codec<BlockState>) codecs.get(id);
    }

    /** Host side: a new state of the id, given the block's settings document. */
    public BlockState newState(String id, Object settings) {
        BlockState state = getCodec(id).decode(new HashMap<>());
        state.initialize(dataCodecs.get(id).decode(settings));
        return state;
    }
}
