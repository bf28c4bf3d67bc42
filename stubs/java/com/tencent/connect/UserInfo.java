/** Stand-in for the QQ open SDK (not served): sign-in and share report that the user cancelled. */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    /**
     * No request is made, where the SDK calls onComplete with the user's data.
     */
    public void getUserInfo(IUiListener listener) {
        listener.onCancel();
    }
}
