/*
 * Drives the plugin through StandInServer: each test gets a new server, since JUnit builds a new
 * test instance per test method, so no chests, items or messages carry over between tests. Tests
 * feed text actions through act, which the server parses one line at a time. They then read
 * results back from block containers via slots and from the player's chat via lastMessage. The
 * terminal block always sits at 0 64 0, chests appear only through "chest X Y Z SLOTS" actions,
 * and "put" adds items to the terminal.
 */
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
        // Loading the plugin from manifest.json and running its setup and start happens here,
        // before any test body, leaving a world with only the terminal and one player.
        server = new StandInServer();
    }

    private void act(String... lines) {
        for (String line : lines) {
            server.act(line);
        }
    }

    private ItemContainer container(int x, int y, int z) {
        // The cast holds for the terminal and for chests placed by a "chest" action, both
        // ItemContainerState.
        return ((ItemContainerState) server.world.getState(x, y, z, true)).getItemContainer();
    }

    /** The container's non-empty slots, as "slot:id xcount". */
    private String slots(int x, int y, int z) {
        ItemContainer container = container(x, y, z);
        StringBuilder out = new StringBuilder();
        // Every slot is walked so the output shows where each item landed, e.g. "0:Rock x10 1:Dirt
        // x5"; an empty container gives "" once trimmed.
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
        // Throws IndexOutOfBoundsException if the player has had no message, so call it only after
        // an action that reports.
        return messages.get(messages.size() - 1);
    }

    @Test
    void setupRegistersTheBlockStateAndTheInteraction() {
        // The terminal's state came from the plugin's block state registry, so this proves setup
        // registered TaltaBexBlockState for the block.
        assertInstanceOf(TaltaBexBlockState.class, server.world.getState(0, 64, 0, true));
        // Decoding by type id finds a codec only if the plugin registered one under this id.
        assertInstanceOf(TaltaBexInteraction.class, Interaction.CODEC.decode(Map.of("Type", "TaltaBex_Interaction")));
    }

    @Test
    void closingTheWindowDistributesOnTheNextTick() {
        // The window was never opened, so the tick must leave the Rock in the terminal.
        act("chest -3 64 0 1", "chest 3 64 0 2", "put Rock 10", "tick");
        assertEquals("0:Rock x10", slots(0, 64, 0), "no window was open with items");

        // "open" adds the player to the terminal's windows; while they stay there, ticks move
        // nothing.
        act("open", "put Dirt 5", "tick");
        assertEquals("0:Rock x10 1:Dirt x5", slots(0, 64, 0), "the window is still open");

        // Only the tick after close moves the items: Rock to the one-slot chest at -3, Dirt to the
        // two-slot chest at 3.
        act("close", "tick");
        assertEquals("", slots(0, 64, 0));
        assertEquals("0:Rock x10", slots(-3, 64, 0));
        assertEquals("0:Dirt x5", slots(3, 64, 0));

        // What a full chest leaves goes on to the next one; what no chest takes stays.
        act("open", "put Rock 60", "put Dirt 3", "put Sand 3", "tick", "close", "tick");
        // Rock 60 tops the -3 chest's 10 up to 64, and the remaining 6 take the 3 chest's free
        // slot. Dirt 3 raises its 5 to 8. Sand finds no slot and stays at terminal slot 2, where
        // it was put after Rock and Dirt.
        assertEquals("0:Rock x64", slots(-3, 64, 0));
        assertEquals("0:Dirt x8 1:Rock x6", slots(3, 64, 0));
        assertEquals("2:Sand x3", slots(0, 64, 0));
    }

    @Test
    void useDistributesAllItemsToTwoChests() {
        act("chest -3 65 2 1", "chest 3 65 2 2", "put Rock 10", "put Dirt 5", "put Sand 3", "use 0 64 0");
        // 18 is 10 Rock + 5 Dirt + 3 Sand.
        assertEquals("Distributed 18 items to nearby chests!", lastMessage());
        assertEquals("", slots(0, 64, 0));
        assertEquals("0:Rock x10", slots(-3, 65, 2));
        assertEquals("0:Dirt x5 1:Sand x3", slots(3, 65, 2));
    }

    @Test
    void useSkipsCancelledPositionsAndKeepsWhatDoesNotFit() {
        Vector3i cancelled = new Vector3i(-3, 65, 2);
        // The handler sees every event the store invokes but cancels only the Pre event for the
        // chest at -3 65 2.
        server.entities.addHandler(event -> {
            if (event instanceof UseBlockEvent.Pre pre && pre.getPosition().equals(cancelled)) {
                pre.setCancelled(true);
            }
        });
        act("chest -3 65 2 9", "chest 3 65 2 1", "put Rock 50");
        // The one-slot chest already holds 30 Rock, so only 34 more fit; the nine-slot chest is
        // the cancelled one.
        container(3, 65, 2).addItemStack(new ItemStack("Rock", 30));

        act("use 0 64 0");
        // 34 = 64 - 30; the other 16 of the 50 stay in the terminal.
        assertEquals("Distributed 34 items to nearby chests!", lastMessage());
        assertEquals("", slots(-3, 65, 2));
        assertEquals("0:Rock x64", slots(3, 65, 2));
        assertEquals("0:Rock x16", slots(0, 64, 0));
    }

    @Test
    void useReportsEmptyTerminalNonContainerAndNoChests() {
        act("use 0 64 0");
        assertEquals("TaltaBex is empty! Open it with F and add items first.", lastMessage());

        act("use 5 64 5");
        assertEquals("Error: Block is not a container! Try replacing the block.", lastMessage());

        act("put Rock 10", "use 0 64 0");
        // No chest was placed in this test, so the 10 Rock must stay in slot 0.
        assertEquals("No chests found nearby to distribute items!", lastMessage());
        assertEquals("0:Rock x10", slots(0, 64, 0));
    }

    @Test
    void saveAndReloadKeepsTheItemsInTheirSlots() {
        BlockState before = server.world.getState(0, 64, 0, true);
        act("put Rock 10", "put Dirt 5", "save");
        // "save" encodes the terminal with the registered codec and places a newly decoded state,
        // so a new instance must show the same slots.
        assertNotSame(before, server.world.getState(0, 64, 0, true));
        assertInstanceOf(TaltaBexBlockState.class, server.world.getState(0, 64, 0, true));
        assertEquals("0:Rock x10 1:Dirt x5", slots(0, 64, 0));
    }
}
