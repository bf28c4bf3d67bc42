/*
 * Shows a paged list of community messages fetched from the server, and can mark all loaded
 * messages as read. initData checks for a stored login, sets up the recycler view, then makes the
 * first request. Pull-to-refresh resets mPage to 1 and load-more increments it, and both go
 * through requestData. Each successful response appends its items to mPageBeanListShell, the list
 * the adapter was built with, and clears that list first when page 1 comes back. markedAsRead
 * sends every loaded item's id to the server and, on success, reloads from page 1; a 401 code from
 * either request clears the stored user and opens the login screen.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.NoticeCommunityRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.NoticeCommunityAdapterBean;
import com.ralbero.esports_gambling.bean.NoticeCommunityBean;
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

//社区

public class NoticeCommunityFrag extends XFragment {
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;

    /**
     * Last parsed response, replaced by each successful request.
     */
    private NoticeCommunityBean mNoticeCommunityBean;
    private NoticeCommunityBean.PageBean mPageBean;
    /**
     * Holds only the items of the most recent response and is replaced each time, whereas
     * mPageBeanListShell accumulates across pages.
     */
    private List<NoticeCommunityBean.PageBean.ListBean> mPageBeanList = new ArrayList<>();
    /**
     * Accumulated items of all loaded pages and the list the adapter was constructed with; it is
     * only cleared and appended to, never reassigned, so the reference the adapter received stays
     * the one being changed.
     */
    private List<NoticeCommunityBean.PageBean.ListBean> mPageBeanListShell = new ArrayList<>();
    private NoticeCommunityRecyclerViewAdapter mNoticeCommunityRecyclerViewAdapter;
    /**
     * One-based page index sent to the server: set to 1 on refresh or after marking as read,
     * incremented on load-more, and decremented again when that load fails.
     */
    private int mPage = 1;
    /**
     * Comma-joined id string rebuilt by markedAsRead before each update request.
     */
    private String mIds = "";
    private UserInfoRefactorBean mUserInfoRefactorBean;

    @Override
    public int getLayoutId() {
        return R.layout.frag_notice;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing user, or a user without a token, counts as logged out and leads to the login
        // screen.
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null) {
            this.toastShort("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
        }
        // The recycler view is set up before requestData so the adapter and loading view are in
        // place when the response arrives.
        initRecyclerView(mContentLayout.getRecyclerView());
        requestData();
    }


    private void initRecyclerView(XRecyclerView view) {

        mContentLayout.getRecyclerView()
                .setRefreshEnabled(true);

        // The adapter is built only once, so a repeated setup keeps the same adapter over the same
        // backing list.
        if (mNoticeCommunityRecyclerViewAdapter == null) {
            mNoticeCommunityRecyclerViewAdapter = new NoticeCommunityRecyclerViewAdapter(context, mPageBeanListShell);
        }
        view.verticalLayoutManager(context).setAdapter(mNoticeCommunityRecyclerViewAdapter);

        view.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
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
        // Installs the library's default footer for the load-more state.
        view.useDefLoadMoreView();


        // The loading view stays until showEmpty or a data update replaces it; the empty view is
        // used on the first-page error, an empty item list and any non-zero code.
        mContentLayout.loadingView(new LoadingView(context));

        mContentLayout.emptyView(new BlueColorEmptyView(context));

        mContentLayout.showLoading();

    }

    /**
     * Fetches page mPage with 20 items per page and msgBlock=0. A network error on the first page
     * switches the layout to its empty view.
     */
    private void requestData() {
        OkHttpUtils.get().
                url(AppConfig.URL_HOST + "/djMessage/list?pageIndex=" + mPage + "&pageSize=20&msgBlock=0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        // A failed load-more rolls the page back so the next load-more asks for
                        // the same page again; e.g. a failure on page 3 leaves mPage at 2, and
                        // setPage(2, 3) still reports one more page as available.
                        if (mPage > 1) {
                            mPage--;
                            mContentLayout.getRecyclerView().setPage(mPage, mPage + 1);
                            return;
                        }
                        mContentLayout.showEmpty();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);

                        // Gson returns null for an empty body, and then nothing on screen changes.
                        mNoticeCommunityBean = new Gson().fromJson(response, NoticeCommunityBean.class);
                        if (mNoticeCommunityBean == null) {
                            return;
                        }
                        // Code 0 is success; any other code shows the empty view, and 401 also
                        // clears the login.
                        if (mNoticeCommunityBean.getCode() == 0) {
                            mPageBean = mNoticeCommunityBean.getPage();
                            if (mPageBean == null) {
                                return;
                            }
                            mPageBeanList = mPageBean.getList();
                            if (mPageBeanList == null || mPageBeanList.size() <= 0) {
                                mContentLayout.showEmpty();
                                return;
                            }
                            // Page 1 replaces the accumulated items, while later pages are
                            // appended after them.
                            if (1 == mPage) {
                                mPageBeanListShell.clear();
                            }
                            mPageBeanListShell.addAll(mPageBeanList);
                            // Passes the server's total page count along with the current page, so
                            // the recycler view knows whether more pages follow.
                            mContentLayout.getRecyclerView().setPage(mPage, mPageBean.getTotalPage());
                            mNoticeCommunityRecyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            mContentLayout.showEmpty();
                            if (mNoticeCommunityBean.getCode() == 401) {
                                // Clearing the stored user makes the login checks in these
                                // fragments treat the user as logged out from now on.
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

    /**
     * Sends the ids of all currently loaded messages as one comma-separated query value, together
     * with updateType as given. Nothing happens when no items are loaded.
     */
    public void markedAsRead(final int updateType) {

        if (null != mPageBeanListShell && mPageBeanListShell.size() > 0) {
            mIds = "";
            // For ids 7, 9 and 12 this builds "7,9,12,", and the substring below cuts the trailing
            // comma to "7,9,12"; the cut cannot fail, because the list is non-empty here.
            for (int i = 0; i < mPageBeanListShell.size(); i++) {
                mIds += mPageBeanListShell.get(i).getId() + ",";
            }
            mIds = mIds.substring(0, mIds.length() - 1);


            OkHttpUtils.get()
                    .url(AppConfig.URL_HOST + "/djMessage/updateMsg?updateType=" + updateType + "&ids=" + mIds)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            XLog.d("error === " + e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            XLog.json(response);
                            NoticeCommunityAdapterBean mNoticeCommunityAdapterBean = new Gson().fromJson(response, NoticeCommunityAdapterBean.class);

                            if (mNoticeCommunityAdapterBean == null) {
                                return;
                            }
                            // After a successful update the list reloads from page 1, so the shown
                            // items reflect their new state.
                            if (mNoticeCommunityAdapterBean.getCode() == 0) {
                                mPage = 1;
                                requestData();
                            } else {
                                // Non-zero codes show the server's message; 401 also clears the
                                // stored user and returns to login.
                                toastShort(mNoticeCommunityAdapterBean.getMsg());
                                if (mNoticeCommunityAdapterBean.getCode() == 401) {
                                    SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(intent);
                                    context.finish();
                                }
                            }
                        }
                    });
        } else {
            return;
        }
    }
}
