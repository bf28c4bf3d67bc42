/*
 * Resets a forgotten password in two server round trips: an SMS code request to sendSms, then a
 * submission to forgePwd. getVerificationCode validates the phone number, starts a 60-second
 * countdown on the send button and calls setVerificationCode. A successful reply to that request
 * stores the smsCacheKey, which doFindPassword later requires. doFindPassword checks the fields in
 * a fixed order and stops at the first failure with a toast; then requestFindPassword posts the
 * phone, code, cache key and hashed password. On a failed reply to either request, an errCode
 * containing "auth" clears the stored user and opens the login screen.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.MsgRefactorBean;
import com.ralbero.esports_gambling.bean.VerificationCodeRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.utils.AppTools;
import com.ralbero.esports_gambling.utils.Countdown;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 修改密码页面
 */

public class FindPasswordActivity extends XActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_user_phone)
    EditText mEtUserPhone;
    @BindView(R.id.et_verification_code)
    EditText mEtVerificationCode;
    @BindView(R.id.et_user_password)
    EditText mEtUserPassword;
    @BindView(R.id.et_user_password_again)
    EditText mEtUserPasswordAgain;
    @BindView(R.id.tv_send_verification_code)
    TextView mTvSendVerificationCode;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;

    /**
     * Both getVerificationCode and doFindPassword refresh this from the input, and each request
     * uses the value read at that moment.
     */
    private String mUserPhone;
    private String mVerificationCode;
    private String mUserPassword;
    private String mUserPasswordAgain;
    /**
     * Stays null until a sendSms reply with errCode "0" arrives, and doFindPassword refuses to
     * submit while it is empty. A later code request replaces it only when that request also
     * succeeds.
     */
    private String mSmsCacheKey;


    @Override
    public int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("忘记密码");
    }

    @OnClick({R.id.tv_send_verification_code, R.id.tv_commit, R.id.iv_back})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                doFindPassword();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_verification_code:
                getVerificationCode();
                break;
        }
    }

    /**
     * 检查条件，提交修改密码
     */
    private void doFindPassword() {
        mUserPhone = mEtUserPhone.getText().toString().trim();
        mVerificationCode = mEtVerificationCode.getText().toString().trim();
        mUserPassword = mEtUserPassword.getText().toString().trim();
        mUserPasswordAgain = mEtUserPasswordAgain.getText().toString().trim();
        // The checks follow the on-screen order and the first failure wins. For example, a valid
        // phone with an empty code shows only the code prompt.
        if (TextUtils.isEmpty(mUserPhone)) {
            toastShort("请输入手机号");
            return;
        }
        if (!AppTools.checkMobile(mUserPhone)) {
            toastShort("手机号输入有误！");
            return;
        }
        if (TextUtils.isEmpty(mVerificationCode)) {
            toastShort("请输入验证码");
            return;
        }
        // The typed code is sent together with the key from sendSms, so this blocks submission
        // until a code request in this activity has succeeded at least once.
        if (TextUtils.isEmpty(mSmsCacheKey)) {
            toastShort("请先获取验证码");
            return;
        }
        if (TextUtils.isEmpty(mUserPassword)) {
            toastShort("请输入密码");
            return;
        }
        // Only the lower bound is checked here: a 5-character password is rejected, and longer
        // ones pass whatever their length.
        if (mUserPassword.length() < 6) {
            toastShort("请输入6-16位密码");
            return;
        }
        if (TextUtils.isEmpty(mUserPasswordAgain)) {
            toastShort("请再次输入密码");
            return;
        }
        if (mUserPasswordAgain.length() < 6) {
            toastShort("请输入6-16位密码");
            return;
        }
        // The comparison runs on trimmed text, so "abc123 " and "abc123" count as equal.
        if (!mUserPassword.equals(mUserPasswordAgain)) {
            toastShort("两次密码输入不一致");
            return;
        }
        requestFindPassword(mUserPhone, mVerificationCode, mSmsCacheKey, mUserPassword);
    }

    /**
     * 提交修改密码的请求
     */
    private void requestFindPassword(String phone, String verifyCode, String smsCacheKey, String password) {
        //POST请求接口
        String url = AppConfig.URL_HOST_REFACTOR + "/user/forgePwd";
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // pwd and confirmPwd both get the same AppTools.getSHA256StrJava result of one password.
        // That is valid because the two inputs were already checked equal, and the body does not
        // include the raw password text.
        map.put("pwd", AppTools.getSHA256StrJava(password));
        map.put("smsCode", verifyCode);
        map.put("smsCacheKey", smsCacheKey);
        map.put("confirmPwd", AppTools.getSHA256StrJava(password));
        String jsonStr = new Gson().toJson(map);
        OkHttpUtils
                .postString()
                .url(url)
                .content(jsonStr)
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
                        XLog.json(response);
                        MsgRefactorBean msgRefactorBean = new Gson().fromJson(response, MsgRefactorBean.class);
                        if (msgRefactorBean == null) return;
                        // Success is the string "0" in errCode. On success the screen closes
                        // without setting a result.
                        if ("0".equals(msgRefactorBean.getErrCode())) {
                            toastShort("密码修改成功");
                            finish();
                        } else {
                            toastShort(msgRefactorBean.getMessage());
                            // Any errCode containing "auth" takes the logout path. CLEAR_TOP
                            // removes the activities above an existing LoginActivity in the task.
                            if (msgRefactorBean.getErrCode().contains("auth")) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * 获取手机验证码
     */
    private void getVerificationCode() {
        mUserPhone = mEtUserPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mUserPhone)) {
            toastShort("请输入手机号");
            return;
        }
        if (!AppTools.checkMobile(mUserPhone)) {
            toastShort("手机号输入有误");
            return;
        }
        // The countdown and the success toast start as soon as the phone passes validation, before
        // the server answers. A failed sendSms shows its own message afterwards.
        new Countdown(context, mTvSendVerificationCode, 60, "后获取", false);
        toastShort("验证码发送成功");
        setVerificationCode();
    }

    /**
     * 封装参数申请验证码
     */
    private void setVerificationCode() {
        Map<String, Object> map = new HashMap<>();
        // millis is read once and used both in the map that is signed and in the query string, so
        // the request carries exactly the values the sign was computed from.
        long millis = System.currentTimeMillis();
        map.put("mobile", mUserPhone);
        map.put("millis", millis);
        //参数加密
        String sign = AppTools.encryption(AppTools.key_sort_hashmap(map));
        //GET请求接口
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST_REFACTOR + "/user/sendSms" +
                        "?mobile=" + mUserPhone +
                        "&millis=" + millis +
                        "&sign=" + sign)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        toastShort("请求异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        VerificationCodeRefactorBean verificationCodeRefactorBean = new Gson().fromJson(response, VerificationCodeRefactorBean.class);
                        if (verificationCodeRefactorBean == null) return;
                        if ("0".equals(verificationCodeRefactorBean.getErrCode())) {
                            // Only the cache key is kept from a successful reply, and it replaces
                            // any key from an earlier request.
                            mSmsCacheKey = verificationCodeRefactorBean.getData().getSmsCacheKey();
                        } else {
                            toastShort(verificationCodeRefactorBean.getMessage());
                            if (verificationCodeRefactorBean.getErrCode().contains("auth")) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });
    }
}
