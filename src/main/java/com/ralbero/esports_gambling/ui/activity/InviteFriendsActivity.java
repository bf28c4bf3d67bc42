/*
 * Invite-friends screen: shows the user's invite code, the invite reward, how many friends were
 * invited and what was earned, and offers copying and sharing. The user's token, account, avatar
 * and invite code come from the cached user bean. The same values build the share link used by the
 * WeChat and QQ share actions. Each time the screen resumes it reloads the cached user and makes
 * two requests: one for the reward amount and one, with the token as a header, for the invite
 * totals. A 401 code from either request clears the cached user and opens the login screen.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.CommunityPostListBean;
import com.ralbero.esports_gambling.bean.ConfigurationInfoBean;
import com.ralbero.esports_gambling.bean.InviteFriendsAndAwardInfoBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.qqapi.BaseUiListener;
import com.ralbero.esports_gambling.qqapi.QQShareHelper;
import com.ralbero.esports_gambling.utils.ActivityUtils;
import com.ralbero.esports_gambling.wxapi.WXShareHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * description:	邀请好友获取奖励页
 */

public class InviteFriendsActivity extends XActivity {

    @BindView(R.id.iv_back) ImageView mIvBack; // 返回箭头
    @BindView(R.id.tv_title) TextView mTvTitle; // 页面标题
    @BindView(R.id.tv_award) TextView mTvAward; // 奖励描述
    @BindView(R.id.tv_invitation_code) TextView mTvInvitationCode; // 邀请码
    @BindView(R.id.iv_wechat) ImageView mIvWechat; // 微信好友分享
    @BindView(R.id.iv_qq) ImageView mIvQQ; // QQ好友分享
    @BindView(R.id.iv_friendvertising) ImageView mIvFriendvertising; // 朋友圈分享
    @BindView(R.id.tv_invite_friends_num) TextView mTvInviteFriendsNum; // 邀请好友数量
    @BindView(R.id.tv_cumulative_gain) TextView mTvCumulativeGain; // 累积所得
    @BindView(R.id.tv_show_detils) TextView mShowDetails; // 查看明细
    private String mUserAvatarUrl;
    private UserInfoRefactorBean.Data mUser;
    private String mUsername;
    /**
     * Filled from the cached user's invite code. It is shown in the code label, copied to the
     * clipboard and included in every share text.
     */
    private String mCdkey;
    private String mToken;
    private UserInfoRefactorBean mUserInfoRefactorBean;
    private InviteFriendsAndAwardInfoBean mInviteFriendsAndAwardInfoBean;
    private ConfigurationInfoBean mConfigurationInfoBean;
    private List<CommunityPostListBean.ListBean> mPostList = new ArrayList<>();
    private List<CommunityPostListBean.ListBean> mPostListShell = new ArrayList<>();
    /**
     * Starts empty and is rebuilt by getUserInfo, so the share buttons send "" until a logged-in
     * user has been read.
     */
    private String mShareUrl = "";
    // 微信分享
    private IWXAPI mWxapi;
    // QQ分享
    private Tencent mTencent;
    /**
     * Assigned nowhere in this class.
     */
    private Bundle params;
    // QQ分享监听器
    private BaseUiListener mBaseUiListener;

