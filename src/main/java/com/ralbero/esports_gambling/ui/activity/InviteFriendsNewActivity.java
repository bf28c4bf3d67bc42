/*
 * Runs the invite-friends screen: it shows the user's invite code, offers share buttons for two
 * WeChat targets and QQ, toggles a rules panel, and lists four reward tiers with a progress bar
 * toward 20 invites. initData reads the stored user, builds the share link, registers a local
 * broadcast receiver and binds the tier list. Each onResume rereads the user and fetches the
 * invite status, and a successful response updates the tiers and progress, then refreshes the
 * stored account. A local broadcast with action "inviteInfo" runs the same fetch again. A missing
 * user or an auth error sends the user to LoginActivity and finishes this screen.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.ralbero.esports_gambling.adapter.InviteFriendListViewAdapter;
import com.ralbero.esports_gambling.bean.CommunityPostListBean;
import com.ralbero.esports_gambling.bean.ConfigurationInfoBean;
import com.ralbero.esports_gambling.bean.InviteFriendsAndAwardInfoBean;
import com.ralbero.esports_gambling.bean.InviteFriendsRefactorBean;
import com.ralbero.esports_gambling.bean.InvitePrizeBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.customview.ListViewForScrollView;
import com.ralbero.esports_gambling.qqapi.BaseUiListener;
import com.ralbero.esports_gambling.qqapi.QQShareHelper;
import com.ralbero.esports_gambling.utils.ActivityUtils;
import com.ralbero.esports_gambling.wxapi.WXShareHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class InviteFriendsNewActivity extends XActivity {

    private UserInfoRefactorBean mUserInfoRefactorBean;
    /**
     * Set by getUserInfo to the stored token, or to an empty string when no logged-in user is
     * found.
     */
    private String mToken;//Token身份验证

    @BindView(R.id.iv_wechat)
    ImageView mIvWechat;
    @BindView(R.id.iv_friendvertising)
    ImageView mIvFriendvertising;
    @BindView(R.id.iv_qq)
    ImageView mIvQQ;

    /**
     * Starts empty and is rebuilt by getUserInfo from account name, avatar URL and invite code.
     * Every share button sends the current value, but the tier adapter receives only the string
     * held when initData builds it.
     */
    private String mShareUrl = "";
    private String mUsername;//用户名
    private String mUserAvatarUrl;//头像URL
    /**
     * Shown in tv_invitation_code, copied to the clipboard on tap, and appended to every share
     * message.
     */
    private String mCdkey;//用户邀请码
    private UserInfoRefactorBean.Data mUser;
    /**
     * Backing list of the tier adapter. The same instance is cleared and refilled with bean0 to
     * bean3 on each successful fetch, so notifyDataSetChanged is enough to redraw it.
     */
    private ArrayList<InvitePrizeBean> list = new ArrayList<>();
    @BindView(R.id.lvfsv_invite)
    ListViewForScrollView mLvfsv_invite;
    @BindView(R.id.tv_count_total)
    TextView mTv_count_total;
    @BindView(R.id.tv_invitation_code)
    TextView mTvInvitationCode;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.iv_show_detils)
    ImageView mShowDetails;
    @BindView(R.id.tv_sug2)
    TextView mTv_sug2;
    @BindView(R.id.iv_arrow_down)
    ImageView mIvArrowDown;
    @BindView(R.id.iv_arrow_up)
    ImageView mIvArrowUp;
    @BindView(R.id.ll_rule)
    LinearLayout mLlRule;
    @BindView(R.id.ll_up_down_rule)
    LinearLayout mLlUpDownRule;
    @BindView(R.id.tv_up_down_rule)
    TextView mTvUpDownRule;

    private List<CommunityPostListBean.ListBean> mPostList = new ArrayList<>();
    private List<CommunityPostListBean.ListBean> mPostListShell = new ArrayList<>();
    private IWXAPI mWxapi;
    private Tencent mTencent;

    /**
     * The four reward tiers are created once in initData and then changed in place by the invite
     * fetch. Their second argument matches the invite count in each label.
     */
    private InvitePrizeBean bean0;
    private InvitePrizeBean bean1;
    private InvitePrizeBean bean2;
    private InvitePrizeBean bean3;
    private InviteFriendsRefactorBean inviteInfoBean;
    private InviteFriendsAndAwardInfoBean mInviteFriendsAndAwardInfoBean;
    private ConfigurationInfoBean mConfigurationInfoBean;
    private InviteFriendListViewAdapter adapter;
    /**
     * Count from the server, capped at 20 before it drives the counter text and the progress bar.
     */
    private int mInviteNumber;//邀请数量
    private InviteBroadcastReceiver mInviteBroadcastReceiver;
    private Bundle params;

    /**
     * Sends links whose scheme is not http or https to other apps, and lets the WebView load web
     * links itself.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL not starting with "http:" or "https:" goes to an ACTION_VIEW intent. An
            // exception, such as no app handling the scheme, is swallowed.
            if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                }

                // Returning true stops the WebView from trying to load the non-web URL itself.
                // Returning false below lets it load web pages normally.
                return true;
            }
            return false;
        }

        /**
         * The three page callbacks only delegate to WebViewClient and add no behaviour.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    private BaseUiListener mBaseUiListener;

    /**
     * Order matters. getUserInfo must run before initView so the invite code is set, and before
     * the adapter is built so the adapter gets the computed share URL.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //向微信注册
        mWxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        //想qq注册
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        // One listener is shared by the QQ share call and by the result forwarding in
        // onActivityResult.
        mBaseUiListener = new BaseUiListener(context);

        getUserInfo();
        initView();

        bean0 = new InvitePrizeBean("1名:送38.8瓜皮", 1, 0);
        bean1 = new InvitePrizeBean("5名:送166.6瓜皮", 5, 0);
        bean2 = new InvitePrizeBean("10名:送366.6瓜皮", 10, 0);
        bean3 = new InvitePrizeBean("20名:送766.6瓜皮", 20, 0);

        // The adapter gets the list instance and the WeChat handle, so later refills of list show
        // up after notifyDataSetChanged.
        adapter = new InviteFriendListViewAdapter(this, list, mWxapi, mShareUrl);
        mLvfsv_invite.setAdapter(adapter);

        //设置提示2某一部分的颜色
        SpannableStringBuilder textSpan = new SpannableStringBuilder("2)每个通过您的推广链接注册并且预测瓜皮总数500以上好友" +
                "(即视为有效邀请用户)，您将获得对应瓜皮奖励；");
        // Applies the ARGB colour to characters 4 to 13 and 16 to 28 of the literal, because end
        // offsets are exclusive. If the text is edited, the offsets must move with it.
        ForegroundColorSpan coloerSpan = new ForegroundColorSpan(Color.parseColor("#FFFFF14A"));
        // CharacterStyle.wrap makes a distinct span object for each call. Setting the same span
        // object twice would only move its range instead of colouring both ranges.
        textSpan.setSpan(CharacterStyle.wrap(coloerSpan), 4, 14,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpan.setSpan(CharacterStyle.wrap(coloerSpan), 16, 29,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTv_sug2.setText(textSpan);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friends_new;
    }

    /**
     * Registers the receiver for action "inviteInfo" on LocalBroadcastManager. onDestroy
     * unregisters the same instance.
     */
    private void initView() {
        mTvInvitationCode.setText(mCdkey);
        mInviteBroadcastReceiver = new InviteBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("inviteInfo");
        LocalBroadcastManager.getInstance(this).registerReceiver(mInviteBroadcastReceiver, intentFilter);
    }


    /**
     * Puts the invite code on the system clipboard and confirms with a toast.
     */
    private void setTextViewDuplicate() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(mCdkey);
        toastShort("复制成功");
    }

    /**
     * This also runs on first display right after initData, so the user is read twice and the
     * invite status is fetched on every return to the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
        getInviteFriendCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mInviteBroadcastReceiver);
    }

    /**
     * 获取用户的账户信息
     */
    private void getUserInfo() {
        // Reads the cached user bean from the SharedInfoRefactor singleton. Nothing is fetched
        // here.
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();

        //检查联网token是否为空，程序结束并返回login页面
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getData() == null || mUserInfoRefactorBean.getToken() == null) {
            mToken = "";
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            mToken = mUserInfoRefactorBean.getToken();
            mUser = mUserInfoRefactorBean.getData();
            if (mUser == null) return;
            mUsername = mUser.getAccount();
            mUserAvatarUrl = mUser.getAvatar();
            mCdkey = mUser.getInviteCode();
            //头像的url为空时，分享链接中不带头像参数
            if (mUserAvatarUrl == null) {
                mShareUrl = "http://activity.example/share?username=" + mUsername +
                        "&cdkey=" + mCdkey;
            } else {
                mShareUrl = "http://activity.example/share?username=" + mUsername
                        + "&userAvatarUrl=" + mUserAvatarUrl +
                        "&cdkey=" + mCdkey;
            }
        }
    }

    /**
     * Sends an asynchronous GET to the invite endpoint. The list and progress change only when the
     * callback arrives, and a network failure is only logged.
     */
    private void getInviteFriendCount() {
        OkHttpUtils
                .get()//
                .url(AppConfig.URL_HOST_REFACTOR + "/invite")//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        Gson gs = new Gson();
                        // A null parse result, for example from an empty body, ends the handler
                        // without touching the UI.
                        inviteInfoBean = gs.fromJson(response, InviteFriendsRefactorBean.class);
                        //error=0表示请求成功
                        if (inviteInfoBean == null) {
                            return;
                        }
                        // Only errCode "0" counts as success. Any other code shows the server
                        // message instead.
                        if ("0".equals(inviteInfoBean.getErrCode())) {
                            list.clear();

                            // Tiers map in order: rewardOne to bean0 through rewardFour to bean3.
                            // Values 2 and 1 are copied, and any other value becomes 0.
                            if (inviteInfoBean.getData().getUserInviteTaskDTO().getRewardOne() == 2) {
                                bean0.setIsGetPrize(2);//已经领取
                            } else if (inviteInfoBean.getData().getUserInviteTaskDTO().getRewardOne() == 1) {
                                bean0.setIsGetPrize(1);//可以领取
                            } else {
                                bean0.setIsGetPrize(0);//不可以领取
                            }
                            if (inviteInfoBean.getData().getUserInviteTaskDTO().getRewardTwo() == 2) {
                                bean1.setIsGetPrize(2);
                            } else if (inviteInfoBean.getData().getUserInviteTaskDTO().getRewardTwo() == 1) {
                                bean1.setIsGetPrize(1);
                            } else {
                                bean1.setIsGetPrize(0);
                            }
                            if (inviteInfoBean.getData().getUserInviteTaskDTO().getRewardThree() == 2) {
                                bean2.setIsGetPrize(2);
                            } else if (inviteInfoBean.getData().getUserInviteTaskDTO().getRewardThree() == 1) {
                                bean2.setIsGetPrize(1);
                            } else {
                                bean2.setIsGetPrize(0);
                            }
                            if (inviteInfoBean.getData().getUserInviteTaskDTO().getRewardFour() == 2) {
                                bean3.setIsGetPrize(2);
                            } else if (inviteInfoBean.getData().getUserInviteTaskDTO().getRewardFour() == 1) {
                                bean3.setIsGetPrize(1);
                            } else {
                                bean3.setIsGetPrize(0);
                            }
                            // The order of these adds sets the order the tiers are displayed in.
                            list.add(bean0);
                            list.add(bean1);
                            list.add(bean2);
                            list.add(bean3);

                            mInviteNumber = inviteInfoBean.getData().getInviteNum();

                            // Example: 27 invites becomes 20, so the counter never exceeds
                            // "20/20".
                            if (mInviteNumber > 20) {
                                mInviteNumber = 20;
                            }
                            //progressbar的进度
                            mTv_count_total.setText(mInviteNumber + "/20");
                            // Scales the count to 0–100 with integer math. For example, 7 invites
                            // gives 7*100/20 = 35 and 20 invites gives 100.
                            mProgressBar.setProgress(mInviteNumber * 100 / 20);
                            adapter.notifyDataSetChanged();

                            // The account refresh is chained here, so it runs only after a
                            // successful invite fetch.
                            requestAccount();

                        } else {
                            toastShort(inviteInfoBean.getMessage());
                            // An errCode containing "auth" clears the stored user and opens login
                            // with FLAG_ACTIVITY_CLEAR_TOP before finishing.
                            if (inviteInfoBean.getErrCode().contains("auth")) {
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


    /**
     * One click handler serves all six bound views, switching on the view id.
     */
    @OnClick({R.id.iv_wechat, R.id.iv_friendvertising, R.id.iv_qq, R.id.iv_show_detils, R.id.tv_invitation_code, R.id.ll_up_down_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_invitation_code:
                //复制邀请码，并弹出toast
                setTextViewDuplicate();
                break;
            case R.id.iv_wechat:
                // Each share button first records a named analytics click event, then calls its
                // share helper.
                MobclickAgent.onEvent(context, "clickWeChatShare");
                WXShareHelper.shareToWXSceneSession(context, mWxapi, mShareUrl, "邀请好友", "来自" + mUsername + "的邀请，邀请码" + mCdkey, 0);
                break;
            case R.id.iv_friendvertising:
                MobclickAgent.onEvent(context, "clickCircleShare");
                // Same call as the WeChat button, except the final argument is 1 instead of 0.
                WXShareHelper.shareToWXSceneSession(context, mWxapi, mShareUrl, "邀请好友", "来自" + mUsername + "的邀请，邀请码" + mCdkey, 1);
                break;
            case R.id.iv_qq:
                MobclickAgent.onEvent(context, "clickQQShare");
                QQShareHelper.shareToQQSceneSession(context, mTencent, mBaseUiListener, mShareUrl, "邀请好友", "来自" + mUsername + "的邀请，邀请码" + mCdkey);
                break;
            case R.id.ll_up_down_rule:
                //textview的显示与隐藏
                if (8 == mLlRule.getVisibility()) {
                    mTvUpDownRule.setText("收起活动规则");
                    mLlRule.setVisibility(View.VISIBLE);
                    mIvArrowDown.setVisibility(View.GONE);
                    mIvArrowUp.setVisibility(View.VISIBLE);
                } else {
                    mTvUpDownRule.setText("展开活动规则");
                    mLlRule.setVisibility(View.GONE);
                    mIvArrowDown.setVisibility(View.VISIBLE);
                    mIvArrowUp.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_show_detils:
                // Opens InviteFriendsDetailsActivity through the app's push helper.
                ActivityUtils.push(context, InviteFriendsDetailsActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Tencent SDK so the QQ share outcome reaches
        // mBaseUiListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, mBaseUiListener);
        // For request code 10100 with one of the three listed result codes, the data is also
        // passed to handleResultData.
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, mBaseUiListener);
            }
        }
    }

    /**
     * 从server获取帐号信息（瓜皮）
     */
    private void requestAccount() {
        // Fetches the user record after a successful invite fetch and replaces the cached user
        // bean with it.
        OkHttpUtils
                .get()//
                .url(AppConfig.URL_HOST_REFACTOR + "/user/getUser")//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        Gson gs = new Gson();
                        UserInfoRefactorBean userInfoRefactorBean  = gs.fromJson(response, UserInfoRefactorBean.class);
                        //error=0表示请求成功
                        if(userInfoRefactorBean == null){
                           return;
                       }
                        if ("0".equals(userInfoRefactorBean.getErrCode())) {
                            SharedInfoRefactor sharedInfo = SharedInfoRefactor.getInstance();
                            // Copies the token from the bean read earlier onto the fresh bean, so
                            // the stored user stays logged in.
                            userInfoRefactorBean.setToken(mUserInfoRefactorBean.getToken());
                            //先清除一次，再保存新的用户信息
                            sharedInfo.setUserInfoRefactorBean(null);
                            sharedInfo.setUserInfoRefactorBean(userInfoRefactorBean);
                            //更新mUserInfoRefactorBean
                            mUserInfoRefactorBean = userInfoRefactorBean;


                        } else {
                            toastShort(userInfoRefactorBean.getMessage());
                            // Guards against a null errCode before checking for "auth". Unlike the
                            // invite fetch, this path leaves the stored user in place and uses no
                            // CLEAR_TOP flag.
                            if (userInfoRefactorBean.getErrCode() != null && userInfoRefactorBean.getErrCode().contains("auth")){
                                Intent intent = new Intent(context, LoginActivity.class);

                                startActivity(intent);
                                finish();
                            }


                        }
                    }
                });
    }


    /**
     * Each "inviteInfo" broadcast reruns the full invite fetch, which on success also refreshes
     * the account.
     */
    public class InviteBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            getInviteFriendCount();
        }
    }

}
