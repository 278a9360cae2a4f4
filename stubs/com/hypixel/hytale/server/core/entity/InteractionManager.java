// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.server.core.entity;

import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.modules.interaction.InteractionSimulationHandler;
import com.hypixel.hytale.server.core.universe.PlayerRef;

/** A player's interactions; the plugin only hands it to an InteractionContext. */
public class InteractionManager {
    public InteractionManager(Player player, PlayerRef playerRef, InteractionSimulationHandler handler) {
    }
}