    /**
     * The WeChat and QQ handles are created before any share click can use them. initView runs
     * after getUserInfo because it prints mCdkey.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("邀请好友");
        // 微信
        mWxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // QQ
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        mBaseUiListener = new BaseUiListener(context);

        // 获取用户信息
        getUserInfo();
        // 初始化View或数据
        initView();
    }


    private void initView() {
        // 设置文本框
        mTvInvitationCode.setText("邀请码：" + mCdkey);
    }

    private void setTextViewDuplicate() {
        // 复制邀请
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Replaces the clipboard contents with the bare invite code, without the label prefix
        // shown on screen.
        clipboardManager.setText(mCdkey);
        toastShort("复制成功");
    }

    /**
     * Runs every time the screen comes back to the foreground, so a changed cached user or new
     * invite totals show up without reopening the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 获取用户信息
        getUserInfo();
        // 获取配置信息接口
        getConfigurationInfo();
        // 获取邀请好友奖励信息
        getInviteFriendsAndAwardInfo();
    }

    /**
     * A missing user bean, data or token counts as logged out. The token is set to "", the login
     * screen is opened and this screen finishes. Otherwise the token, account, avatar and code are
     * copied into fields and the share link is rebuilt from them.
     */
    private void getUserInfo() {
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getData() == null
                || mUserInfoRefactorBean.getToken() == null) {
            mToken = "";
            startActivity(new Intent(context, LoginActivity.class));
            finish();
            return;
        }
        mToken = mUserInfoRefactorBean.getToken();
        mUser = mUserInfoRefactorBean.getData();
        if (mUser == null) {
            return;
        }
        mUsername = mUser.getAccount();
        mUserAvatarUrl = mUser.getAvatar();
        mCdkey = mUser.getInviteCode();
        // The link carries the account, avatar URL and invite code as query parameters, joined in
        // as plain text.
        mShareUrl = "http://activity.example/share?username=" + mUsername + "&userAvatarUrl=" + mUserAvatarUrl + "&cdkey=" + mCdkey;
    }

    private void getConfigurationInfo() {
        // This request sends no token; only its 401 handling ties it to the login state.
        OkHttpUtils.get().url(AppConfig.URL_HOST + "/djparam/type?type=invite").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.d("error === " + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                XLog.json(response);
                mConfigurationInfoBean = new Gson().fromJson(response, ConfigurationInfoBean.class);
                if (mConfigurationInfoBean == null) {
                    return;
                }
                // Code 0 means success. The price is put into the award sentence, for example
                // "你将获得5瓜子奖励" for a price of 5.
                if (mConfigurationInfoBean.getCode() == 0) {
                    // 好友填写你的邀请码完成注册
                    int price = mConfigurationInfoBean.getPrice();
                    mTvAward.setText("好友填写你的邀请码完成注册\n" + "你将获得" + price + "瓜子奖励");
                } else {
                    toastShort(mConfigurationInfoBean.getMsg());
                    // A 401 code clears the cached user, opens login with CLEAR_TOP so activities
                    // above an existing login screen are closed, and finishes this screen.
                    if (mConfigurationInfoBean.getCode() == 401) {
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

    private void getInviteFriendsAndAwardInfo() {
        // The token read by getUserInfo is sent as a header. After a logged-out read it is "".
        OkHttpUtils.get().url(AppConfig.URL_HOST + "/user/invite").addHeader("token", mToken).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.d("error === " + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                XLog.json(response);
                mInviteFriendsAndAwardInfoBean = new Gson().fromJson(response, InviteFriendsAndAwardInfoBean.class);
                if (mInviteFriendsAndAwardInfoBean == null) {
                    return;
                }
                if (mInviteFriendsAndAwardInfoBean.getCode() == 0) {
                    InviteFriendsAndAwardInfoBean.InviteBean inviteBean = mInviteFriendsAndAwardInfoBean.getInvite();
                    if (inviteBean == null) {
                        return;
                    }
                    // 累积所得
                    String cumulativeGain = inviteBean.getChangeAccount();
                    // A null or empty amount is shown as "0" instead of a blank label.
                    cumulativeGain = TextUtils.isEmpty(cumulativeGain) ? "0" : cumulativeGain;
                    mTvCumulativeGain.setText(cumulativeGain);
                    // 邀请好友数量
                    int inviteFriendsNum = inviteBean.getInviteNumber();
                    // Appending "" turns the count into text. Passing the int alone to setText
                    // would be treated as a string resource id.
                    mTvInviteFriendsNum.setText(inviteFriendsNum + "");
                } else {
                    toastShort(mInviteFriendsAndAwardInfoBean.getMsg());
                    if (mInviteFriendsAndAwardInfoBean.getCode() == 401) {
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friends;
    }

    /**
     * A single handler serves all six clickable views and picks the action by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_invitation_code, R.id.iv_wechat, R.id.iv_qq, R.id.iv_friendvertising, R.id.tv_show_detils})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_invitation_code:
                setTextViewDuplicate();
                break;
            case R.id.iv_wechat:
                // 统计微信分享
                MobclickAgent.onEvent(context, "clickWeChatShare");
                // The last argument is the only difference from the moments share below: 0 here
                // and 1 there. The title and text are the same.
                WXShareHelper.shareToWXSceneSession(context, mWxapi, mShareUrl, "邀请好友",
                        "来自" + mUsername + "的邀请，邀请码" + mCdkey, 0);
                break;
            case R.id.iv_qq:
                // 统计QQ分享
                MobclickAgent.onEvent(context, "clickQQShare");
                QQShareHelper.shareToQQSceneSession(context, mTencent, mBaseUiListener, mShareUrl, "邀请好友",
                        "来自" + mUsername + "的邀请，邀请码" + mCdkey);
                break;
            case R.id.iv_friendvertising:
                // 统计朋友圈分享
                MobclickAgent.onEvent(context, "clickCircleShare");
                WXShareHelper.shareToWXSceneSession(context, mWxapi, mShareUrl, "邀请好友",
                        "来自" + mUsername + "的邀请，邀请码" + mCdkey, 1);
                break;
            case R.id.tv_show_detils:
                // Opens the details screen; this screen stays on the back stack.
                ActivityUtils.push(context, InviteFriendsDetailsActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the QQ SDK along with the share listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, mBaseUiListener);
        // QQ分享结果回调
        if (requestCode == 10100 && (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)) {
            Tencent.handleResultData(data, mBaseUiListener);
        }
    }

}
