/** Stand-in for the OpenInstall SDK (not served): install attribution with no data; reports are only logged. The service client: answers every lookup with no data, logs reports as sent. */
package com.fm.openinstall.a;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.c.b;
import com.fm.openinstall.c.c;

public class f {
    private static final f INSTANCE = new f();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static f a() {
        return INSTANCE;
    }

    public void a(String appKey, Context context) {
        com.fm.openinstall.f.b.a("init");
    }

    public void a(q_2 callback) {
        com.fm.openinstall.f.b.a("reportRegister sent");
        reply(callback);
    }

    public void a(String wakeUpData, q_2 callback) {
        com.fm.openinstall.f.b.a("reportWakeup sent : %s", wakeUpData);
        reply(callback);
    }

    /**
     * The timeout is ignored; like every lookup here, the reply is posted straight to the main
     * looper.
     */
    public void a(q_2 callback, long timeout) {
        reply(callback);
    }

    public void a(Uri uri, com.fm.openinstall.b.a wakeUpAdapter, q_2 callback) {
        reply(callback);
    }

    private void reply(final q_2 callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.a(new b(c.SUCCESS, null, null));
            }
        });
    }
}
