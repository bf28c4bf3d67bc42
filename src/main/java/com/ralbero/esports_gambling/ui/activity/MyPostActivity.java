/*
 * Shows the signed-in user's own posts in a list with pull-to-refresh and paging. Without a cached
 * login, initData opens LoginActivity and finishes. Otherwise it requests page 1 from
 * comment/meinvitation with the token header and sets up the list. Each page is appended to
 * mPostListShell, the list the adapter displays, which is emptied first when page 1 arrives.
 * onResume reads the DeletePost, LikePost and ReplyPost preference files, applies any pending
 * change to the post at the stored position, then resets the stored values to -1 so each change is
 * applied once.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.MyPostRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.CommunityPostListBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.customview.GrayColorEmptyView;
import com.ralbero.esports_gambling.customview.LoadingView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class MyPostActivity extends XActivity {

    private static final int REQUEST_CODE_POST_MESSAGE = 1000;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;
    private LinearLayoutManager mLinearLayoutManager;
    private MyPostRecyclerViewAdapter mMyPostRecyclerViewAdapter;

    /**
     * mPostList holds only the latest page from the server. mPostListShell accumulates every
     * loaded page and is the instance given to the adapter, so it is changed in place and never
     * reassigned.
     */
    private List<CommunityPostListBean.ListBean> mPostList = new ArrayList<>();
    private List<CommunityPostListBean.ListBean> mPostListShell = new ArrayList<>();
    private CommunityPostListBean mCommunityPostListBean;
    private UserInfoRefactorBean mUserInfoRefactorBean;
    private String mUserId;
    private String mToken;
    /**
     * The page index sent as page_index. It starts at 1, is reset to 1 by refresh, goes up by one
     * on load-more, and goes back down after a network error.
     */
    private int mPage = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("我的帖子");

        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        // Any missing part of the cached login counts as signed out.
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getData() == null || mUserInfoRefactorBean.getToken() == null) {
            mUserId = "";
            mToken = "";
            //跳转到登录页面
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            mUserId = "&userId=" + mUserInfoRefactorBean.getData().getUserId();
            mToken = mUserInfoRefactorBean.getToken();
            // The request starts before the adapter exists. Its callback uses
            // mMyPostRecyclerViewAdapter, which initRecyclerView creates later in this same call.
            requestData();
            initRecyclerView(mContentLayout.getRecyclerView());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks the login again on every resume; a login cleared elsewhere opens the login screen
        // and finishes this one.
        getUserInfo();
        // DeletePost holds the position of a post deleted on another screen; -1 means nothing is
        // pending.
        SharedPreferences sharedPreferences = context.getSharedPreferences("DeletePost", Context.MODE_PRIVATE); //私有数据
        int position = sharedPreferences.getInt("position", -1);
        // The position must fall inside the loaded list. With 5 posts, a position of 5 or more is
        // ignored and remains stored.
        if (position != -1 && mPostListShell != null && mPostListShell.size() > position) {
            mPostListShell.remove(position);
            // Shows the empty view once the last post is removed.
            if (mPostListShell.size() == 0)
                mContentLayout.showEmpty();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Resets the position to -1 so the same deletion is not applied again on the next
            // resume.
            editor.putInt("position", -1);
            editor.apply();
            mMyPostRecyclerViewAdapter.notifyDataSetChanged();
        }

        //帖子点赞
        sharedPreferences = context.getSharedPreferences("LikePost", Context.MODE_PRIVATE); //私有数据
        int likePosition = sharedPreferences.getInt("position", -1);
        // The like count and like flag are copied onto the post as stored, with no range check.
        int thumbUp = sharedPreferences.getInt("thumbUp", -1);
        int thumbUpFlag = sharedPreferences.getInt("thumbUpFlag", -1);
        if (likePosition != -1 && mPostListShell != null && mPostListShell.size() > likePosition) {
            CommunityPostListBean.ListBean listBean = mPostListShell.get(likePosition);
            // A null entry returns from onResume here, which also skips the reply-count update
            // below.
            if (listBean == null) return;
            listBean.setThumbUp(thumbUp);
            listBean.setThumbUpFlag(thumbUpFlag);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("position", -1);
            editor.putInt("thumbUp", -1);
            editor.putInt("thumbUpFlag", -1);
            editor.apply();
            mMyPostRecyclerViewAdapter.notifyDataSetChanged();
        }

        //帖子回复数
        sharedPreferences = context.getSharedPreferences("ReplyPost", Context.MODE_PRIVATE); //私有数据
        int replyPosition = sharedPreferences.getInt("position", -1);
        int replyCount = sharedPreferences.getInt("replyCount", -1);
        // Uses the same pattern for the reply count: apply it only when the position is in range,
        // then reset both keys to -1.
        if (replyPosition != -1 && mPostListShell != null && mPostListShell.size() > replyPosition) {
            CommunityPostListBean.ListBean listBean = mPostListShell.get(replyPosition);
            if (listBean == null) return;
            listBean.setReplyCount(replyCount);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("position", -1);
            editor.putInt("replyCount", -1);
            editor.apply();
            mMyPostRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    private void getUserInfo() {
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getData() == null || mUserInfoRefactorBean.getToken() == null) {
            mUserId = "";
            mToken = "";
            //跳转到登录页面
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            // Uses the same "&userId=" prefix as initData.
            mUserId = "&userId=" + mUserInfoRefactorBean.getData().getUserId();
            mToken = mUserInfoRefactorBean.getToken();
        }
    }

    private void requestData() {
        Map tempMap = new HashMap();
        // page_index is sent as a number and page_size as the string "10". After one load-more,
        // the body is {"page_index":2,"page_size":"10"}.
        tempMap.put("page_index", mPage);
        tempMap.put("page_size", "10");

        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/comment/meinvitation")
                .content(new Gson().toJson(tempMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", mToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        // Undoes the load-more increment so a retry asks for the same page again;
                        // page 1 never goes below 1.
                        if (mPage > 1)
                            mPage -= 1;
                        mContentLayout.showEmpty();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        mCommunityPostListBean = new Gson().fromJson(response, CommunityPostListBean.class);
                        // Gson returns null for an empty body, and that case changes nothing on
                        // screen.
                        if (mCommunityPostListBean == null)
                            return;
                        if (mCommunityPostListBean.getCode() == 0) {
                            mPostList = mCommunityPostListBean.getList();
                            // An empty or missing page shows the empty view and leaves
                            // mPostListShell as it was.
                            if (mPostList == null || mPostList.size() <= 0) {
                                mContentLayout.showEmpty();
                                return;
                            }
                            // Page 1 replaces the list; any later page is appended after the posts
                            // already loaded.
                            if (1 == mPage)
                                mPostListShell.clear();
                            mPostListShell.addAll(mPostList);
                            // Passes the current page and the server's page count to the recycler
                            // view.
                            mContentLayout.getRecyclerView().setPage(mPage, mCommunityPostListBean.getPages());
                            mMyPostRecyclerViewAdapter.notifyDataSetChanged();
                        } else if (mCommunityPostListBean.getCode() == -7004) {
                            mPostListShell.clear();
                            mMyPostRecyclerViewAdapter.notifyDataSetChanged();
                            mContentLayout.showEmpty();
                        } else {
                            mContentLayout.showEmpty();
                            // Code 401 clears the cached user info, opens login with
                            // FLAG_ACTIVITY_CLEAR_TOP and finishes this screen.
                            if (mCommunityPostListBean.getCode() == 401) {
                                //清空用户信息，跳转登录页面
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
        mContentLayout.getRecyclerView().setRefreshEnabled(true);
        // The adapter is created once and given mPostListShell by reference, so later edits to
        // that list appear after notifyDataSetChanged.
        if (mMyPostRecyclerViewAdapter == null)
            mMyPostRecyclerViewAdapter = new MyPostRecyclerViewAdapter(context, mPostListShell);
        recyclerView.verticalLayoutManager(context).setAdapter(mMyPostRecyclerViewAdapter);
        recyclerView.horizontalDivider(R.color.gray_d2deeb, R.dimen.divider_height);
        //设置刷新和加载更多的监听
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so the response replaces the list instead of
                // appending to it.
                mPage = 1;
                requestData();
            }

            @Override
            public void onLoadMore(int page) {
                // Load-more ignores the page argument and advances the activity's own counter.
                mPage += 1;
                requestData();
            }
        });
        //使用默认的加载更多View
        recyclerView.useDefLoadMoreView();

        //设置加载状态的指定view
        mContentLayout.loadingView(new LoadingView(context));
        //设置没数据的时候的指定view
        mContentLayout.emptyView(new GrayColorEmptyView(context));
        //设置显示loadingView
        mContentLayout.showLoading();
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        // The back icon only closes the screen.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_post;
    }
}
