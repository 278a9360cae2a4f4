package com.taltabex;

import com.taltabex.interaction.TaltaBexInteraction;
import com.hypixel.hytale.server.core.modules.interaction.interaction.config.Interaction;
import com.hypixel.hytale.server.core.plugin.JavaPlugin;
import com.hypixel.hytale.server.core.plugin.JavaPluginInit;
import com.hypixel.hytale.server.core.universe.world.meta.state.ItemContainerState;

import javax.annotation.Nonnull;

/**
 * TaltaBex Plugin - Main entry point
 *
 * Features:
 * - Press F to open storage, add items
 * - Close window
 * - Items automatically distributed to nearby chests!
 */
public class TaltaBexPlugin extends JavaPlugin {

    // Scan radius in blocks (creates a cube around the terminal)
    public static final int SEARCH_RADIUS = 50;

    public TaltaBexPlugin(@Nonnull JavaPluginInit init) {
        super(init);
    }

    @Override
    protected void setup() {
        // Called first so the base plugin setup runs before these registrations. Block and
        // interaction assets bind to these classes through the ids "TaltaBex_Block" and
        // "TaltaBex_Interaction".
        super.setup();

        // Register block state for inventory containers
        this.getBlockStateRegistry()
                .registerBlockState(
                        TaltaBexBlockState.class,
                        "TaltaBex_Block",
                        TaltaBexBlockState.CODEC,
                        ItemContainerState.ItemContainerStateData.class,
                        ItemContainerState.ItemContainerStateData.CODEC
                );

        // Register interaction for block use
        this.getCodecRegistry(Interaction.CODEC)
                .register(
                        "TaltaBex_Interaction",
                        TaltaBexInteraction.class,
                        TaltaBexInteraction.CODEC
                );
    }

    /**
     * Distribution is driven by TaltaBexBlockState.tick when the window closes, so no
     * listeners are registered here.
     */
    @Override
    protected void start() {
        // No event handling needed - items are transferred on window close
    }

    @Override
    protected void shutdown() {
    }
}
