/*
 * Shows a pull-to-refresh list of activity entries fetched from the server with type 2 and a
 * status value read from local preferences. initData reads the stored user and the status, then
 * binds the recycler view to an adapter that holds mHotActivityRefactorListShell. onResume,
 * onRefresh and onLoadMore each call requestData. A successful, non-empty response replaces the
 * contents of that shared list in place and notifies the adapter. An empty result shows the empty
 * view, and an error code containing "auth" clears the stored user and opens the login screen.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.HotActivityRecyclerViewAdapter;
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

public class HotActivityFrag extends XFragment {

    /**
     * Switches the screen between the list, the loading view and the empty view that
     * initRecyclerView installs.
     */
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;

    private HotActivityRecyclerViewAdapter mHotActivityRecyclerViewAdapter;

    /**
     * Points at the list object from the latest successful response; each success reassigns it
     * rather than filling it.
     */
    private List<HotActivityRefactorBean.DataBean> mHotActivityRefactorList = new ArrayList<>();
    /**
     * The adapter was built with this exact list object, so it is only changed in place (clear,
     * then addAll); reassigning it would leave the adapter showing the old object.
     */
    private List<HotActivityRefactorBean.DataBean> mHotActivityRefactorListShell = new ArrayList<>();

    /**
     * Reset to 1 on pull-to-refresh and raised by one on each load-more.
     */
    private int mPage = 1;
    private int mPageSize = 10;

    private UserInfoRefactorBean mUserInfoRefactorBean;
    /**
     * Sent as the status query parameter; it falls back to "0" when nothing has been saved.
     */
    private String mVersionSwitchStatus;

    @Override
    public int getLayoutId() {
        return R.layout.frag_hot_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Snapshot of the logged-in user as it is held by SharedInfoRefactor when the view is
        // first set up.
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();

        // Read before the list is set up so requestData has a status value to put in the URL.
        getVersionSwitch();
        initRecyclerView(mContentLayout.getRecyclerView());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on every resume so a login or logout made on another screen is picked up.
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();

        // Fetches again each time the fragment resumes, not only when it is first shown.
        requestData();
    }

    private void getVersionSwitch() {
        // Private preferences file "VersionSwitch"; the stored value is read once, in initData,
        // and is not refreshed on resume.
        SharedPreferences preferences = context.getSharedPreferences("VersionSwitch", Context.MODE_PRIVATE);
        mVersionSwitchStatus = preferences.getString("versionSwitchStatus", "0");
    }

    private void requestData() {
        // With the default status the query becomes "?type=2&status=0".
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST_REFACTOR + "/activity/activityList?type=" + 2 + "&status=" + mVersionSwitchStatus)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        // After a request failure, leaves the loading state for the content view;
                        // the rows already in the shell list stay as they were.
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

                        // Only the error code "0" counts as success; every other code goes to the
                        // else branch.
                        if ("0".equals(hotActivityRefactorBean.getErrCode())) {
                            mHotActivityRefactorList = hotActivityRefactorBean.getData();

                            // A null or empty list shows the empty view and returns early, so the
                            // previous rows in the shell list are not cleared.
                            if (mHotActivityRefactorList == null || mHotActivityRefactorList.size() <= 0) {
                                mContentLayout.showEmpty();
                                return;
                            }
                            mHotActivityRefactorListShell.clear();
                            mHotActivityRefactorListShell.addAll(mHotActivityRefactorList);

                            mHotActivityRecyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            // Shows the server's message for any non-success code.
                            toastShort(hotActivityRefactorBean.getMessage());

                            // An error code containing "auth" is treated as a lost login: the
                            // shared user is cleared so other screens also see no login, then the
                            // login screen opens.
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

        // The existing adapter is reused so it keeps pointing at the same shell list.
        if (mHotActivityRecyclerViewAdapter == null) {
            mHotActivityRecyclerViewAdapter = new HotActivityRecyclerViewAdapter(getActivity(), mHotActivityRefactorListShell);
        }
        recyclerView.verticalLayoutManager(context).setAdapter(mHotActivityRecyclerViewAdapter);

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
        // Uses the recycler view's built-in footer for load-more.
        recyclerView.useDefLoadMoreView();

        mContentLayout.loadingView(new LoadingView(context));
        mContentLayout.emptyView(new EmptyView(context));
        // Starts on the loading view; the callbacks in requestData later move it to the list, the
        // empty view or the content view.
        mContentLayout.showLoading();
    }

}
