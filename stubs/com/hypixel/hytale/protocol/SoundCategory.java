// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.protocol;

public enum SoundCategory {
    UI
}
