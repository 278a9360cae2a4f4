package com.taltabex;

import com.hypixel.hytale.codec.Codec;
import com.hypixel.hytale.codec.KeyedCodec;
import com.hypixel.hytale.codec.builder.BuilderCodec;
import com.hypixel.hytale.component.ArchetypeChunk;
import com.hypixel.hytale.component.CommandBuffer;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.math.vector.Vector3i;
import com.hypixel.hytale.server.core.inventory.ItemStack;
import com.hypixel.hytale.server.core.inventory.container.ItemContainer;
import com.hypixel.hytale.server.core.inventory.container.SimpleItemContainer;
import com.hypixel.hytale.server.core.inventory.transaction.ItemStackTransaction;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.chunk.state.TickableBlockState;
import com.hypixel.hytale.server.core.universe.world.meta.BlockState;
import com.hypixel.hytale.server.core.universe.world.meta.state.ItemContainerState;
import com.hypixel.hytale.server.core.universe.world.storage.ChunkStore;
import com.hypixel.hytale.server.core.universe.world.worldmap.WorldMapManager;

import java.util.ArrayList;
import java.util.List;

/**
 * BlockState saved for our TaltaBex Block.
 * Items placed in the container are automatically transferred to nearby chests.
 */
public class TaltaBexBlockState extends ItemContainerState implements TickableBlockState {

    /**
     * The codec stores the map marker and the item container on top of the base block-state
     * fields. hadItemsWhenOpen is not in the codec, so it is false again after a reload.
     */
    public static final Codec<TaltaBexBlockState> CODEC = BuilderCodec
            .builder(TaltaBexBlockState.class, TaltaBexBlockState::new, BlockState.BASE_CODEC)
            .append(new KeyedCodec<>("Marker", WorldMapManager.MarkerReference.CODEC),
                    (t, v) -> t.marker = v, t -> t.marker)
            .add()
            .append(new KeyedCodec<>("ItemContainer", SimpleItemContainer.CODEC),
                    (t, v) -> t.itemContainer = v, t -> t.itemContainer)
            .add()
            .build();

    /**
     * Set while a window is open and items are present, and cleared only when a distribution
     * starts. If the window closes on an empty container, the flag stays set. A later tick that
     * finds items with no window open will then still distribute.
     */
    private boolean hadItemsWhenOpen = false;

