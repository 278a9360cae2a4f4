// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.server.core.universe.world.storage;

import com.hypixel.hytale.server.core.universe.world.World;

/** The external data of a world's chunk store. */
public class ChunkStore {
    private final World world;

    public ChunkStore(World world) {
        this.world = world;
    }

    public World getWorld() {
        return world;
    }
}
