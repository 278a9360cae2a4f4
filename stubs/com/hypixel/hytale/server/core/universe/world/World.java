// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.server.core.universe.world;

import com.hypixel.hytale.component.ArchetypeChunk;
import com.hypixel.hytale.component.CommandBuffer;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.math.vector.Vector3i;
import com.hypixel.hytale.server.core.universe.world.chunk.state.TickableBlockState;
import com.hypixel.hytale.server.core.universe.world.meta.BlockState;
import com.hypixel.hytale.server.core.universe.world.storage.ChunkStore;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** The placed blocks, by position, with their states. */
public class World {
    private final Map<Vector3i, BlockType> blocks = new HashMap<>();
    private final Map<Vector3i, BlockState> states = new LinkedHashMap<>();
    private final Store<ChunkStore> chunkStore = new Store<>(new ChunkStore(this));

    /** Host side: places a block of the type, with its state, at the position. */
    public void place(Vector3i position, String blockTypeId, BlockState state) {
        blocks.put(position, new BlockType(blockTypeId));
        state.setBlockPosition(position);
        states.put(position, state);
    }

    /** The block state at the position, or null. */
    public BlockState getState(int x, int y, int z, boolean loadChunk) {
        return states.get(new Vector3i(x, y, z));
    }

    /** The type of the block at the position, or null for air. */
    public BlockType getBlockType(int x, int y, int z) {
        return blocks.get(new Vector3i(x, y, z));
    }

    /** Host side: the block states in the order they were placed. */
    public Map<Vector3i, BlockState> getStates() {
        return states;
    }

    /** Host side: one server tick of every ticking block state. */
    public void tick(float dt) {
        for (BlockState state : states.values()) {
            if (state instanceof TickableBlockState tickable) {
                tickable.tick(dt, 0, new ArchetypeChunk<>(), chunkStore, new CommandBuffer<>());
            }
        }
    }
}
