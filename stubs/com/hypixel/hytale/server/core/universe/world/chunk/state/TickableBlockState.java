// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.server.core.universe.world.chunk.state;

import com.hypixel.hytale.component.ArchetypeChunk;
import com.hypixel.hytale.component.CommandBuffer;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.server.core.universe.world.storage.ChunkStore;

/** A block state that the server ticks. */
public interface TickableBlockState {
    void tick(float dt, int index, ArchetypeChunk<ChunkStore> chunk, Store<ChunkStore> store,
            CommandBuffer<ChunkStore> commandBuffer);
}
