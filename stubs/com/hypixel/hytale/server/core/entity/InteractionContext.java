// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.server.core.entity;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

/** The entity an interaction runs for. */
public class InteractionContext {
    private final Ref<EntityStore> entity;

    private InteractionContext(Ref<EntityStore> entity) {
        this.entity = entity;
    }

    public static InteractionContext forProxyEntity(InteractionManager manager, Player player, Ref<EntityStore> entity) {
        return new InteractionContext(entity);
    }

    public Ref<EntityStore> getEntity() {
        return entity;
    }
}
