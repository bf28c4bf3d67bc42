/*
 * Shows a paged, pull-to-refresh list of matches fetched over HTTP, filtered by game type and a
 * fixed status. initData builds the recycler view, sends the first request, then attaches a scroll
 * listener. Refresh, load-more and setCategoryId each set mPage and mLoadMore before calling
 * requestMatchInfo. Its callback then either replaces or appends to mDataBeanListShell, the list
 * the adapter renders. Any error code containing "auth" clears the stored user and opens the login
 * screen.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.MatchScheduleRecyclerViewRefactorAdapter;
import com.ralbero.esports_gambling.adapter.MatchTimePickerRefactorRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.MatchInfoRefactorBean;
import com.ralbero.esports_gambling.bean.MatchTimeListRefactorBean;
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

public class MatchLiveRefactorFrag extends XFragment {

    /**
     * Sent as the status query parameter; nothing here changes it from 2.
     */
    private int mStatus = 2;
    /**
     * An empty string means no filter, which is what setCategoryId stores for id 0.
     */
    private String mGameType = ""; // Game category.
    /**
     * One-based page sent as the index parameter; rolled back by one when a load-more fails or
     * comes back empty.
     */
    private int mPage = 1;
    private int mPageSize = 10;

    /**
     * Holds only the most recent response page, reassigned on each successful response.
     */
    private List<MatchInfoRefactorBean.DataBean> mDataBeanList = new ArrayList<>();
    /**
     * The adapter was built around this instance, so it must be cleared and filled in place, never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<MatchInfoRefactorBean.DataBean> mDataBeanListShell = new ArrayList<>();

    @BindView(R.id.contentLayout) XRecyclerContentLayout mContentLayout;
    private MatchScheduleRecyclerViewRefactorAdapter mMatchScheduleRecyclerViewRefactorAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * True only while a load-more request is pending; the callback uses it to choose between
     * appending and replacing.
     */
    private boolean mLoadMore = false;

    private String mPreviousMatchStartTime;
    private String mPreviousSubstring;
    private long mCurrentTimeStamp;

    private MatchTimeListRefactorBean mMatchTimeListRefactorBean;
    private Dialog mMatchTimePickerDialog;
    private List<MatchTimeListRefactorBean.DataBean> mMatchTimeList = new ArrayList<>();
    private List<MatchTimeListRefactorBean.DataBean> mMatchTimeListShell = new ArrayList<>();
    private MatchTimePickerRefactorRecyclerViewAdapter mMatchTimePickerRefactorRecyclerViewAdapter;


    /**
     * The recycler view and adapter must exist before the request goes out, because the
     * empty-response branch calls notifyDataSetChanged on the adapter without a null check.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Init recycler view.
        initRecyclerView(mContentLayout.getRecyclerView());

        requestMatchInfo();

        // Init listener.
        initListener(mContentLayout.getRecyclerView());
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_match_live;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initListener(XRecyclerView xRecyclerView) {
        xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                Log.d("MatchResult" , "findFirstVisibleItemPosition === " + mLinearLayoutManager.findFirstVisibleItemPosition());
                Log.d("MatchResult" , "findFirstCompletelyVisibleItemPosition === " + mLinearLayoutManager.findFirstCompletelyVisibleItemPosition());

                // With no rows the first visible position is RecyclerView.NO_POSITION (-1), and
                // get(-1) would throw.
                if (mDataBeanListShell.size() <= 0)
                    return;

                mDataBeanListShell.get(mLinearLayoutManager.findFirstVisibleItemPosition()).getStartTime();
            }
        });
    }

    /**
     * The adapter is created only once and bound to mDataBeanListShell; later calls reuse it.
     */
    private void initRecyclerView(XRecyclerView xRecyclerView) {
        // Refresh enabled.
        mContentLayout.getRecyclerView().setRefreshEnabled(true);

        // Init adapter.
        if (null == mMatchScheduleRecyclerViewRefactorAdapter)
            mMatchScheduleRecyclerViewRefactorAdapter = new MatchScheduleRecyclerViewRefactorAdapter(this.getActivity(), mDataBeanListShell);

        // Layout manager.
        mLinearLayoutManager = new LinearLayoutManager(context);
        xRecyclerView.setLayoutManager(mLinearLayoutManager);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        xRecyclerView.setAdapter(mMatchScheduleRecyclerViewRefactorAdapter);

        // Refresh listener.
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and clears mLoadMore, so the response
                // replaces the list.
                mPage = 1;
                mLoadMore = false;
                requestMatchInfo();
            }

            @Override
            public void onLoadMore(int position) {
                // The page is advanced before the request; onError and the empty-page branch undo
                // this increment.
                mPage++;
                mLoadMore = true;
                requestMatchInfo();
            }
        });



        // Load more view.
        xRecyclerView.useDefLoadMoreView();

        // Loading view.
        mContentLayout.loadingView(new LoadingView(context, true));
        // These are the views the response callback switches to through showLoading and showEmpty.
        mContentLayout.emptyView(new EmptyView(context, true));
    }

    /**
     * Maps the id to the game type string, for example 0 to "" and 5 to "5", then reloads from
     * page 1 in replace mode so the new category's rows do not mix with the old ones.
     */
    public void setCategoryId(long categoryId) {
        if (0 == categoryId) {
            mGameType = "";
        } else {
            mGameType = categoryId + "";
        }

        mPage = 1;
        mLoadMore = false;
        requestMatchInfo();
    }

    /**
     * Does nothing until initRecyclerView has created the adapter.
     */
    public void refreshMatchTypeSwitch() {
        if (null != mMatchScheduleRecyclerViewRefactorAdapter)
            mMatchScheduleRecyclerViewRefactorAdapter.refreshMatchTypeSwitch();
    }

    /**
     * Builds the URL from the current fields with an empty queryDate, for example status 2, no
     * game type and page 1 give ...status=2&queryDate=&gameType=&index=1&size=10.
     */
    private void requestMatchInfo() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST_REFACTOR + "/game/selectMatches?status=" + mStatus + "&queryDate=" + "&gameType=" + mGameType +"&index=" + mPage + "&size=" + mPageSize)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        // Only a failed load-more is undone; a failed refresh leaves the shown
                        // rows and page as they were.
                        if (mLoadMore) {
                            mLoadMore = false;
                            mPage--;
                            // After a failure on page 3, mPage returns to 2 and setPage(2, 3)
                            // keeps page 3 loadable so scrolling can retry it.
                            if (null != mContentLayout)
                                mContentLayout.getRecyclerView().setPage(mPage, mPage + 1);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        MatchInfoRefactorBean matchInfoRefactor = new Gson().fromJson(response, MatchInfoRefactorBean.class);

                        // Only an error code of exactly "0" is treated as success.
                        if ("0".equals(matchInfoRefactor.getErrCode())) {
                            mDataBeanList = matchInfoRefactor.getData();

                            if (null == mDataBeanList || mDataBeanList.size() <= 0) {
                                // The content layout can be null once the view is gone, so the
                                // callback stops before touching any view.
                                if (null == mContentLayout)
                                    return;

                                // An empty load-more page keeps the rows shown and ends paging.
                                if (mLoadMore) {
                                    mLoadMore = false;
                                    mPage--;
                                    // Passing the same value twice marks the current page as the
                                    // last one, so load-more stops asking.
                                    mContentLayout.getRecyclerView().setPage(mPage, mPage);
                                    return;
                                }

                                // Any other empty page clears everything shown.
                                mDataBeanListShell.clear();
                                mMatchScheduleRecyclerViewRefactorAdapter.notifyDataSetChanged();
                                // Ends on the empty view after clearing the rows.
                                mContentLayout.showLoading();
                                mContentLayout.showEmpty();
                            } else {
                                // A load-more result is appended to the rows already shown, while
                                // a refresh or first load clears them first.
                                if (mLoadMore) {
                                    mLoadMore = false;
                                } else {
                                    mDataBeanListShell.clear();
                                }

                                mDataBeanListShell.addAll(mDataBeanList);
                                // A full page signals that more may follow. For example, 10 rows
                                // on page 2 give setPage(2, 3), while 7 rows give setPage(2, 2)
                                // and end paging.
                                mContentLayout.getRecyclerView().setPage(mPage, mPageSize <= mDataBeanList.size() ? (mPage + 1) : mPage);

                                if (null == mMatchScheduleRecyclerViewRefactorAdapter)
                                    return;
                                mMatchScheduleRecyclerViewRefactorAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Any non-zero code shows the server's message whether or not it is an
                            // auth failure.
                            toastShort(matchInfoRefactor.getMessage());

                            // An auth error also clears the saved user info and starts
                            // LoginActivity.
                            if (matchInfoRefactor.getErrCode().contains("auth")) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }
}
