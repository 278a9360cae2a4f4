// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.server.core.inventory;

/** A quantity of one item id. */
public class ItemStack {
    private final Item item;
    private final int quantity;

    public ItemStack(String itemId, int quantity) {
        this.item = new Item(itemId);
        this.quantity = quantity;
    }

    public Item getItem() {
        return item;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isEmpty() {
        return quantity <= 0;
    }

    public ItemStack withQuantity(int quantity) {
        return new ItemStack(item.getId(), quantity);
    }

    @Override
    public String toString() {
        return item.getId() + " x" + quantity;
    }

    public static class Item {
        private final String id;

        private Item(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
