// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.component;

/** A reference to an entity of a store. */
public class Ref<E> {
    private final Store<E> store;

    Ref(Store<E> store) {
        this.store = store;
    }

    public Store<E> getStore() {
        return store;
    }
}
