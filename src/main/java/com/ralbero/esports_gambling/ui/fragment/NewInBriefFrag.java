/*
 * Shows a paged news feed from /djinformation/list, regrouped by create date, with a pinned date
 * label that follows scrolling and a toggle that switches between all items and hot ones. initData
 * sets up the list view first, then sends the first request, then attaches listeners. Each
 * successful response appends its items to a running list of everything loaded, regroups that
 * whole list into runs of equal dates, and refills the grouped list the adapter was built with.
 * Pull-to-refresh and the toggle both go back to page 1 and empty the running list before
 * requesting. Load-more raises the page, and a failed or empty later page lowers it again.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.ConsulationPageAdapter;
import com.ralbero.esports_gambling.adapter.GameTypePickerRecyclerViewAdapter;
import com.ralbero.esports_gambling.adapter.NewsInBriefRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.GetLabelBean;
import com.ralbero.esports_gambling.bean.NewInBriefBean;
import com.ralbero.esports_gambling.bean.NewsInBriefBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.customview.GrayColorEmptyView;
import com.ralbero.esports_gambling.customview.LoadingView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewInBriefFrag extends XFragment {


    /**
     * These fields are package-private rather than private because the binding class in this
     * package assigns them directly. They are null before binding and after unbind.
     */
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;
    /**
     * Built once in initRecyclerView around mNewInBriefBeanAllList. Every data change ends with a
     * notifyDataSetChanged call on it.
     */
    private NewsInBriefRecyclerViewAdapter mNewsInBriefRecyclerViewAdapter;
    private NewInBriefBean mNewInBriefBean;

    /**
     * Holds only the items of the latest page, as parsed from the last successful response, and is
     * replaced on each response.
     */
    private List<NewsInBriefBean.ListBeanX.ListBean> mNewInBriefBeanList = new ArrayList<>();
    /**
     * Holds the date groups being shown, one entry per run of equal create dates. It is cleared
     * and refilled in place and never reassigned, so it stays the same list object the adapter was
     * constructed with. The scroll listener indexes it by the first visible position.
     */
    private List<NewsInBriefBean.ListBeanX> mNewInBriefBeanAllList = new ArrayList<>();
    /**
     * Holds every item loaded since the last refresh or toggle, in arrival order. dataClustering
     * regroups all of it each time, so items from page 2 join page 1's last day when their dates
     * match.
     */
    private List<NewsInBriefBean.ListBeanX.ListBean> mNewInBriefBeanShellList = new ArrayList<>();
    private TextView mHeadTvTitle;
    private TextView mHeadTvTime;
    private View mHeaderView;
    private LinearLayout mLl_indictor;
    private ArrayList<ImageView> mImageViewList = new ArrayList<>();
    private int currentItem;
    private ConsulationPageAdapter mConsulationPageAdapter;
    private GameTypePickerRecyclerViewAdapter mContentTypePickerRecyclerViewAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private GameTypePickerRecyclerViewAdapter mGameTypePickerRecyclerViewAdapter;
    private Dialog mGameTypePickerDialog;
    private String mGameType;
    private String mContentType;
    private UserInfoRefactorBean mUserInfoRefactorBean;
    private String mToken;
    private String mUserId;
    /**
     * One-based page index sent as page_index. Load-more raises it, and it is lowered again when
     * that page fails or comes back empty.
     */
    private int mPage = 1;
    /**
     * Sent as isHot: 1 while mIsKey is on, 0 otherwise.
     */
    private int mIsHot = 0;
    private String mGameTypeId = "all";
    private String mContentTypeId = "all";
    private List<GetLabelBean.ListBean> mGameTypeList = new ArrayList<>();
    private List<GetLabelBean.ListBean> mContentTypeList = new ArrayList<>();
    /**
     * Date of the group dataClustering is currently building. Each item's date is compared with it
     * to detect the start of a new run.
     */
    private String mCreateDate = "";
    /**
     * The group dataClustering is building. A fresh instance replaces it at every date change, so
     * groups already added are not changed afterwards.
     */
    private NewsInBriefBean.ListBeanX mListBeanX = new NewsInBriefBean.ListBeanX();
    private List<NewsInBriefBean.ListBeanX.ListBean> mDataClusteringList = new ArrayList<>();
    /**
     * Output of dataClustering. It is cleared before each run and copied into
     * mNewInBriefBeanAllList afterwards.
     */
    private List<NewsInBriefBean.ListBeanX> mDataClusteringListBeanXList = new ArrayList<>();
    /**
     * State of the iv_key toggle. It starts off, so the first request asks for isHot=0.
     */
    private boolean mIsKey = false;

    @BindView(R.id.tv_date)
    TextView mTvDate;

    @BindView(R.id.iv_key)
    ImageView mIvKey;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run before requestData so the adapter and layout manager exist when the response
        // arrives and notifies them.
        initRecyclerView(mContentLayout.getRecyclerView());
        requestData();
        initListener();
    }

    private void initListener() {
        mContentLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) when no row
                // is laid out, and that case hides the date label.
                if (mLinearLayoutManager.findFirstVisibleItemPosition() >= 0) {
                    mTvDate.setVisibility(View.VISIBLE);

                } else {
                    mTvDate.setVisibility(View.GONE);

                }

                if (mNewInBriefBeanAllList == null || mNewInBriefBeanAllList.size() <= 0) {
                    return;
                }

                // The first visible position is used as an index into the group list. A position
                // past the end of that list leaves the label unchanged.
                int mPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                if (mNewInBriefBeanAllList.size() <= mPosition) {
                    return;
                }
                NewsInBriefBean.ListBeanX listBeanX = mNewInBriefBeanAllList.get(mLinearLayoutManager.findFirstVisibleItemPosition());
                if (listBeanX == null) {
                    return;
                }
                // An empty or null date keeps the previous label text.
                if (!TextUtils.isEmpty(listBeanX.getCreateDate())) {
                    mTvDate.setText( listBeanX.getCreateDate());
                }

                XLog.d("findFirstVisibleItemPosition === " + mLinearLayoutManager.findFirstVisibleItemPosition());
            }
        });

        mIvKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips between hot-only and all items and reloads from page 1. The
                // running item list is emptied first, so the regrouped result holds only items for
                // the new filter. Rows already on screen stay until the response replaces them.
                mIsKey = !mIsKey;
                mIsHot = mIsKey ? 1 : 0;
                mIvKey.setImageResource((mIsKey ? R.mipmap.icon_point_selected2 : R.mipmap.icon_point_unselected2));
                mPage = 1;
                mNewInBriefBeanShellList.clear();
                requestData();
            }
        });
    }

    private void requestData() {
        // The query is page_index=mPage, page_size=30, isHot=mIsHot; the second hot page, for
        // example, requests page_index=2&page_size=30&isHot=1. The same callback serves refresh,
        // toggle and load-more, and tells them apart only by mPage.
        OkHttpUtils.get().url(AppConfig.URL_HOST + "/djinformation/list?" + "page_index=" + mPage + "&" + "page_size=30" + "&" + "isHot=" + mIsHot
        ).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.d("error === " + e.toString());
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (mPage > 1) {
                    mPage--;
                    // Reports a total one above the current page, so the list still counts a
                    // further page to retry.
                    mContentLayout.getRecyclerView().setPage(mPage, mPage + 1);
                }
                SwipeRefreshLayout refreshLayout = mContentLayout.getSwipeRefreshLayout();
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                XLog.json(response);

                // The spinner is stopped before parsing, so it also stops when the body parses to
                // null or carries an error code.
                SwipeRefreshLayout refreshLayout = mContentLayout.getSwipeRefreshLayout();
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }

                // Gson returns null for an empty body, which the check below handles.
                mNewInBriefBean = new Gson().fromJson(response, NewInBriefBean.class);

                if (mNewInBriefBean == null) {
                    return;
                }

                // Code 0 means success. Any other code shows the server's msg as a toast and
                // leaves the list as it was.
                if (mNewInBriefBean.getCode() == 0) {
                    mNewInBriefBeanList = mNewInBriefBean.getList();

                    // An empty first page switches the layout to the empty view; an empty later
                    // page keeps the items already shown.
                    if (mNewInBriefBeanList == null || mNewInBriefBeanList.size() <= 0) {
                        if (mContentLayout == null) {
                            return;
                        }
                        if (mPage > 1) {
                            mPage--;
                            // Passing the same value as both current and total marks the
                            // rolled-back page as the last one.
                            mContentLayout.getRecyclerView().setPage(mPage, mPage);
                            return;
                        }
                        // The shown groups are cleared before showEmpty so old rows are not left
                        // in the adapter. The running list is already empty here, because refresh
                        // and the toggle clear it and it starts empty.
                        mNewInBriefBeanAllList.clear();
                        mNewsInBriefRecyclerViewAdapter.notifyDataSetChanged();
                        mContentLayout.showEmpty();
                        return;
                    }

                    // Resets the working date and group list so dataClustering starts its first
                    // run from scratch.
                    mCreateDate = "";
                    mDataClusteringList = new ArrayList<>();

                    // Both grouped lists are rebuilt from the whole running list instead of
                    // appended to, because the new page may extend the last day already shown.
                    mNewInBriefBeanAllList.clear();
                    mDataClusteringListBeanXList.clear();

                    mNewInBriefBeanShellList.addAll(mNewInBriefBeanList);
                    dataClustering();
                    mNewInBriefBeanAllList.addAll(mDataClusteringListBeanXList);

                    // The server's pages field supplies the total page count, which decides
                    // whether load-more may fetch another page.
                    mContentLayout.getRecyclerView().setPage(mPage, mNewInBriefBean.getPages());

                    mNewsInBriefRecyclerViewAdapter.notifyDataSetChanged();
                    if (mNewInBriefBeanAllList == null || mNewInBriefBeanAllList.size() <= 0) {
                        return;
                    }

                    // Refreshes the pinned date right away, without waiting for the user to
                    // scroll; before the first layout no row is visible yet (-1): the first day.
                    int mPosition = Math.max(0, mLinearLayoutManager.findFirstVisibleItemPosition());
                    if (mNewInBriefBeanAllList.size() <= mPosition) {
                        return;
                    }
                    NewsInBriefBean.ListBeanX listBeanX = mNewInBriefBeanAllList.get(mPosition);
                    if (listBeanX == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(listBeanX.getCreateDate())) {
                        mTvDate.setText( listBeanX.getCreateDate());
                    }


                } else {
                    toastShort(mNewInBriefBean.getMsg());
                }

            }
        });
    }

    // Groups the loaded items into consecutive blocks sharing the same create date
    private void dataClustering() {
        // An empty running list leaves the output untouched; the caller has already cleared it.
        if (mNewInBriefBeanShellList == null || mNewInBriefBeanShellList.size() <= 0) {
            return;
        }

        NewsInBriefBean.ListBeanX.ListBean mListBean = null;
        String mCreateDateListBean = "";
        // Seeds the current date with the first item's date, so that item opens the first group
        // instead of closing an empty one.
        mCreateDate = mNewInBriefBeanShellList.get(0).getCreateDate();

        for (int i = 0; i < mNewInBriefBeanShellList.size(); i++) {
            mListBean = mNewInBriefBeanShellList.get(i);
            if (mListBean == null) {
                continue;
            }
            mCreateDateListBean = mListBean.getCreateDate();
            // A date change closes the current run. The finished group is added only if it holds
            // items, and then a new group and list start. Example with dates A, A, B: i=0 and i=1
            // fill group A; i=2 adds group A with 2 items and starts B; the end-of-list branch
            // then adds group B with 1 item. A date that comes back after a different date opens a
            // separate group.
            if (!mCreateDate.equals(mCreateDateListBean)) {
                if (mDataClusteringList != null && mDataClusteringList.size() > 0) {
                    mListBeanX.setCreateDate(mCreateDate);
                    mListBeanX.setList(mDataClusteringList);
                    mDataClusteringListBeanXList.add(mListBeanX);
                }
                mCreateDate = mCreateDateListBean;
                mListBeanX = new NewsInBriefBean.ListBeanX();
                mDataClusteringList = new ArrayList<>();
            }
            mDataClusteringList.add(mListBean);
            // The last item has no later date change to close its run, so the open group is added
            // here.
            if (i == mNewInBriefBeanShellList.size() - 1) {
                mListBeanX.setCreateDate(mCreateDate);
                mListBeanX.setList(mDataClusteringList);
                mDataClusteringListBeanXList.add(mListBeanX);

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick
    public void click(View view) {
        switch (view.getId()) {

        }
    }

    private void initRecyclerView(XRecyclerView mRecyclerView) {
        mRecyclerView.setRefreshEnabled(true);
        // The layout manager is kept in a field because both the scroll listener and the response
        // handler read its first visible position.
        mLinearLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter is created only once, so running this again keeps the same adapter over the
        // same list.
        if (mNewsInBriefRecyclerViewAdapter == null) {
            mNewsInBriefRecyclerViewAdapter = new NewsInBriefRecyclerViewAdapter(context, mNewInBriefBeanAllList);
        }
        mRecyclerView.setAdapter(mNewsInBriefRecyclerViewAdapter);
        mRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh starts from page 1 with an empty running list, so the response rebuilds
                // the groups from that page alone.
                mPage = 1;
                mNewInBriefBeanShellList.clear();
                requestData();
            }

            @Override
            public void onLoadMore(int pageKey) {
                // The page is raised before the request, and requestData lowers it again if that
                // page fails or is empty.
                mPage++;
                requestData();
            }
        });
        mRecyclerView.useDefLoadMoreView();

        // Sets the loading and empty views of mContentLayout. The empty view appears through
        // showEmpty when the first page has no items.
        this.mContentLayout.loadingView(new LoadingView(context, true));
        this.mContentLayout.emptyView(new GrayColorEmptyView(context));
    }


    @Override
    public int getLayoutId() {
        return R.layout.frag_news_in_brief;
    }


}
