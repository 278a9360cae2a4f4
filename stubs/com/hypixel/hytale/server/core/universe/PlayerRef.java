// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.server.core.universe;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

/** The player's connection, to which sounds are played. */
public class PlayerRef {
    private static final ComponentType<EntityStore, PlayerRef> TYPE = new ComponentType<>();

    public static ComponentType<EntityStore, PlayerRef> getComponentType() {
        return TYPE;
    }
}
