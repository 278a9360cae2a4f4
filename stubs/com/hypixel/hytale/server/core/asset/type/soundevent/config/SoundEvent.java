// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.server.core.asset.type.soundevent.config;

import java.util.ArrayList;
import java.util.List;

public class SoundEvent {
    private static final AssetMap ASSET_MAP = new AssetMap();

    public static AssetMap getAssetMap() {
        return ASSET_MAP;
    }

    /** The sound ids loaded from asset packs, by index. */
    public static class AssetMap {
        private final List<String> ids = new ArrayList<>();

        /** Host side: loads a sound id, as a loaded asset pack would. */
        public void load(String id) {
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }

        /** The index of a loaded sound id, negative when none is loaded under it. */
        public int getIndex(String id) {
            return ids.indexOf(id);
        }

        public String getId(int index) {
            return ids.get(index);
        }
    }
}
