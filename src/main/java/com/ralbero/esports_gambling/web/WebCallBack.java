/*
 * Bridges JavaScript in a WebView page to native navigation, payment and activity results. Each
 * exposed method only queues a Runnable on mHandler, so the page's request runs on the looper
 * thread that built this object, not on the thread the WebView uses for bridge calls. Most routes
 * cast context to Activity and then either start another screen or call setResult and finish, so
 * the object must be built with an Activity. Alipay payments run on a separate thread and report
 * back through mHHandler, which turns the result map into a toast.
 */
package com.ralbero.esports_gambling.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cn.droidlover.xdroid.base.XActivity;

import com.alipay.sdk.app.PayTask;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.MyApplication;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.ui.activity.AccountDetailsActivity;
import com.ralbero.esports_gambling.ui.activity.CommunityActivity;
import com.ralbero.esports_gambling.ui.activity.EventsQuizzesActivity;
import com.ralbero.esports_gambling.ui.activity.ForecastActivity;
import com.ralbero.esports_gambling.ui.activity.GoodsExchangeRecordActivity;
import com.ralbero.esports_gambling.ui.activity.HotEventNewActivity;
import com.ralbero.esports_gambling.ui.activity.InviteFriendsNewActivity;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.ralbero.esports_gambling.ui.activity.MainActivity;
import com.ralbero.esports_gambling.ui.activity.QrPayActivity;
import com.ralbero.esports_gambling.ui.activity.RechargeNewActivity;
import com.ralbero.esports_gambling.ui.activity.RegisterActivity;
import com.ralbero.esports_gambling.ui.activity.WebViewJSCallBackActivity;
import com.ralbero.esports_gambling.utils.ActivityUtils;
import com.ralbero.esports_gambling.utils.PayResult;

import java.util.Map;

