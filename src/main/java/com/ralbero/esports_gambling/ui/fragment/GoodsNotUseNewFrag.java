/*
 * Shows the signed-in user's unused goods as a paged, pull-to-refresh list that reloads from page
 * 1 each time the fragment resumes. initData checks the stored login token and sets up the list,
 * adapter, loading view and empty view. onResume checks the token again and calls requestData.
 * requestData fetches page mPage, and its callback appends to mGoodsListBeanShell, the list the
 * adapter was built on, or rolls mPage back on failure. A result of 2002 for request 1001 also
 * reloads from page 1.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.GoodsNotUseNewRecyclerViewAdapter;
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

public class GoodsNotUseNewFrag extends XFragment {

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;

    private GoodsNotUseRefactorBean mGoodsNotUseRefactorBean;
    private List<GoodsNotUseRefactorBean.UseBean> mGoodsListBean;
    /**
     * Rows of every loaded page, shared by reference with the adapter; cleared only once a
     * non-empty page 1 arrives.
     */
    private List<GoodsNotUseRefactorBean.UseBean> mGoodsListBeanShell = new ArrayList<>();
    private GoodsNotUseNewRecyclerViewAdapter mGoodsNotUseRecyclerViewAdapter;
    private UserInfoRefactorBean mUserInfoRefactorBean;


    /**
     * One-based page sent as index; refresh, onResume and the activity result reset it to 1, and
     * load-more raises it before the request.
     */
    private int mPage = 1;
    private int mPageSize = 10;



    @Override
    public int getLayoutId() {
        return R.layout.frag_good_not_use;
    }

    @Override
    public void initData(Bundle bundle) {
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        // Without a stored user or token, the login screen is opened with CLEAR_TOP and the host
        // activity is finished.
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null){
            toastShort("请先登录");
            Intent _Intent = new Intent(context,LoginActivity.class);
            _Intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(_Intent);
            context.finish();
        }
        initRecyclerView(mContentLayout.getRecyclerView());


    }

    /**
     * 请求数据
     */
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
        // Resetting to 1 makes the callback clear the rows once the first page arrives, so
        // returning to this screen does not duplicate rows.
        mPage = 1;
        requestData();
    }

    public void requestData() {
        // Uses the same selectUsingGoods endpoint as GoodsNotUseFrag, with index mPage and size
        // mPageSize; the callback reads mPage when the response arrives.
        OkHttpUtils.get().url(AppConfig.URL_HOST_REFACTOR + "/user/selectUsingGoods?index=" + mPage + "&size=" + mPageSize).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        // A failed later-page load returns mPage to the last page that loaded and
                        // reports one more page. A failure on page 4 leaves mPage at 3 with a
                        // total of 4, so load-more can retry. A failure on page 1 only hides the
                        // loading view.
                        if (mPage > 1) {
                            mPage--;
                            mContentLayout.getRecyclerView().setPage(mPage, mPage + 1);
                        }
                        mContentLayout.showContent();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        mGoodsNotUseRefactorBean = new Gson().fromJson(response,GoodsNotUseRefactorBean.class);
                        // A null parse result returns without touching the list or the loading
                        // view.
                        if (mGoodsNotUseRefactorBean == null) return;
                        if ("0".equals(mGoodsNotUseRefactorBean.getErrCode())){
                            mGoodsListBean = mGoodsNotUseRefactorBean.getData();
                            // An empty first page shows the empty view; an empty later page marks
                            // the current page as the last. Both return before the adapter notify.
                            if (mGoodsListBean == null || mGoodsListBean.size() <= 0) {
                                if (1 == mPage) {
                                    mContentLayout.showEmpty();
                                } else {
                                    mContentLayout.getRecyclerView().setPage(mPage, mPage);
                                }
                                return;
                            }
                            // Clearing happens only after a non-empty page 1 is in hand, so a
                            // refresh that fails or returns an error code keeps the current rows.
                            if (1 == mPage) {
                                mGoodsListBeanShell.clear();
                            }
                            mGoodsListBeanShell.addAll(mGoodsListBean);

                            // 10 rows on page 2 report a total of 3 and keep load-more open; 4
                            // rows report 2 and end it.
                            mContentLayout.getRecyclerView().setPage(mPage, mPageSize <= mGoodsListBean.size() ? mPage + 1 : mPage);
                            mGoodsNotUseRecyclerViewAdapter.notifyDataSetChanged();
                        }else{
                            toastShort(mGoodsNotUseRefactorBean.getMessage());
                            // An "auth" error code clears the stored user, so later token checks
                            // fail until the next login.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact pair of request code and result code triggers the toast and a reload
        // from page 1; any other result goes only to the superclass.
        if (requestCode == 1001 && resultCode == 2002){
            Toast.makeText(getActivity(), "11122", Toast.LENGTH_SHORT).show();
            mPage = 1;
            requestData();
        }
    }

    /**
     * 设置RecyclerView
     *
     * @param recyclerView
     */
    private void initRecyclerView(XRecyclerView recyclerView) {
        mContentLayout.getRecyclerView().setRefreshEnabled(true);

        // Built once around mGoodsListBeanShell; the callbacks change that list in place and
        // notify, and never replace it.
        if (mGoodsNotUseRecyclerViewAdapter == null) {
            mGoodsNotUseRecyclerViewAdapter = new GoodsNotUseNewRecyclerViewAdapter(getActivity(),mGoodsListBeanShell);

        }

        recyclerView.verticalLayoutManager(context).setAdapter(mGoodsNotUseRecyclerViewAdapter);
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
        mContentLayout.showLoading();
    }
}
