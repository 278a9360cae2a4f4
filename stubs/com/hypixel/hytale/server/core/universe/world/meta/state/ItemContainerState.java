// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.server.core.universe.world.meta.state;

import com.hypixel.hytale.codec.Codec;
import com.hypixel.hytale.server.core.inventory.container.ItemContainer;
import com.hypixel.hytale.server.core.inventory.container.SimpleItemContainer;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.meta.BlockState;
import com.hypixel.hytale.server.core.universe.world.worldmap.WorldMapManager;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The state of a block that holds items, such as a chest. */
public class ItemContainerState extends BlockState {
    protected SimpleItemContainer itemContainer;
    protected WorldMapManager.MarkerReference marker;
    private final Set<PlayerRef> windows = new HashSet<>();

    public ItemContainer getItemContainer() {
        return itemContainer;
    }

    /** The windows open on it, one per player: F opens one, closing it removes it. */
    public Set<PlayerRef> getWindows() {
        return windows;
    }

    @Override
    public void initialize(Object data) {
        itemContainer = new SimpleItemContainer(((ItemContainerStateData) data).capacity);
    }

    /** The settings the host hands a new container state. */
    public static class ItemContainerStateData {
        public static final Codec<ItemContainerStateData> CODEC = Codec.of(data -> Map.of("Capacity", (int) data.capacity),
                document -> new ItemContainerStateData(((Number) ((Map<?, ?>) document).get("Capacity")).shortValue()));

        private final short capacity;

        public ItemContainerStateData(short capacity) {
            this.capacity = capacity;
        }
    }
}
