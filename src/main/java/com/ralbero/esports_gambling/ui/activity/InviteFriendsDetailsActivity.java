/*
 * Shows the user's list of valid invites. On start it checks for stored login info and sets up a
 * list inside a content layout that switches between loading, empty, error and content states. It
 * then fetches the invite details over HTTP and parses the JSON reply. The rows are copied into
 * the list the adapter holds, so the adapter shows them after notifyDataSetChanged. A missing
 * token sends the user to login, and an auth error code from the server clears the stored user and
 * returns to the login screen.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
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
import com.ralbero.esports_gambling.adapter.InviteFriendsDetailsRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.InviteFriendsDetailsRefactorBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.customview.EmptyView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 有效邀请人数 界面
 */
public class InviteFriendsDetailsActivity extends XActivity{
    /**
     * The binding class fills in the views below when the layout is bound, and sets them back to
     * null on unbind.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;

    private LinearLayoutManager mLinearLayoutManager;
    private InviteFriendsDetailsRecyclerViewAdapter mInviteFriendsDetailsRecyclerViewAdapter;
    private UserInfoRefactorBean mUserInfoRefactorBean;
    private InviteFriendsDetailsRefactorBean mInviteFriendsDetailsBean;
    /**
     * Reassigned to the list parsed from each response; it is only used to check for no results
     * and as the source of the copy.
     */
    private List<InviteFriendsDetailsRefactorBean.InviteDetail> mGoldsBeanList = new ArrayList<>();
    /**
     * This list instance is handed to the adapter and is never reassigned, only cleared and
     * refilled, so the adapter keeps pointing at the current rows.
     */
    private List<InviteFriendsDetailsRefactorBean.InviteDetail> mGoldsBeanListShell = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friends_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("有效邀请人数");
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        // A missing user object and a missing token both count as logged out.
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null) {
            toastShort("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
        }
        // Setup has to run before the request, because the response handlers use the adapter and
        // the content layout states.
        initRecyclerView(mContentLayout.getRecyclerView());
        requestData();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView(XRecyclerView recyclerView) {
        mContentLayout.getRecyclerView().setRefreshEnabled(false);//禁止刷新
        // The adapter is created only once and shares the shell list, so running setup again keeps
        // the same rows.
        if (mInviteFriendsDetailsRecyclerViewAdapter == null) {
            mInviteFriendsDetailsRecyclerViewAdapter = new InviteFriendsDetailsRecyclerViewAdapter(context, mGoldsBeanListShell);
        }
        recyclerView.verticalLayoutManager(context)
                .setAdapter(mInviteFriendsDetailsRecyclerViewAdapter);
        recyclerView.useDefLoadMoreView();
        // Empty and error states use the same view, so a failed request and a result with zero
        // rows look alike.
        mContentLayout.emptyView(new EmptyView(context));
        mContentLayout.errorView(new EmptyView(context));
        // Loading stays visible until a response switches the layout to empty, error or content.
        mContentLayout.showLoading();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST_REFACTOR + "/invite/details")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network or HTTP failure the layout leaves loading and shows the
                        // error view.
                        XLog.d("error === " + e.toString());
                        mContentLayout.showError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        mInviteFriendsDetailsBean = new Gson().fromJson(response, InviteFriendsDetailsRefactorBean.class);
                        // An error code of "0" marks success; any other value is treated as a
                        // failure, and its message is shown to the user.
                        if ("0".equals(mInviteFriendsDetailsBean.getErrCode())) {
                            mGoldsBeanList = mInviteFriendsDetailsBean.getData();
                            // A null or zero-length data list shows the empty view; otherwise the
                            // new rows replace whatever the shell list held.
                            if (mGoldsBeanList == null || mGoldsBeanList.size() <= 0) {
                                mContentLayout.showEmpty();
                            } else {
                                mGoldsBeanListShell.clear();
                                mGoldsBeanListShell.addAll(mGoldsBeanList);
                                mInviteFriendsDetailsRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        } else {
                            toastShort(mInviteFriendsDetailsBean.getMessage());
                            // Codes that contain "auth" drop the saved user, so later screens see
                            // no login, then open login and clear the activities above it in the
                            // task.
                            if (mInviteFriendsDetailsBean.getErrCode().contains("auth")) {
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

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
