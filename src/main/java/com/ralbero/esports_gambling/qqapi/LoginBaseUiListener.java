/*
 * Turns a completed QQ login into an app session or an account binding. onComplete reads the QQ
 * access token and openid, asks the SDK for the QQ profile, and passes them to checkIsBind, which
 * asks the server whether that openid is already linked. A linked openid leads to requestAccount,
 * which stores the user and opens MainActivity. If it is not linked, a user who is already logged
 * in goes through BindQQ and requestAccount2, which broadcasts "threePartLogin". Anyone else is
 * sent to ThreePartBindActivity. mUserInfoRefactorBean holds the cached user and is read at the
 * start of onComplete; it decides both which branch runs and which token header is sent.
 */
package com.ralbero.esports_gambling.qqapi;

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
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.esports_gambling.bean.LoginBean;
import com.ralbero.esports_gambling.bean.QQUserInfo;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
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

import org.json.JSONObject;

public class LoginBaseUiListener  implements IUiListener{
    public static final String TAG = "LoginBaseUiListener";
    /**
     * Must be an XActivity, because onError and onCancel cast it to one.
     */
    private Context mContext;
    /**
     * Snapshot of the stored user, refreshed on each onComplete and replaced after a successful
     * account fetch. Non-null with a token means "already logged in", which sends an unlinked
     * openid down the BindQQ path.
     */
    private UserInfoRefactorBean mUserInfoRefactorBean;

    public LoginBaseUiListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onComplete(Object o) {
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        // A non-JSONObject result or a missing key throws, and the catch only prints it, so the
        // login silently stops.
        try {
            Toast.makeText(mContext,"QQ登录",Toast.LENGTH_SHORT).show();
            Log.e("hhsTag1","-------------进来了");
            final JSONObject jsonResponse = (JSONObject)o;
            Log.e("hhsTag","-------------"+ o.toString());
            final String token = jsonResponse.getString("access_token");
            final String openidString = jsonResponse.getString("openid");
            final Long expires_time = jsonResponse.getLong("expires_in");
            // setAccessToken takes the expiry as a string, so the long from expires_in is turned
            // into text here, for example 7776000 becomes "7776000".
            final String expires = "" + expires_time;
            Log.e("hhsTag","-------------"+ openidString);
            final Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);

            final QQToken qqToken = mTencent.getQQToken();
            // The openid and token from this login are set on the instance before UserInfo is
            // built from its QQToken, so the profile request is made as this user.
            mTencent.setOpenId(openidString);
            mTencent.setAccessToken(token, expires);
            new UserInfo(mContext,qqToken).getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    Log.e(TAG,"-----111---"+o.toString());
                    // The SDK result is turned back into text and parsed by Gson, so only the
                    // fields QQUserInfo maps are kept; nickname and avatar URL move forward into
                    // checkIsBind.
                    QQUserInfo qqUserInfo = new Gson().fromJson(o.toString(),QQUserInfo.class);
                    checkIsBind(openidString,token,qqUserInfo.getNickname(),qqUserInfo.getFigureurl_qq());
                }

                // A profile error or cancel ends the flow with no message and no server call.
                @Override
                public void onError(UiError uiError) {

                }

