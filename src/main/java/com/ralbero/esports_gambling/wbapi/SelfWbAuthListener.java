/*
 * Turns a Weibo OAuth result into an app login or an account binding. On success it takes the uid
 * and access token from the token's string form, fetches the Weibo profile, and then asks the app
 * server whether that Weibo id is already linked. A linked id exchanges the server token for user
 * info and opens the main screen. An unlinked id is either bound to the user who is already logged
 * in, or handed to ThreePartBindActivity. The user info cached when onSuccess starts decides that
 * branch and supplies the token header for the server calls.
 */
package com.ralbero.esports_gambling.wbapi;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.fm.openinstall.OpenInstall;
import com.google.gson.Gson;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.esports_gambling.bean.LoginBean;
import com.ralbero.esports_gambling.bean.UserInfoBean;
import com.ralbero.esports_gambling.bean.WeiBoUserInfoBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfo;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.ralbero.esports_gambling.ui.activity.MainActivity;
import com.ralbero.esports_gambling.ui.activity.ThreePartBindActivity;
import com.ralbero.esports_gambling.utils.GetSystemInfomationUtil;
import com.ralbero.esports_gambling.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

//微博API
public class SelfWbAuthListener implements WbAuthListener {
    /**
     * Must be an XActivity, because onSuccess casts it to reach runOnUiThread. It is also used for
     * toasts and for starting activities.
     */
    private Context mContext;
    private Oauth2AccessToken mAccessToken;
    /**
     * Cached at the start of onSuccess. A null bean or an empty token means nobody is logged in,
     * which sends unlinked ids to the bind screen.
     */
    private UserInfoBean mUserInfoBean;
    private WeiBoUserInfoBean weiBoUserInfoBean;

    public SelfWbAuthListener(Context context) {
        mContext = context;
    }

