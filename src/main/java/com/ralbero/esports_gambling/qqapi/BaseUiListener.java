/*
 * Reacts to the result of a QQ share started from an XActivity. Every outcome shows a toast and
 * resets the "hot_events" flag in the "HotEvents" preferences, so the flag must be set to true
 * before the share starts. Only a successful share that finds the flag true, with a non-empty
 * token from SharedInfo, calls getShareAward, which sends an authenticated GET and only logs the
 * parsed reply.
 */
package com.ralbero.esports_gambling.qqapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.google.gson.Gson;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.ralbero.esports_gambling.bean.AddAddressBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class BaseUiListener implements IUiListener {
    public static final String TAG = "BaseUiListener";
    /**
     * Must be an XActivity, because every callback casts it to one for toastShort.
     */
    private Context mContext;

    public BaseUiListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onComplete(Object o) {
        Toast.makeText(mContext,"QQ分享",Toast.LENGTH_SHORT).show();
        ((XActivity)mContext).toastShort("分享成功");

        //领取分享奖励
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("HotEvents", Context.MODE_PRIVATE);
        // A missing key reads as false, so no reward is requested.
        boolean b1 = sharedPreferences.getBoolean("hot_events",false);
        Log.d(TAG, "ShareAward: hotEvents === " + b1);
        // The flag is cleared before the check, so one true flag leads to at most one reward
        // request.
        sharedPreferences.edit().putBoolean("hot_events",false).apply();
        if (b1) {//如果是从活动界面分享过去的
            String token = SharedInfo.getInstance().getToken();
            Log.d(TAG, "ShareAward: token === " + token);
            // With no token the request is skipped, and because the flag is already cleared that
            // share earns nothing.
            if (!TextUtils.isEmpty(token))
            getShareAward(token);
        }

    }

    @Override
    public void onError(UiError uiError) {
        ((XActivity)mContext).toastShort("分享失败");
        // Failed and cancelled shares also clear the flag, so it cannot carry over to a later
        // share.
        mContext.getSharedPreferences("HotEvents",Context.MODE_PRIVATE).edit().putBoolean("hot_events",false).apply();
    }

    @Override
    public void onCancel() {
        ((XActivity)mContext).toastShort("分享取消");
        mContext.getSharedPreferences("HotEvents",Context.MODE_PRIVATE).edit().putBoolean("hot_events",false).apply();
    }

    /**
     * 领取分享奖励
     */
    private void getShareAward(String token){

        OkHttpUtils.get().url(AppConfig.URL_HOST+"/djdial/invite?type=1").addHeader("token", token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                XLog.d("error === " + e.toString());
            }

            @Override
            public void onResponse(String s, int i) {
                XLog.json(s);
                AddAddressBean bean = new Gson().fromJson(s, AddAddressBean.class);
                // Gson returns null for an empty body, and this guard keeps the log line from
                // dereferencing it.
                if (bean == null) return;
                Log.d(TAG, "ShareAward: msg === " + bean.getMsg() + " /// code === " + bean.getCode());
                bean.getCode();

            }
        });
    }

}
