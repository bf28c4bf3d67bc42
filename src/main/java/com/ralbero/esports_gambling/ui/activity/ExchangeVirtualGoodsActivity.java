/*
 * Collects a game account and server area for redeeming a virtual good, and posts them to the
 * useProduct endpoint together with the good's details from the launching Intent. getIntentData
 * reads those details once in initData. onResume checks for a stored login each time the screen
 * resumes. The commit button runs checkCondition, which calls commitExchange only when both inputs
 * are non-blank. A zero response code returns RESULT_OK with the caller's position and type and
 * finishes the screen; a 401 code clears the stored user and opens the login screen.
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
import com.ralbero.esports_gambling.bean.AddAddressBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 兑换虚拟商品游戏账号填写
 */

public class ExchangeVirtualGoodsActivity extends XActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_game_account)
    EditText mEtGameAccount;
    @BindView(R.id.et_game_area)
    EditText mEtGameArea;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    private String mAddress = "浙江省,杭州市,萧山区";
    /**
     * Reloaded from SharedInfoRefactor on each onResume. When it or its token is null, the
     * activity opens LoginActivity and finishes.
     */
    private UserInfoRefactorBean mUserInfoRefactorBean;
    /**
     * Returned unchanged in the result Intent under "position". It is -1 when the launching Intent
     * has no such extra.
     */
    private int mPosition;
    private long mGoodId;
    private String mGoodType;
    /**
     * Sent as useOrderSn. When the extra is missing this stays null, and Gson leaves the key out
     * of the JSON body because it skips null map values by default.
     */
    private String mOrderNumber;
    private int mAmount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_virtual_goods;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("游戏账号");
        getIntentData();
    }

    /**
     * 获取上个页面传过来的值
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing numeric extras fall back to -1, so productId, amount and position are sent
            // or returned as -1 instead of failing. Missing string extras stay null.
            mPosition = intent.getIntExtra("position", -1);
            mGoodId = intent.getLongExtra("goodId", -1);
            mGoodType = intent.getStringExtra("goodType");
            mOrderNumber = intent.getStringExtra("orderNumber");
            mAmount = intent.getIntExtra("amount", -1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //取出保存的UserInfoRefactorBean
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        // Runs on every resume, not only on creation, so a login that was cleared while another
        // screen was in front is caught when the user comes back here.
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null) {
            toastShort("请先登录");
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            context.finish();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                checkCondition();
                break;
        }
    }

    /**
     * 检查填写情况
     */
    private void checkCondition() {
        // Both inputs are trimmed, so an entry of only spaces counts as empty and is rejected with
        // a toast before any request is made.
        String gameAccount = mEtGameAccount.getText().toString().trim();
        String gameArea = mEtGameArea.getText().toString().trim();
        if (TextUtils.isEmpty(gameAccount)) {
            toastShort("请输入游戏账号");
            return;
        }
        if (TextUtils.isEmpty(gameArea)) {
            toastShort("请输入所在区服");
            return;
        }
        commitExchange(gameAccount, gameArea);
    }

    private void commitExchange(String gameAccount, String gameArea) {
        //POST请求接口
        String url = AppConfig.URL_HOST + "/djProduct/useProduct";
        Map<String, Object> map = new HashMap<>();
        map.put("productId", mGoodId);
        map.put("gameAccount", gameAccount);
        map.put("gameArea", gameArea);
        map.put("type", mGoodType);
        map.put("amount", mAmount);
        map.put("useOrderSn", mOrderNumber);
        // The body is JSON built from the map, for example
        // {"productId":5,"gameAccount":"abc",...}. Key order follows HashMap iteration and is not
        // fixed.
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
                        // A transport failure is only logged, and the screen stays open, so the
                        // user can press commit again.
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        AddAddressBean addAddressBean = new Gson().fromJson(response, AddAddressBean.class);
                        // Gson returns null for an empty body, and that case ends handling with no
                        // message.
                        if (addAddressBean == null) return;
                        if (addAddressBean.getCode() == 0) {
                            toastShort("兑换成功");
                            Intent realNameIntent = new Intent();
                            realNameIntent.putExtra("position", mPosition);
                            realNameIntent.putExtra("type", mGoodType);
                            // The caller receives the original position and the good type under
                            // "type" before this screen closes.
                            setResult(RESULT_OK, realNameIntent);
                            finish();
                        } else {
                            toastShort(addAddressBean.getMsg());
                            // Only code 401 also clears the stored user and jumps to
                            // LoginActivity. Other nonzero codes show the server message and keep
                            // the form as entered.
                            if (401 == addAddressBean.getCode()) {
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
