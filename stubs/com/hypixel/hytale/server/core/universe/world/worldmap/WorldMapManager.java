// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.server.core.universe.world.worldmap;

import com.hypixel.hytale.codec.builder.BuilderCodec;

public class WorldMapManager {
    /** A reference to a marker on the world map; the plugin only saves and loads it. */
    public static class MarkerReference {
        public static final BuilderCodec<MarkerReference> CODEC =
                BuilderCodec.builder(MarkerReference.class, MarkerReference::new).build();
    }
}
