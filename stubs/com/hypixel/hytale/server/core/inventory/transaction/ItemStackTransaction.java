// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.server.core.inventory.transaction;

import com.hypixel.hytale.server.core.inventory.ItemStack;

/** The outcome of adding a stack to a container. */
public class ItemStackTransaction {
    private final boolean succeeded;
    private final ItemStack query;

    public ItemStackTransaction(boolean succeeded, ItemStack query) {
        this.succeeded = succeeded;
        this.query = query;
    }

    /** True when anything was added. */
    public boolean succeeded() {
        return succeeded;
    }

    /** What did not fit, or null when all of it fit. */
    public ItemStack getQuery() {
        return query;
    }
}