    /**
     * Called every tick. Distribution runs on the first tick where no window is open, the flag is
     * set, and at least one slot holds items.
     */
    @Override
    public void tick(float dt, int index, ArchetypeChunk<ChunkStore> chunk, Store<ChunkStore> store,
                     CommandBuffer<ChunkStore> commandBuffer) {

        ItemContainer container = this.getItemContainer();

        // Check if window is open
        boolean windowOpen = !this.getWindows().isEmpty();

        // Check if we have items
        boolean hasItems = false;
        // Stops at the first non-empty slot, because only whether items are present matters here.
        for (short i = 0; i < container.getCapacity(); i++) {
            ItemStack item = container.getItemStack(i);
            if (item != null && !item.isEmpty()) {
                hasItems = true;
                break;
            }
        }

        // Track if window was open and had items
        if (windowOpen && hasItems) {
            hadItemsWhenOpen = true;
        }

        // Distribute when window closes AND we have items remaining
        if (!windowOpen && hadItemsWhenOpen && hasItems) {
            // Cleared before the transfer, so if the transfer throws, the next tick does not
            // retry. The window has to be opened with items again first.
            hadItemsWhenOpen = false;

            // Each item is taken out of the container as it lands in a chest, so what no chest
            // takes stays in its slot.
            try {
                World world = store.getExternalData().getWorld();
                Vector3i blockPos = getBlockPosition();

                System.out.println("[TaltaBex] Distributing items from position: " + blockPos);

                // Distribute items to nearby chests
                int itemsDistributed = distributeItemsToNearbyChests(
                    world,
                    container,
                    blockPos
                );

                System.out.println("[TaltaBex] Distributed " + itemsDistributed + " items");

            } catch (Exception e) {
                System.err.println("[TaltaBex] Error distributing items: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Distribute all items from the source container to nearby chests.
     */
    private int distributeItemsToNearbyChests(
        World world,
        ItemContainer sourceInventory,
        Vector3i blockPos
    ) {
        int itemsDistributed = 0;
        // x and z run from -50 to 50 and y from -50 to 49. That is 101 x 100 x 101 = 1,020,100
        // positions, rescanned from the corner for every non-empty slot.
        int searchRadius = TaltaBexPlugin.SEARCH_RADIUS;

        // Go through all items in our terminal
        for (short i = 0; i < sourceInventory.getCapacity(); i++) {
            ItemStack item = sourceInventory.getItemStack(i);

            if (item == null || item.isEmpty()) {
                continue;
            }

            int quantity = item.getQuantity();
            // One list per slot, so each container is offered this stack at most once. The
            // terminal's own container is skipped by identity.
            List<ItemContainer> scannedContainers = new ArrayList<>();

            // Scan cube around our position
            for (int x = -searchRadius; x <= searchRadius; x++) {
                for (int y = -searchRadius; y < searchRadius; y++) {
                    for (int z = -searchRadius; z <= searchRadius; z++) {

                        // This break only leaves the z loop. The matching checks after the z and y
                        // loops end the other two.
                        if (quantity <= 0) {
                            break;
                        }

                        int checkX = blockPos.getX() + x;
                        int checkY = blockPos.getY() + y;
                        int checkZ = blockPos.getZ() + z;

                        BlockState blockState = world.getState(checkX, checkY, checkZ, true);

                        if (blockState instanceof ItemContainerState) {
                            ItemContainerState containerState = (ItemContainerState) blockState;
                            ItemContainer chestInventory = containerState.getItemContainer();

                            // Skip if already scanned or is ourselves
                            if (scannedContainers.contains(chestInventory) ||
                                chestInventory == sourceInventory) {
                                continue;
                            }

                            // Recorded before the transfer is tried, so a chest that takes none of
                            // the item is not tried again for this slot.
                            scannedContainers.add(chestInventory);

                            // Count how many of this item the chest holds before adding
                            int countBefore = 0;
                            // Counts every slot holding the same item id, so the before/after
                            // difference shows what landed in any slot.
                            for (short j = 0; j < chestInventory.getCapacity(); j++) {
                                ItemStack chestItem = chestInventory.getItemStack(j);
                                if (chestItem != null && chestItem.getItem().getId().equals(item.getItem().getId())) {
                                    countBefore += chestItem.getQuantity();
                                }
                            }

                            // Try to add items to this chest
                            ItemStack toTransfer = item.withQuantity(quantity);
                            ItemStackTransaction addTransaction = chestInventory.addItemStack(toTransfer);

                            if (addTransaction.succeeded()) {
                                // Check how much was actually added
                                int countAfter = 0;
                                for (short j = 0; j < chestInventory.getCapacity(); j++) {
                                    ItemStack chestItem = chestInventory.getItemStack(j);
                                    if (chestItem != null && chestItem.getItem().getId().equals(item.getItem().getId())) {
                                        countAfter += chestItem.getQuantity();
                                    }
                                }

                                // Example: the chest held 10 of the item and 64 were offered.
                                // Afterwards it holds 50, so 40 were added.
                                int actuallyAdded = countAfter - countBefore;
                                System.out.println("[TaltaBex] Added " + actuallyAdded + " items to chest at " +
                                    checkX + "," + checkY + "," + checkZ);

                                if (actuallyAdded > 0) {
                                    // Item successfully distributed
                                    itemsDistributed += actuallyAdded;
                                    sourceInventory.removeItemStack(item.withQuantity(actuallyAdded));
                                    // What did not fit goes on to the next chest.
                                    quantity -= actuallyAdded;
                                }
                            }
                        }
                    }
                    if (quantity <= 0) {
                        break;
                    }
                }
                if (quantity <= 0) {
                    break;
                }
            }
        }

        return itemsDistributed;
    }
}
