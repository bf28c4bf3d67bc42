/*
 * Shows a paged list of the user's betting records fetched from the bill/userBetting endpoint with
 * outcomeStatus=1. initData checks the stored login, sets up the recycler view and sends the first
 * request. Pull-to-refresh resets mPage to 1 and load-more increments it, and both then call
 * requestData. Each response is parsed with Gson: page 1 replaces the contents of
 * mBetRecordsListShell, later pages append to it, and the adapter reads that same list. An error
 * code containing "auth" clears the saved user and opens LoginActivity.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.EventsQuizzesRefactorRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.NoSettlementRefactorBean;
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

/**
 *
 * 已结算
 */

public class HaveSettledtFrag extends XFragment {

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;

    @BindView(R.id.ll_empty)
    LinearLayout mLl_empty;

    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Holds only the page most recently returned by the server and is reassigned on every
     * successful response.
     */
    private List<NoSettlementRefactorBean.DataBean> mBetRecordsList = new ArrayList<>();
    /**
     * Accumulated rows that the adapter was built with. It is changed in place with clear and
     * addAll so the adapter keeps seeing the same list object.
     */
    private List<NoSettlementRefactorBean.DataBean> mBetRecordsListShell = new ArrayList<>();
    /**
     * The 1-based page index, sent as the index query parameter. Page 1 means a fresh load, so its
     * response replaces the rows instead of appending.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    private UserInfoRefactorBean mUserInfoRefactorBean;
    private EventsQuizzesRefactorRecyclerViewAdapter mEventsQuizzesRecyclerViewAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.frag_no_settlement;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        // A null user or a null token both count as logged out.
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null){
            toastShort("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
        }
        initRecyclerView(mContentLayout.getRecyclerView());
        requestData();
    }

    private void initRecyclerView(final XRecyclerView mRecyclerView) {
        mContentLayout.getRecyclerView().setRefreshEnabled(true);
        // The adapter is created once and bound to mBetRecordsListShell, so a repeated setup
        // reuses the same data list.
        if (mEventsQuizzesRecyclerViewAdapter == null){
            mEventsQuizzesRecyclerViewAdapter = new EventsQuizzesRefactorRecyclerViewAdapter(context,mBetRecordsListShell);
        }
        mRecyclerView.verticalLayoutManager(context).setAdapter(mEventsQuizzesRecyclerViewAdapter);
        mRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response handler clear the old rows before adding the
                // new ones.
                mPage = 1;
                requestData();
            }

            @Override
            public void onLoadMore(int pager) {
                // The page advances before the request is sent. A failed request steps it back.
                mPage++;
                requestData();
            }
        });
        mRecyclerView.useDefLoadMoreView();
        mContentLayout.loadingView(new LoadingView(context));
        mContentLayout.emptyView(new EmptyView(context));

    }

    private void requestData() {
        // With mPage 2 and mPageSize 10 the query ends in index=2&size=10&outcomeStatus=1.
        OkHttpUtils.get().url(AppConfig.URL_HOST_REFACTOR + "/bill/userBetting?index="+mPage+"&size=" + mPageSize +
                "&outcomeStatus=1").
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.d("error === " + e.toString());
                // Steps back the load-more increment; on page 1 there is nothing to undo.
                // setPage(mPage, mPage + 1) leaves one more page available, so load-more can be
                // tried again.
                if (mPage > 1) {
                    mPage--;
                    mContentLayout.getRecyclerView().setPage(mPage, mPage + 1);
                }
                // Stops the refresh spinner, which would otherwise keep spinning after a failed
                // request.
                SwipeRefreshLayout mSwipeRefreshLayout = mContentLayout.getSwipeRefreshLayout();
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                XLog.json(response);
                NoSettlementRefactorBean mNoSettlementRefactorBean = new Gson().fromJson(response, NoSettlementRefactorBean.class);
                // Only errCode "0" counts as success; calling equals on the literal keeps this
                // check from throwing on a null code.
                if ("0".equals(mNoSettlementRefactorBean.getErrCode())) {
                    mLl_empty.setVisibility(View.GONE);
                    mBetRecordsList = mNoSettlementRefactorBean.getData();
                    // An empty first page shows the content layout's empty view and returns before
                    // the list or the adapter is touched.
                    if (mPage == 1 && (mBetRecordsList == null || mBetRecordsList.size() <= 0)) {
                        //表示第一页且数据为空
                        if (mContentLayout == null) return;
                        mContentLayout.showEmpty();
                        return;
                    }
                    if (mBetRecordsList == null) {
                        mBetRecordsList = new ArrayList<>();
                    }
                    if (mPage == 1) {
                        mBetRecordsListShell.clear();
                    }
                    mBetRecordsListShell.addAll(mBetRecordsList);
                    // setPage(current, total): a full page, for example 10 rows on page 3, gives
                    // setPage(3, 4) and keeps load-more on; 7 rows give setPage(3, 3), which marks
                    // the last page.
                    mContentLayout.getRecyclerView().setPage(mPage, mPageSize <= mBetRecordsList.size() ? mPage + 1 : mPage);
                    mEventsQuizzesRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    mLl_empty.setVisibility(View.VISIBLE);
                    SwipeRefreshLayout mSwipeRefreshLayout = mContentLayout.getSwipeRefreshLayout();
                    if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    // An auth error removes the saved user, so a later initData also redirects to
                    // login. FLAG_ACTIVITY_CLEAR_TOP reuses an existing LoginActivity in the task.
                    if (mNoSettlementRefactorBean.getErrCode().contains("auth")) {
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
