// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.server.core.universe.world;

/** The type of a placed block, by its asset id. */
public record BlockType(String id) {
}
