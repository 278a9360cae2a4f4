// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.component;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** The entities of a store with their components, its external data and its event handlers. */
public class Store<E> {
    private final E externalData;
    private final Map<Ref<E>, Map<ComponentType<E, ?>, Object>> entities = new HashMap<>();
    private final List<Consumer<Object>> handlers = new ArrayList<>();

    public Store(E externalData) {
        this.externalData = externalData;
    }

    public E getExternalData() {
        return externalData;
    }

    /** Host side: adds an entity with these components. */
    public Ref<E> addEntity(Map<ComponentType<E, ?>, Object> components) {
        Ref<E> ref = new Ref<>(this);
        entities.put(ref, components);
        return ref;
    }

    @SuppressWarnings("unchecked")
    public <T> T getComponent(Ref<E> ref, ComponentType<E, T> type) {
        return (T) entities.get(ref).get(type);
    }

    /** Host side (or a test): adds a handler of the events invoked on this store. */
    public void addHandler(Consumer<Object> handler) {
        handlers.add(handler);
    }

    public void invoke(Ref<E> ref, Object event) {
        handlers.forEach(handler -> handler.accept(event));
    }
}
