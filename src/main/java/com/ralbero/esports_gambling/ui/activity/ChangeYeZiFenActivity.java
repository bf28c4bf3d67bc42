/*
 * Screen that exchanges part of the user's usable balance through a server order. On start it
 * shows the cached balance and fetches a mallId in the background. Preset buttons or typed input
 * fill the amount, and the change button checks that amount before posting a signed order. A
 * successful order triggers a refetch of the user, which replaces the shared cached copy and then
 * closes the screen. The submit button is disabled while a request is running and is re-enabled on
 * each path out, and the flag field lets one code-driven text change leave the limit warning
 * visible.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.CocoExchangeBean;
import com.ralbero.esports_gambling.bean.MallGoodsExchangeRefactorBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.utils.AppTools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class ChangeYeZiFenActivity extends XActivity {

    public static final String TAG = "ChangeYeZiFenActivity";


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_change)
    TextView mTv_change;
    @BindView(R.id.tv_108)
    TextView mTv_108;
    @BindView(R.id.tv_288)
    TextView mTv_288;
    @BindView(R.id.tv_588)
    TextView mTv_588;
    @BindView(R.id.tv_1088)
    TextView mTv_1088;
    @BindView(R.id.tv_6088)
    TextView mTv_6088;
    @BindView(R.id.tv_wechat)
    TextView mTv_wechat;
    @BindView(R.id.tv_qq)
    TextView mTv_qq;
    @BindView(R.id.tv_guapi)
    TextView mTv_guapi;
    @BindView(R.id.et_change)
    EditText mEt_change;
    @BindView(R.id.tv_limit)
    TextView mTv_limit;
    @BindView(R.id.tv_can_change)
    TextView mTv_can_change;
    /**
     * Cached user snapshot read in initData. Its usable balance bounds the amount, its phone and
     * userId go into the order, and requestAccount replaces it after a successful refetch.
     */
    private UserInfoRefactorBean mUserInfoRefactorBean;
    /**
     * -1 means no mallId has arrived yet. requestChange refuses to submit until a successful
     * requestMallId response overwrites it.
     */
    private int mallId = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_yezifen;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("瓜皮兑换椰子分");
        // When this is null, the balance label keeps its layout text and requestChange returns
        // without a message after re-enabling the button.
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        if (mUserInfoRefactorBean != null&&mUserInfoRefactorBean.getData()!=null){
            mTv_guapi.setText(""+mUserInfoRefactorBean.getData().getUsableBalance());
        }
        // Runs asynchronously, so a change tap before the response arrives is rejected by the
        // mallId check in requestChange.
        requestMallId();
        mEt_change.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString();
                if (!TextUtils.isEmpty(trim)){
                    mTv_can_change.setText(trim);
                }else {
                    mTv_can_change.setText("0");
                }
                if (flag){
                    flag = false;
                }else {
                    mTv_limit.setVisibility(View.GONE);
                    mEt_change.setBackgroundResource(R.drawable.shape_white_bg);
                }
            }
        });
    }



    /**
     * GETs the exchange product id and stores it in mallId when errCode is "0". Otherwise it
     * toasts the message, and if errCode contains "auth" it clears the cached user, opens
     * LoginActivity with CLEAR_TOP and finishes. A null parse result or a network error leaves
     * mallId at -1.
     */
    private void requestMallId() {
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST_REFACTOR + "/product/cocoExchange")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        toastShort("获取mallId失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        CocoExchangeBean cocoExchangeBean = new Gson().fromJson(response, CocoExchangeBean.class);
                        if (cocoExchangeBean == null) {
                            return;
                        }
                        if ("0".equals(cocoExchangeBean.getErrCode())) {
                            mallId = cocoExchangeBean.getData();
                        } else {
                            toastShort(cocoExchangeBean.getMessage());
                            if (cocoExchangeBean.getErrCode().contains("auth")) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                context.finish();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Each preset case writes its amount, moves the cursor to the end (selection 3 or 4 equals the
     * text length) and clears any warning. The setText also fires the watcher, which repeats the
     * label update.
     */
    @OnClick({R.id.iv_back, R.id.tv_change, R.id.tv_qq, R.id.tv_108, R.id.tv_288, R.id.tv_588, R.id.tv_1088, R.id.tv_6088, R.id.tv_wechat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_change:
                requestChange();
                break;
            case R.id.tv_qq:
                try {
                    // Any exception from this launch is caught and reported with a long toast
                    // instead of crashing the screen.
                    startActivity(getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq"));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "请检查是否安装QQ", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_wechat:
                try {
                    // Targets one explicit launcher component in a new task. Only
                    // ActivityNotFoundException is caught, which startActivity throws when that
                    // component is absent.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(componentName);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_108:
                mEt_change.setText("108");
                mEt_change.setSelection(3);
                mTv_can_change.setText("108");
                mTv_limit.setVisibility(View.GONE);
                mEt_change.setBackgroundResource(R.drawable.shape_white_bg);
                break;
            case R.id.tv_288:
                mEt_change.setText("288");
                mEt_change.setSelection(3);
                mTv_can_change.setText("288");
                mTv_limit.setVisibility(View.GONE);
                mEt_change.setBackgroundResource(R.drawable.shape_white_bg);
                break;
            case R.id.tv_588:
                mEt_change.setText("588");
                mEt_change.setSelection(3);
                mTv_can_change.setText("588");
                mTv_limit.setVisibility(View.GONE);
                mEt_change.setBackgroundResource(R.drawable.shape_white_bg);
                break;
            case R.id.tv_1088:
                mEt_change.setText("1088");
                mEt_change.setSelection(4);
                mTv_can_change.setText("1088");
                mTv_limit.setVisibility(View.GONE);
                mEt_change.setBackgroundResource(R.drawable.shape_white_bg);
                break;
            case R.id.tv_6088:
                mEt_change.setText("6088");
                mEt_change.setSelection(4);
                mTv_can_change.setText("6088");
                mTv_limit.setVisibility(View.GONE);
                mEt_change.setBackgroundResource(R.drawable.shape_white_bg);
                break;

        }
    }

    private MallGoodsExchangeRefactorBean mMallGoodsExchangeRefactorBean;

    /**
     * Checks the input in this order: non-empty, trailing dot stripped, parses as an int, user
     * present, balance at least 108, amount at least 108, amount not above balance, mallId known.
     * Each failure re-enables the button and returns before any request is sent. Example: input
     * "300." with a balance of 500.0 is stripped to "300", parsed to 300, passes both the 108 and
     * balance checks, and is submitted.
     */
    private void requestChange() {
        // Disabled first so repeated taps cannot start a second order while this one runs.
        mTv_change.setEnabled(false);
        mTv_limit.setVisibility(View.GONE);
        mEt_change.setBackgroundResource(R.drawable.shape_white_bg);
        String trim = mEt_change.getText().toString();
        if (TextUtils.isEmpty(trim)) {
            Toast.makeText(getApplicationContext(), "请输入要兑换的瓜皮数", Toast.LENGTH_LONG).show();
            mEt_change.setBackgroundResource(R.drawable.shape_red_bg);
            mTv_change.setEnabled(true);
            return;
        }
        // replace removes every dot, not only the last one, so "1.5." becomes "15". An inner dot
        // without a trailing one, as in "1.5", reaches the parse and fails there.
        if (trim.endsWith(".")) {
            trim = trim.replace(".", "");
        }
        if (TextUtils.isEmpty(trim)) {
            mTv_can_change.setText("0");
        } else {
            mTv_can_change.setText("" + trim);
        }
        // Reached when the input was only ".".
        if (TextUtils.isEmpty(trim)) {
            Toast.makeText(getApplicationContext(), "请输入要兑换的瓜皮", Toast.LENGTH_LONG).show();
            mEt_change.setBackgroundResource(R.drawable.shape_red_bg);
            mTv_change.setEnabled(true);
            return;
        }
        int i;
        try {
            // Values beyond int range, such as "99999999999", also throw here and are treated like
            // non-numeric input.
            i = Integer.parseInt(trim);
        } catch (NumberFormatException e) {
            Toast.makeText(getApplicationContext(), "请输入要兑换的瓜皮", Toast.LENGTH_LONG).show();
            mEt_change.setBackgroundResource(R.drawable.shape_red_bg);
            mTv_change.setEnabled(true);
            return;
        }
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getData() == null) {
            mTv_change.setEnabled(true);
            return;
        }
        double userCredit = mUserInfoRefactorBean.getData().getUsableBalance();
        if (userCredit < 108) {
            mTv_limit.setVisibility(View.VISIBLE);
            mTv_limit.setText("可兑瓜皮余额不足，单笔兑换最低108");
            mEt_change.setBackgroundResource(R.drawable.shape_red_bg);
            mTv_change.setEnabled(true);
            return;
        }
        // An amount below the minimum is not submitted; the field is rewritten to 108 instead.
        // flag is set before setText so the watcher keeps the warning that was just shown.
        if (i < 108) {
            mTv_limit.setVisibility(View.VISIBLE);
            mTv_limit.setText("单笔兑换最低108");
            flag = true;
            mEt_change.setText("108");
            mEt_change.setSelection(3);
            mTv_can_change.setText("108");
            mEt_change.setBackgroundResource(R.drawable.shape_red_bg);
            mTv_change.setEnabled(true);
            return;
        }
        // The int amount is compared with the double balance, so 500 against 499.5 is rejected.
        if (i > userCredit) {
            mTv_limit.setVisibility(View.VISIBLE);
            mTv_limit.setText("可兑瓜皮数大于账户余额");
            mEt_change.setBackgroundResource(R.drawable.shape_red_bg);
            mTv_change.setEnabled(true);
            return;
        }
        if (mallId == -1) {
            Toast.makeText(getApplicationContext(), "未获取到mallId", Toast.LENGTH_LONG).show();
            mTv_change.setEnabled(true);
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("mallId", mallId);
        params.put("amount", "" + i);
        params.put("steam", "");
        params.put("qq", "");
        params.put("lolArea", "");
        params.put("mobile", mUserInfoRefactorBean.getData().getPhone());
        // Joins the fixed prefix, userId, amount and mallId with no separators. For example,
        // userId 7, amount 300 and mallId 2 append "73002" to the prefix, and AppTools.encryption
        // transforms the result before it is sent.
        String changeSign = "XG-EXCHANGE" + mUserInfoRefactorBean.getData().getUserId() + i + mallId;
        String encryptSign = AppTools.encryption(changeSign);
        params.put("sign", encryptSign);
        // The params map is serialized by Gson and sent as a UTF-8 JSON body.
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST_REFACTOR + "/product/submitOrder")
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        Toast.makeText(getApplicationContext(), "兑换失败", Toast.LENGTH_LONG).show();
                        mTv_change.setEnabled(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        mMallGoodsExchangeRefactorBean = new Gson().fromJson(response, MallGoodsExchangeRefactorBean.class);
                        if (mMallGoodsExchangeRefactorBean == null) {
                            mTv_change.setEnabled(true);
                            return;
                        }
                        // The screen closes only if the following user refetch succeeds. If it
                        // fails, the user stays here with the button enabled.
                        if ("0".equals(mMallGoodsExchangeRefactorBean.getErrCode())) {
                            toastShort(mMallGoodsExchangeRefactorBean.getMessage());
                            mTv_change.setEnabled(true);
                            requestAccount();
                        } else {
                            toastShort(mMallGoodsExchangeRefactorBean.getMessage());
                            mTv_change.setEnabled(true);
                            if (mMallGoodsExchangeRefactorBean.getErrCode().contains("auth")) {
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

    // Set before the input is changed in code so the next text change keeps the limit warning shown
    private boolean flag;

    /**
     * Refetches the user after an exchange. On success, the token from the current cached bean is
     * copied onto the fetched bean, the fetched bean replaces the shared copy and this field, and
     * the screen finishes. Network errors are only logged. In this method the auth branch opens
     * LoginActivity without clearing the cached user and without CLEAR_TOP.
     */
    private void requestAccount() {
        OkHttpUtils.get()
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
                        UserInfoRefactorBean userInfoRefactorBean1 = new Gson().fromJson(response, UserInfoRefactorBean.class);
                        if (userInfoRefactorBean1 == null) {
                            return;
                        }
                        if ("0".equals(userInfoRefactorBean1.getErrCode())) {
                            SharedInfoRefactor instance = SharedInfoRefactor.getInstance();
                            // mUserInfoRefactorBean is non-null here because requestChange
                            // returned early when it was null.
                            userInfoRefactorBean1.setToken(mUserInfoRefactorBean.getToken());
                            instance.setUserInfoRefactorBean(null);
                            instance.setUserInfoRefactorBean(userInfoRefactorBean1);
                            mUserInfoRefactorBean = userInfoRefactorBean1;
                            finish();
                        } else {
                            toastShort(userInfoRefactorBean1.getMessage());
                            if (userInfoRefactorBean1.getErrCode() != null && userInfoRefactorBean1.getErrCode().contains("auth")) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });
    }
}
