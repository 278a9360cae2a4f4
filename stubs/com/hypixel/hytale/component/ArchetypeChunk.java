// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.component;

/** A type only: nothing in the plugin reads it. */
public class ArchetypeChunk<E> {
}
