/** Stand-in for the Easemob help-desk SDK (not served): customer-service chat with local log-in and a plain chat screen. */
package com.hyphenate.helpdesk.callback;

public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
