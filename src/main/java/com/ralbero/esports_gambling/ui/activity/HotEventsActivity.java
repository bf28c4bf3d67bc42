/*
 * Shows a pull-to-refresh list of hot events fetched from the server. initData reads a status flag
 * from preferences, builds the list with its adapter, loading view and empty view, then fires the
 * first request. The same requestData call also serves pull-to-refresh. Its callback copies a
 * successful result into the one list the adapter was built with, then tells the adapter to
 * redraw. A failed request or an empty result switches the layout to its empty view instead.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.HotEventsRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.HotEventsRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.customview.EmptyView;
import com.ralbero.esports_gambling.customview.LoadingView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * description:	热门活动页
 */

public class HotEventsActivity extends XActivity {

    @BindView(R.id.iv_back) ImageView mIvBack;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.contentLayout) XRecyclerContentLayout mContentLayout;
    private HotEventsRecyclerViewAdapter mHotEventsRecyclerViewAdapter;
    /**
     * Holds whatever the last successful response returned as its data list. The adapter never
     * sees this list; it only reads the shell list below.
     */
    private List<HotEventsRefactorBean.DataBean> mHotEventsRefactorList = new ArrayList<>();
    /**
     * This is the one list instance given to the adapter. It is refilled in place rather than
     * reassigned, so the adapter keeps pointing at the data it shows.
     */
    private List<HotEventsRefactorBean.DataBean> mHotEventsRefactorListShell = new ArrayList<>();
    private String mToken;
    private long mUserId;
    /**
     * Read from preferences before the first request, defaulting to "0" when nothing is stored. It
     * is sent as the status query parameter of every request.
     */
    private String mVersionSwitchStatus;


    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("热门活动");
        // 获取版本开关状态
        getVersionSwitch();
        // 初始化RecyclerView
        initRecyclerView(mContentLayout.getRecyclerView());
        // 请求数据
        requestData();
    }

    private void getVersionSwitch() {
        SharedPreferences sp = context.getSharedPreferences("VersionSwitch", Context.MODE_PRIVATE);
        mVersionSwitchStatus = sp.getString("versionSwitchStatus", "0");
    }

    /**
     * The status value is appended to the URL, so getVersionSwitch must run first. The callback
     * uses the adapter, so initRecyclerView must also run before the first call.
     */
    private void requestData() {
        OkHttpUtils.get().url(AppConfig.URL_HOST_REFACTOR + "/activity/activityList?status=" + mVersionSwitchStatus).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.d("error === " + e.toString());
                // 请求失败：停止刷新，无数据时显示空布局
                mContentLayout.refreshState(false);
                // The empty view is shown only when nothing has been loaded yet, so a failed
                // pull-to-refresh keeps the rows already on screen.
                if (mHotEventsRefactorListShell.isEmpty()) {
                    mContentLayout.showEmpty();
                }
                toastShort("加载失败，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                XLog.json(response);
                HotEventsRefactorBean hotEventsRefactorBean = new Gson().fromJson(response, HotEventsRefactorBean.class);
                if (hotEventsRefactorBean == null) {
                    return;
                }
                // The error code is compared as the string "0", so a missing code counts as
                // failure and shows the server message.
                if ("0".equals(hotEventsRefactorBean.getErrCode())) {
                    mHotEventsRefactorList = hotEventsRefactorBean.getData();
                    // A null or empty data list shows the empty view and leaves the shell list
                    // unchanged.
                    if (mHotEventsRefactorList == null || mHotEventsRefactorList.size() <= 0) {
                        mContentLayout.showEmpty();
                        return;
                    }
                    // Clearing and then adding keeps the adapter's reference valid. For example, a
                    // result of 3 events replaces 5 old rows with exactly 3.
                    mHotEventsRefactorListShell.clear();
                    mHotEventsRefactorListShell.addAll(mHotEventsRefactorList);
                    // 刷新适配器
                    mHotEventsRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    toastShort(hotEventsRefactorBean.getMessage());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_events;
    }


    private void initRecyclerView(XRecyclerView mRecyclerView) {
        mContentLayout.getRecyclerView().setRefreshEnabled(true);//支持下拉刷新
        //创建适配器,并绑定
        if (mHotEventsRecyclerViewAdapter == null) {
            mHotEventsRecyclerViewAdapter = new HotEventsRecyclerViewAdapter(context, mHotEventsRefactorListShell);
        }
        mRecyclerView.verticalLayoutManager(context).setAdapter(mHotEventsRecyclerViewAdapter);

        //设置分割线
        mRecyclerView.horizontalDivider(R.color.black_blue_111829,R.dimen.divider_height);

        // Pull-to-refresh repeats the same full request. onLoadMore is empty, so there is no
        // paging; every refresh replaces the whole list.
        mRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                //请求数据
                requestData();
            }

            @Override
            public void onLoadMore(int page) {
            }
        });
        // The loading view and empty view must be registered before showLoading and before any
        // showEmpty call from the request callbacks.
        mContentLayout.loadingView(new LoadingView(context));
        mContentLayout.emptyView(new EmptyView(context));
        //显示ContentLayout的loadViews
        mContentLayout.showLoading();
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

}
