// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.server.core.plugin;

import com.hypixel.hytale.codec.TypeIdCodec;
import com.hypixel.hytale.server.core.universe.world.meta.BlockStateRegistry;

/** A plugin; the server calls setup(), then start(), and shutdown() at the end. */
public abstract class JavaPlugin {
    private final BlockStateRegistry blockStateRegistry = new BlockStateRegistry();

    public JavaPlugin(JavaPluginInit init) {
    }

    protected void setup() {
    }

    protected void start() {
    }

    protected void shutdown() {
    }

    public BlockStateRegistry getBlockStateRegistry() {
        return blockStateRegistry;
    }

    public <T> TypeIdCodec<T> getCodecRegistry(TypeIdCodec<T> codec) {
        return codec;
    }
}
