// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.server.core.universe.world.meta;

import com.hypixel.hytale.codec.Codec;
import com.hypixel.hytale.codec.KeyedCodec;
import com.hypixel.hytale.codec.builder.BuilderCodec;
import com.hypixel.hytale.math.vector.Vector3i;

import java.util.List;

/** The state of a placed block. */
public class BlockState {
    private static final Codec<Vector3i> POSITION = Codec.of(p -> List.of(p.getX(), p.getY(), p.getZ()), document -> {
        List<?> xyz = (List<?>) document;
        return new Vector3i((Integer) xyz.get(0), (Integer) xyz.get(1), (Integer) xyz.get(2));
    });

    public static final BuilderCodec<BlockState> BASE_CODEC = BuilderCodec.builder(BlockState.class, BlockState::new)
            .append(new KeyedCodec<>("Position", POSITION), (s, v) -> s.position = v, s -> s.position)
            .add()
            .build();

    private Vector3i position;

    public Vector3i getBlockPosition() {
        return position;
    }

    /** Host side: the world placed the state here. */
    public void setBlockPosition(Vector3i position) {
        this.position = position;
    }

    /** Host side: the settings of a new state. */
    public void initialize(Object data) {
    }
}
