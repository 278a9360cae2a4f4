// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.math.vector;

public record Vector3d(double x, double y, double z) {
    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }
}
