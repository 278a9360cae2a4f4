// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.server.core.inventory.container;

import com.hypixel.hytale.server.core.inventory.ItemStack;
import com.hypixel.hytale.server.core.inventory.transaction.ItemStackTransaction;

public interface ItemContainer {
    short getCapacity();

    /** The stack in the slot, or null for an empty slot. */
    ItemStack getItemStack(short slot);

    /** Adds as much of the stack as fits. */
    ItemStackTransaction addItemStack(ItemStack stack);

    /** True when any of the stack fits. */
    boolean canAddItemStack(ItemStack stack);

    /** Takes that many of the stack's item id out. */
    void removeItemStack(ItemStack stack);
}