                @Override
                public void onCancel() {

                }
            });


        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(UiError uiError) {
        ((XActivity)mContext).toastShort("登录失败");
    }

    @Override
    public void onCancel() {
        ((XActivity)mContext).toastShort("登录取消");
    }


    /**
     * 检查三方openId是否已经绑定
     */
    private void checkIsBind(final String openid, final String accessToken, final String nickname, final String figureurl_qq){
        // Only openid and type "2" are sent; accessToken, nickname and figureurl_qq are kept for
        // the unlinked branches below.
        Map<String,String> map = new HashMap<>();
        map.put("openid",openid);
        map.put("type","2");
        String token="";
        // The token header is empty when no user is cached, which is how the server sees an
        // anonymous check.
        if (mUserInfoRefactorBean!=null && !TextUtils.isEmpty(mUserInfoRefactorBean.getToken())) {
            token = mUserInfoRefactorBean.getToken();
        }else {
            token = "";
        }
        OkHttpUtils.postString().url(AppConfig.URL_HOST + "/djweixinuser/accredit")
                .addHeader("token", token)
                .content(new Gson().toJson(map)).
                mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                XLog.d("error === " + e.toString());
            }

            @Override
            public void onResponse(String s, int i) {
                XLog.json(s);
                final LoginBean bindThreePartBean = new Gson().fromJson(s, LoginBean.class);
                if (bindThreePartBean == null) return;

                // Code 0 means the server returned its own session token and expiry, which replace
                // the QQ credentials from here on.
                if (bindThreePartBean.getCode() == 0) {
                    Log.e("huang","进来了22");
                    requestAccount(bindThreePartBean.getToken(),bindThreePartBean.getExpire());
                }else{
                    // For -3343 only the server's msg is shown, and neither binding path runs.
                    if (bindThreePartBean.getCode() == -3343) {
                        Toast.makeText(mContext, bindThreePartBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }else {
                        Log.e("huang","进来了11");
                        // Any other non-zero code counts as "not linked". A cached token means the
                        // QQ account is attached to the current user; otherwise the user must
                        // first go through phone binding.
                        if (mUserInfoRefactorBean != null && !TextUtils.isEmpty(mUserInfoRefactorBean.getToken())) {
                            Log.e("huang","进来了22");
                            BindQQ(accessToken,openid,nickname,figureurl_qq);
                        }else {
                            //先启动绑定手机号界面
                            Intent intent = new Intent(mContext,ThreePartBindActivity.class);
                            // These extras carry everything BindQQ would have sent, so the bind
                            // screen can finish the link itself.
                            intent.putExtra("accessToken",accessToken);
                            intent.putExtra("openid",openid);
                            intent.putExtra("type","2");
                            intent.putExtra("nickname",nickname);
                            intent.putExtra("figureurl_qq",figureurl_qq);
                            mContext.startActivity(intent);
                        }
                    }
                }
            }
        });

    }

    /**
     * 获取用户信息
     */
    private void requestAccount(final String token, long expire){
        // Reads the user from URL_HOST_REFACTOR with the new server token. The expire argument is
        // not read here.
        OkHttpUtils.get().url(AppConfig.URL_HOST_REFACTOR + "/user/getUser").addHeader("token", token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                XLog.d("error === " + e.toString());
            }

            @Override
            public void onResponse(String s, int i) {
                XLog.json(s);
                UserInfoRefactorBean bean = new Gson().fromJson(s, UserInfoRefactorBean.class);
                if (bean == null) return;
                if ("0".equals(bean.getErrCode())) {
                    SharedInfoRefactor sharedInfo = SharedInfoRefactor.getInstance();
                    // The token is put on the bean by hand before saving, so the stored user
                    // carries the session token for later calls such as the headers in checkIsBind
                    // and BindQQ.
                    bean.setToken(token);
                    // 先清除之前的用户信息
                    sharedInfo.setUserInfoRefactorBean(null);
                    // 最后保存
                    sharedInfo.setUserInfoRefactorBean(bean);// 保存
                    // Keeps this listener's snapshot in step with storage, in case it runs again
                    // in the same session.
                    mUserInfoRefactorBean = bean;// 更新
                    //用于umeng客户统计
                    HashMap<String,String> map = new HashMap<>();
                    // getData() is read with no null check, so a success reply without data throws
                    // here, before MainActivity starts.
                    map.put("userId",""+bean.getData().getUserId());
                    map.put("DeviceID", GetSystemInfomationUtil.getIMEI(mContext));
                    map.put("IP", GetSystemInfomationUtil.getIp(mContext));
                    MobclickAgent.onEvent(mContext,"clickLoginInAction",map);
                    OpenInstall.reportEffectPoint("login", 1);

                    Intent intent1 = new Intent(mContext, MainActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP makes the system remove the activities above an
                    // existing MainActivity instead of stacking another one over the login
                    // screens.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 清空原来的
                    mContext.startActivity(intent1);

                } else if (bean.getErrCode() != null && bean.getErrCode().contains("auth")) {// 重新登录
                    SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * 绑定QQ
     */
    private void BindQQ(final String accessToken, final String openid, final String nickname, final String figureurl_qq){
        // Unlike checkIsBind, this sends the QQ access token and profile fields, so the server can
        // attach the QQ account to the user named by the token header.
        Map<String,String> map = new HashMap<>();
        map.put("access_token",accessToken);
        map.put("openid",openid);
        map.put("type","2");
        map.put("nickname",nickname);
        map.put("figureurl_qq",figureurl_qq);
        String token="";
        if (mUserInfoRefactorBean!=null &&! TextUtils.isEmpty(mUserInfoRefactorBean.getToken())) {
            token = mUserInfoRefactorBean.getToken();
        }else {
            token = "";
        }
        OkHttpUtils.postString().url(AppConfig.URL_HOST + "/djweixinuser/callback/wx")
                .addHeader("token", token)
                .content(new Gson().toJson(map)).
                mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                XLog.d("error === " + e.toString());
                // Unlike the other requests, a network failure here shows a retry-later toast to
                // the user.
                ToastUtil.toast(mContext,"请求异常，请稍后重试");
                Log.e("hhsTag11",e.getMessage());
            }

            @Override
            public void onResponse(String s, int i) {
                XLog.json(s);
                Log.e("hhsTag11",s);
                LoginBean loginBean = new Gson().fromJson(s,LoginBean.class);
                if (loginBean == null) return;
                // On success the server replies with a new token, and the user is fetched again
                // with it so stored data reflects the binding.
                if (loginBean.getCode() == 0) {
                    Toast.makeText(mContext,"QQ绑定成功",Toast.LENGTH_SHORT).show();
                    //绑定成功后获取当前用户信息
                    requestAccount2(loginBean.getToken(),loginBean.getExpire());
                }else {
                    Toast.makeText(mContext,loginBean.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void requestAccount2(final String token, long expire){
        // Same as requestAccount except for three things: it reads from URL_HOST instead of
        // URL_HOST_REFACTOR, it broadcasts instead of opening MainActivity, and it shows the
        // server message on any failure.
        OkHttpUtils.get().url(AppConfig.URL_HOST + "/user/getUser").addHeader("token", token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                XLog.d("error === " + e.toString());
            }

            @Override
            public void onResponse(String s, int i) {
                XLog.json(s);
                UserInfoRefactorBean bean = new Gson().fromJson(s, UserInfoRefactorBean.class);
                if (bean == null) return;
                if ("0".equals(bean.getErrCode())) {
                    SharedInfoRefactor sharedInfo = SharedInfoRefactor.getInstance();
                    bean.setToken(token);
                    // 先清除之前的用户信息
                    sharedInfo.setUserInfoRefactorBean(null);
                    // 最后保存
                    sharedInfo.setUserInfoRefactorBean(bean);// 保存
                    mUserInfoRefactorBean = bean;// 更新
                    // 发送本地广播 登录成功
                    Intent intent = new Intent();
                    // Goes out through LocalBroadcastManager, so only receivers registered in this
                    // process for "threePartLogin" hear that the QQ binding finished.
                    intent.setAction("threePartLogin");
                    intent.putExtra("type", "qq");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                } else {
                    ToastUtil.toast(mContext, "  " + bean.getMessage());
                    // Auth errors also clear the stored user and send the user back to
                    // LoginActivity after the toast.
                    if (bean.getErrCode() != null && bean.getErrCode().contains("auth")) {// 重新登录
                        SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);

                    }
                }
            }
        });
    }

}
