/** Stand-in for the Easemob help-desk SDK (not served): customer-service chat with local log-in and a plain chat screen. */
package com.hyphenate.chat;

public class ChatManager {
    /**
     * Ignores username and returns a fresh Conversation on every call, unlike the SDK, which looks
     * up that user's conversation.
     */
    public Conversation getConversation(String username) {
        return new Conversation();
    }
}
