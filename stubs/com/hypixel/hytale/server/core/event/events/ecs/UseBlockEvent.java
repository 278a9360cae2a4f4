// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.server.core.event.events.ecs;

import com.hypixel.hytale.math.vector.Vector3i;
import com.hypixel.hytale.protocol.InteractionType;
import com.hypixel.hytale.server.core.entity.InteractionContext;
import com.hypixel.hytale.server.core.universe.world.BlockType;

public class UseBlockEvent {
    /** Sent before a block is used; a handler may cancel it. */
    public static class Pre {
        private final Vector3i position;
        private boolean cancelled;

        public Pre(InteractionType type, InteractionContext context, Vector3i position, BlockType blockType) {
            this.position = position;
        }

        public Vector3i getPosition() {
            return position;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        public void setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
        }
    }
}
