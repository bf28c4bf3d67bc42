/*
 * Shows one page of match map entries in a list with pull-to-refresh turned off, using a copy of
 * the list the caller hands in. While the user scrolls, it shows the host activity's back-to-top
 * icon once the list is past its first two positions and hides it otherwise. This relies on
 * MatchInfoDetailRefactorActivity being the host.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.MatchInfoRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.MatchInfoDetailRefactorBean;
import com.ralbero.esports_gambling.customview.EmptyView;
import com.ralbero.esports_gambling.customview.LoadingView;
import com.ralbero.esports_gambling.ui.activity.MatchInfoDetailRefactorActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint check wants fragments to have only a no-argument constructor, since the system
 * recreates them that way; this class also takes its data through a constructor.
 */
@SuppressLint("ValidFragment")
public class MatchInfoListFrag extends XFragment {

    @BindView(R.id.tv_pager_name)
    TextView mTvPagerName;
    @BindView(R.id.contentLayout)
    public XRecyclerContentLayout mContentLayout;

    private MatchInfoRecyclerViewAdapter mMatchInfoRecyclerViewAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * mMapList holds the caller's list as passed in; mMapListShell is this fragment's own copy and
     * is what the adapter shows.
     */
    private List<MatchInfoDetailRefactorBean.DataBean.MapBean> mMapList = new ArrayList<>();
    private List<MatchInfoDetailRefactorBean.DataBean.MapBean> mMapListShell = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public MatchInfoListFrag(List<MatchInfoDetailRefactorBean.DataBean.MapBean> mapList) {
        mMapList = mapList;

        // Copying means later changes to the caller's list do not reach the adapter, and changes
        // to the copy do not reach the caller; a null list fails at addAll.
        mMapListShell.clear();
        mMapListShell.addAll(mMapList);
    }

    // Used when the system recreates the fragment; the page then starts empty.
    public MatchInfoListFrag() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_match_info_list;
    }

    /**
     * Runs after the views are bound, so mContentLayout is set before its RecyclerView is
     * configured.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initRecyclerView(mContentLayout.getRecyclerView());
        initListener(mContentLayout.getRecyclerView());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView(XRecyclerView recyclerView) {
        recyclerView.setRefreshEnabled(false);// 禁止下拉刷新

        // The adapter gets the copy, not the caller's list.
        mMatchInfoRecyclerViewAdapter = new MatchInfoRecyclerViewAdapter(getActivity(), mMapListShell);
        mLinearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        mLinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setAdapter(mMatchInfoRecyclerViewAdapter);

        // Both callbacks are empty: refresh is off and load-more does nothing, so the list only
        // shows what the constructor received.
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(int page) {

            }
        });

        recyclerView.useDefLoadMoreView();

        mContentLayout.loadingView(new LoadingView(context, true));
        // The content layout switches to these views for its loading and empty states.
        mContentLayout.emptyView(new EmptyView(context, true));
    }

    private void initListener(XRecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Index of the last visible row, or RecyclerView.NO_POSITION (-1) when nothing is
                // laid out, which counts as being at the top.
                int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
                // Example: with rows 0 to 3 visible the value is 3, so the icon shows; with only
                // rows 0 and 1 on screen it is 1, so the icon hides.
                if (lastVisibleItem > 1) {
                    // The cast throws ClassCastException if another activity hosts this fragment,
                    // and getActivity is null once the fragment is detached.
                    MatchInfoDetailRefactorActivity matchInfoDetailActivity = (MatchInfoDetailRefactorActivity) getActivity();
                    matchInfoDetailActivity.mIvToTop.setVisibility(View.VISIBLE);
                } else {
                    MatchInfoDetailRefactorActivity matchInfoDetailActivity = (MatchInfoDetailRefactorActivity) getActivity();
                    matchInfoDetailActivity.mIvToTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }
}
