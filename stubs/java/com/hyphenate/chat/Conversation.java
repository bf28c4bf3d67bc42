/** Stand-in for the Easemob help-desk SDK (not served): customer-service chat with local log-in and a plain chat screen. No messages arrive here. */
package com.hyphenate.chat;

public class Conversation {
    public int unreadMessagesCount() {
        return 0;
    }
}
