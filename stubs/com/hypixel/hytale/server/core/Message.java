// Stand-in for the game server, written from the plugin's calls; not the real server.
package com.hypixel.hytale.server.core;

/** A chat message; its text is what the player sees. */
public class Message {
    private final String text;

    private Message(String text) {
        this.text = text;
    }

    public static Message raw(String text) {
        return new Message(text);
    }

    @Override
    public String toString() {
        return text;
    }
}
