/*
 * Shows a pull-to-refresh list of task entries fetched from the server with type 1 and a status
 * value read from local preferences, using the same layout and item bean as the activity list.
 * initData reads the stored user and the status, then binds the recycler view to an adapter that
 * holds mHotActivityRefactorListShell. onResume, onRefresh and onLoadMore each call requestData. A
 * successful, non-empty response replaces that shared list's contents in place and notifies the
 * adapter. An empty result shows the empty view, and an error code containing "auth" clears the
 * stored user and opens the login screen.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.HotTaskRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.GoodsHasUseRefactorBean;
import com.ralbero.esports_gambling.bean.HotActivityRefactorBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.customview.EmptyView;
import com.ralbero.esports_gambling.customview.LoadingView;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HotTaskFrag extends XFragment {
    /**
     * Switches between the list, the loading view and the empty view that initRecyclerView
     * installs.
     */
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;

    private HotTaskRecyclerViewAdapter mHotTaskRecyclerViewAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private GoodsHasUseRefactorBean mGoodsHasUsedBean;

    /**
     * Points at the list object from the latest successful response; each success reassigns it.
     */
    private List<HotActivityRefactorBean.DataBean> mHotActivityRefactorList = new ArrayList<>();
    /**
     * The adapter holds this exact object, so updates must clear and refill it rather than replace
     * it.
     */
    private List<HotActivityRefactorBean.DataBean> mHotActivityRefactorListShell = new ArrayList<>();

    /**
     * Reset to 1 on refresh and raised by one on each load-more.
     */
    private int mPage = 1;
    private int mPageSize = 10;

    private UserInfoRefactorBean mUserInfoRefactorBean;
    /**
     * Sent as the status query parameter; it falls back to "0" when nothing is saved.
     */
    private String mVersionSwitchStatus;

    @Override
    public int getLayoutId() {
        // Reuses the activity list's layout, which provides the same contentLayout id.
        return R.layout.frag_hot_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();

        // Loaded before the list is set up so requestData has a status value for its URL.
        getVersionSwitch();

        initRecyclerView(mContentLayout.getRecyclerView());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on every resume so a login or logout on another screen is picked up.
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();

        // Fetches again every time the fragment resumes.
        requestData();
    }

    private void getVersionSwitch() {
        SharedPreferences preferences = context.getSharedPreferences("VersionSwitch", Context.MODE_PRIVATE);
        // Read once from the private "VersionSwitch" preferences; a later change is not seen until
        // initData runs again.
        mVersionSwitchStatus = preferences.getString("versionSwitchStatus", "0");
    }

    private void requestData() {
        // With the default status the query becomes "?type=1&status=0", which differs from the
        // activity list only in type.
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST_REFACTOR + "/activity/activityList?type=" + 1 + "&status=" + mVersionSwitchStatus)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        // After a request failure, leaves the loading state for the content view
                        // and keeps the rows already shown.
                        mContentLayout.showContent();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);

                        // Gson yields null for an empty body, which the check below ignores.
                        HotActivityRefactorBean hotActivityRefactorBean = new Gson().fromJson(response, HotActivityRefactorBean.class);
                        if (hotActivityRefactorBean == null) {
                            return;
                        }

                        // The error code "0" is the only success case.
                        if ("0".equals(hotActivityRefactorBean.getErrCode())) {
                            mHotActivityRefactorList = hotActivityRefactorBean.getData();

                            // A null or empty result shows the empty view and returns before the
                            // shell list is cleared, so old rows remain in it.
                            if (mHotActivityRefactorList == null || mHotActivityRefactorList.size() <= 0) {
                                mContentLayout.showEmpty();
                                return;
                            }
                            // Replaces the rows in place so the adapter, built on this list, sees
                            // the new data.
                            mHotActivityRefactorListShell.clear();
                            mHotActivityRefactorListShell.addAll(mHotActivityRefactorList);

                            mHotTaskRecyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            toastShort(hotActivityRefactorBean.getMessage());

                            // An error code containing "auth" clears the shared user so other
                            // screens also see no login, then opens the login screen.
                            if (hotActivityRefactorBean.getErrCode().contains("auth")) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);

                                startActivity(intent);
                            }
                        }
                    }
                });
    }

    private void initRecyclerView(XRecyclerView recyclerView) {
        mContentLayout.getRecyclerView().setRefreshEnabled(true);

        // The existing adapter is kept so it stays bound to the same shell list.
        if (mHotTaskRecyclerViewAdapter == null) {
            mHotTaskRecyclerViewAdapter = new HotTaskRecyclerViewAdapter(getActivity(), mHotActivityRefactorListShell);
        }
        recyclerView.verticalLayoutManager(context).setAdapter(mHotTaskRecyclerViewAdapter);

        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;

                requestData();
            }

            @Override
            public void onLoadMore(int page) {
                mPage++;

                requestData();
            }
        });
        recyclerView.useDefLoadMoreView();

        mContentLayout.loadingView(new LoadingView(context));
        mContentLayout.emptyView(new EmptyView(context));
        // Starts on the loading view until a response or an error moves it on.
        mContentLayout.showLoading();
    }

}
