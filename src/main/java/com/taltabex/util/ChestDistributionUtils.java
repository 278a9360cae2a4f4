package com.taltabex.util;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.math.vector.Vector3d;
import com.hypixel.hytale.math.vector.Vector3i;
import com.hypixel.hytale.protocol.InteractionType;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.entity.InteractionContext;
import com.hypixel.hytale.server.core.entity.InteractionManager;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.event.events.ecs.UseBlockEvent;
import com.hypixel.hytale.server.core.inventory.ItemStack;
import com.hypixel.hytale.server.core.inventory.container.ItemContainer;
import com.hypixel.hytale.server.core.inventory.transaction.ItemStackTransaction;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.modules.interaction.InteractionSimulationHandler;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.meta.BlockState;
import com.hypixel.hytale.server.core.universe.world.meta.state.ItemContainerState;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility methods for item distribution from player inventory or TaltaBex to nearby chests.
 */
public class ChestDistributionUtils {

	/**
	 * Distribute items from player's hotbar/inventory to nearby chests.
	 *
	 * NICHT MÖGLICH: Nutze distributeItemsToChests() mit TaltaBex
	 */
	public static int distributeFromPlayerInventory(
			World world,
			Ref<EntityStore> ref,
			Store<EntityStore> store,
			Player player
	) {
		// Moves nothing. It only logs, sends the player these messages and returns 0.
		System.out.println("[TaltaBex] TaltaBex interaction triggered");
		player.sendMessage(Message.raw("§cTaltaBex: Item distribution not yet possible!"));
		player.sendMessage(Message.raw("§eThe Hytale Inventory API doesn't provide the needed methods."));
		player.sendMessage(Message.raw("§eWaiting for future API updates..."));
		
		System.err.println("[TaltaBex] Cannot distribute items - Inventory API is too limited");
		System.err.println("[TaltaBex] Missing methods: getContents(), get(slot), removeItemStack(), addItemStack()");
		
		return 0;
	}

