// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.math.vector;

public record Vector3i(int x, int y, int z) {
    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }
}
