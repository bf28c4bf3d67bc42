/** Stand-in for the Easemob help-desk SDK (not served): customer-service chat with local log-in and a plain chat screen. The chat screen: only a title text. */
package com.hyphenate.helpdesk.easeui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // The Intent's extras, such as titleName, are never read here, unlike the SDK's chat
        // screen.
        text.setText("客服");
        setContentView(text);
    }
}
