/** Stand-in for the old Weibo SDK auth API (not served): sign-in reports that the user cancelled. */
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
