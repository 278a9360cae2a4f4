// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.server.core.modules.interaction.interaction.config;

import com.hypixel.hytale.codec.TypeIdCodec;

/** What happens when a player interacts; assets name its type by id. */
public abstract class Interaction {
    public static final TypeIdCodec<Interaction> CODEC = new TypeIdCodec<>();
}
