/*
 * Exposes one JavaScript callback that posts its work to mHandler; status "1" closes the hosting
 * activity, and any other status shows remsg as a toast.
 */
package com.ralbero.esports_gambling.web;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.ralbero.esports_gambling.utils.AppTools;

public class WebReturn {
    private Context context;
    private String type = "";

    Handler mHandler = new Handler();

    public WebReturn(Context context,String type){
        this.context = context;
        this.type =type;
    }

    @JavascriptInterface
    public void webReturn(final String status, final String remsg){

        mHandler.post(new Runnable() {
            public void run() {
                System.out.println("status"+status);
                System.out.println("remsg"+remsg);
                // status.equals throws if the page passes null, and the cast below requires
                // context to be an Activity.
                if(status.equals("1")){
                    Activity activity = (Activity) context;
                    activity.finish();
                }else{
                    AppTools.toast(remsg);
                }

            }
        });
    }

}
