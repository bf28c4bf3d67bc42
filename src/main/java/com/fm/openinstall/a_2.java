/*
 * Keeps the application Context and turns each public request into a call on collaborator objects,
 * handing over callback objects built around this instance: e_2 for the register report, d_2 for
 * the wake-up report, c_2 for install data and b_2 for wake-up decoding. Both wake-up decoding
 * entry points, from an intent's Uri or from the adapter returned by b.a(context).b(), pass
 * through one private helper. access$7100 opens the private JSON parser to the rest of the
 * package, and b() and c() share the "FM_first" key.
 */
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.fm.openinstall.a.b;
import com.fm.openinstall.a.f;
import com.fm.openinstall.b.a;
import com.fm.openinstall.d.d;
import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.listener.AppWakeUpListener;
import com.fm.openinstall.listener.GetUpdateApkListener;
import com.fm.openinstall.model.AppData;

import java.io.File;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
    private Context a_3;

    /**
     * 构造方法
     * @param context 上下文
     * @param appKey 应用Key
     */
    public a_2(Context context, String appKey) {
        this.a_3 = context;
        f.a().a(appKey, this.a_3);
    }

    /**
     * 上报安装注册
     */
    public void a() {
        // e_2 only logs the outcome: success, success with a warning text, or failure.
        f.a().a(new e_2(this));
    }

    /**
     * 解析唤醒 intent 中的 Uri 数据
     * @param intent 唤醒传递的intent
     * @param listener 回调
     */
    public void a(Intent intent, final AppWakeUpListener listener) {
        // The intent must be non-null here, unlike in a(Intent) and b(Intent); a missing Uri is
        // passed on as null.
        Uri uri = intent.getData();
        if (com.fm.openinstall.f.b.a) {
            com.fm.openinstall.f.b.a("decodeWakeUp");
        }
        a(uri, null, listener);
    }

    /**
     * 上报唤醒
     * @param uri 应用唤醒时Uri，没有可为null
     */
    public void a(Uri uri) {
        // A null Uri is sent as null wake-up data instead of throwing.
        String wakeUpData = uri == null ? null : uri.toString();
        f.a().a(wakeUpData, new d_2(this));
    }

    /**
     * 获取安装数据
     * @param appInstallListener 回调
     * @param timeout 超时时间
     */
    public void a(final AppInstallListener appInstallListener, long timeout) {
        f.a().a(new c_2(this, appInstallListener), timeout);
    }

    /**
     * 解析应用宝(YYB)唤醒数据
     * @param listener 回调
     */
    public void a(AppWakeUpListener listener) {
        if (com.fm.openinstall.f.b.a) {
            com.fm.openinstall.f.b.a("decodeWakeUpYYB");
        }
        // Uses the same helper as the intent path, but with a null Uri and an adapter instead.
        a(null, b.a(this.a_3).b(), listener);
    }

    /**
     * 在后台线程中处理当前安装包，结果通过 listener 回调
     * @param listener 回调
     */
    public void a(GetUpdateApkListener listener) {
        // A null listener is only logged, and nothing is started.
        if (listener == null) {
            if (com.fm.openinstall.f.b.a) {
                com.fm.openinstall.f.b.c("GetUpdateApkListener 为空");
            }
            return;
        }
        String sourceDir = a_3.getApplicationInfo().sourceDir;
        // The target path is the files directory plus the package name and ".apk", for example
        // files/com.example.app.apk.
        String dirPath = a_3.getFilesDir() + File.separator + a_3.getPackageName() + ".apk";
        new d(sourceDir, dirPath, listener).start();
    }

    /**
     * 保存效果点
     *
     * @param effectPoint 效果点
     * @param effectMark 效果点标记
     */
    public void a(String effectPoint, long effectMark) {
        if (com.fm.openinstall.f.b.a) {
            com.fm.openinstall.f.b.a("save effectPoint : (%s, %d)", effectPoint, effectMark);
        }
        com.fm.openinstall.e.f cache = com.fm.openinstall.e.f.a(this.a_3);
        cache.a(effectPoint, effectMark);
    }

    /**
     * 判断 Intent 的 Uri host 是不是 OpenInstall 唤醒链接
     *
     * @param intent 启动应用的 intent
     * @return true: 要处理唤醒，false：无需处理
     */
    public boolean a(Intent intent) {
        if (intent == null) {
            return false;
        }
        Uri uri = intent.getData();
        // True needs both a Uri and a host accepted by com.fm.openinstall.f.e.a; an intent without
        // data gives false.
        if (uri != null && com.fm.openinstall.f.e.a(uri.getHost())) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否第一次启动当前App
     * @return true: 首次启动
     */
    public boolean b() {
        return com.fm.openinstall.f.d.b(a_3, "FM_first", true);
    }

    /**
     * 判断是不是需要处理唤醒
     *
     * @param intent 启动应用的 intent
     *
     * @return true: 要处理唤醒，false：无需处理
     */
    public boolean b(Intent intent) {
        if (intent == null) {
            return false;
        }

        // Order matters: the openinstall_intent extra wins over the key f.a.a, whose value is
        // compared case-insensitively with two constants. Both of these win over the launcher
        // check and the final fallback to b.a(context).a().
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            boolean fromOpenInstall = bundle.getBoolean("openinstall_intent", false);
            if (fromOpenInstall) {
                return false;
            }

            String fromWXActivity = bundle.getString(com.fm.openinstall.f.a.a);
            if (fromWXActivity != null && (com.fm.openinstall.f.a.b.equalsIgnoreCase(fromWXActivity)
                    || com.fm.openinstall.f.a.c.equalsIgnoreCase(fromWXActivity))) {
                return true;
            }
        }

        String action = intent.getAction();
        Set<String> categories = intent.getCategories();
        // If action or categories is null, the launcher check is skipped and the fallback decides.
        if (action != null && categories != null) {
            if (action.equals(Intent.ACTION_MAIN)) {
                if (categories.contains(Intent.CATEGORY_LAUNCHER)) {
                    return false;
                }
            }
        }
        return b.a(a_3).a();
    }

    /**
     * 标记不是首次启动App
     */
    public void c() {
        com.fm.openinstall.f.d.a(a_3, "FM_first", false);
    }

    private void a(Uri uri, a wakeUpAdapter, final AppWakeUpListener listener) {
        // b.a(context).c() runs before the request on each wake-up path.
        b.a(a_3).c();
        f.a().a(uri, wakeUpAdapter, new b_2(this, listener, uri));
    }

    /**
     * Null or empty input returns null, and invalid JSON throws. "c" sets the channel whenever
     * present, and "d" sets the data only when it is not JSON null. optString turns non-string
     * values into text, so {"c":"ch1","d":{"k":1}} gives channel ch1 and data {"k":1}.
     */
    private AppData a(String json) throws JSONException {
        if (TextUtils.isEmpty(json))
            return null;
        AppData appData = new AppData();
        JSONObject jsonObject = new JSONObject(json);
        if (jsonObject.has("c")) {
            appData.setChannel(jsonObject.optString("c"));
        }
        if (jsonObject.has("d") && ! jsonObject.isNull("d")) {
            appData.setData(jsonObject.optString("d"));
        }
        return appData;
    }

    /**
     * Static entry point that lets other classes in this package reach the private parser above.
     */
    static AppData access$7100(a_2 owner, String json) throws JSONException {
        return owner.a(json);
    }
}
