/*
 * Registers a new account and then logs the user in with the same credentials. The first step is
 * an SMS code: getVerificationCode validates the phone and calls setVerificationCode, which stores
 * the returned smsCacheKey. doRegister cannot pass without that key. On success requestRegister
 * calls requestLogin, which stores the token. requestAccount then fetches the user, stores it
 * together with that token and opens MainActivity. Meanwhile, typing a username of 4 or more
 * characters triggers checkUserName, which sets the mUserNameUsed flag that both the register and
 * send-code paths consult.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.ralbero.esports_gambling.bean.CheckUserNameRefactorBean;
import com.ralbero.esports_gambling.bean.TokenRefactorBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.bean.VerificationCodeRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.utils.AppTools;
import com.ralbero.esports_gambling.utils.Countdown;
import com.ralbero.esports_gambling.utils.GetSystemInfomationUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class RegisterActivity extends XActivity {

    public static final String TAG = "RegisterActivity";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.et_user_password)
    EditText mEtUserPassword;
    @BindView(R.id.et_user_phone)
    EditText mEtUserPhone;
    @BindView(R.id.et_verification_code)
    EditText mEtVerificationCode;
    @BindView(R.id.et_invitation_code)
    EditText mEtInvitationCode;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.iv_choose)
    ImageView iv_choose;

    @BindView(R.id.tv_wangluoxieyi)
    TextView tv_wangluoxieyi;

    @BindView(R.id.tv_yinsi_zhengce)
    TextView tv_yinsi_zhengce;


    /**
     * Trimmed copies of the input fields. mUserName is refreshed on every edit, and the others are
     * read only when doRegister or getVerificationCode runs.
     */
    private String mUserName;
    private String mUserPassword;
    private String mUserPhone;
    private String mVerificationCode;
    private String mInvitationCode;
    /**
     * Set only by checkUserName's response. A name shorter than 4 characters triggers no check, so
     * the last result is kept.
     */
    private boolean mUserNameUsed = false;
    /**
     * Filled from manifest meta-data in initData and sent as fromChannel. It stays empty if the
     * package lookup fails.
     */
    private String channel = "";
    /**
     * Agreement checkbox state. It starts checked, and each tap on iv_choose flips it and swaps
     * the icon.
     */
    private boolean isAgree = true;
    /**
     * Token from a successful login. It is copied onto the user bean that requestAccount stores,
     * because the bean parsed from getUser is built fresh.
     */
    private String mToken = "";
    @BindView(R.id.tv_send_verification_code)
    TextView mTvSendVerificationCode;
    /**
     * Cache key returned by a successful sendSms call. doRegister refuses to register until it is
     * set.
     */
    private String mSmsCacheKey;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @OnClick({R.id.iv_back, R.id.tv_register, R.id.tv_send_verification_code, R.id.iv_choose, R.id.tv_wangluoxieyi, R.id.tv_yinsi_zhengce})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_register:
                // The button is disabled to block repeat taps while registering. Every early
                // return in doRegister and every response path in requestRegister re-enables it.
                mTvRegister.setEnabled(false);
                doRegister();
                break;
            case R.id.tv_send_verification_code:
                // Disabled the same way while a code is requested. getVerificationCode's
                // validation returns and setVerificationCode's callbacks turn it back on.
                mTvSendVerificationCode.setEnabled(false);
                getVerificationCode();
                break;
            case R.id.iv_choose:
                if (isAgree) {
                    isAgree = false;
                    iv_choose.setImageResource(R.mipmap.icon_unchoose);
                } else {
                    isAgree = true;
                    iv_choose.setImageResource(R.mipmap.icon_chose);
                }
                break;
            case R.id.tv_wangluoxieyi:
                // Both agreement links open the same web view activity with sharing turned off and
                // empty share fields. Only the url and title differ.
                Intent intent = new Intent(context, WebViewJSCallBackNoCacheActivity.class);
                intent.putExtra("url", "http://download.sample-host.example/service");
                intent.putExtra("title", "网络服务协议");
                intent.putExtra("share", false);
                intent.putExtra("shareUrl", "");
                intent.putExtra("shareTitle", "");
                intent.putExtra("shareContent", "");
                intent.putExtra("shareLogoUrl", "");
                context.startActivity(intent);
                break;
            case R.id.tv_yinsi_zhengce:
                Intent intent1 = new Intent(context, WebViewJSCallBackNoCacheActivity.class);
                intent1.putExtra("url", "http://download.sample-host.example/privacy");
                intent1.putExtra("title", "隐私政策");
                intent1.putExtra("share", false);
                intent1.putExtra("shareUrl", "");
                intent1.putExtra("shareTitle", "");
                intent1.putExtra("shareContent", "");
                intent1.putExtra("shareLogoUrl", "");
                context.startActivity(intent1);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("新用户注册");
        try {
            // GET_META_DATA is needed so that appInfo.metaData contains the channel entry.
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setListener() {
        super.setListener();
        //获取输入框内容
        mEtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-trims the name. For example, "abc" sends no request, while "abcd"
                // and every further edit at that length or longer fire checkUserName.
                mUserName = s.toString().trim();
                if (TextUtils.isEmpty(mUserName)) {
                    return;
                }
                if (mUserName.length() < 4) {
                    return;
                }
                //检查用户名是否已存在
                checkUserName();
            }
        });
    }

    //检查用户名是否已存在
    private void checkUserName() {
        // The name is URL-encoded so that spaces or symbols do not break the query string.
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST_REFACTOR + "/user/checkUsername?userName=" + Uri.encode(mUserName))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        CheckUserNameRefactorBean checkUserNameRefactorBean = new Gson().fromJson(response, CheckUserNameRefactorBean.class);
                        if (checkUserNameRefactorBean == null) return;
                        // A false data value means the name is taken: the text turns the accent
                        // color and mUserNameUsed is set. A true value marks it free.
                        if (!checkUserNameRefactorBean.isData()) {
                            mEtUserName.setTextColor(getResources().getColor(R.color.colorAccent));
                            mUserNameUsed = true;
                        } else {
                            mEtUserName.setTextColor(getResources().getColor(R.color.blue_green_39e8ff));
                            mUserNameUsed = false;
                        }
                    }
                });
    }


    private void doRegister() {
        //验证输入框内容
        if (!isAgree) {
            toastShort("请先同意协议");
            mTvRegister.setEnabled(true);
            return;
        }
        if (TextUtils.isEmpty(mUserName)) {
            toastShort("请输入用户名");
            mTvRegister.setEnabled(true);
            return;
        }
        if (mUserName.length() < 4) {
            toastShort("请输入4-12位用户名");
            mTvRegister.setEnabled(true);
            return;
        }
        // This flag reflects the last completed checkUserName response, which may still be pending
        // for the latest edit.
        if (mUserNameUsed) {
            toastShort("用户名已存在");
            mTvRegister.setEnabled(true);
            return;
        }

        // The remaining fields are read here rather than tracked by watchers, so their values are
        // current as of this tap.
        mUserPassword = mEtUserPassword.getText().toString().trim();
        mUserPhone = mEtUserPhone.getText().toString().trim();
        mVerificationCode = mEtVerificationCode.getText().toString().trim();
        mInvitationCode = mEtInvitationCode.getText().toString().trim();
        if (TextUtils.isEmpty(mUserPassword)) {
            toastShort("请输入密码");
            mTvRegister.setEnabled(true);
            return;
        }
        if (mUserPassword.length() < 6) {
            toastShort("请输入6-16位密码");
            mTvRegister.setEnabled(true);
            return;
        }
        if (TextUtils.isEmpty(mUserPhone)) {
            toastShort("请输入手机号");
            mTvRegister.setEnabled(true);
            return;
        }
        if (!AppTools.checkMobile(mUserPhone)) {
            toastShort("手机号输入有误！");
            mTvRegister.setEnabled(true);
            return;
        }
        if (TextUtils.isEmpty(mVerificationCode)) {
            toastShort("请输入验证码");
            mTvRegister.setEnabled(true);
            return;
        }
        // An empty key means no sendSms call has succeeded yet in this activity instance.
        if (TextUtils.isEmpty(mSmsCacheKey)) {
            toastShort("请先获取验证码");
            mTvRegister.setEnabled(true);
            return;
        }
        // The invitation code is optional. An empty code passes, but a non-empty one must be
        // exactly 6 characters, so "12345" is rejected.
        if (!TextUtils.isEmpty(mInvitationCode) && mInvitationCode.length() != 6) {
            toastShort("请输入6位邀请码");
            mTvRegister.setEnabled(true);
            return;
        }

        requestRegister(mUserName, mUserPassword, mUserPhone, mVerificationCode, mSmsCacheKey, mInvitationCode);
    }

    //请求注册
    private void requestRegister(final String username, final String password, String mobile, String smsCode, String smsCacheKey, String invitationCode) {

        //请求数据
        //创建请求内容
        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        // Only the SHA-256 form of the password goes into the request body. requestLogin receives
        // the raw password and hashes it again for its own request.
        map.put("password", AppTools.getSHA256StrJava(password));
        map.put("mobile", mobile);
        map.put("smsCode", smsCode);
        map.put("smsCacheKey", smsCacheKey);
        // The registration request is sent as a JSON object built from this map.
        map.put("fromChannel", channel);

        // This repeats the 6-character rule, so an empty code is simply left out of the map.
        if (!TextUtils.isEmpty(invitationCode) && invitationCode.length() == 6) {
            map.put("invitationCode", invitationCode);
        }

        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST_REFACTOR + "/user/register")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        mTvRegister.setEnabled(true);
                        toastShort("请求异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        TokenRefactorBean tokenRefactorBean = new Gson().fromJson(response, TokenRefactorBean.class);
                        if (tokenRefactorBean == null) {
                            mTvRegister.setEnabled(true);
                            return;
                        }
                        // An errCode of "0" means success. Any other code shows the server's
                        // message and leaves the user on this screen.
                        if ("0".equals(tokenRefactorBean.getErrCode())) {
                            //注册成功
                            toastShort("注册成功");
                            mTvRegister.setEnabled(true);

                            //上报事件
                            OpenInstall.reportRegister();
                            // After the success toast and the analytics reports, the same username
                            // and raw password are passed on to log in automatically.
                            MobclickAgent.onEvent(context, "registSucceed");

                            //请求登陆
                            requestLogin(username, password);
                        } else {
                            //注册失败
                            mTvRegister.setEnabled(true);
                            toastShort(tokenRefactorBean.getMessage());
                        }
                    }
                });
    }

    //获取验证码
    private void getVerificationCode() {
        //验证输入框内容
        if (mUserNameUsed) {
            // A username already known to be taken blocks sending a code, so no SMS is spent on an
            // account that cannot be registered.
            toastShort("用户名已存在");
            mTvSendVerificationCode.setEnabled(true);
            return;
        }
        mUserPhone = mEtUserPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mUserPhone)) {
            toastShort("请输入手机号");
            mTvSendVerificationCode.setEnabled(true);
            return;
        }
        // Once the phone number passes the check, Countdown gets the send button and 60 before the
        // SMS request goes out.
        if (!AppTools.checkMobile(mUserPhone)) {
            toastShort("手机号输入有误！");
            mTvSendVerificationCode.setEnabled(true);
            return;
        }
        //开始计时
        new Countdown(context, mTvSendVerificationCode, 60L, "后获取",false);
        //请求发送短信
        setVerificationCode();
    }

    //请求发送短信
    private void setVerificationCode() {

        Map<String, Object> map = new HashMap<>();
        // The timestamp is taken once, so the signed value and the millis in the query are
        // identical.
        long millis = System.currentTimeMillis();
        map.put("mobile", mUserPhone);
        map.put("millis", millis);
        // The signature comes from the AppTools helpers applied to the mobile and millis map. It
        // is appended as sign next to the plain parameters.
        String key_sort_hashmap = AppTools.key_sort_hashmap(map);
        String sign = AppTools.encryption(key_sort_hashmap);

        //请求数据
        //创建请求内容
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST_REFACTOR + "/user/sendSms?mobile=" + mUserPhone
                        + "&millis=" + millis + "&sign=" + sign)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        toastShort("请求异常，请稍后重试");
                        mTvSendVerificationCode.setEnabled(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        VerificationCodeRefactorBean verificationCodeRefactorBean = new Gson().fromJson(response, VerificationCodeRefactorBean.class);
                        if (verificationCodeRefactorBean == null) {
                            mTvSendVerificationCode.setEnabled(true);
                            return;
                        }
                        if ("0".equals(verificationCodeRefactorBean.getErrCode())) {
                            //验证码发送成功
                            toastShort("验证码发送成功");
                            mTvSendVerificationCode.setEnabled(true);
                            // Storing the key here is what unlocks doRegister's smsCacheKey check.
                            // A later successful send overwrites it.
                            mSmsCacheKey = verificationCodeRefactorBean.getData().getSmsCacheKey();
                        } else {
                            //获取验证码失败
                            mTvSendVerificationCode.setEnabled(true);
                            toastShort(verificationCodeRefactorBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 调用登陆接口
     */
    private void requestLogin(final String usernameOrMobile, String password) {

        //创建请求内容
        Map<String, String> map = new HashMap<>();
        map.put("usernameOrMobile", usernameOrMobile);
        // The login request carries usernameOrMobile and the hashed password, and the response's
        // data is the token.
        map.put("password", AppTools.getSHA256StrJava(password));
        //请求数据
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST_REFACTOR + "/user/login")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        toastShort("请求异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TokenRefactorBean tokenRefactorBean = new Gson().fromJson(response, TokenRefactorBean.class);
                        if (tokenRefactorBean == null) return;
                        if ("0".equals(tokenRefactorBean.getErrCode())) {
                            //登陆成功
                            SharedInfoRefactor sharedInfoRefactor = SharedInfoRefactor.getInstance();
                            // The token alone is stored first, in a new bean in the shared
                            // singleton, before requestAccount runs.
                            UserInfoRefactorBean userInfoRefactorBean = new UserInfoRefactorBean();
                            userInfoRefactorBean.setToken(tokenRefactorBean.getData());
                            mToken = tokenRefactorBean.getData();
                            sharedInfoRefactor.setUserInfoRefactorBean(userInfoRefactorBean);
                            //初始化用户的账户信息
                            //初始化用户的信息
                            requestAccount();
                        } else {
                            //登陆失败
                            toastShort(tokenRefactorBean.getMessage());

                            // An errCode containing "auth" clears the stored user and redirects to
                            // LoginActivity. Other failures only show the toast.
                            if (tokenRefactorBean.getErrCode().contains("auth")) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * Final step of the chain. It runs only after a successful login and, on success, replaces the
     * token-only bean and leaves for MainActivity.
     */
    private void requestAccount() {
        //请求数据
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST_REFACTOR + "/user/getUser")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        UserInfoRefactorBean userInfoRefactorBean = new Gson().fromJson(response, UserInfoRefactorBean.class);
                        if (userInfoRefactorBean == null) return;
                        if ("0".equals(userInfoRefactorBean.getErrCode())) {
                            //登陆成功
                            SharedInfoRefactor sharedInfoRefactor = SharedInfoRefactor.getInstance();
                            // The token saved from the login response is put back onto the newly
                            // parsed bean before it replaces the stored one.
                            userInfoRefactorBean.setToken(mToken);
                            sharedInfoRefactor.setUserInfoRefactorBean(null);
                            sharedInfoRefactor.setUserInfoRefactorBean(userInfoRefactorBean);
                            HashMap<String, String> map = new HashMap<>();
                            // The userId, device ID and IP are reported as attributes of a login
                            // analytics event.
                            map.put("userId", "" + userInfoRefactorBean.getData().getUserId());
                            map.put("DeviceID", GetSystemInfomationUtil.getIMEI(context));
                            map.put("IP", GetSystemInfomationUtil.getIp(context));
                            MobclickAgent.onEvent(context, "clickLoginInAction", map);
                            Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                            // CLEAR_TOP together with finish() removes this registration screen
                            // from the back stack once MainActivity opens.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        } else {
                            //请求失败
                            toastShort(userInfoRefactorBean.getMessage());

                            if (userInfoRefactorBean.getErrCode() != null && userInfoRefactorBean.getErrCode().contains("auth")) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });
    }
}
