/*
 * Shows a paged list of bill entries fetched from "/bill/seedsList" with a page index and a page
 * size of 10. initData checks for a logged-in user and then binds the recycler view to an adapter
 * that holds mGoldListShell. onResume and onRefresh restart at page 1, and onLoadMore requests the
 * next page. A first-page response replaces the rows, while later pages append to them, and
 * setPage tells the recycler view whether another page may exist. A failure rolls the page number
 * back and stops the refresh spinner. A server error shows the ll_empty panel, and an "auth" code
 * also logs the user out and finishes the hosting activity.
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
import com.ralbero.esports_gambling.adapter.ConsumptionDetailRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.ConsumptionDetailRefactorBean;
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

public class LimitDetailFrag extends XFragment {

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;
    /**
     * Panel shown when the server returns a non-success code and hidden again on success; it is
     * separate from the recycler's own empty view.
     */
    @BindView(R.id.ll_empty)
        LinearLayout mLl_empty;
    private UserInfoRefactorBean mUserInfoRefactorBean;//用户信息
    private LinearLayoutManager mLinearLayoutManager;
    private ConsumptionDetailRecyclerViewAdapter mConsumptionDetailRecyclerViewAdapter;
    /**
     * The page of entries from the latest successful response.
     */
    private List<ConsumptionDetailRefactorBean.MelonPeel> mGoldList;
    /**
     * All rows loaded so far across pages; the adapter holds this object, so it is only cleared or
     * appended to.
     */
    private List<ConsumptionDetailRefactorBean.MelonPeel> mGoldListShell = new ArrayList<ConsumptionDetailRefactorBean.MelonPeel>();
    private int mPage = 1;
    private int mPageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.frag_limit_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        // Without a stored user or token, shows a login prompt, opens the login screen and
        // finishes the hosting activity; setup below still runs.
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null) {
            toastShort("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
        }
        initRecyclerView(mContentLayout.getRecyclerView());
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("tag","tag");
        // Every resume starts again from the first page, so the list is rebuilt instead of having
        // rows appended.
        mPage = 1;
        requestData();
    }

    private void initRecyclerView(XRecyclerView recyclerView) {
        mContentLayout.getRecyclerView().setRefreshEnabled(true);
        if (mConsumptionDetailRecyclerViewAdapter == null) {
            // The adapter is created only once so it stays bound to mGoldListShell.
            mConsumptionDetailRecyclerViewAdapter = new ConsumptionDetailRecyclerViewAdapter(context, mGoldListShell,2);
        }
        recyclerView.verticalLayoutManager(context).setAdapter(mConsumptionDetailRecyclerViewAdapter);
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                requestData();
            }

            @Override
            public void onLoadMore(int page) {
                // Raised before the request so the URL asks for the next index; onError lowers it
                // again if the request fails.
                mPage++;
                requestData();
            }
        });
        recyclerView.useDefLoadMoreView();
        mContentLayout.loadingView(new LoadingView(context));
        // Sets the views for loading and empty states; nothing here switches to the loading view
        // at start.
        mContentLayout.emptyView(new BlueColorEmptyView(context));
    }

    private void requestData() {
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST_REFACTOR +
                        "/bill/seedsList?index=" + mPage + "&size=" + mPageSize)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.d("error === " + e.toString());
                // Rolls back a failed load-more. For example, if page 3 fails, mPage returns to 2
                // and setPage(2, 3) keeps load-more available so page 3 can be requested again. A
                // failed first page is left at 1.
                if (mPage > 1) {
                    mPage--;
                    mContentLayout.getRecyclerView().setPage(mPage, mPage + 1);
                }
                // Stops the pull-to-refresh spinner, which otherwise keeps spinning after a
                // failure.
                SwipeRefreshLayout layout = mContentLayout.getSwipeRefreshLayout();
                if (layout != null && layout.isRefreshing()) {
                    layout.setRefreshing(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                XLog.json(response);
                ConsumptionDetailRefactorBean consumptionDetailBean = new Gson().fromJson(response, ConsumptionDetailRefactorBean.class);

                if ("0".equals(consumptionDetailBean.getErrCode())) {
                    mLl_empty.setVisibility(View.GONE);
                    mGoldList = consumptionDetailBean.getData();

                    // Only the first page clears the old rows, and an empty first page shows the
                    // empty view and stops there.
                    if (mPage == 1) {
                        mGoldListShell.clear();

                        if (mGoldList == null || mGoldList.size() <= 0) {
                            mContentLayout.showEmpty();
                            return;
                        }
                    }
                    // A null later page is treated as empty so the append and size check below
                    // work.
                    if (mGoldList == null) {
                        mGoldList = new ArrayList<ConsumptionDetailRefactorBean.MelonPeel>();
                    }
                    mGoldListShell.addAll(mGoldList);

                    // The second argument is the page limit: a full page allows one more. With
                    // size 10, a page 2 that returns 10 rows gives setPage(2, 3); one that returns
                    // 7 rows gives setPage(2, 2), which ends load-more.
                    mContentLayout.getRecyclerView().setPage(mPage, mPageSize <= mGoldList.size() ? mPage + 1 : mPage);

                    mConsumptionDetailRecyclerViewAdapter.notifyDataSetChanged();
                }else{
                    mLl_empty.setVisibility(View.VISIBLE);

                    // A server error also has to stop the refresh spinner, because no data update
                    // follows.
                    SwipeRefreshLayout layout = mContentLayout.getSwipeRefreshLayout();
                    if (layout != null && layout.isRefreshing()) {
                        layout.setRefreshing(false);
                    }
                    // An error code containing "auth" clears the shared user, opens login with
                    // CLEAR_TOP so it reuses any login screen already in the back stack, and
                    // finishes the host.
                    if (consumptionDetailBean.getErrCode().contains("auth")) {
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
