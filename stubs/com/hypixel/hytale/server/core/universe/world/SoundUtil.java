// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.server.core.universe.world;

import com.hypixel.hytale.protocol.SoundCategory;
import com.hypixel.hytale.server.core.asset.type.soundevent.config.SoundEvent;
import com.hypixel.hytale.server.core.universe.PlayerRef;

public class SoundUtil {
    /** Shows on the console which sound the player hears. */
    public static void playSoundEvent2dToPlayer(PlayerRef playerRef, int soundIndex, SoundCategory category) {
        System.out.println("[player hears] " + SoundEvent.getAssetMap().getId(soundIndex) + " (" + category + ")");
    }
}
