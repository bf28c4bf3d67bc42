/*
 * Shows a paged four-column grid of mall goods for the catalog id passed in the intent, plus the
 * user's balance and a recharge entry. initData reads the id and the cached user, builds the grid
 * around mGoodListShellRefactor and asks for page 1. onResume re-reads the account on every resume
 * to refresh the balance. requestData fetches mPage with mPageSize items; pull-to-refresh resets
 * mPage while load-more advances it, so the accumulated list and the page counter must stay in
 * step. Tapping a good opens its detail screen, and error codes containing "auth" send the user to
 * login and close this screen.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.MallMoreRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.MallMoreGoodsListBean;
import com.ralbero.esports_gambling.bean.MallMoreGoodsListRefactorBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.customview.EmptyView;
import com.ralbero.esports_gambling.customview.LoadingView;
import com.ralbero.esports_gambling.utils.MathUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 更多（商城更多热门物品）
 */
public class MallMoreActivity extends XActivity {
    /**
     * Catalog from the launching intent's "catalogId" extra. It is sent as the list query
     * parameter and forwarded to the detail screen, and it stays null when the extra is absent.
     */
    private String mCatalogId;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_recharge)
    TextView mTvRecharge;
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;

    private MallMoreGoodsListBean.PageBean mPageBean;
    /**
     * One-based index of the page being requested; 1 means the response replaces the list instead
     * of extending it.
     */
    private int mPage = 1;
    /**
     * Items per request, and also the threshold for deciding whether another page may exist.
     */
    private int mPageSize = 10;
    private MallMoreRecyclerViewAdapter mMallMoreRecyclerViewAdapter;
    /**
     * Holds only the latest response's items; it is reassigned for each response and is not what
     * the adapter shows.
     */
    private List<MallMoreGoodsListRefactorBean.DataBean> mGoodListRefactor = new ArrayList<>();
    /**
     * Every item loaded since the last page-1 response, in order. The adapter holds this exact
     * list, so it is cleared and appended but never reassigned.
     */
    private List<MallMoreGoodsListRefactorBean.DataBean> mGoodListShellRefactor = new ArrayList<>();
    private MallMoreGoodsListRefactorBean mMallMoreGoodsListRefactorBean;
    private UserInfoRefactorBean mUserInfoRefactorBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("热门兑换");
        getIntentData();
        // The cached user is read before anything is requested, since the recharge tap and
        // requestAccount both consult it.
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        initRecyclerView(mContentLayout.getRecyclerView());
        requestData();
    }

    private void requestAccount() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST_REFACTOR + "/user/getUser")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        XLog.d("error === " + e.toString());

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        XLog.json(s);
                        UserInfoRefactorBean userInfoRefactorBean = new Gson().fromJson(s, UserInfoRefactorBean.class);
                        if (userInfoRefactorBean == null) {
                            return;
                        }
                        if ("0".equals(userInfoRefactorBean.getErrCode())) {
                            SharedInfoRefactor sharedInfoRefactor = SharedInfoRefactor.getInstance();
                            // The fresh user takes the token from the cached one before replacing
                            // it in SharedInfoRefactor, so later getToken checks still see it.
                            userInfoRefactorBean.setToken(mUserInfoRefactorBean.getToken());
                            sharedInfoRefactor.setUserInfoRefactorBean(null);
                            sharedInfoRefactor.setUserInfoRefactorBean(userInfoRefactorBean);
                            mUserInfoRefactorBean = userInfoRefactorBean;
                            if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getToken() != null) {
                                // Without user data or an account, the balance text is left as it
                                // was.
                                if (mUserInfoRefactorBean.getData() == null || TextUtils.isEmpty(mUserInfoRefactorBean.getData().getAccount())) {
                                    return;
                                }
                                mTvBalance.setText(MathUtils.getNumberString(mUserInfoRefactorBean.getData().getBalance()));
                            } else {
                                // No token means there is no signed-in balance, so a zero amount
                                // is shown.
                                mTvBalance.setText("0.00");
                            }
                        } else {
                            toastShort(userInfoRefactorBean.getMessage());
                            // Only an error code containing "auth" leads to the login screen;
                            // other failures just show the message.
                            if (userInfoRefactorBean.getErrCode() != null && userInfoRefactorBean.getErrCode().contains("auth")) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        requestAccount();
    }

    // 接值
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mCatalogId = intent.getStringExtra("catalogId");
        }
    }

    /**
     * 加载圆形图片
     */
    private void loadRoundImage(String url, ImageView imageView) {
        if (context != null && !context.isDestroyed()) {
            Glide.with(context).load(url).asBitmap()
                    .placeholder(R.mipmap.icon_head_portrait_defaul)
                    .error(R.mipmap.icon_head_portrait_defaul)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    private void loadImage(String url, ImageView imageView) {
        if (context != null && !context.isDestroyed()) {
            Glide.with(context).load(url)
                    .placeholder(R.mipmap.icon_head_portrait_defaul)
                    .error(R.mipmap.icon_head_portrait_defaul)
                    .into(imageView);
        }
    }

    // 请求网络数据
    private void requestData() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST_REFACTOR + "/product/list" + "?catalogId=" + mCatalogId + "&index=" + mPage + "&size=" + mPageSize)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        XLog.d("error === " + e.toString());
                        // Undo the load-more increment so the next attempt asks for the same page
                        // again. A failed page 3 puts mPage back at 2, and the next onLoadMore
                        // moves it to 3 again.
                        if (mPage > 1) {
                            mPage--;
                        }
                        // Leaves the loading state so the layout doesn't stay in its loading view
                        // after a failure.
                        mContentLayout.showContent();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        XLog.json(s);
                        mMallMoreGoodsListRefactorBean = new Gson().fromJson(s, MallMoreGoodsListRefactorBean.class);
                        if (mMallMoreGoodsListRefactorBean == null) {
                            return;
                        }
                        if ("0".equals(mMallMoreGoodsListRefactorBean.getErrCode())) {
                            mGoodListRefactor = mMallMoreGoodsListRefactorBean.getData();
                            // A missing data array counts as an empty page, which keeps the size
                            // checks below from failing.
                            if (mGoodListRefactor == null) {
                                mGoodListRefactor = new ArrayList<>();
                            }

                            // Only an empty first page shows the empty view. An empty later page
                            // falls through, adds nothing and marks the current page as the last.
                            if (1 == mPage && (mGoodListRefactor == null || mGoodListRefactor.size() <= 0)) {
                                mContentLayout.showEmpty();
                            } else {
                                if (1 == mPage) {
                                    mGoodListShellRefactor.clear();
                                }
                                mGoodListShellRefactor.addAll(mGoodListRefactor);
                                // The second argument is mPage + 1 only when the response filled a
                                // whole page. With mPageSize 10, 10 items on page 2 gives
                                // setPage(2, 3) so load-more continues, while 7 items gives
                                // setPage(2, 2).
                                mContentLayout.getRecyclerView().setPage(mPage, mPageSize <= mGoodListRefactor.size() ? mPage + 1 : mPage);
                                mMallMoreRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Failures toast the error code itself; an auth code also clears the
                            // stored user and reopens login with FLAG_ACTIVITY_CLEAR_TOP.
                            toastShort(mMallMoreGoodsListRefactorBean.getErrCode());
                            if (mMallMoreGoodsListRefactorBean.getErrCode().contains("auth")) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });
    }

    private void initRecyclerView(XRecyclerView recyclerView) {
        //设置可刷新，false为关闭
        mContentLayout.getRecyclerView().setRefreshEnabled(true);
        //实例化对象
        if (mMallMoreRecyclerViewAdapter == null) {
            // The adapter is built once around the shared list, so later notifyDataSetChanged
            // calls reflect whatever requestData appended.
            mMallMoreRecyclerViewAdapter = new MallMoreRecyclerViewAdapter(context, mGoodListShellRefactor);
        }
        //设置布局管理器
        recyclerView.gridLayoutManager(context, 4).setAdapter(mMallMoreRecyclerViewAdapter);
        //设置刷新，加载监听
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the next successful response clear the accumulated
                // list first.
                mPage = 1;
                //请求网络等操作，之前本地数据也要移除
                requestData();
            }

            @Override
            public void onLoadMore(int page) {
                // The page number supplied by the view is ignored; mPage is advanced on its own
                // and rolled back by onError.
                mPage++;
                //请求网络等操作
                requestData();
            }
        });
        //构建footerView
        recyclerView.useDefLoadMoreView();
        //设置加载中、数据为空状态的布局
        mContentLayout.loadingView(new LoadingView(context));
        mContentLayout.emptyView(new EmptyView(context));
        // Start in the loading view while the first page is requested.
        mContentLayout.showLoading();
        //点击事件监听
        mMallMoreRecyclerViewAdapter.setOnItemClickLitener(new MallMoreRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, MallGoodsDetailActivity.class);
                // The position indexes the accumulated list, the same one the adapter displays,
                // and the detail screen also receives this screen's catalog id.
                intent.putExtra("goodId", mGoodListShellRefactor.get(position).getMallId());
                intent.putExtra("categoryId", mCatalogId);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    @OnClick({R.id.iv_back,
            R.id.tv_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_recharge:
                // The first analytics event is logged for every recharge tap; the second is logged
                // only when a token exists and the recharge web page is opened.
                MobclickAgent.onEvent(context, "clickMallTopUp");

                if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getToken() != null) {
                    MobclickAgent.onEvent(context, "clickMyTopUp");
                    Intent intent = new Intent(context, WebViewJSCallBackActivity.class);
                    intent.putExtra("url", AppConfig.URL_API_H5 + "/RechargeAppPage");
                    intent.putExtra("title", "充值");
                    context.startActivity(intent);
                } else {
                    // Without a token the login screen is opened instead, and this activity stays
                    // in place.
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Layout whose ids the view binding looks up: iv_back, tv_title, tv_balance, tv_recharge
        // and contentLayout.
        return R.layout.activity_mall_more;
    }

}
