/*
 * Converts a balance the user types in into an amount of a second currency, shows the result live,
 * and submits the conversion to the server. initData fills the available balance from the cached
 * user in SharedInfoRefactor and mirrors the input field into the result field. Pressing commit
 * disables the button and calls requestSeedToPeel. On success that chains into requestAccount,
 * which refreshes the cached user and closes the screen. Every failure path re-enables the button,
 * and an error code containing "auth" leads to LoginActivity.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.Intent;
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

import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.GeneralRefactorBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class BalanceExchangeActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.et_duihuan_guazi)
    EditText mEt_duihuan_guazi;

    @BindView(R.id.tv_guazi_count)
    TextView mTv_guazi_count;

    @BindView(R.id.et_dedao_guapi)
    EditText mEt_dedao_guapi;

    @BindView(R.id.tv_commit)
    TextView mTv_commit;


    /**
     * The user snapshot read in initData; requestAccount takes the token from it and then replaces
     * it with the refreshed user.
     */
    private UserInfoRefactorBean mUserInfoRefactorBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance_exchange;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("瓜皮兑换");

        SharedInfoRefactor instance = SharedInfoRefactor.getInstance();
        mUserInfoRefactorBean = instance.getUserInfoRefactorBean();
        // Assumes the singleton already holds a user with non-null data; the displayed number is
        // that data's usable balance.
        mTv_guazi_count.setText(mUserInfoRefactorBean.getData().getUsableBalance()+"");


        mEt_duihuan_guazi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The conversion is one to one: typing 50 shows 50 in the result field.
                if(s.length() > 0){
                    try {
                        long duihuan_count = Long.parseLong(s.toString() );
                        long dedao_count = duihuan_count ;
                        mEt_dedao_guapi.setText(dedao_count+"");
                    } catch (NumberFormatException e) {
                        mEt_dedao_guapi.setText("");
                    }
                }else{
                    mEt_dedao_guapi.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @OnClick({R.id.iv_back, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
               finish();
                break;
            case R.id.tv_commit:
                // The button stays disabled while the request runs, so repeat taps cannot send
                // duplicate exchanges. Error paths turn it back on, and the success path closes
                // the activity.
                mTv_commit.setEnabled(false);
                String duihuan_count = mEt_duihuan_guazi.getText().toString();
                String gua_count = mTv_guazi_count.getText().toString();
                boolean empty_dedao_count = TextUtils.isEmpty(duihuan_count);
                requestSeedToPeel();
                break;
        }
    }


    private void requestSeedToPeel(){
        String duihuan_count = mEt_duihuan_guazi.getText().toString();

        // Sends the raw text of the input field as the melonSeedsStr query parameter of a GET
        // request; the StringCallback methods are delivered back on the UI thread, where they
        // touch views.
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST_REFACTOR + "/user/exchangeMelons?melonSeedsStr="+duihuan_count )
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d( "error === " + e.toString());
                        mTv_commit.setEnabled(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        Gson gson = new Gson();
                        GeneralRefactorBean generalRefactorBean = gson.fromJson(response, GeneralRefactorBean.class);
                        // The string error code "0" means success; any other code re-enables the
                        // button and shows the server message.
                        if ("0".equals(generalRefactorBean.getErrCode())) {
                            toastShort("兑换成功");
                            requestAccount();
                        } else {
                            mTv_commit.setEnabled(true);
                            toastShort(generalRefactorBean.getMessage());
                            String errCode = generalRefactorBean.getErrCode();
                            // An error code containing "auth" is treated as a login problem, so
                            // the login screen is opened on top of this one.
                            if(errCode.contains("auth")){
                                Intent intent = new Intent(BalanceExchangeActivity.this,LoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                });

    }


    /**
     * 请求个人账号
     */
    private void requestAccount() {
        // Fetches the current user after a successful exchange so that the cached balance reflects
        // the deduction.
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST_REFACTOR + "/user/getUser")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d( "error === " + e.toString());
                        mTv_commit.setEnabled(true);
                        finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        Gson gson = new Gson();
                        UserInfoRefactorBean userInfoRefactorBean = gson.fromJson(response, UserInfoRefactorBean.class);
                        if(userInfoRefactorBean==null){
                            mTv_commit.setEnabled(true);
                            finish();
                            return;
                        }
                        if ("0".equals(userInfoRefactorBean.getErrCode())) {
                            SharedInfoRefactor instance = SharedInfoRefactor.getInstance();
                            // The refreshed user keeps the token held by the previously cached
                            // bean before it replaces that bean in the singleton.
                            String token = mUserInfoRefactorBean.getToken();
                            userInfoRefactorBean.setToken(token);
                            instance.setUserInfoRefactorBean(null);
                            instance.setUserInfoRefactorBean(userInfoRefactorBean);
                            mUserInfoRefactorBean = userInfoRefactorBean;
                            UserInfoRefactorBean.Data data = userInfoRefactorBean.getData();

                            // With no data, the method returns before updating the count or
                            // finishing, so the activity stays open.
                            if (data == null) {
                                return;
                            }

                            mTv_guazi_count.setText(userInfoRefactorBean.getData().getUsableBalance()+"");
                            finish();
                            XLog.d(data.getBalance() + "");
                        } else {
                            mTv_commit.setEnabled(true);
                            toastShort(userInfoRefactorBean.getMessage());
                            String errCode = userInfoRefactorBean.getErrCode();
                            // On an auth error the cached user is cleared before the login screen
                            // opens. The activity then finishes whether or not the error was
                            // auth-related.
                            if(errCode != null && errCode.contains("auth")){
                                SharedInfoRefactor instance = SharedInfoRefactor.getInstance();
                                instance.setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context,LoginActivity.class);
                                startActivity(intent);
                            }
                            finish();
                        }
                    }
                });
    }
}
