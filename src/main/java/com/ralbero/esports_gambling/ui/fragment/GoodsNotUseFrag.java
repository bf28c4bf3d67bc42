/*
 * Shows the signed-in user's unused goods as a paged list and removes a row after an item is used.
 * initData checks the login token, stores this fragment for the adapter, sets up the list and
 * loads page 1 through requestData(-1). requestData has two modes. With position -1 it loads mPage
 * for refresh and load-more. With a row position delivered through onActivityResult, it fetches a
 * page derived from that position and then removes that row from mGoodsListBeanShell. onResume
 * only checks the token and does not reload.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.GoodsNotUseRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.GoodsNotUseRefactorBean;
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

public class GoodsNotUseFrag extends XFragment {

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;

    private GoodsNotUseRefactorBean mGoodsNotUseRefactorBean;
    private List<GoodsNotUseRefactorBean.UseBean> mGoodsListBean;
    /**
     * Rows shown by the adapter, which reads this list in place; page loads append to it, and a
     * used item is removed from it by index.
     */
    private List<GoodsNotUseRefactorBean.UseBean> mGoodsListBeanShell = new ArrayList<>();
    private GoodsNotUseRecyclerViewAdapter mGoodsNotUseRecyclerViewAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    private int mPage = 1;
    private int mPageSize = 10;

    /**
     * Request code whose OK result is expected to carry a "position" int extra and a "type" string
     * extra.
     */
    private static final int REQUEST_CODE_USE_GOODS = 1000;
    /**
     * Passed to the adapter's constructor as the owning fragment.
     */
    private GoodsNotUseFrag mGoodsNotUseFrag;
    private boolean mFreeCouponUsed;
    private String mType;
    private UserInfoRefactorBean mUserInfoRefactorBean;

    @Override
    public int getLayoutId() {
        return R.layout.frag_good_not_use;
    }

    @Override
    public void initData(Bundle bundle) {
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null){
            toastShort("请先登录");
            Intent _Intent = new Intent(context,LoginActivity.class);
            _Intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(_Intent);
            context.finish();
        }
        // Must run before initRecyclerView, because the adapter is built there with this field;
        // assigned later, the adapter would receive null.
        mGoodsNotUseFrag = GoodsNotUseFrag.this;
        initRecyclerView(mContentLayout.getRecyclerView());

        requestData(-1);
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
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_USE_GOODS == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                // A missing "position" extra gives -1, which requestData treats as an ordinary
                // load of mPage, not a removal.
                int position = data.getIntExtra("position",-1);
                mType = data.getStringExtra("type");
                requestData(position);
            }
        }
    }


    public void requestData(int position) {
        int tempPage;
        // -1 means a normal page load. Any other value is mapped to a page with a fixed divisor of
        // 10, not mPageSize: position 13 gives ceil(1.3) = 2, and position 0 gives 0, which is
        // raised to 1.
        if (-1 == position){
            tempPage = mPage;
        }else{
            tempPage = (int) Math.ceil(position / 10f);
            if (tempPage == 0) {
                tempPage = 1;
            }
        }
        OkHttpUtils.get().url(AppConfig.URL_HOST_REFACTOR + "/user/selectUsingGoods?index=" + tempPage + "&size=" + mPageSize).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        // Only normal loads roll back mPage; a removal request never changed
                        // mPage, so its failure leaves paging alone.
                        if (-1 == position && mPage > 1) {
                            mPage--;
                            mContentLayout.getRecyclerView().setPage(mPage, mPage + 1);
                        }
                        mContentLayout.showContent();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        mGoodsNotUseRefactorBean = new Gson().fromJson(response,GoodsNotUseRefactorBean.class);
                        if (mGoodsNotUseRefactorBean == null) return;
                        if ("0".equals(mGoodsNotUseRefactorBean.getErrCode())){
                            mGoodsListBean = mGoodsNotUseRefactorBean.getData();
                            if (mGoodsListBean == null) mGoodsListBean = new ArrayList<>();
                            // The empty view is shown only for a normal load of page 1. This check
                            // runs before the clear below, so the earlier rows stay in the list.
                            if (-1 == position && 1 == mPage) {
                                if (mGoodsListBean == null || mGoodsListBean.size() <= 0) {
                                    mContentLayout.showEmpty();
                                    return;
                                }
                            }
                            // Normal loads replace or extend the rows; a removal ignores the
                            // fetched rows and deletes the row at position from the local list.
                            if (-1 == position) {
                                if (1 == mPage) {
                                    mGoodsListBeanShell.clear();
                                }
                                mGoodsListBeanShell.addAll(mGoodsListBean);
                            }else{
                                // ArrayList.get throws for an index outside the list; a null entry
                                // at that index ends the callback with no removal and no refresh.
                                if (mGoodsListBeanShell.get(position) == null) return;
                                mGoodsListBeanShell.remove(position);
                            }

                            // In both modes the total is computed from mPage and the size of the
                            // page just fetched: 10 rows keep load-more open, fewer end it.
                            mContentLayout.getRecyclerView().setPage(mPage, mPageSize <= mGoodsListBean.size() ? mPage + 1 : mPage);

                            mGoodsNotUseRecyclerViewAdapter.notifyDataSetChanged();
                        }else{
                            toastShort(mGoodsNotUseRefactorBean.getMessage());
                            // An "auth" error clears the stored user, so the next token check
                            // sends the user to login again.
                            if (mGoodsNotUseRefactorBean.getErrCode().contains("auth")){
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
        mContentLayout.getRecyclerView().setRefreshEnabled(true);

        if (mGoodsNotUseRecyclerViewAdapter == null) {
            // Built once; the list passed here must stay the same object, which is why rows are
            // edited in place with clear, addAll and remove.
            mGoodsNotUseRecyclerViewAdapter = new GoodsNotUseRecyclerViewAdapter(getActivity(),mGoodsNotUseFrag,mGoodsListBeanShell);

        }

        recyclerView.verticalLayoutManager(context).setAdapter(mGoodsNotUseRecyclerViewAdapter);
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh and load-more always pass -1, so they take the normal paging path and
                // never remove a row.
                mPage = 1;
                requestData(-1);
            }

            @Override
            public void onLoadMore(int itemCount) {
                mPage++;
                requestData(-1);
            }
        });
        recyclerView.useDefLoadMoreView();
        mContentLayout.loadingView(new LoadingView(context));
        mContentLayout.emptyView(new EmptyView(context));
        mContentLayout.showLoading();
    }

}