public class WebCallBack {
    public static final String TAG = WebCallBack.class.getSimpleName();
    private Context context;
    private String type = "";
    /**
     * Result code passed to setResult by webCallBack, webRechWith and homefragment, so the
     * launching activity sees 1 in onActivityResult.
     */
    private int RESULTCODE = 1;
    /**
     * Bound to the looper of the constructing thread; new Handler() on a thread without a looper
     * throws, so this object has to be built on a looper thread such as the main thread.
     */
    Handler mHandler = new Handler();
    /**
     * Receives the payment outcome posted from the payment thread in webRecharge case "3"; only
     * what == SDK_PAY_FLAG is handled, and any other message is ignored.
     */
    private Handler mHHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by payV2; the cast is unchecked and relies on
                    // webRecharge being the only sender of SDK_PAY_FLAG.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // Only a resultStatus of "9000" shows the success toast; any other value,
                    // including null, shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_LONG).show();


                    } else {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_LONG).show();

                    }
                    break;
                }
                default:

                    break;
            }

        }
    };


    /**
     * context must be an Activity for every route that casts it, and the payment path also casts
     * it to XActivity.
     */
    public WebCallBack(Context context, String type) {
        this.context = context;
        this.type = type;
    }


    /**
     * Message what value that ties payment results from the worker thread to their case in
     * mHHandler.
     */
    private static final int SDK_PAY_FLAG = 1;


    public void webCallBack(final String status, final String passward, final String key, final String mackey) {
        mHandler.post(new Runnable() {
            public void run() {
                Activity activity = (Activity) context;

                Intent intent = new Intent();

                intent.putExtra("status", status);
                intent.putExtra("passward", passward);
                intent.putExtra("key", key);
                intent.putExtra("mackey", mackey);

                activity.setResult(RESULTCODE, intent);

                activity.finish();

            }
        });
    }

    /**
     * Code "1" returns to MainActivity, clearing the activities above it, with showActivityDialog
     * false; "2" opens ForecastActivity; any other code is only logged.
     */
    @JavascriptInterface
    public void forecastMatch(final String code) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if ("1".equals(code)) {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("showActivityDialog", false);
                    context.startActivity(intent);//返回首页tab“预测”
                } else if ("2".equals(code)) {
                    Intent intent = new Intent(context, ForecastActivity.class);
                    context.startActivity(intent);//本地跳转到预测词条（同热事一样）
                }
                Log.d(TAG, "WebCallBack: errorCode === " + code);
            }
        });
    }

    /**
     * @params errorCode
     * 401 - 登录
     * 402 - 充值
     */
    @JavascriptInterface
    public void errorCode(final String errorCode) {
        // 401 opens LoginActivity and 402 opens RechargeNewActivity through ActivityUtils.push;
        // any other code reaches only the log line.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if ("401".equals(errorCode)) {
                    ActivityUtils.push((Activity) context, LoginActivity.class);
                } else if ("402".equals(errorCode)) {
                    ActivityUtils.push((Activity) context, RechargeNewActivity.class);
                }
                Log.d(TAG, "WebCallBack: errorCode === " + errorCode);
            }
        });
    }

    /**
     * Opens a recharge channel by type: "0" hands rechargeUrl to an external viewer via
     * ACTION_VIEW, "1" loads it in WebViewJSCallBackActivity with html true, "2" shows it in
     * QrPayActivity; any other value does nothing. The type parameter hides the field of the same
     * name.
     */
    @JavascriptInterface
    public void recharge(final String channel, final String rechargeUrl, final String type, final String content, final String num, final String name) {
        mHandler.post(new Runnable() {
            public void run() {
                // A switch on a String throws NullPointerException if the page passes null for
                // type.
                switch (type) {
                    case "0":
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(rechargeUrl));
                        context.startActivity(intent);
                        break;
                    case "1":
                        // intent was declared in case "0"; all cases share one scope, so the later
                        // cases reassign it.
                        intent = new Intent(context, WebViewJSCallBackActivity.class);
                        intent.putExtra("title", channel);
                        intent.putExtra("url", rechargeUrl);
                        intent.putExtra("html", true);
                        context.startActivity(intent);
                        break;
                    case "2":
                        intent = new Intent(context, QrPayActivity.class);
                        intent.putExtra("good", name);
                        intent.putExtra("title", channel);
                        // num must parse as a double, for example "12.5" becomes 12.5; a
                        // non-numeric string throws NumberFormatException inside the posted
                        // Runnable.
                        intent.putExtra("money", Double.valueOf(num));
                        intent.putExtra("qrUrl", rechargeUrl);
                        intent.putExtra("introduce", content);
                        context.startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * 任务路由
     * @param taskType
     */
    @JavascriptInterface
    public void taskRouting(final int taskType){
        // Maps a task number to a screen and, for every case except 17, finishes the current
        // activity afterwards; numbers without a case, such as 2 or 11, do nothing.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = (Activity) context;
                // Read once per call. A user counts as logged in only when this bean is non-null
                // and its token is non-null; cases 4, 5, 7, 8 and 12 send anyone else to
                // LoginActivity instead.
                UserInfoRefactorBean userInfoRefactorBean= SharedInfoRefactor.getInstance().getUserInfoRefactorBean();

                switch (taskType){
                    case 1://我要预测
                        // Sets a flag on the application instance before opening MainActivity;
                        // case 10 does the same with isMall.
                        MyApplication.getInstance().isProduct = true;
                        ActivityUtils.push(activity, com.ralbero.esports_gambling.ui.activity.MainActivity.class);
                        // Finishing after the push removes this web screen from the back stack, so
                        // Back from the new screen does not return to it.
                        activity.finish();
                        break;
                    case 3://充值
                        Intent intent = new Intent(context, WebViewJSCallBackActivity.class);
                        // The recharge page address is AppConfig.URL_API_H5 followed by
                        // /RechargeAppPage.
                        intent.putExtra("url",AppConfig.URL_API_H5+"/RechargeAppPage");
                        intent.putExtra("title", "充值");
                        context.startActivity(intent);
                        activity.finish();

                        break;
                    case 4://账户安全

                        if(userInfoRefactorBean!=null && userInfoRefactorBean.getToken()!=null){
                            ActivityUtils.push(activity,AccountDetailsActivity.class);
                        }else{
                            ActivityUtils.push(activity, LoginActivity.class);
                        }
                        activity.finish();
                        break;
                    case 5://完善资料
                        if(userInfoRefactorBean!=null && userInfoRefactorBean.getToken()!=null){
                            ActivityUtils.push(activity,AccountDetailsActivity.class);
                        }else{
                            ActivityUtils.push(activity, LoginActivity.class);
                        }
                        activity.finish();
                        break;
                    case 6://点赞(热点事件)
                        ActivityUtils.push(activity, HotEventNewActivity.class);
                        activity.finish();
                        break;
                    case 7://转发分享(邀请好友)
                        if(userInfoRefactorBean!=null && userInfoRefactorBean.getToken()!=null){
                            ActivityUtils.push(activity, InviteFriendsNewActivity.class);
                        }else{
                            ActivityUtils.push(activity, LoginActivity.class);
                        }
                        activity.finish();
                        break;
                    case 8://参与问答
                        if(userInfoRefactorBean!=null && userInfoRefactorBean.getToken()!=null){
                            ActivityUtils.push(activity, EventsQuizzesActivity.class);
                        }else{
                            ActivityUtils.push(activity, LoginActivity.class);
                        }
                        activity.finish();
                        break;
                    case 9://发表评论（社区）
                        ActivityUtils.push(activity, CommunityActivity.class);
                        activity.finish();
                        break;
                    case 10://积分商城
                        MyApplication.getInstance().isMall = true;
                        ActivityUtils.push((Activity) context, MainActivity.class);
                        activity.finish();
                        break;
                    case 12://兑换中心(商品兑换记录页面)
                        if(userInfoRefactorBean!=null && userInfoRefactorBean.getToken()!=null){
                            ActivityUtils.push(activity,GoodsExchangeRecordActivity.class);
                        }else{
                            ActivityUtils.push(activity, LoginActivity.class);
                        }
                        activity.finish();
                        break;
                    case 15://注册成功（去邮箱验证）
                        ActivityUtils.push(activity, RegisterActivity.class);
                        activity.finish();
                        break;
                    case 16://登录
                        // Starts login with the extra flag set to webTiao; case 17 does the same
                        // but leaves the current activity open.
                        intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("flag", "webTiao");
                        context.startActivity(intent);
                        activity.finish();
                        break;
                    case 17://登录
                        intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("flag", "webTiao");
                        context.startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Reports RESULTCODE with no data intent and closes the activity; homefragment differs only in
     * attaching an empty intent.
     */
    @JavascriptInterface
    public void webRechWith() {//充值成功
        mHandler.post(new Runnable() {
            public void run() {
                Activity activity = (Activity) context;

                activity.setResult(RESULTCODE);

                activity.finish();

            }
        });
    }

    /**
     * Same routes as recharge for "0" to "2", with the parameters in a different order, plus "3",
     * where rechargeUrl is passed to Alipay's payV2 as the order string instead of being opened as
     * an address.
     */
    @JavascriptInterface
    public void webRecharge(final String type, final String rechargeUrl, final String channel, final String name, final String num, final String content) {
        mHandler.post(new Runnable() {
            public void run() {
                switch (type) {
                    case "0":
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(rechargeUrl));
                        context.startActivity(intent);
                        break;
                    case "1":
                        intent = new Intent(context, WebViewJSCallBackActivity.class);
                        intent.putExtra("title", channel);
                        intent.putExtra("url", rechargeUrl);
                        intent.putExtra("html", true);
                        context.startActivity(intent);
                        break;
                    case "2":
                        intent = new Intent(context, QrPayActivity.class);
                        intent.putExtra("good", name);
                        intent.putExtra("title", channel);
                        intent.putExtra("money", Double.valueOf(num));
                        intent.putExtra("qrUrl", rechargeUrl);
                        intent.putExtra("introduce", content);
                        context.startActivity(intent);
                        break;
                    case "3":
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // PayTask is given the hosting activity; the second argument of
                                // payV2, true, asks the SDK to show its loading indicator.
                                PayTask alipay = new PayTask((XActivity) context);
                                Map<String, String> result = alipay.payV2(rechargeUrl, true);

                                // The result goes to mHHandler rather than being shown here, so
                                // the toast is raised on the handler's thread and not on this
                                // worker thread.
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHHandler.sendMessage(msg);
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        // start returns at once, so the posted Runnable and the page's call finish
                        // before the payment result arrives.
                        payThread.start();
                        break;
                }
            }
        });
    }

    /**
     * Ends the web screen with RESULTCODE and an empty intent, so the caller learns of it only
     * through onActivityResult.
     */
    @JavascriptInterface
    public void homefragment() {
        mHandler.post(new Runnable() {
            public void run() {
                Activity activity = (Activity) context;

                Intent intent = new Intent();

                activity.setResult(RESULTCODE, intent);

                activity.finish();

            }
        });
    }

}
