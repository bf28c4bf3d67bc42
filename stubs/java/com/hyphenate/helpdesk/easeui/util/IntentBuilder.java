/** Stand-in for the Easemob help-desk SDK (not served): customer-service chat with local log-in and a plain chat screen. Builds the Intent of the chat screen. */
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.helpdesk.easeui.ui.ChatActivity;
import com.hyphenate.helpdesk.model.VisitorInfo;

public class IntentBuilder {
    private final Intent intent;

    public IntentBuilder(Context context) {
        intent = new Intent(context, ChatActivity.class);
    }

    public IntentBuilder setTitleName(String titleName) {
        intent.putExtra("titleName", titleName);
        return this;
    }

    public IntentBuilder setShowUserNick(boolean showUserNick) {
        intent.putExtra("showUserNick", showUserNick);
        return this;
    }

    public IntentBuilder setUserAvatar(String userAvatar) {
        intent.putExtra("userAvatar", userAvatar);
        return this;
    }

    /**
     * Drops the visitor info, where the SDK stores it in the Intent for the chat screen.
     */
    public IntentBuilder setVisitorInfo(VisitorInfo visitorInfo) {
        return this;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        intent.putExtra("serviceIMNumber", serviceIMNumber);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
