/*
 * Handles a player using the block: it finds the player behind the interaction, checks that the
 * block at the used position holds an item container with at least one non-empty stack, and hands
 * that container to ChestDistributionUtils.distributeItemsToChests. The returned count decides
 * which message the player gets, and a sound plays on success. Any exception is caught and logged,
 * so a failed use never propagates out of the interaction. The codec has no fields, so every
 * instance behaves the same.
 */
package com.taltabex.interaction;

import com.taltabex.util.ChestDistributionUtils;
import com.hypixel.hytale.codec.builder.BuilderCodec;
import com.hypixel.hytale.component.CommandBuffer;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.math.vector.Vector3i;
import com.hypixel.hytale.protocol.InteractionType;
import com.hypixel.hytale.protocol.SoundCategory;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.asset.type.soundevent.config.SoundEvent;
import com.hypixel.hytale.server.core.entity.InteractionContext;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.inventory.ItemStack;
import com.hypixel.hytale.server.core.inventory.container.ItemContainer;
import com.hypixel.hytale.server.core.modules.interaction.interaction.CooldownHandler;
import com.hypixel.hytale.server.core.modules.interaction.interaction.config.client.SimpleBlockInteraction;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.SoundUtil;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.meta.BlockState;
import com.hypixel.hytale.server.core.universe.world.meta.state.ItemContainerState;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import org.checkerframework.checker.nullness.compatqual.NonNullDecl;
import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Interaction handler for TaltaBex block.
 * Triggered when a player uses the TaltaBex block.
 *
 * Behavior:
 * - Reads all items from TaltaBex container
 * - Finds nearby chests within 100 blocks
 * - Distributes items to chests (only as much as fits)
 * - Keeps items that don't fit in TaltaBex
 */
public class TaltaBexInteraction extends SimpleBlockInteraction {

    /**
     * BuilderCodec for creating instances of this action
     */
    public static final BuilderCodec<TaltaBexInteraction> CODEC = BuilderCodec.builder(
            TaltaBexInteraction.class,
            TaltaBexInteraction::new
    ).build();

    @Override
    protected void interactWithBlock(
            @NonNullDecl World world,
            @NonNullDecl CommandBuffer<EntityStore> commandBuffer,
            @NonNullDecl InteractionType interactionType,
            @NonNullDecl InteractionContext interactionContext,
            @NullableDecl ItemStack itemStack,
            @NonNullDecl Vector3i blockPosition,
            @NonNullDecl CooldownHandler cooldownHandler) {

        // Everything runs inside one try block, so an error at any step after some items have
        // moved leaves those items in their chests.
        try {
            System.out.println("[TaltaBex] Interaction triggered at " + blockPosition);

            // Get player from interaction context
            Ref<EntityStore> ref = interactionContext.getEntity();
            // Both components come from the store that owns the interacting entity. Player is used
            // for chat messages, and PlayerRef only for sending the sound.
            Store<EntityStore> store = ref.getStore();
            Player player = store.getComponent(ref, Player.getComponentType());
            PlayerRef playerRef = store.getComponent(ref, PlayerRef.getComponentType());

            player.sendMessage(Message.raw("[DEBUG] TaltaBex interaction triggered!"));

            // Get the block state at this position
            BlockState blockState = world.getState(
                    blockPosition.getX(),
                    blockPosition.getY(),
                    blockPosition.getZ(),
                    true
            );

            // Any container state passes this check, not only a TaltaBexBlockState.
            if (!(blockState instanceof ItemContainerState)) {
                // This container check comes before the emptiness check, so a non-container block
                // never reaches the slot scan.
                player.sendMessage(Message.raw("Error: Block is not a container! Try replacing the block."));
                return;
            }

            ItemContainerState containerState = (ItemContainerState) blockState;
            ItemContainer terminalInventory = containerState.getItemContainer();

            // Check if terminal has items
            boolean hasItems = false;
            // Slots are read in order and the loop stops at the first slot that is neither null
            // nor empty.
            for (short i = 0; i < terminalInventory.getCapacity(); i++) {
                ItemStack item = terminalInventory.getItemStack(i);
                if (item != null && !item.isEmpty()) {
                    hasItems = true;
                    break;
                }
            }

            // Returning here skips the cube scan in the utility, which covers up to 201 x 200 x
            // 201 positions around the player.
            if (!hasItems) {
                player.sendMessage(Message.raw("TaltaBex is empty! Open it with F and add items first."));
                return;
            }

            // Distribute items from TaltaBex to chests
            int itemsDistributed = ChestDistributionUtils.distributeItemsToChests(
                    world,
                    ref,
                    store,
                    terminalInventory
            );

            // The count is the sum of the quantities chests accepted. For example, 64 items split
            // as 40 into one chest and 24 into another gives 64. The scan is centred on the
            // player's position, not on this block.
            if (itemsDistributed > 0) {
                player.sendMessage(Message.raw("Distributed " + itemsDistributed + " items to nearby chests!"));

                // Play success sound effect
                int soundIndex = SoundEvent.getAssetMap().getIndex("Buuz135_WhereThisAt_SFX_Custom_Player_Pickup_Item");
                // The sound plays only when the asset map gives a non-negative index for that id.
                // Otherwise only the chat message is sent.
                if (soundIndex >= 0) {
                    SoundUtil.playSoundEvent2dToPlayer(
                        playerRef,
                        soundIndex,
                        SoundCategory.UI
                    );
                }
            } else {
                // This also runs when containers were in range but none could accept any of the
                // items, because the count is still zero then.
                player.sendMessage(Message.raw("No chests found nearby to distribute items!"));
            }

        } catch (Exception e) {
            // The player gets no message on this path. The error only goes to standard error.
            System.err.println("TaltaBex interaction error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The simulated path does nothing, so every effect of a use comes from interactWithBlock.
     */
    @Override
    protected void simulateInteractWithBlock(
            @NonNullDecl InteractionType interactionType,
            @NonNullDecl InteractionContext interactionContext,
            @NullableDecl ItemStack itemStack,
            @NonNullDecl World world,
            @NonNullDecl Vector3i blockPosition) {
        // Not needed for our use case
    }
}
