/** Stand-in for the old Weibo SDK auth API (not served): sign-in reports that the user cancelled. */
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
    public boolean isSessionValid() {
        // Always false, unlike the SDK, which checks the token and its expiry.
        return false;
    }
}