	/**
	 * Scan nearby blocks and distribute items from a source inventory to chests.
	 * Only transfers as much as fits in the target chest.
	 * Remaining items are kept in the source inventory.
	 *
	 * Used by TaltaBexInteraction (with TaltaBex inventory).
	 *
	 * @param world The world
	 * @param ref The player or interaction entity reference
	 * @param store The ECS store
	 * @param sourceInventory The inventory to distribute items from
	 * @return Number of items distributed
	 */
	public static int distributeItemsToChests(
			World world,
			Ref<EntityStore> ref,
			Store<EntityStore> store,
			ItemContainer sourceInventory
	) {
		// The scan is centred on the entity's position, not on the terminal block. ref must have a
		// TransformComponent.
		Vector3d playerPos = store.getComponent(ref, TransformComponent.getComponentType())
				.getPosition();

		int itemsDistributed = 0;
		// x and z run from -100 to 100 and y from -100 to 99. That is 201 x 200 x 201 = 8,080,200
		// positions per non-empty slot, each with an isBlockInteractable event.
		int searchRadius = 100;

		System.out.println("[TaltaBex] Starting distribution from player position: " + playerPos);
		System.out.println("[TaltaBex] Source inventory capacity: " + sourceInventory.getCapacity());

		// Loop through each slot in the source inventory
		for (short slot = 0; slot < sourceInventory.getCapacity(); slot++) {
			ItemStack itemStack = sourceInventory.getItemStack(slot);

			// getItem() is called on any non-null stack here, before the isEmpty check below.
			System.out.println("[TaltaBex] Checking slot " + slot + ": " +
				(itemStack != null ? itemStack.getItem().getId() : "empty"));

			if (itemStack == null || itemStack.isEmpty()) {
				continue; // Skip empty slots
			}

			// One list per slot, so each container receives at most one attempt for this stack,
			// whether or not it had room.
			List<ItemContainer> containers = new ArrayList<>();
			int originalQuantity = itemStack.getQuantity();
			int remainingQuantity = originalQuantity;

			System.out.println("[TaltaBex] Distributing item: " + itemStack.getItem().getId() + " x" + originalQuantity);

			System.out.println("[TaltaBex] Distributing item: " + itemStack);



			// Loop through nearby blocks to find chests
			for (int x = -searchRadius; x <= searchRadius; x++) {
				for (int y = -searchRadius; y < searchRadius; y++) {
					for (int z = -searchRadius; z <= searchRadius; z++) {
						// Stop if we've distributed all items for this slot
						if (remainingQuantity <= 0) {
							break;
						}

						// The int cast truncates toward zero. A position of -3.7 gives block -3,
						// not -4.
						int blockX = (int) (playerPos.getX() + x);
						int blockY = (int) (playerPos.getY() + y);
						int blockZ = (int) (playerPos.getZ() + z);

						// Runs before the state lookup. A position whose pre-use event is
						// cancelled is never filled, even if it holds a container.
						if (!isBlockInteractable(ref, world, blockX, blockY, blockZ)) {
							continue;
						}

						// Get the block state at this position
						BlockState blockState = world.getState(blockX, blockY, blockZ, true);

						// Check if it's an item container (chest)
						if (blockState instanceof ItemContainerState) {
							ItemContainerState containerState = (ItemContainerState) blockState;
							ItemContainer chestInventory = containerState.getItemContainer();

							if (containers.contains(chestInventory) || chestInventory == sourceInventory) {
								continue; // Skip if already processed or is the source
							}

							// Added before canAddItemStack, so a container that cannot take the
							// item is not retried for this slot.
							containers.add(chestInventory);

							System.out.println("[TaltaBex] Found chest at " + blockX + "," + blockY + "," + blockZ);
							// Found a chest! Try to add our items to it
							ItemStack toAdd = itemStack.withQuantity(remainingQuantity);

							if (chestInventory.canAddItemStack(toAdd)) {
								ItemStackTransaction transaction = chestInventory.addItemStack(toAdd);

								if (transaction.succeeded()) {
									// Update remaining quantity based on what was added
									int added = remainingQuantity - (transaction.getQuery() != null ?
											transaction.getQuery().getQuantity() : 0);
									remainingQuantity -= added;
									itemsDistributed += added;
									System.out.println("[TaltaBex] Added " + added + " items to chest");
								}
							}
						}
					}
					if (remainingQuantity <= 0) {
						break;
					}
				}
				if (remainingQuantity <= 0) {
					break;
				}
			}

			// Remove only the items that were successfully distributed
			if (remainingQuantity <= 0) {
				// All items were distributed, remove the entire stack
				sourceInventory.removeItemStack(itemStack);
			} else if (remainingQuantity < originalQuantity) {
				// Some items were distributed, reduce the stack quantity
				// Remove old stack and add new one with reduced quantity
				sourceInventory.removeItemStack(itemStack);
				// The reduced stack goes back in through addItemStack, so it is not tied to its
				// old slot.
				ItemStack newStack = itemStack.withQuantity(remainingQuantity);
				sourceInventory.addItemStack(newStack);
			}
			// If remainingQuantity == originalQuantity, no items were distributed, so keep the stack as-is
		}

		System.out.println("[TaltaBex] Total items distributed: " + itemsDistributed);
		return itemsDistributed;
	}

	/**
	 * Check if a block at given coordinates is interactable.
	 *
	 * @param ref The entity reference
	 * @param world The world
	 * @param x Block X coordinate
	 * @param y Block Y coordinate
	 * @param z Block Z coordinate
	 * @return true if the block is interactable, false otherwise
	 */
	public static boolean isBlockInteractable(Ref<EntityStore> ref, World world, int x, int y, int z) {

		// A new InteractionManager with a simulation handler is built on every call, so once per
		// scanned position.
		Player player = ref.getStore().getComponent(ref, Player.getComponentType());
		PlayerRef playerRef = ref.getStore().getComponent(ref, PlayerRef.getComponentType());

		InteractionManager manager = new InteractionManager(player,
															playerRef,
															new InteractionSimulationHandler());
		// Construct an event for the event system
		UseBlockEvent.Pre event = new UseBlockEvent.Pre(InteractionType.Use,
														InteractionContext.forProxyEntity(manager, player, ref),
														new Vector3i(x, y, z),
														world.getBlockType(x, y, z));
		// Send to event system
		ref.getStore().invoke(ref,event);
		// Interactable means no listener cancelled the pre-use event. Listeners receive the block
		// type at the position with the event.
		return !event.isCancelled();
	}

}
