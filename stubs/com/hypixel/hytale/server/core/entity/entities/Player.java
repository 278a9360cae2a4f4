// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.server.core.entity.entities;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.ArrayList;
import java.util.List;

public class Player {
    private static final ComponentType<EntityStore, Player> TYPE = new ComponentType<>();
    private final List<String> messages = new ArrayList<>();

    public static ComponentType<EntityStore, Player> getComponentType() {
        return TYPE;
    }

    /** Shows the text on the console as the player sees it, and keeps it. */
    public void sendMessage(Message message) {
        System.out.println("[to player] " + message);
        messages.add(message.toString());
    }

    public List<String> getMessages() {
        return messages;
    }
}
