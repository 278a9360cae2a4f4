// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.server.core.modules.interaction;

/** A type only: nothing in the plugin reads it. */
public class InteractionSimulationHandler {
}