    @Override
    public void onSuccess(final Oauth2AccessToken aOauth2AccessToken) {
        // Read before the UI-thread post, so the later binding checks see the login state as it
        // was at authorization time.
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        ((XActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAccessToken = aOauth2AccessToken;
                // An invalid session produces no toast and no request.
                if (mAccessToken.isSessionValid()) {
                    aOauth2AccessToken.toString();
                    // Each comma-separated part is tested for a "uid:" prefix, or for "
                    // access_token:" with a leading space as it appears after a comma. The value
                    // kept is the text between the first and second colon, spaces included. For
                    // example, " access_token: abc" yields " abc". Because the uid prefix has no
                    // leading space, only the first part can match it.
                    String[] split = aOauth2AccessToken.toString().split(",");
                    // A value that is not found stays empty and is still sent in the profile
                    // request.
                    String uid = "";
                    String access_token = "";
                    for (String mUid : split) {
                        if (mUid.startsWith("uid:")) {
                            String uidStr = mUid.split(":")[1];
                            uid = uidStr;
                            Log.e("uid", uidStr);
                        }
                        if (mUid.startsWith(" access_token:")) {
                            String access_tokenStr = mUid.split(":")[1];
                            access_token = access_tokenStr;
                        }
                    }

                    Toast.makeText(mContext, "授权成功", Toast.LENGTH_SHORT).show();
                    getWeiBoUserInfo(uid, access_token);
                }
            }
        });

    }

    @Override
    public void cancel() {
        Toast.makeText(mContext,
                "登录取消", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onFailure(WbConnectErrorMessage errorMessage) {
        Toast.makeText(mContext, errorMessage.getErrorMessage(), Toast.LENGTH_LONG).show();

    }

    /**
     * Trims both values so the spaces left by the split step do not reach the query. Failures are
     * only logged, so the login flow stops with no message to the user.
     */
    private void getWeiBoUserInfo(String uid, String access_token) {
        OkHttpUtils
                .get()
                .url("https://api.weibo.com/2/users/show.json?access_token=" + access_token.trim() + "&uid=" + uid.trim())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        Log.e("weibo", "进来了0");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        Log.e("weibo", response);
                        // The profile's idstr becomes the openid for the server checks, and its
                        // name and profile image are passed along for binding.
                        weiBoUserInfoBean = new Gson().fromJson(response, WeiBoUserInfoBean.class);

                        //判断此账户是否已经绑定
                        checkIsBindWeiBo(weiBoUserInfoBean.getIdstr(), access_token, weiBoUserInfoBean.getName(), weiBoUserInfoBean.getProfile_image_url());
                    }

                });
    }

    /**
     * Posts the openid and type "3" as JSON, with the cached user token as the header or an empty
     * string when there is none. A response code of 0 means the id is linked and a server token is
     * returned. Code -3343 shows the server message. Any other code is treated as unlinked.
     */
    private void checkIsBindWeiBo(String WeiBoId, final String access_token, final String nickname, final String figureurl_qq) {
        Map<String, String> listBeans = new HashMap<>();
        String openid = WeiBoId;
        listBeans.put("openid", openid);
        listBeans.put("type", "3");
        String token = "";
        if (mUserInfoBean != null && !TextUtils.isEmpty(mUserInfoBean.getToken())) {
            token = mUserInfoBean.getToken();
        }
        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST + "/djweixinuser/accredit")
                .addHeader("token", token)
                .content(new Gson().toJson(listBeans))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("weibo", e.toString());
                        Log.e("weibo", "进来了2");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("weibo", "进来了3");
                        XLog.json(response);
                        Log.e("weibo", response);
                        LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
                        if (loginBean == null) {
                            return;
                        }
                        if (loginBean.getCode() == 0) {
                            Log.e("weibo", "进来了4");
                            requestAccount(loginBean.getToken(), loginBean.getExpire());
                        } else if (loginBean.getCode() == -3343) {
                            Log.e("weibo", "进来了5");
                            Toast.makeText(mContext, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                        } else { //此账户没有绑定
                            Log.e("huang", "进来了11");
                            // A logged-in user binds the Weibo id directly. Otherwise the Weibo
                            // data goes to ThreePartBindActivity under these extra keys.
                            if (mUserInfoBean != null && !TextUtils.isEmpty(mUserInfoBean.getToken())) {
                                Log.e("huang", "进来了22");
                                BindWeiBo(access_token, WeiBoId, nickname, figureurl_qq);
                            } else {
                                Intent intent = new Intent(mContext, ThreePartBindActivity.class);
                                intent.putExtra("accessToken", access_token);
                                intent.putExtra("openid", WeiBoId);
                                intent.putExtra("type", "3");
                                intent.putExtra("nickname", nickname);
                                intent.putExtra("figureurl_weibo", figureurl_qq);
                                mContext.startActivity(intent);
                            }
                        }
                    }

                });
    }

    /**
     * Posts the token, openid, type "3", nickname and image, the image under the key
     * "figureurl_wb", using the current user's token header. Code 0 shows a success toast and
     * loads the user with the returned token. Any other code shows the server message, and a
     * network error shows a retry toast.
     */
    private void BindWeiBo(String accessToken, String openId, String nickname, String figureurl_qq) {
        Map<String, String> listBeans = new HashMap<>();
        listBeans.put("access_token", accessToken);
        listBeans.put("openid", openId);
        listBeans.put("type", "3");
        listBeans.put("nickname", nickname);
        listBeans.put("figureurl_wb", figureurl_qq);
        Log.e("hhsfigureurl_wb", figureurl_qq);
        String token = "";
        if (mUserInfoBean != null && !TextUtils.isEmpty(mUserInfoBean.getToken())) {
            token = mUserInfoBean.getToken();
        }
        OkHttpUtils.postString()
                .addHeader("token", token)
                .url(AppConfig.URL_HOST + "/djweixinuser/callback/wx")
                .content(new Gson().toJson(listBeans))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        ToastUtil.toast(mContext, "请求异常，请稍后重试");
                        Log.e("hhsTag11", e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        Log.e("hhsTag11", response);
                        LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
                        if (loginBean == null) {
                            return;
                        }
                        if (loginBean.getCode() == 0) { //绑定成功
                            Toast.makeText(mContext, "微博绑定成功", Toast.LENGTH_SHORT).show();
                            requestAccount2(loginBean.getToken(), loginBean.getExpire());
                        } else {
                            Toast.makeText(mContext, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Fetches the user with the token returned by binding. On code 0 it stores the user and
     * broadcasts a local "threePartLogin" intent with type "qq", so the current screen stays open
     * for its receivers. Code 401 clears the stored user and opens LoginActivity, and every
     * non-zero code shows the server message.
     */
    private void requestAccount2(final String token, final long expire) {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST + "/user/getUser")
                .addHeader("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                        if (userInfoBean == null) {
                            return;
                        }
                        Log.e("weiboImg", userInfoBean.toString());
                        if (userInfoBean.getCode() == 0) {
                            // Token and expiry come from the login response rather than this one,
                            // so they are set on the bean before it is saved.
                            userInfoBean.setToken(token);
                            userInfoBean.setExpire(expire);
                            SharedInfo.getInstance().setUserInfoBean(userInfoBean);
                            Intent intent = new Intent();
                            intent.setAction("threePartLogin");
                            intent.putExtra("type", "qq");
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        } else {
                            ToastUtil.toast(mContext, "  " + userInfoBean.getMsg());
                            if (401 == userInfoBean.getCode()) {
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the user with the token from a linked login. On code 0 it stores the user with that
     * token and expiry, records analytics with the user id, device id and IP, reports an
     * OpenInstall "login" point with value 1, and opens MainActivity. Non-zero codes show nothing,
     * and only 401 clears the stored user and returns to LoginActivity.
     */
    private void requestAccount(final String token, final long expire) {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST + "/user/getUser")
                .addHeader("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                        if (userInfoBean == null) {
                            return;
                        }
                        if (userInfoBean.getCode() == 0) {
                            userInfoBean.setToken(token);
                            userInfoBean.setExpire(expire);
                            SharedInfo.getInstance().setUserInfoBean(userInfoBean);
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("userId", userInfoBean.getUser().getUserId() + "");
                            hashMap.put("DeviceID", GetSystemInfomationUtil.getIMEI(mContext));
                            hashMap.put("IP", GetSystemInfomationUtil.getIp(mContext));
                            MobclickAgent.onEvent(mContext, "clickLoginInAction", hashMap);
                            OpenInstall.reportEffectPoint("login", 1L);
                            Intent intent = new Intent(mContext, MainActivity.class);
                            // CLEAR_TOP finishes any activities above an existing MainActivity in
                            // the task, instead of stacking a new copy on top of them.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mContext.startActivity(intent);

                        } else {
                            if (401 == userInfoBean.getCode()) {
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });
    }
}
