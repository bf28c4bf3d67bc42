/** Stand-in for the OpenInstall SDK (not served): install attribution with no data; reports are only logged. */
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.listener.AppWakeUpListener;

public class OpenInstall {
    private static a_2 sdk;

    public static void init(Context context) {
        String key = "";
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("com.openinstall.APP_KEY") != null) {
                key = info.metaData.getString("com.openinstall.APP_KEY");
            }
        } catch (Exception ignored) {
        }
        sdk = new a_2(context.getApplicationContext(), key);
    }

    public static void getWakeUp(Intent intent, AppWakeUpListener listener) {
        if (sdk == null || !sdk.b(intent)) {
            return;
        }
        if (sdk.a(intent)) {
            sdk.a(intent, listener);
        } else {
            sdk.a(listener);
        }
    }

    public static void getInstall(AppInstallListener listener) {
        if (sdk != null) {
            sdk.a(listener, 10000L);
        }
    }

    public static void reportRegister() {
        if (sdk != null) {
            sdk.a();
        }
    }

    public static void reportEffectPoint(String effectPoint, long effectMark) {
        if (sdk != null) {
            sdk.a(effectPoint, effectMark);
        }
    }
}
