/*
 * Builds the parameter Bundle for the two kinds of QQ share and hands it to Tencent.shareToQQ.
 * Both methods cast the context to Activity and report results to the given BaseUiListener, which
 * also casts it to XActivity. Neither keeps state, and the Tencent instance comes from the caller.
 */
package com.ralbero.esports_gambling.qqapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.tauth.Tencent;
import com.ralbero.esports_gambling.cfg.AppConfig;

public class QQShareHelper {

        /**
         * 分享图文链接到QQ
         * @param text
         */
        public static void shareToQQSceneSession(Context context,Tencent mTencent, BaseUiListener baseUiListener,String url, String title, String text) {
            final Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary",  text);
            params.putString("targetUrl",  url );
            // The preview image is always the app logo from AppConfig, whatever is being shared.
            params.putString("imageUrl", AppConfig.APP_LOGO);
            // The appName value is a fixed string.
            params.putString("appName",  "西瓜电竞YOUR_QQ_APP_ID");
            mTencent.shareToQQ((Activity) context, params, baseUiListener);
        }


        /**
         * 分享本地图片
         * @param context
         * @param mTencent
         * @param baseUiListener
         */
        public static void shareToQQBitmap(Context context, Tencent mTencent, BaseUiListener baseUiListener,String imageUrl){
            Bundle params = new Bundle();
            params.putInt("req_type",  5);
            // imageUrl is passed as a local image path, and no title, summary or target URL is
            // sent with it.
            params.putString("imageLocalUrl", imageUrl);
            params.putString("appName",  "西瓜电竞YOUR_QQ_APP_ID");
            mTencent.shareToQQ((Activity) context, params, baseUiListener);
        }
}
