/*
 * Shows the signed-in user's daily rewards in a vertical list. initData reads the stored login to
 * get a token, gives the adapter a list that is filled in place, and then posts one request
 * carrying that token in a header. A successful reply replaces the list contents. An error code
 * shows its message, and code 401 also clears the stored login and sends the user to the login
 * screen. onResume only refreshes the cached token and user id; it does not reload the list.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.DailyBonusRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.DailyRewardsListBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class DailyBonusActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.xrlv_daily_rewards)
    XRecyclerView mXrlvDailyBonusList;
    /**
     * Empty string when no login is stored, so the request still goes out, with an empty token
     * header.
     */
    private String mToken;
    private UserInfoRefactorBean mUserInfoRefactorBean;
    private LinearLayoutManager mLinearLayoutManager;
    private String mUserId;
    private int mPage = 1;
    /**
     * Holds the list taken from the latest reply; the adapter is never given this reference.
     */
    private List<DailyRewardsListBean.ListBean> mDailyRewardslist = new ArrayList<>();
    /**
     * The single list instance handed to the adapter. Replies are copied into it with clear and
     * addAll so that the adapter keeps seeing the same object.
     */
    private List<DailyRewardsListBean.ListBean> mDailyRewardslistShell = new ArrayList<>();
    private DailyBonusRecyclerViewAdapter mDailyBonusRecyclerViewAdapter;
    private DailyRewardsListBean mDailyRewardsListBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("每日奖励");
        // getUserInfo has to run before requestData, because the request header reads mToken.
        getUserInfo();
        initRecyclerView();
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }


    private void getUserInfo() {
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        // Bean, data and token must all be non-null; otherwise both values fall back to empty
        // strings. For a user id of 42, mUserId becomes "&userId=42".
        if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getData() != null && mUserInfoRefactorBean.getToken
                () != null) {
            mUserId = "&userId=" + mUserInfoRefactorBean.getData().getUserId();
            mToken = mUserInfoRefactorBean.getToken();
        } else {
            mUserId = "";
            mToken = "";
        }
    }

    private void initRecyclerView() {
        // The adapter is created only once, so a repeated call reuses the same adapter and backing
        // list.
        if (mDailyBonusRecyclerViewAdapter == null) {
            mDailyBonusRecyclerViewAdapter = new DailyBonusRecyclerViewAdapter(context, mDailyRewardslistShell);
        }

        mXrlvDailyBonusList
                .verticalLayoutManager(context)
                .setAdapter(mDailyBonusRecyclerViewAdapter);
    }

    private void requestData() {
        Map<String, Object> params = new HashMap<>();

        // Posts the empty parameter map, which Gson serializes as the JSON body "{}".
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/djactivity/everyday")
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", mToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        mDailyRewardsListBean = new Gson().fromJson(response, DailyRewardsListBean.class);
                        if (mDailyRewardsListBean == null) {
                            return;
                        }
                        if (mDailyRewardsListBean.getCode() == 0) {
                            mDailyRewardslist = mDailyRewardsListBean.getList();
                            // A missing or empty list returns early, so rows shown from an earlier
                            // reply stay on screen.
                            if (mDailyRewardslist == null || mDailyRewardslist.size() <= 0) {
                                return;
                            }
                            mDailyRewardslistShell.clear();
                            mDailyRewardslistShell.addAll(mDailyRewardslist);
                            mDailyBonusRecyclerViewAdapter.notifyDataSetChanged();

                        } else {
                            toastShort(mDailyRewardsListBean.getMsg());
                            if (mDailyRewardsListBean.getCode() == 401) {
                                // Clearing the stored login makes the next getUserInfo call yield
                                // an empty token and user id. FLAG_ACTIVITY_CLEAR_TOP reuses a
                                // login activity already in the task and closes the activities
                                // above it.
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent i = new Intent(context, LoginActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                context.finish();
                            }
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_bonus;
    }


    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }

    }
}
