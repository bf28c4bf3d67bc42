/*
 * Lets the user change their nickname. The field is prefilled from the "nickName" intent extra,
 * and every edit is passed through AppTools.stringFilter2. The save button posts the name as JSON
 * to the user/changeNickName endpoint. On errCode "0", the cached UserInfoRefactorBean in
 * SharedInfoRefactor gets the new nickname and the screen closes. Any other code shows the server
 * message, and a code containing "auth" also opens LoginActivity.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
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

public class ModifyNickNameActivity extends XActivity {

    public static final String TAG = "ModifyNickNameActivity";


    @BindView(R.id.et_nickName)
    EditText et_nickName;

    @BindView(R.id.btn_nickname)
    Button btn_nickname;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @Override
    public void initData(Bundle savedInstanceState) {

        mTvTitle.setText("修改昵称");
        String nickName = getIntent().getStringExtra("nickName");
        et_nickName.setText(nickName);
        // Puts the cursor after the prefilled text so typing appends to it; for "Alex" the
        // selection becomes 4.
        et_nickName.setSelection(nickName.length());

        // Fills mUserId and mToken from the cached login, or sets both to empty strings when any
        // part is missing.
        getUserInfo();
        et_nickName.addTextChangedListener(new TextWatcher() {
            // Holds the filtered form of the field's text from the most recent change.
            String tempStr;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field, not just the changed segment, so the filter always sees
                // the full nickname.
                String editable = et_nickName.getText().toString();
                tempStr = AppTools.stringFilter2(editable);
                // The field is rewritten only when the filter changed something. setText fires
                // onTextChanged again, but that pass already matches the filtered text, so the
                // loop stops after one extra call.
                if (!editable.equals(tempStr)) {
                    et_nickName.setText(tempStr);
                    //设置新的光标所在位置
                    et_nickName.setSelection(tempStr.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private UserInfoRefactorBean mUserInfoRefactorBean;
    private String mUserId;
    private String mToken;

    private void getUserInfo() {
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        // The bean, its data and its token must all be non-null; otherwise both fields fall back
        // to empty strings.
        if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getData() != null && mUserInfoRefactorBean.getToken() != null) {
            // Stored as a query fragment with the "&userId=" prefix; a user id of 42 gives
            // "&userId=42".
            mUserId = "&userId=" + mUserInfoRefactorBean.getData().getUserId();
            mToken = mUserInfoRefactorBean.getToken();
        } else {
            mUserId = "";
            mToken = "";
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_back, R.id.btn_nickname})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_nickname:
                // Final so the callback stores exactly the text that was submitted, even if the
                // field changes before the response arrives.
                final String nickName = et_nickName.getText().toString();
                // Checks the length of the filtered field. A 3-character name only shows the toast
                // and sends nothing; lengths 4 and 16 are both accepted.
                if (et_nickName.length() < 4 || et_nickName.length() > 16) {
                    toastLong("昵称长度为4-16位");
                    return;
                }
                // Gson turns this raw map into a body of the form {"nickName":"..."}.
                Map tempMap = new HashMap();
                tempMap.put("nickName", nickName);
                OkHttpUtils
                        .postString()
                        .url(AppConfig.URL_HOST_REFACTOR + "/user/changeNickName")
                        .content(new Gson().toJson(tempMap))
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
                                MsgRefactorBean forgetPayPasswordBean = new Gson().fromJson(response, MsgRefactorBean.class);
                                // errCode is compared as a string, and "0" is the only success
                                // value; calling equals on the constant also tolerates a missing
                                // code.
                                if ("0".equals(forgetPayPasswordBean.getErrCode())) {
                                    // Re-reads the shared bean and writes it back, so other
                                    // screens that read SharedInfoRefactor see the new nickname.
                                    mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
                                    mUserInfoRefactorBean.getData().setNickName(nickName);
                                    SharedInfoRefactor.getInstance().setUserInfoRefactorBean(mUserInfoRefactorBean);
                                    finish();
                                } else {
                                    toastShort(forgetPayPasswordBean.getMessage());
                                    // An errCode containing "auth" opens the login screen on top;
                                    // this screen is not finished.
                                    if (forgetPayPasswordBean.getErrCode().contains("auth")) {
                                        Intent intent = new Intent(ModifyNickNameActivity.this, LoginActivity.class);
                                        ModifyNickNameActivity.this.startActivity(intent);
                                    }
                                }
                            }
                        });
                break;
            default:
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_nickname;
    }
}
