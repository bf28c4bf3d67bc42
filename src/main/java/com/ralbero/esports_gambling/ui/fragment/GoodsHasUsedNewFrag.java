/*
 * Shows the signed-in user's used goods as a paged, pull-to-refresh list. initData checks for a
 * stored login token and sets up the RecyclerView, adapter, loading view and empty view. onResume
 * checks the token again and fetches page 1. requestData fetches the page held in mPage; its
 * callback either appends rows to mGoodsListBeanShell, the list the adapter was built on, or rolls
 * mPage back on failure. The refresh and load-more listeners change mPage and then call
 * requestData, so mPage must be set before each request.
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
import com.ralbero.esports_gambling.adapter.GoodsHasUsedNewRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.GoodsHasUseRefactorBean;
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

public class GoodsHasUsedNewFrag extends XFragment {

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;

    /**
     * Built once on mGoodsListBeanShell and reads that list in place, so rows change only by
     * editing the list and calling notifyDataSetChanged.
     */
    private GoodsHasUsedNewRecyclerViewAdapter mGoodsHasUsedRecyclerViewAdapter;
    private GoodsHasUseRefactorBean mGoodsHasUsedBean;
    private List<GoodsHasUseRefactorBean.UseBean> mGoodsListBean;
    private UserInfoRefactorBean mUserInfoRefactorBean;


    /**
     * Holds the rows of every page loaded so far; it is cleared when page 1 comes back and
     * appended to for later pages.
     */
    private List<GoodsHasUseRefactorBean.UseBean> mGoodsListBeanShell = new ArrayList<>();

    /**
     * One-based page number sent as index; load-more raises it before the request and a failed
     * request lowers it again.
     */
    private int mPage = 1;
    private int mPageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.frag_good_has_used;
    }

    @Override
    public void initData(Bundle bundle) {
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        // A missing user record or token opens the login screen with CLEAR_TOP and finishes the
        // host activity.
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null){
            toastShort("请先登录");
            Intent _Intent = new Intent(context,LoginActivity.class);
            _Intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(_Intent);
            context.finish();
        }
        initRecyclerView(mContentLayout.getRecyclerView());

    }

    @Override
    public void onResume() {
        super.onResume();
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null){
            toastShort("登录超时，请重新登录");
            Intent _Intent = new Intent(context,LoginActivity.class);
            _Intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(_Intent);
            context.finish();
        }
        // Data is fetched here rather than in initData, so it is requested again each time the
        // fragment resumes, starting again from the first page.
        mPage = 1;
        requestData();

    }



    /**
     * 请求数据
     */
    public void requestData() {
        // Requests page mPage with mPageSize rows; the callback reads mPage when the response
        // arrives, so it uses whatever value mPage holds at that moment.
        OkHttpUtils.get().url(AppConfig.URL_HOST_REFACTOR + "/user/selectUsedGoods?index=" + mPage + "&size=" + mPageSize).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        // A failed later-page load is undone: if page 3 fails, mPage drops to 2
                        // and the list is told page 3 still exists, so load-more can try again. A
                        // failure on page 1 leaves mPage as it is.
                        if (mPage > 1) {
                            mPage--;
                            mContentLayout.getRecyclerView().setPage(mPage, mPage + 1);
                        }
                        // Ends the loading view whether or not any rows exist.
                        mContentLayout.showContent();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);

                        mGoodsHasUsedBean = new Gson().fromJson(response,GoodsHasUseRefactorBean.class);
                        // A null parse result returns at once and leaves the list and the loading
                        // view untouched.
                        if (mGoodsHasUsedBean == null) return;
                        if ("0".equals(mGoodsHasUsedBean.getErrCode())){
                            mGoodsListBean = mGoodsHasUsedBean.getData();
                            if (mGoodsListBean == null) {
                                mGoodsListBean = new ArrayList<>();
                            }
                            // On page 1 the old rows are cleared before the empty check, so an
                            // empty first page shows the empty view over a cleared list and skips
                            // the notify.
                            if (1 == mPage) {
                                mGoodsListBeanShell.clear();
                                if (mGoodsListBean == null || mGoodsListBean.size() <= 0) {
                                    mContentLayout.showEmpty();
                                    return;
                                }
                            }
                            mGoodsListBeanShell.addAll(mGoodsListBean);

                            // A full page means more may follow. With mPageSize 10 and 10 rows on
                            // page 2 the total becomes 3; with 7 rows it stays 2, which ends
                            // load-more.
                            mContentLayout.getRecyclerView().setPage(mPage, mPageSize <= mGoodsListBean.size() ? mPage + 1 : mPage);

                            mGoodsHasUsedRecyclerViewAdapter.notifyDataSetChanged();
                        }else{
                            toastShort(mGoodsHasUsedBean.getMessage());
                            // An error code containing "auth" clears the stored user before the
                            // redirect, so every later token check also fails until the user logs
                            // in again.
                            if (mGoodsHasUsedBean.getErrCode().contains("auth")){
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context,LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                context.finish();
                            }
                        }


                    }
                });
    }


    /**
     * 设置RecyclerView
     *
     * @param recyclerView
     */
    private void initRecyclerView(XRecyclerView recyclerView) {
        // Refresh is enabled on the same recycler view that is passed in as the argument.
        mContentLayout.getRecyclerView().setRefreshEnabled(true);

        // An existing adapter is reused, so a second call keeps it bound to the same row list.
        if (mGoodsHasUsedRecyclerViewAdapter == null) {
            mGoodsHasUsedRecyclerViewAdapter = new GoodsHasUsedNewRecyclerViewAdapter(getActivity(),mGoodsListBeanShell);
        }
        recyclerView.verticalLayoutManager(context).setAdapter(mGoodsHasUsedRecyclerViewAdapter);
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                requestData();
            }

            @Override
            public void onLoadMore(int itemCount) {
                mPage++;
                requestData();
            }
        });
        recyclerView.useDefLoadMoreView();
        mContentLayout.loadingView(new LoadingView(context));
        mContentLayout.emptyView(new EmptyView(context));
        // The loading view stays up until a response or a failed request ends it.
        mContentLayout.showLoading();
    }

}
