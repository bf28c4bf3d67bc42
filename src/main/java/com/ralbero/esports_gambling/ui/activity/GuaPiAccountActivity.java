/*
 * Shows the logged-in user's balance and usable balance, a list of activities for earning, and
 * shortcuts to exchange, recharge, the QQ and WeChat apps and an explanation page. Every onResume
 * re-reads the stored user. Without a token it sends the user to LoginActivity and closes.
 * Otherwise it first shows the cached balance, then refreshes it from /user/getUser and reloads
 * the activity list from /user/myFurs. Both requests change state only when errCode is "0". The
 * account request also saves the fresh user back to SharedInfoRefactor, so other screens read the
 * new balance.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.ActivityNewListViewAdapter;
import com.ralbero.esports_gambling.bean.MyFursBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.customview.ListViewForScrollView;
import com.ralbero.esports_gambling.utils.MathUtils;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的瓜皮：余额与可用瓜皮、兑换(返回 1213 让首页切到商城)、充值、QQ/微信客服、说明页和瓜皮任务列表
 */
public class GuaPiAccountActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_duihuan)
    FrameLayout mFl_duihuan;
    @BindView(R.id.fl_chongzhi)
    FrameLayout mFl_chongzhi;
    @BindView(R.id.tv_flur)
    TextView mTv_flur;
    @BindView(R.id.tv_use_flur)
    TextView mTv_use_flur;
    @BindView(R.id.tv_wechat)
    TextView mTv_wechat;
    @BindView(R.id.tv_qq)
    TextView mTv_qq;
    @BindView(R.id.lvfsv_activity)
    ListViewForScrollView mLvfsv_activity;
    @BindView(R.id.iv_share)
    ImageView iv_xiandou_question;

    /**
     * Current user. onResume guarantees it is non-null and has a token before any request starts,
     * and a successful account request replaces it.
     */
    private UserInfoRefactorBean mUserInfoRefactorBean;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same list reference.
     */
    private List<MyFursBean.ActivityBean> mActivityList = new ArrayList<>();
    private ActivityNewListViewAdapter mActivityNewListViewAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guapi_account;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("我的瓜皮");
        mActivityNewListViewAdapter = new ActivityNewListViewAdapter(context, mActivityList);
        mLvfsv_activity.setAdapter(mActivityNewListViewAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading in onResume rather than initData picks up a login or balance change made on
        // another screen, such as recharge, when the user returns here.
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null) {
            toastShort("请先登录");
            startActivity(new Intent(context, LoginActivity.class));
            // finish() plus return stops the balance display and both requests, which all depend
            // on a stored user with a token.
            finish();
            return;
        }
        // Shows the cached values at once, so the screen is not blank while the refresh is in
        // flight.
        showBalance();
        requestAccount();
        requestActivityList();
    }

    private void showBalance() {
        // When the stored user has no data block, the previous text is left untouched.
        if (mUserInfoRefactorBean.getData() == null) return;
        mTv_flur.setText(MathUtils.getNumberString(mUserInfoRefactorBean.getData().getBalance()));
        mTv_use_flur.setText(MathUtils.getNumberString(mUserInfoRefactorBean.getData().getUsableBalance()));
    }

    private void requestAccount() {
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST_REFACTOR + "/user/getUser")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only logged; the cached balance stays on screen.
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        UserInfoRefactorBean userInfoRefactorBean = new Gson().fromJson(response, UserInfoRefactorBean.class);
                        // mUserInfoRefactorBean is checked because its token is copied into the
                        // new bean below.
                        if (userInfoRefactorBean == null || mUserInfoRefactorBean == null) {
                            return;
                        }
                        if ("0".equals(userInfoRefactorBean.getErrCode())) {
                            // 回复不带 token，沿用已存的
                            userInfoRefactorBean.setToken(mUserInfoRefactorBean.getToken());
                            SharedInfoRefactor.getInstance().setUserInfoRefactorBean(userInfoRefactorBean);
                            mUserInfoRefactorBean = userInfoRefactorBean;
                            showBalance();
                        } else {
                            toastShort(userInfoRefactorBean.getMessage());
                            // Any error code containing "auth" is treated as a lost session: the
                            // stored user is cleared, and LoginActivity opens with
                            // FLAG_ACTIVITY_CLEAR_TOP, which closes any activities above an
                            // existing LoginActivity in the task. This screen then finishes. Other
                            // errors only show the message.
                            if (userInfoRefactorBean.getErrCode() != null && userInfoRefactorBean.getErrCode().contains("auth")) {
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

    /** 赚瓜皮的活动列表 */
    private void requestActivityList() {
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST_REFACTOR + "/user/myFurs")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        MyFursBean bean = new Gson().fromJson(response, MyFursBean.class);
                        // A null parse result is ignored, leaving the previous rows shown.
                        if (bean == null) {
                            return;
                        }
                        if ("0".equals(bean.getErrCode())) {
                            // On success the list is fully replaced; a null data array yields an
                            // empty list rather than keeping stale rows.
                            mActivityList.clear();
                            if (bean.getData() != null) {
                                mActivityList.addAll(bean.getData());
                            }
                            // Needed because the adapter's list was changed in place and the
                            // adapter is not told otherwise.
                            mActivityNewListViewAdapter.notifyDataSetChanged();
                        } else {
                            // On failure the old rows stay and only the server message is shown.
                            toastShort(bean.getMessage());
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.fl_duihuan, R.id.fl_chongzhi, R.id.tv_wechat, R.id.tv_qq, R.id.iv_share})
    public void onClick(View view) {
        // One guard covers every button: a click that NoDoubleClickUtils reports as a double click
        // does nothing.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fl_duihuan:
                // MainActivity 收到请求 1212 的结果 1213 后打开商城 tab
                setResult(1213);
                // finish() delivers the 1213 result only if the caller started this screen for a
                // result.
                finish();
                break;
            case R.id.fl_chongzhi: {
                // Opens the recharge page in WebViewJSCallBackActivity while this screen stays
                // underneath, so its onResume refreshes the balance when the user comes back.
                Intent intent = new Intent(context, WebViewJSCallBackActivity.class);
                intent.putExtra("url", AppConfig.URL_API_H5 + "/RechargeAppPage");
                intent.putExtra("title", "充值");
                startActivity(intent);
                break;
            }
            case R.id.tv_qq:
                try {
                    // getLaunchIntentForPackage returns null when QQ is not installed, and
                    // startActivity then throws, so the broad catch covers that case as well as
                    // other launch failures.
                    startActivity(getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq"));
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "请检查是否安装QQ", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_wechat:
                try {
                    // Starts WeChat's launcher activity by explicit component in a new task; if
                    // that component does not exist, ActivityNotFoundException shows the install
                    // hint.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_share: {
                // Opens the explanation page in the no-cache web activity with the "share" extra
                // set to false.
                Intent intent = new Intent(context, WebViewJSCallBackNoCacheActivity.class);
                intent.putExtra("url", "http://activity.example/novabout");
                intent.putExtra("title", "商品兑换说明");
                intent.putExtra("share", false);
                startActivity(intent);
                break;
            }
        }
    }
}
