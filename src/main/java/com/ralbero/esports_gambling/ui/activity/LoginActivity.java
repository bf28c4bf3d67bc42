/*
 * Drives the sign-in screen: every tap arrives at login(View), which toggles password visibility,
 * opens registration or password recovery, starts a WeChat, QQ or Weibo authorization, or runs the
 * password login. The password login is a chain of two requests. requestLogin posts the account
 * and a SHA-256 hash of the password, then stores the returned token in the SharedInfoRefactor
 * singleton. requestAccount then fetches the user record, copies the token into it and replaces
 * the stored bean. The login button is disabled when doLogin starts and re-enabled on every
 * validation and request failure path, and the "flag" extra read in initData decides where a
 * successful login goes.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.fm.openinstall.OpenInstall;
import com.google.gson.Gson;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.TokenRefactorBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.qqapi.BaseUiListener;
import com.ralbero.esports_gambling.qqapi.LoginBaseUiListener;
import com.ralbero.esports_gambling.utils.AppTools;
import com.ralbero.esports_gambling.utils.GetSystemInfomationUtil;
import com.ralbero.esports_gambling.utils.ToastUtil;
import com.ralbero.esports_gambling.utils.WXUtils;
import com.ralbero.esports_gambling.wbapi.SelfWbAuthListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * The views are filled in by LoginActivity_ViewBinding, which also sends each of the seven
 * clickable views to login(View).
 */
public class LoginActivity extends XActivity {

    public static final String TAG = LoginActivity.class.getSimpleName();

    @BindView(R.id.et_user_name)
    EditText mEtUserName;

    @BindView(R.id.et_user_password)
    EditText mEtUserPassword;

    @BindView(R.id.rl_eye_status)
    RelativeLayout mRlEyeStatus;

    @BindView(R.id.iv_eye_close)
    ImageView mIvEyeClose;

    @BindView(R.id.iv_eye_open)
    ImageView mIvEyeOpen;

    @BindView(R.id.tv_register)
    TextView mTvRegister;

    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;

    @BindView(R.id.tv_login)
    TextView mTvLogin;


    @BindView(R.id.iv_wechat_login)
    ImageView iv_wechat_login;

    @BindView(R.id.iv_qq_login)
    ImageView iv_qq_login;

    @BindView(R.id.iv_weibo_login)
    ImageView iv_weibo_login;

    /**
     * A new instance is created on each QQ tap rather than once per screen.
     */
    private Tencent mTencent;
    /**
     * Holds the token from the login response so requestAccount can copy it onto the user bean it
     * parses, keeping the token in the stored bean.
     */
    private String mToken;
    /**
     * Stays null until Weibo is tapped, so onActivityResult forwards Weibo results only after
     * WeiBoLogin has created the handler.
     */
    private SsoHandler mSsoHandler;
    private UserInfoRefactorBean mUserInfoRefactorBean;
    /**
     * Replaced in initData by the intent extra, which may be null; both null and "" count as empty
     * where it is checked after login.
     */
    private String flag = "";


    @Override
    public void initData(Bundle savedInstanceState) {
        // Drops any stored user bean on entry, so an earlier token is gone before a new login
        // stores one.
        SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);

