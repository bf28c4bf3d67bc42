/*
 * Builds one shared OkHttp client when the process starts: 15-second connect and read timeouts, an
 * event-listener factory that records the stored user's token for each Call, and an interceptor
 * that moves that token into a "token" header. The client is then handed to OkHttpUtils. The
 * static flags and melonSeedRate carry no logic here.
 */
package com.ralbero.esports_gambling.custom;

import android.app.Application;

import com.fm.openinstall.OpenInstall;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The app: keeps the instance, sends the logged-in user's token on every request, starts OpenInstall. */
public class MyApplication extends Application {

    public static final String PicName = "EsportsGambling";
    public static boolean isHome;
    public static boolean isMall;
    public static boolean isProduct;
    public static boolean isConsultation;
    public static boolean isAccount;
    public static double melonSeedRate;
    public static boolean isVitualIconClose;

    /**
     * Set in onCreate, so getInstance returns null if it is called before the Application is
     * created.
     */
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The token is taken when a call is made, on the caller's thread: screens store no user for a moment
        // while they swap in a refreshed one, and a worker thread must not see that.
        final Map<Call, String> tokens = Collections.synchronizedMap(new WeakHashMap<Call, String>());
        // The map is weakly keyed by Call, so tokens of calls that are created but never run drop
        // out once the Call is collected; it is synchronized because calls are created and run on
        // different threads.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .eventListenerFactory(new EventListener.Factory() {
                    @Override
                    public EventListener create(Call call) {
                        UserInfoRefactorBean user = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
                        if (user != null && user.getToken() != null) {
                            tokens.put(call, user.getToken());
                        }
                        // Returns EventListener.NONE because the factory serves only as a hook at
                        // call creation, not to observe events.
                        return EventListener.NONE;
                    }
                })
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // remove rather than get, so each entry is used once and the map doesn't
                        // grow with finished calls.
                        String token = tokens.remove(chain.call());
                        // A token header the caller set explicitly wins; with no stored user or
                        // token, the request goes out unchanged.
                        if (request.header("token") == null && token != null) {
                            request = request.newBuilder().header("token", token).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        OkHttpUtils.initClient(client);
        OpenInstall.init(this);
    }
}
