// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.server.core.inventory.container;

import com.hypixel.hytale.codec.Codec;
import com.hypixel.hytale.server.core.inventory.ItemStack;
import com.hypixel.hytale.server.core.inventory.transaction.ItemStackTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Slots that each hold up to 64 of one item id. */
public class SimpleItemContainer implements ItemContainer {
    private static final int MAX_STACK = 64;

    /** Its capacity and each slot's item id and count. */
    public static final Codec<SimpleItemContainer> CODEC = Codec.of(container -> {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < container.slots.length; i++) {
            ItemStack stack = container.slots[i];
            if (stack != null) {
                items.add(new TreeMap<>(Map.of("Slot", i, "Id", stack.getItem().getId(), "Quantity", stack.getQuantity())));
            }
        }
        return new TreeMap<>(Map.of("Capacity", (int) container.getCapacity(), "Items", items));
    }, document -> {
        Map<?, ?> map = (Map<?, ?>) document;
        SimpleItemContainer container = new SimpleItemContainer(((Number) map.get("Capacity")).shortValue());
        for (Object entry : (List<?>) map.get("Items")) {
            Map<?, ?> item = (Map<?, ?>) entry;
            container.slots[((Number) item.get("Slot")).intValue()] =
                    new ItemStack((String) item.get("Id"), ((Number) item.get("Quantity")).intValue());
        }
        return container;
    });

    private final ItemStack[] slots;

    public SimpleItemContainer(short capacity) {
        this.slots = new ItemStack[capacity];
    }

    @Override
    public short getCapacity() {
        return (short) slots.length;
    }

    @Override
    public ItemStack getItemStack(short slot) {
        return slots[slot];
    }

    /** How many of the item id the slot can still take. */
    private int room(int slot, String id) {
        ItemStack stack = slots[slot];
        if (stack == null) {
            return MAX_STACK;
        }
        return stack.getItem().getId().equals(id) ? MAX_STACK - stack.getQuantity() : 0;
    }

    /** Tops up the stacks of the same id first, then fills empty slots. */
    @Override
    public ItemStackTransaction addItemStack(ItemStack stack) {
        String id = stack.getItem().getId();
        int left = stack.getQuantity();
        for (boolean topUp : new boolean[] {true, false}) {
            for (int i = 0; i < slots.length && left > 0; i++) {
                int added = (slots[i] != null) == topUp ? Math.min(left, room(i, id)) : 0;
                if (added > 0) {
                    slots[i] = stack.withQuantity(added + (slots[i] == null ? 0 : slots[i].getQuantity()));
                    left -= added;
                }
            }
        }
        return new ItemStackTransaction(left < stack.getQuantity(), left > 0 ? stack.withQuantity(left) : null);
    }

    @Override
    public boolean canAddItemStack(ItemStack stack) {
        for (int i = 0; i < slots.length; i++) {
            if (room(i, stack.getItem().getId()) > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void removeItemStack(ItemStack stack) {
        int left = stack.getQuantity();
        for (int i = 0; i < slots.length && left > 0; i++) {
            if (slots[i] != null && slots[i].getItem().getId().equals(stack.getItem().getId())) {
                int taken = Math.min(left, slots[i].getQuantity());
                slots[i] = taken == slots[i].getQuantity() ? null : slots[i].withQuantity(slots[i].getQuantity() - taken);
                left -= taken;
            }
        }
    }
}
