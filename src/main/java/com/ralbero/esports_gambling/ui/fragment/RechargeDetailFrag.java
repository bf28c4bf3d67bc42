/*
 * Shows a paged list of recharge records from the server's bill order list, with pull-to-refresh
 * and load-more. initData checks for a stored login and sets up the recycler view. onResume and
 * the refresh and load-more listeners set mPage and then call requestData. requestData replaces or
 * appends to mRechargeRecordsShell, the list the adapter draws from. A failed load steps the page
 * back, and an error code containing "auth" clears the stored user and opens the login screen.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.RechargeDetailRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.RechargeDetailRefactorBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.customview.BlueColorEmptyView;
import com.ralbero.esports_gambling.customview.LoadingView;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RechargeDetailFrag extends XFragment {

    /**
     * The adapter holds this same list object, so it is cleared and refilled in place; reassigning
     * it would leave the adapter showing the old records.
     */
    private List<RechargeDetailRefactorBean.RechargeDetail> mRechargeRecordsShell = new ArrayList<>();
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;
    /**
     * One-based page index sent as "index"; at 1 the shown list is replaced rather than appended
     * to.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    @BindView(R.id.ll_empty)
    LinearLayout mLl_empty;
    private RechargeDetailRecyclerViewAdapter mRechargeDetailRecyclerViewAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Records from the latest successful response, replaced on each one.
     */
    private List<RechargeDetailRefactorBean.RechargeDetail> mRechargeRecords;
    private UserInfoRefactorBean mUserInfoRefactorBean;

    @Override
    public int getLayoutId() {
        return R.layout.frag_recharge_detail;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        // A missing user or token opens login and finishes the host activity, but execution still
        // continues to the recycler setup below.
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken()==null) {
            toastShort("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
        }
        initRecyclerView(mContentLayout.getRecyclerView());
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("tag", "tag");
        // Every resume reloads from the first page, replacing whatever was loaded before.
        this.mPage = 1;
        this.requestData();
    }

    private void initRecyclerView(XRecyclerView recyclerView) {
        mContentLayout.getRecyclerView().setRefreshEnabled(true);
        // The adapter is created only once, so it stays bound to mRechargeRecordsShell.
        if (mRechargeDetailRecyclerViewAdapter == null) {
            mRechargeDetailRecyclerViewAdapter = new RechargeDetailRecyclerViewAdapter(context, mRechargeRecordsShell);
        }
        recyclerView.verticalLayoutManager(context).setAdapter(mRechargeDetailRecyclerViewAdapter);
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                requestData();
            }

            @Override
            public void onLoadMore(int lastVisibleItem) {
                // Incremented before the request; onError decrements it again if the load fails.
                mPage++;
                requestData();
            }
        });
        recyclerView.useDefLoadMoreView();
        mContentLayout.loadingView(new LoadingView(context));
        mContentLayout.emptyView(new BlueColorEmptyView(context));
    }

    private void requestData() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST_REFACTOR + "/bill/orderList?index=" + mPage + "&size=" + mPageSize)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        // Undoes the increment from onLoadMore so the next load-more retries the
                        // same page; page 1 is never decremented.
                        if (mPage > 1) {
                            mPage--;
                            mContentLayout.getRecyclerView().setPage(mPage, mPage + 1);
                        }
                        // Only the refresh spinner is stopped here; no error view is shown on a
                        // network failure.
                        SwipeRefreshLayout swipeRefreshLayout = mContentLayout.getSwipeRefreshLayout();
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                            swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        RechargeDetailRefactorBean rechargeDetailRefactorBean = new Gson().fromJson(response, RechargeDetailRefactorBean.class);
                        // Only errCode "0" counts as success; any other code takes the else
                        // branch.
                        if ("0".equals(rechargeDetailRefactorBean.getErrCode())) {
                            mLl_empty.setVisibility(View.GONE);
                            mRechargeRecords = rechargeDetailRefactorBean.getData();
                            if (mRechargeRecords == null) mRechargeRecords = new ArrayList<>();
                            // On page 1 the list is cleared; an empty first page shows the empty
                            // view and returns before the adapter is notified.
                            if (mPage == 1) {
                                mRechargeRecordsShell.clear();
                                if (mRechargeRecords == null || mRechargeRecords.size() <= 0) {
                                    mContentLayout.showEmpty();
                                    return;
                                }
                            }
                            // Later pages are appended. setPage then receives mPage + 1 as the
                            // total only for a full page: 10 records on page 2 passes 3, keeping
                            // load-more on, while 7 records passes 2, which ends paging.
                            mRechargeRecordsShell.addAll(mRechargeRecords);
                            // a full page means more may follow
                            mContentLayout.getRecyclerView().setPage(mPage, mPageSize <= mRechargeRecords.size() ? mPage + 1 : mPage);
                            mRechargeDetailRecyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            // Any non-zero errCode shows mLl_empty over the list.
                            mLl_empty.setVisibility(View.VISIBLE);
                            SwipeRefreshLayout swipeRefreshLayout = mContentLayout.getSwipeRefreshLayout();
                            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                                swipeRefreshLayout.setRefreshing(false);
                            // An auth error clears the stored user, brings up login with
                            // FLAG_ACTIVITY_CLEAR_TOP and finishes the host activity.
                            if (rechargeDetailRefactorBean.getErrCode().contains("auth")) {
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

}
