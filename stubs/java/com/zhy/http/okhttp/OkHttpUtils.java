/** Stand-in for okhttputils' OkHttpUtils (library not served): request builders handed on to OkHttp 3. */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.RequestBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static final OkHttpUtils INSTANCE = new OkHttpUtils();
    private volatile OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static OkHttpUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Swaps the client on each non-null call, whereas okhttputils ignores it once its instance
     * exists.
     */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        if (okHttpClient != null) {
            INSTANCE.client = okHttpClient;
        }
        return INSTANCE;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public Handler getDelivery() {
        return handler;
    }

    public static RequestBuilder get() {
        return new RequestBuilder(RequestBuilder.GET);
    }

    public static RequestBuilder post() {
        return new RequestBuilder(RequestBuilder.POST_FORM);
    }

    public static RequestBuilder postString() {
        return new RequestBuilder(RequestBuilder.POST_STRING);
    }
}