        flag = getIntent().getStringExtra("flag");

    }

    /**
     * 登陆页面各控件的点击事件
     */

    @OnClick({R.id.iv_weibo_login,R.id.tv_register,R.id.tv_forget_password,R.id.tv_login,R.id.rl_eye_status,R.id.iv_wechat_login,R.id.iv_qq_login})
    public void login(View v){
        // Ids not listed fall through and do nothing.
        switch (v.getId()){

            case R.id.rl_eye_status: //密码是否可见
                showHidePassword();
                break;

            case R.id.tv_register: //注册
                doRegister();
                break;

            case R.id.tv_forget_password: //忘记密码
                doFindPassword();
                break;

            case R.id.tv_login: //登陆
                doLogin();
                break;

            case R.id.iv_wechat_login: //微信登陆
                wechatLogin();
                break;

            case R.id.iv_qq_login: //QQ登陆
                QQLogin();
                break;

            case R.id.iv_weibo_login: //微博登陆
                WeiBoLogin();
                break;

        }
    }

    /**
     * 微信登陆
     */
    private void wechatLogin() {
        if (!WXUtils.isWeChatAppInstalled(this)) {
            toastLong("您还未安装微信客户端");
        } else {
            // The scope requests user info, and the state value is sent with the request so the
            // auth response can be matched to it.
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            WXUtils.sendWXReq(req);
        }
    }

    /**
     * QQ的登陆
     */

    private void QQLogin() {
        // Logging out first clears any cached session, so the isSessionValid check below normally
        // passes and the authorization screen is shown.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        mTencent.logout(this);
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", new LoginBaseUiListener(this));
        }
    }

    /**
     * 微博登陆
     */

    private void WeiBoLogin() {
        // Kept in a field because onActivityResult must pass the SSO result back to this same
        // handler.
        mSsoHandler = new SsoHandler(this);
        mSsoHandler.authorize(new SelfWbAuthListener(this)); //设置微博sdk的回调
    }



    /**
     * QQ登陆和微博登陆的回调
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("TAG", "-->onActivityResult " + requestCode
                + " resultCode=" + resultCode);
        // 11101 / 10102: QQ登陆的请求码
        if (requestCode == 11101 ||
                requestCode == 10102) {
            // QQ results go to the Tencent SDK, which reports them to the BaseUiListener given
            // here.
            Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener(this));
        }
        // 32973: 微博SSO授权的请求码
        if (mSsoHandler != null) {
            // Only the Weibo request code is forwarded, and only if WeiBoLogin created the
            // handler.
            if (32973 == requestCode) {
                // Canceled or failed results are not forwarded to the handler.
                if (resultCode == RESULT_OK) {
                    mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
                }
            }
        }
        // Called last so XActivity still sees every result after the SDKs have handled theirs.
        super.onActivityResult(requestCode, resultCode, data);
    }








    private void doFindPassword() {
        // Opens on top of this screen, which stays in the back stack.
        startActivity(new Intent(context, FindPasswordActivity.class));
    }

    private void doRegister() {
        startActivity(new Intent(context, RegisterActivity.class));
        // Unlike password recovery, registration replaces this screen.
        finish();
    }

    private void showHidePassword() {
        // Which eye icon is visible holds the current state: if the closed eye shows, the password
        // is masked, so this branch reveals it and swaps the icons.
        if (mIvEyeClose.getVisibility() == View.VISIBLE) {
            mIvEyeClose.setVisibility(View.GONE);
            mIvEyeOpen.setVisibility(View.VISIBLE);
            mEtUserPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mIvEyeClose.setVisibility(View.VISIBLE);
            mIvEyeOpen.setVisibility(View.GONE);
            // Restores the text class together with the password variation so the input is masked
            // again.
            mEtUserPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    private void doLogin() {
        // Disabled first so taps are ignored while a request is in flight; each early return below
        // re-enables it.
        mTvLogin.setEnabled(false);
        // Both values are trimmed, so "  abc123 " becomes "abc123", which has 6 characters and
        // passes the length check.
        String usernameOrMobile = mEtUserName.getText().toString().trim();
        String password = mEtUserPassword.getText().toString().trim();
        if (TextUtils.isEmpty(usernameOrMobile)) {
            ToastUtil.toast(LoginActivity.this, "请输入用户名或手机号");
            mTvLogin.setEnabled(true);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.toast(LoginActivity.this, "请输入密码");
            mTvLogin.setEnabled(true);
            return;
        }

        // Counts the trimmed password: "12345" is rejected, while "123456" goes on to the request.
        if (password.length() < 6) {
            ToastUtil.toast(LoginActivity.this, "请输入至少输入6位字符");
            mTvLogin.setEnabled(true);
            return;
        }

        requestLogin(usernameOrMobile, password);

    }

    private void requestLogin(String usernameOrMobile, String password) {
        // Builds the JSON body {"usernameOrMobile": ..., "password": <SHA-256 hex>}; only the hash
        // is sent, never the typed password.
        Map<String, String> params = new HashMap<>();
        params.put("usernameOrMobile", usernameOrMobile);
        params.put("password", AppTools.getSHA256StrJava(password));
        String u = new Gson().toJson(params);

        // POSTs the body as JSON to the host's /user/login path; the callbacks below then update
        // the button and views.
        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST_REFACTOR + "/user/login")
                .content(u)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The button is re-enabled so the user can retry after a network or
                        // transport failure.
                        XLog.d("error === " + e.toString());
                        mTvLogin.setEnabled(true);
                        ToastUtil.toast(LoginActivity.this, "请求异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        Log.e("hhshhs", "进来了1");
                        // Gson returns null for an empty response body, which the check below
                        // treats as a failure.
                        TokenRefactorBean tokenRefactorBeans = new Gson().fromJson(response, TokenRefactorBean.class);

                        if (tokenRefactorBeans == null) {
                            mTvLogin.setEnabled(true);

                            return;
                        }

                        // Success is the string "0"; because the comparison starts from the
                        // literal, a null errCode goes to the else branch.
                        if ("0".equals(tokenRefactorBeans.getErrCode())) {
                            SharedInfoRefactor sharedInfoRefactor = SharedInfoRefactor.getInstance();
                            UserInfoRefactorBean userInfoRefactorBean = new UserInfoRefactorBean();
                            // Stores a bean holding only the token, which requestAccount later
                            // replaces with the full user record.
                            userInfoRefactorBean.setToken(tokenRefactorBeans.getData());
                            mToken = tokenRefactorBeans.getData();

                            sharedInfoRefactor.setUserInfoRefactorBean(userInfoRefactorBean);

                            requestAccount();

                        } else {
                            ToastUtil.toast(LoginActivity.this, tokenRefactorBeans.getMessage());
                            mTvLogin.setEnabled(true);

                        }

                    }
                });

    }

    private void requestAccount() {
        // A plain GET with no parameters; its result decides whether this screen closes.
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST_REFACTOR + "/user/getUser")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // This path only re-enables the button and shows no message.
                        mTvLogin.setEnabled(true);
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        Log.e("hhshhs", "进来了2");
                        // A null result, for example from an empty body, is handled like a failure
                        // just below.
                        UserInfoRefactorBean userInfoRefactorBean = new Gson().fromJson(response, UserInfoRefactorBean.class);


                        if (userInfoRefactorBean == null) {
                            mTvLogin.setEnabled(true);

                            return;
                        }

                        if ("0".equals(userInfoRefactorBean.getErrCode())) {
                            SharedInfoRefactor sharedInfoRefactor = SharedInfoRefactor.getInstance();
                            // Copies the token from the login step into the fetched record, then
                            // swaps the stored bean for this one.
                            userInfoRefactorBean.setToken(mToken);
                            sharedInfoRefactor.setUserInfoRefactorBean(null);
                            sharedInfoRefactor.setUserInfoRefactorBean(userInfoRefactorBean);


                            HashMap<String, String> regMap = new HashMap<>();
                            // Assumes a success response carries data; appending "" turns the
                            // numeric user id into a String for the analytics map.
                            regMap.put("userId", userInfoRefactorBean.getData().getUserId()+"");
                            regMap.put("DeviceID", GetSystemInfomationUtil.getIMEI(context));//获取IMEI
                            regMap.put("IP", GetSystemInfomationUtil.getIp(context));
                            MobclickAgent.onEvent(context, "clickLoginInAction", regMap);
                            // Reports a "login" effect point with a value of 1.
                            OpenInstall.reportEffectPoint("login", 1L);

                            // With no flag, MainActivity opens with CLEAR_TOP and this screen
                            // closes; with any flag, the screen just finishes and returns to the
                            // caller that started it.
                            if(TextUtils.isEmpty(flag)){
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }else{
                                finish();
                            }


                        } else {

                            // Shows the server's message and re-enables the button for another
                            // try.
                            ToastUtil.toast(LoginActivity.this, userInfoRefactorBean.getMessage());
                            mTvLogin.setEnabled(true);

                            // An error code containing "auth" clears the stored bean and restarts
                            // this screen. The new intent carries no "flag", so the next
                            // successful login opens MainActivity.
                            if (userInfoRefactorBean.getErrCode() != null && userInfoRefactorBean.getErrCode().contains("auth")) {
                                SharedInfoRefactor sharedInfoRefactor = SharedInfoRefactor.getInstance();
                                sharedInfoRefactor.setUserInfoRefactorBean(null);
                                mTvLogin.setEnabled(true);

                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                                finish();

                            }

                        }

                    }
                });

    }


    @Override
    public int getLayoutId() {
        // Layout inflated by XActivity for this screen.
        return R.layout.activity_login2;
    }


}
