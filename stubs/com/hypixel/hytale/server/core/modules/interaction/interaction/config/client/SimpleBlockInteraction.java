// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.server.core.modules.interaction.interaction.config.client;

import com.hypixel.hytale.component.CommandBuffer;
import com.hypixel.hytale.math.vector.Vector3i;
import com.hypixel.hytale.protocol.InteractionType;
import com.hypixel.hytale.server.core.entity.InteractionContext;
import com.hypixel.hytale.server.core.inventory.ItemStack;
import com.hypixel.hytale.server.core.modules.interaction.interaction.CooldownHandler;
import com.hypixel.hytale.server.core.modules.interaction.interaction.config.Interaction;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

/** An interaction with the block at a position. */
public abstract class SimpleBlockInteraction extends Interaction {
    protected abstract void interactWithBlock(World world, CommandBuffer<EntityStore> commandBuffer,
            InteractionType type, InteractionContext context, ItemStack itemStack, Vector3i blockPosition,
            CooldownHandler cooldownHandler);

    protected abstract void simulateInteractWithBlock(InteractionType type, InteractionContext context,
            ItemStack itemStack, World world, Vector3i blockPosition);

    /** Host side: a player uses the block at the position. */
    public void use(World world, InteractionType type, InteractionContext context, ItemStack itemStack,
            Vector3i blockPosition) {
        interactWithBlock(world, new CommandBuffer<>(), type, context, itemStack, blockPosition, new CooldownHandler());
    }
}
