/** Stand-in for the Easemob help-desk SDK (not served): customer-service chat with local log-in and a plain chat screen. */
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();
    private final ChatManager chatManager = new ChatManager();
    private String user;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedInBefore() {
        return user != null;
    }

    /**
     * Register and login succeed for any input without contacting a server; login keeps only the
     * username.
     */
    public void register(String username, String password, Callback callback) {
        callback.onSuccess();
    }

    public void login(String username, String password, Callback callback) {
        user = username;
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, Callback callback) {
        user = null;
        callback.onSuccess();
    }

    public ChatManager chatManager() {
        return chatManager;
    }
}
