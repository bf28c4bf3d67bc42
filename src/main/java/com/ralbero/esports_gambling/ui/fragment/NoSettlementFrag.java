/*
 * Lists the signed-in user's bets with outcomeStatus=0 from /bill/userBetting, ten at a time, with
 * pull-to-refresh and load-more. initData first checks for a stored login; when there is none, it
 * opens the login screen and finishes the host activity. It then sets up the list and requests
 * page 1. Each successful page is added to the list the adapter was built with, and page 1
 * replaces that list's contents. A response whose errCode contains "auth" clears the stored login
 * and sends the user to log in.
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

public class NoSettlementFrag extends XFragment {
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;
    /**
     * Shown when the server answers with an errCode other than "0" and hidden on success. It is
     * separate from the content layout's own empty view.
     */
    @BindView(R.id.ll_empty)
    LinearLayout mLl_empty;

    private EventsQuizzesRefactorRecyclerViewAdapter mEventsQuizzesRefactorRecyclerViewAdapter;
    /**
     * Holds the latest page as returned by the server and is replaced on each response.
     */
    private List<NoSettlementRefactorBean.DataBean> mBetRecordsList = new ArrayList<>();
    /**
     * Holds all rows loaded since the last refresh. The adapter is built on this list, so it is
     * cleared and added to but never reassigned.
     */
    private List<NoSettlementRefactorBean.DataBean> mBetRecordsListShell = new ArrayList<>();
    private int mPage = 1;
    /**
     * Sent as size, and also used to decide whether another page exists: a full page implies that
     * more may follow.
     */
    private int mPageSize = 10;
    private LinearLayoutManager mLinearLayoutManager;
    private UserInfoRefactorBean mUserInfoRefactorBean;

    @Override
    public int getLayoutId() {
        return R.layout.frag_no_settlement;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Missing user info, or user info with a null token, counts as signed out.
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null) {
            toastShort("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
        }
        initRecyclerView(mContentLayout.getRecyclerView());
        requestData();
    }

    private void initRecyclerView(XRecyclerView mRecyclerView) {
        mContentLayout.getRecyclerView().setRefreshEnabled(true);
        if (mEventsQuizzesRefactorRecyclerViewAdapter == null) {
            mEventsQuizzesRefactorRecyclerViewAdapter = new EventsQuizzesRefactorRecyclerViewAdapter(context, mBetRecordsListShell);
        }
        // verticalLayoutManager returns the recycler view, which lets setAdapter be chained onto
        // the call.
        mRecyclerView.verticalLayoutManager(context).setAdapter(mEventsQuizzesRefactorRecyclerViewAdapter);
        mRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Only the page is reset here. The page 1 response clears the old rows before
                // adding the new ones.
                mPage = 1;
                requestData();
            }

            @Override
            public void onLoadMore(int pageKey) {
                // The page is raised before the request, and onError lowers it again if the
                // request fails.
                mPage++;
                requestData();
            }
        });
        mRecyclerView.useDefLoadMoreView();

        this.mContentLayout.loadingView(new LoadingView(context));
        this.mContentLayout.emptyView(new EmptyView(context));
    }

    //未结算
    private void requestData() {
        // Page 2, for example, requests index=2&size=10&outcomeStatus=0.
        OkHttpUtils.get().url(AppConfig.URL_HOST_REFACTOR + "/bill/userBetting?" + "index=" + mPage + "&" + "size=" + mPageSize + "&" + "outcomeStatus=" + 0
        ).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.d("error === " + e.toString());
                // A failed later page is handed back, with the total set one above it, so the same
                // page is requested again. A failed page 1 leaves the current rows in place.
                if (mPage > 1) {
                    mPage--;
                    mContentLayout.getRecyclerView().setPage(mPage, mPage + 1);
                }
                SwipeRefreshLayout swipeRefreshLayout = mContentLayout.getSwipeRefreshLayout();
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                XLog.json(response);
                NoSettlementRefactorBean noSettlementRefactorBean = new Gson().fromJson(response, NoSettlementRefactorBean.class);
                // An errCode of "0" means success; any other value goes to the error branch.
                if ("0".equals(noSettlementRefactorBean.getErrCode())) {
                    mLl_empty.setVisibility(View.GONE);
                    mBetRecordsList = noSettlementRefactorBean.getData();
                    // An empty first page switches to the empty view, passing through loading
                    // first, and stops there. An empty later page falls through and adds nothing.
                    if (mPage == 1) {
                        if (mBetRecordsList == null || mBetRecordsList.size() <= 0) {
                            if (mContentLayout == null) {
                                return;
                            }
                            mContentLayout.showLoading();
                            mContentLayout.showEmpty();
                            return;
                        }
                    }

                    // Page 1 replaces the rows; later pages are appended.
                    if (mPage == 1) {
                        mBetRecordsListShell.clear();
                    }
                    mBetRecordsListShell.addAll(mBetRecordsList);
                    // A page as long as mPageSize sets the total one past the current page, while
                    // a shorter page ends paging. For example, 10 rows on page 2 give setPage(2,
                    // 3), and 7 rows give setPage(2, 2).
                    mContentLayout.getRecyclerView().setPage(mPage, mPageSize <= mBetRecordsList.size() ? mPage + 1 : mPage);
                    mEventsQuizzesRefactorRecyclerViewAdapter.notifyDataSetChanged();

                } else {
                    mLl_empty.setVisibility(View.VISIBLE);
                    SwipeRefreshLayout refreshLayout = mContentLayout.getSwipeRefreshLayout();
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    // An errCode containing "auth" is treated as an expired login: the stored user
                    // info is cleared, the login screen opens with FLAG_ACTIVITY_CLEAR_TOP, and
                    // the host activity finishes.
                    if (noSettlementRefactorBean.getErrCode().contains("auth")) {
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
