/*
 * Keeps one lazily created IWXAPI that is registered with APP_ID. Both the install check and
 * sendWXReq go through api(), so whichever runs first creates and registers it.
 */
package com.ralbero.esports_gambling.utils;

import android.content.Context;

import com.ralbero.esports_gambling.custom.MyApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** WeChat SDK access with the app's id. */
public class WXUtils {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Shared by all callers once created. Later calls ignore their context.
     */
    private static IWXAPI api;

    private static IWXAPI api(Context context) {
        if (api == null) {
            // The application context is used, so the cached object holds no activity. The third
            // argument turns on the SDK's signature check.
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
            // Registration runs only with the first creation, not on every request.
            api.registerApp(APP_ID);
        }
        return api;
    }

    public static boolean isWeChatAppInstalled(Context context) {
        return api(context).isWXAppInstalled();
    }

    public static boolean sendWXReq(BaseReq req) {
        // The application instance is used, so a request can be sent from code that has no context
        // at hand.
        return api(MyApplication.getInstance()).sendReq(req);
    }
}
