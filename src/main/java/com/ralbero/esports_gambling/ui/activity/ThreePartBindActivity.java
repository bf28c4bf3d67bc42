/*
 * Lets a user who arrived from a third-party sign-in attach a phone number and password to that
 * account. initData reads the sign-in token, openid and type code from the launching Intent, plus
 * a nickname and avatar URL for types "2" and "3", and reads the channel from manifest metadata.
 * Tapping the code button checks the phone and asks the refactor host to send an SMS code, keeping
 * the returned cache key in mSmsCacheKey. Tapping commit sends the phone, password, typed code,
 * that key and the sign-in fields to the bind endpoint, choosing the method by type. On success
 * the returned token goes to requestAccount, which fetches and stores the user profile and opens
 * the main screen.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.fm.openinstall.OpenInstall;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.LoginBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.bean.VerificationCodeRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.utils.AppTools;
import com.ralbero.esports_gambling.utils.Countdown;
import com.ralbero.esports_gambling.utils.GetSystemInfomationUtil;
import com.ralbero.esports_gambling.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class ThreePartBindActivity extends XActivity {
    public static final String TAG = "ThreePartBindActivity";
    /**
     * Sign-in token and openid taken from the launching Intent in initData and forwarded unchanged
     * in every bind request.
     */
    private String access_token;
    private String openId;
    /**
     * 1代表微信,2代表qq,3代表微博
     */
    private String type;
    /**
     * Filled only when type is "2" or "3"; for type "1" it stays null and BindWeChat never sends
     * it.
     */
    private String nickname;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_check_code)
    TextView mTv_check_code;
    @BindView(R.id.tv_yinsixieyi)
    TextView tv_yinsixieyi;
    @BindView(R.id.tv_commit)
    TextView mTv_commit;
    @BindView(R.id.et_user_phone)
    EditText mEt_user_phone;
    @BindView(R.id.et_password)
    EditText mEt_password;
    @BindView(R.id.et_check_code)
    EditText mEt_check_code;
    /**
     * Trimmed phone saved when a code is requested; setVerificationCode reads it from this field,
     * so it holds the number the SMS request was made for.
     */
    private String mUserPhone;
    /**
     * Cache key from the last sendSms response whose errCode was "0"; it stays null until then and
     * is sent as-is in each bind request alongside the typed code.
     */
    private String mSmsCacheKey;
    /**
     * Release channel read from the UMENG_CHANNEL metadata entry; it stays "" if the package
     * lookup throws NameNotFoundException, and is sent as fromChannel.
     */
    private String channel="";
    /**
     * Avatar URLs from the Intent; each is filled only for its matching type and sent only by that
     * type's bind method.
     */
    private String figureurl_weibo;
    private String figureurl_qq;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wxbind;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("手机绑定");
        try {
            ApplicationInfo applicationInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(),
                    PackageManager.GET_META_DATA);
            channel = applicationInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only the extras matching type are read; a missing or unknown type leaves nickname and
        // both avatar URLs null, and commit then matches no bind method.
        Intent intent = getIntent();
        access_token = intent.getStringExtra("accessToken");
        openId = intent.getStringExtra("openid");
        type = intent.getStringExtra("type");
        if ("2".equals(type)) {
            nickname = intent.getStringExtra("nickname");
            figureurl_qq = intent.getStringExtra("figureurl_qq");
        }else if ("3".equals(type)) {
            nickname = intent.getStringExtra("nickname");
            figureurl_weibo = intent.getStringExtra("figureurl_weibo");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Dispatches taps from the four bound views; commit picks the bind method by the type string
     * "1", "2" or "3", and does nothing for any other value, including null.
     */
    @OnClick({R.id.iv_back, R.id.tv_check_code, R.id.tv_commit, R.id.tv_yinsixieyi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_check_code:
                getVerificationCode();
                break;
            case R.id.tv_commit:
                if ("1".equals(type)) {
                    BindWeChat();
                }else if ("2".equals(type)) {
                    BindQQ();
                }else if ("3".equals(type)) {
                    BindWeiBo();
                }
                break;
            case R.id.tv_yinsixieyi:
                // Opens the privacy policy page in a web view screen with sharing turned off and
                // every share field set to an empty string.
                context.startActivity(new Intent(context, WebViewJSCallBackNoCacheActivity.class)
                        .putExtra("url", "http://download.example/privacy")
                        .putExtra("title", "隐私政策")
                        .putExtra("share", false)
                        .putExtra("shareUrl", "")
                        .putExtra("shareTitle", "")
                        .putExtra("shareContent", "")
                        .putExtra("shareLogoUrl", ""));
                break;
        }
    }
    //获取验证码
    private void getVerificationCode() {
        // Surrounding spaces are dropped before the empty and format checks, and the trimmed value
        // is what the send request uses.
        mUserPhone = mEt_user_phone.getText().toString().trim();
        if (TextUtils.isEmpty(mUserPhone)) {
            toastShort("请输入手机号");
            return;
        }
        //校验手机号是否输入正确
        if (!AppTools.checkMobile(mUserPhone)) {
            toastShort("手机号输入有误！");
            return;
        }
        // 添加倒计时
        new Countdown(context, mTv_check_code, 60L, "后获取", false);
        toastShort("验证码发送成功");
        setVerificationCode();
    }


    /**
     * Posts {"mobile": phone} as JSON to sendSms on the refactor host. Only errCode "0" stores the
     * cache key; any other code shows the server message. An empty body, which Gson parses to
     * null, is ignored.
     */
    private void setVerificationCode() {

        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mUserPhone);

        String json = new Gson().toJson(params);

        OkHttpUtils.postString().url(AppConfig.URL_HOST_REFACTOR + "/user/sendSms")
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or HTTP failures end here; mSmsCacheKey keeps whatever value it
                        // had before.
                        XLog.d("error === " + e.toString());
                        toastShort("请求异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        VerificationCodeRefactorBean verificationCodeRefactorBean = new Gson().fromJson(response, VerificationCodeRefactorBean.class);
                        if (null == verificationCodeRefactorBean) {
                            return;
                        }

                        if ("0".equals(verificationCodeRefactorBean.getErrCode())) {
                            // A later successful request overwrites the key, so only the most
                            // recent code's key is sent on commit.
                            mSmsCacheKey = verificationCodeRefactorBean.getData().getSmsCacheKey();

                        } else {
                            toastShort(verificationCodeRefactorBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Checks phone, password and code in that order and stops at the first empty one with a toast.
     * It then posts them with the SMS key, sign-in fields, nickname, the avatar under figureurl_wb
     * and the channel.
     */
    private void BindWeiBo() {
        String phone = mEt_user_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            toastShort("用户名不能为空");
            return;
        }
        String password = mEt_password.getText().toString();
        if (TextUtils.isEmpty(password)) {
            toastShort("用户密码不能为空");
            return;
        }

        String code = mEt_check_code.getText().toString();
        if (TextUtils.isEmpty(code)) {
            toastShort("验证码不能为空");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("password", password);
        params.put("smsCacheKey", mSmsCacheKey);
        params.put("smsCode", code);
        params.put("access_token", access_token);
        params.put("openid", openId);
        params.put("type", type);
        params.put("nickname", nickname);
        params.put("figureurl_wb", figureurl_weibo);
        params.put("fromChannel", channel);
        Log.e("hhsfigureurl_wb",figureurl_weibo);
        String json = new Gson().toJson(params);
        //第三方登录以后,再绑定手机号
        OkHttpUtils.postString().url(AppConfig.URL_HOST + "/djweixinuser/callback/wx")
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        toastShort("请求异常，请稍后重试");
                        Log.e("hhsTag11", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
                        if (null == loginBean) {
                            return;
                        }
                        // This host answers with a numeric code, where 0 means success, unlike the
                        // string errCode of the refactor host; on success the returned token and
                        // expire are passed to requestAccount.
                        if (0 == loginBean.getCode()) {
                            toastLong("微博绑定成功");
                            requestAccount(loginBean.getToken(), loginBean.getExpire());
                        } else {
                            // On a failure code the server message is shown and the user stays on
                            // this screen to correct the input.
                            toastLong(loginBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Same checks and request as BindWeiBo, but the avatar is sent under figureurl_qq.
     */
    private void BindQQ() {
        String phone = mEt_user_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            toastShort("用户名不能为空");
            return;
        }
        String password = mEt_password.getText().toString();
        if (TextUtils.isEmpty(password)) {
            toastShort("用户密码不能为空");
            return;
        }

        String code = mEt_check_code.getText().toString();
        if (TextUtils.isEmpty(code)) {
            toastShort("验证码不能为空");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("password", password);
        params.put("smsCacheKey", mSmsCacheKey);
        params.put("smsCode", code);
        params.put("access_token", access_token);
        params.put("openid", openId);
        params.put("type", type);
        params.put("nickname", nickname);
        params.put("figureurl_qq", figureurl_qq);
        params.put("fromChannel", channel);
        String json = new Gson().toJson(params);
        //第三方登录以后,再绑定手机号
        OkHttpUtils.postString().url(AppConfig.URL_HOST + "/djweixinuser/callback/wx")
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        toastShort("请求异常，请稍后重试");
                        Log.e("hhsTag11", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
                        if (null == loginBean) {
                            return;
                        }
                        // Same result handling as BindWeiBo: 0 leads to requestAccount, anything
                        // else shows the server message.
                        if (0 == loginBean.getCode()) {
                            toastLong("QQ绑定成功");
                            requestAccount(loginBean.getToken(), loginBean.getExpire());
                        } else {
                            toastLong(loginBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Same flow as the other bind methods, but sends no nickname or avatar, since initData reads
     * neither for type "1".
     */
    private void BindWeChat() {
        String phone = mEt_user_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            toastShort("用户名不能为空");
            return;
        }
        String password = mEt_password.getText().toString();
        if (TextUtils.isEmpty(password)) {
            toastShort("用户密码不能为空");
            return;
        }

        String code = mEt_check_code.getText().toString();
        if (TextUtils.isEmpty(code)) {
            toastShort("验证码不能为空");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("password", password);
        params.put("smsCacheKey", mSmsCacheKey);
        params.put("smsCode", code);
        params.put("access_token", access_token);
        params.put("openid", openId);
        params.put("type", type);
        params.put("fromChannel", channel);
        String json = new Gson().toJson(params);
        //第三方绑定微信以后,再绑定手机号
        OkHttpUtils.postString().url(AppConfig.URL_HOST + "/djweixinuser/callback/wx")
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        toastShort("请求异常，请稍后重试");
                        Log.e("hhsTag11", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
                        if (null == loginBean) {
                            return;
                        }
                        // On success the flow continues in requestAccount exactly as for the other
                        // types; only the toast text differs.
                        if (0 == loginBean.getCode()) {
                            toastLong("微信绑定成功");
                            requestAccount(loginBean.getToken(), loginBean.getExpire());
                        } else {
                            toastLong(loginBean.getMsg());
                        }
                    }
                });
    }


    /**
     * 服务器返回token后 根据token获取用户信息
     */
    private void requestAccount(String token, final long expire) {
        // Fetches the profile with the bind token in a "token" header; network failures are only
        // logged, leaving the user on this screen with no message.
        OkHttpUtils.get().url(AppConfig.URL_HOST_REFACTOR + "/user/getUser")
                .addHeader("token", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.d("error === " + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                XLog.json(response);
                UserInfoRefactorBean userInfoRefactorBean = new Gson().fromJson(response, UserInfoRefactorBean.class);
                if (null == userInfoRefactorBean) {
                    return;
                }

                // errCode "0" means the profile is valid; an empty body parsed to null was already
                // ignored above.
                if ("0".equals(userInfoRefactorBean.getErrCode())) {
                    SharedInfoRefactor sharedUtil = SharedInfoRefactor.getInstance();
                    // The token from the bind step is put on the bean so the stored profile
                    // includes it.
                    userInfoRefactorBean.setToken(token);
                    // Stored as null first, then the new bean, as the inline note says, so no
                    // earlier user's data is left behind.
                    sharedUtil.setUserInfoRefactorBean(null);      // 先清空然后再保存用户信息
                    sharedUtil.setUserInfoRefactorBean(userInfoRefactorBean);

                    //埋点:
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", userInfoRefactorBean.getData().getUserId()+"");
                    map.put("DeviceID", GetSystemInfomationUtil.getIMEI(context));
                    map.put("IP", GetSystemInfomationUtil.getIp(context));
                    MobclickAgent.onEvent(context, "clickLoginInAction", map);
                    OpenInstall.reportEffectPoint("login", 1);
                    Intent intent = new Intent(ThreePartBindActivity.this, MainActivity.class);
                    // CLEAR_TOP closes any activities above an existing MainActivity in the task;
                    // finishing this screen also takes it out of back navigation.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.toast(ThreePartBindActivity.this, "  " + userInfoRefactorBean.getMessage());

                    // Only error codes containing "auth" clear the saved profile and send the user
                    // to the login screen; other failures just show the message and stay here.
                    if(userInfoRefactorBean.getErrCode() != null && userInfoRefactorBean.getErrCode().contains("auth")){
                        SharedInfoRefactor sharedInfoRefactor = SharedInfoRefactor.getInstance();
                        sharedInfoRefactor.setUserInfoRefactorBean(null);
                        // 重新登录
                        Intent intent = new Intent(ThreePartBindActivity.this.context,
                                LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

}
