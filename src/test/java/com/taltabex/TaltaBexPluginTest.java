package com.taltabex;

import com.hypixel.hytale.math.vector.Vector3i;
import com.hypixel.hytale.server.core.event.events.ecs.UseBlockEvent;
import com.hypixel.hytale.server.core.inventory.ItemStack;
import com.hypixel.hytale.server.core.inventory.container.ItemContainer;
import com.hypixel.hytale.server.core.modules.interaction.interaction.config.Interaction;
import com.hypixel.hytale.server.core.plugin.StandInServer;
import com.hypixel.hytale.server.core.universe.world.meta.BlockState;
import com.hypixel.hytale.server.core.universe.world.meta.state.ItemContainerState;
import com.taltabex.interaction.TaltaBexInteraction;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;

/**
 * The plugin's jobs, run through the stand-in server as it loads the plugin.
 */
class TaltaBexPluginTest {

    private final StandInServer server;

    TaltaBexPluginTest() throws Exception {
        server = new StandInServer();
    }

    private void act(String... lines) {
        for (String line : lines) {
            server.act(line);
        }
    }

    private ItemContainer container(int x, int y, int z) {
        return ((ItemContainerState) server.world.getState(x, y, z, true)).getItemContainer();
    }

    /** The container's non-empty slots, as "slot:id xcount". */
    private String slots(int x, int y, int z) {
        ItemContainer container = container(x, y, z);
        StringBuilder out = new StringBuilder();
        for (short slot = 0; slot < container.getCapacity(); slot++) {
            ItemStack stack = container.getItemStack(slot);
            if (stack != null) {
                out.append(slot).append(':').append(stack.getItem().getId()).append(" x").append(stack.getQuantity()).append(' ');
            }
        }
        return out.toString().trim();
    }

    private String lastMessage() {
        List<String> messages = server.player.getMessages();
        return messages.get(messages.size() - 1);
    }

    @Test
    void setupRegistersTheBlockStateAndTheInteraction() {
        assertInstanceOf(TaltaBexBlockState.class, server.world.getState(0, 64, 0, true));
        assertInstanceOf(TaltaBexInteraction.class, Interaction.CODEC.decode(Map.of("Type", "TaltaBex_Interaction")));
    }
}
