/*
 * Drives the account screen: it shows the signed-in user's nickname, two balances, avatar and
 * optional avatar frame, and sends taps to other screens or to login. User data is read from the
 * SharedInfoRefactor singleton in onResume and onHiddenChanged. onResume also calls
 * requestAccount, which fetches a fresh profile and writes it back to the singleton while keeping
 * the old token. The daily check-in flow runs querySignIn, then showSignInDialog, which fills
 * shared per-day view lists that setSignInInfo and signIn index by mCurrentDatePosition. The
 * customer-service entry logs into, or registers with, the Hyphenate chat client before opening
 * its chat screen.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.MyAccountGridViewAdapter;
import com.ralbero.esports_gambling.bean.GodBeanTimeLeftBean;
import com.ralbero.esports_gambling.bean.MsgRefactorBean;
import com.ralbero.esports_gambling.bean.MyAccountItemBean;
import com.ralbero.esports_gambling.bean.SignInListNewRefactorBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.ui.activity.AccountDetailsActivity;
import com.ralbero.esports_gambling.ui.activity.CommunityActivity;
import com.ralbero.esports_gambling.ui.activity.DailyBonusActivity;
import com.ralbero.esports_gambling.ui.activity.EventsQuizzesActivity;
import com.ralbero.esports_gambling.ui.activity.GoodsExchangeRecordActivity;
import com.ralbero.esports_gambling.ui.activity.GuaPiAccountActivity;
import com.ralbero.esports_gambling.ui.activity.HotEventNewActivity;
import com.ralbero.esports_gambling.ui.activity.InviteFriendsActivity;
import com.ralbero.esports_gambling.ui.activity.InviteFriendsNewActivity;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.ralbero.esports_gambling.ui.activity.ModifyNickNameActivity;
import com.ralbero.esports_gambling.ui.activity.MyPostActivity;
import com.ralbero.esports_gambling.ui.activity.NoticeActivity;
import com.ralbero.esports_gambling.ui.activity.PersonalInfoActivity;
import com.ralbero.esports_gambling.ui.activity.SetActivity;
import com.ralbero.esports_gambling.ui.activity.WebViewJSCallBackActivity;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Description : 我的
 */

public class AccountNewFrag extends XFragment {

    /**
     * Log tag used by the chat login and register callbacks.
     */
    protected static final String TAG = "AccountNewFrag";

    @BindView(R.id.iv_head)
    ImageView mIv_head;
    @BindView(R.id.iv_head_frame)
    ImageView mIv_head_frame;
    @BindView(R.id.iv_service)
    ImageView mIv_service;
    @BindView(R.id.iv_notice)
    ImageView mIv_notice;
    @BindView(R.id.rl_zhmx)
    RelativeLayout mRl_zhmx;
    @BindView(R.id.rl_tzjl)
    RelativeLayout mRl_tzjl;
    @BindView(R.id.rl_wdrw)
    RelativeLayout mRl_wdrw;
    @BindView(R.id.rl_gdsz)
    RelativeLayout mRl_gdsz;
    @BindView(R.id.rl_wdwp)
    RelativeLayout mRl_wdwp;
    @BindView(R.id.rl_wdsq)
    RelativeLayout mRl_wdsq;
    @BindView(R.id.fl_yqhy)
    FrameLayout mFl_yqhy;
    @BindView(R.id.fl_yhhd)
    FrameLayout mFl_yhhd;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_limit_balance)
    TextView mTvLimitBalance;
    @BindView(R.id.ll_recharge)
    LinearLayout mLlRecharge;
    @BindView(R.id.ll_nickName)
    LinearLayout mLl_nickName;
    @BindView(R.id.iv_edit_nickname)
    ImageView mIv_edit_nickname;
    @BindView(R.id.fl_mrqd)
    FrameLayout mFl_mrqd;

    /**
     * Last check-in state parsed in querySignIn. showSignInDialog and signIn read its id, message
     * and data list, so it must be set before the dialog is created.
     */
    private SignInListNewRefactorBean mSignInListBean; // 签到列表bean
    /**
     * Result of the most recent signIn call; only its error code and message are read.
     */
    private MsgRefactorBean mSignInBean;

    /**
     * Value of versionSwitchStatus from the VersionSwitch preferences, or an empty string when
     * unset. When it equals "1", initData drops the fourth grid item.
     */
    private String mVersionSwitchStatus;

    /**
     * Check-in dialog built in showSignInDialog. Each query builds a new one and replaces this
     * reference, which the close button uses to dismiss it.
     */
    private Dialog mSignInDialog;
    /**
     * Zero-based slot of today in the seven-day strip, set to the server id minus one. signIn and
     * setSignInInfo use it to pick today's views and reward; an id of 3 gives 2, the third day.
     */
    private int mCurrentDatePosition;
    /**
     * Per-day signed flags for indexes 0 to 6. Entry i is true only when day i+1 comes before the
     * server id, so today itself always starts false.
     */
    private List<Boolean> signInList = new ArrayList<>();
    /**
     * Day-label views for days 1 to 7 in order. This list and the three below are cleared and
     * refilled each time the dialog is created, so one index names the same day in all four.
     */
    private List<TextView> signInTvList = new ArrayList<>();
    /**
     * Day icon views, parallel to signInTvList.
     */
    private List<ImageView> signInIvList = new ArrayList<>();
    /**
     * Reward label views per day, parallel to signInTvList; labels for days after today are
     * hidden.
     */
    private List<TextView> signJiFenInTvList = new ArrayList<>();
    /**
     * First seven reward entries from the check-in response, parallel to the view lists;
     * setSignInInfo reads each entry's count and name.
     */
    private List<SignInListNewRefactorBean.SignData> guaPiCountList = new ArrayList<>();
    /**
     * Seven day names; only the array length is read, as the bound of the loop that hides reward
     * labels after today.
     */
    private static final String[] weeks = {"Monday",
            "Tuesday",
            "Wednesday",
            "Thursday",
            "Friday",
            "Saturday",
            "Sunday"};

    /**
     * Grid item labels. itemImgs and imgtype must keep the same length and order, because initData
     * reads all three arrays at the same index.
     */
    private static final String[] itemNames = {"热门活动",
            "幸运转盘",
            "我的物品",
            "我的预测",
            "新手指引",
            "邀请好友",
            "我的帖子",
            "我的客服"};
    /**
     * Icon for each grid label, matched by index.
     */
    private static final Integer[] itemImgs = {R.mipmap.icon_hot_events,
            R.mipmap.icon_turntable,
            R.mipmap.icon_exchange_record,
            R.mipmap.icon_guess,
            R.mipmap.icon_newer_guide,
            R.mipmap.icon_invite_friends,
            R.mipmap.icon_post,
            R.mipmap.icon_chat_service,};
    /**
     * Type per grid item, passed to setType; only the first item has type 1.
     */
    private static final Integer[] imgtype = { 1, 0, 0, 0, 0, 0, 0, 0 };
    /**
     * Grid items built in initData from the three arrays and handed to MyAccountGridViewAdapter.
     */
    private ArrayList<MyAccountItemBean> beanList = new ArrayList<MyAccountItemBean>();
    private String mGodBeanTime;
    private GodBeanTimeLeftBean mGodBeanTimeLeftBean;
    /**
     * User data currently shown. It is reloaded from SharedInfoRefactor in onResume and
     * onHiddenChanged and replaced after a successful requestAccount; the click handlers treat a
     * non-null token as logged in.
     */
    private UserInfoRefactorBean mUserInfoRefactorBean;

    @Override
    public int getLayoutId() {
        return R.layout.frag_account3;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run before the loop below, because whether the grid list loses an item depends on
        // mVersionSwitchStatus.
        getVersionSwitch();

        initRecyclerView();

        // Builds one item per label, taking name, icon and type at the same index; eight labels
        // give eight items.
        for (int i=0;i<itemNames.length;i++){
            MyAccountItemBean myAccountItemBean = new MyAccountItemBean();
            myAccountItemBean.setItemName(itemNames[i]);
            myAccountItemBean.setImageSrc(itemImgs[i]);
            myAccountItemBean.setType(imgtype[i]);
            beanList.add(myAccountItemBean);
        }
        // The removal runs after the full list is built, so index 3 is the fourth entry of
        // itemNames and seven items remain.
        if ("1".equals(mVersionSwitchStatus)) {
            beanList.remove(3);
        }
        MyAccountGridViewAdapter accountGVaDapter = new MyAccountGridViewAdapter(getActivity(), beanList);
    }

    /**
     * Runs when the fragment is shown or hidden inside its host. Only a show refreshes the header,
     * and unlike onResume it does not call requestAccount.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
                mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
                // The logged-in branch needs a user, a token and data; if any is missing, the
                // signed-out header is shown instead.
                if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getToken() != null && mUserInfoRefactorBean.getData() != null) {
                    // Also requires a non-empty account. With data present but an empty account
                    // the method returns, and the header keeps whatever it showed before.
                    if (mUserInfoRefactorBean.getData() == null || TextUtils.isEmpty(mUserInfoRefactorBean.getData().getAccount()) || mUserInfoRefactorBean.getToken() == null) {
                        return;
                    }
                    mTvUserName.setText(mUserInfoRefactorBean.getData().getNickName());
                    // The first figure is the usable balance and the second the plain balance,
                    // each turned into text by string concatenation.
                    mTvBalance.setText(mUserInfoRefactorBean.getData().getUsableBalance() + "");
                    mTvLimitBalance.setText(mUserInfoRefactorBean.getData().getBalance() + "");
                    mIv_edit_nickname.setVisibility(View.VISIBLE);
                    loadRoundImage(mUserInfoRefactorBean.getData().getAvatar(), mIv_head);
                    // Hides the frame view when no frame URL is set, so a frame from an earlier
                    // user is not left on screen.
                    if (TextUtils.isEmpty(mUserInfoRefactorBean.getData().getIconFrame())) {
                        mIv_head_frame.setVisibility(View.GONE);
                    } else {
                        mIv_head_frame.setVisibility(View.VISIBLE);
                        loadImage(mUserInfoRefactorBean.getData().getIconFrame(), mIv_head_frame);
                    }
                    Log.e("hhshhshhs", "2");
                } else {
                    // Signed-out header: the login/register prompt as the name, zero balances, the
                    // default head icon, and no frame or nickname edit icon.
                    mTvUserName.setText("登录/注册");
                    mIv_edit_nickname.setVisibility(View.GONE);
                    mTvBalance.setText("0.00");
                    mTvLimitBalance.setText("0.00");
                    mIv_head.setImageResource(R.mipmap.icon_not_login_new);
                    mIv_head_frame.setVisibility(View.GONE);
                    return;
                }
            }
        }

    /**
     * Reads a string flag from the private VersionSwitch preferences. The default is an empty
     * string, which does not match the "1" check in initData.
     */
    private void getVersionSwitch() {
        SharedPreferences versionSwitch = context.getSharedPreferences("VersionSwitch", Context.MODE_PRIVATE);
        mVersionSwitchStatus = versionSwitch.getString("versionSwitchStatus", "");
    }

    /**
     * Refreshes the header from the cached user on each resume. Only a logged-in user with data
     * and a non-empty account also triggers requestAccount, which updates the cache from the
     * server.
     */
    @Override
    public void onResume() {
        super.onResume();
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
            // A user without a token counts as signed out, whatever data it holds.
            if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null) {
                mTvUserName.setText("登录/注册");
                mIv_edit_nickname.setVisibility(View.GONE);
                mTvBalance.setText("0.00");
                mTvLimitBalance.setText("0.00");
                mIv_head.setImageResource(R.mipmap.icon_not_login_new);
                mIv_head_frame.setVisibility(View.GONE);
            } else {
                // Returns early, without calling requestAccount, when data or account is missing,
                // leaving the header unchanged.
                if (mUserInfoRefactorBean.getData() == null || TextUtils.isEmpty(mUserInfoRefactorBean.getData().getAccount()) || mUserInfoRefactorBean.getToken() == null) {
                    return;
                }
                mTvUserName.setText(mUserInfoRefactorBean.getData().getNickName());
                mTvBalance.setText(mUserInfoRefactorBean.getData().getUsableBalance() + "");
                mTvLimitBalance.setText(mUserInfoRefactorBean.getData().getBalance() + "");
                mIv_edit_nickname.setVisibility(View.VISIBLE);
                loadRoundImage(mUserInfoRefactorBean.getData().getAvatar(), mIv_head);
                if (TextUtils.isEmpty(mUserInfoRefactorBean.getData().getIconFrame())) {
                    mIv_head_frame.setVisibility(View.GONE);
                } else {
                    mIv_head_frame.setVisibility(View.VISIBLE);
                    loadImage(mUserInfoRefactorBean.getData().getIconFrame(), mIv_head_frame);
                }
                Log.e("hhshhshhs", "2");
                // The callback stores the fresh profile but does not touch the views, so the
                // header shows it on the next onResume or onHiddenChanged.
                requestAccount();
            }
    }

    /**
     * 签到状态查询
     */
    private void querySignIn() {
        // Fetches check-in state for the current user, with the user id in the query string. The
        // caller must ensure mUserInfoRefactorBean and its data are non-null, because the URL is
        // built from getData().getUserId().
        Map<String, String> params = new HashMap<>();
        // On success the response is parsed. Error code "0" opens the dialog; any other code shows
        // the server message as a toast.
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST_REFACTOR + "/userSign/getSignInInfo" + "?" + "userId=" + mUserInfoRefactorBean.getData().getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        toastShort("请求异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        // Kept in a field because the dialog's onCreate reads it later, after this
                        // callback has returned.
                        mSignInListBean = new Gson().fromJson(response, SignInListNewRefactorBean.class);

                        // A null parse result is dropped without any message to the user.
                        if (mSignInListBean == null) {

                            return;
                        }
                        if ("0".equals(mSignInListBean.getErrCode())) {
                            showSignInDialog();
                        } else {
                            toastShort(mSignInListBean.getMessage());

                            // 未授权，重新登录
                            if (mSignInListBean.getErrCode().contains("auth")) {
                                // An error code containing "auth" means the session is rejected:
                                // the cached user is cleared, login is started with
                                // FLAG_ACTIVITY_CLEAR_TOP, and the host activity is finished.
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
     * Loads an image URL as a bitmap and shows it cropped to a circle. It does nothing when the
     * host activity is gone or destroyed, since Glide.with rejects a destroyed activity.
     */
    private void loadRoundImage(String path, ImageView imageView) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        // The default head icon shows while loading and on failure; centerCrop fills the square
        // before the circular mask is applied.
        Glide.with(getActivity()).load(path).asBitmap().
                placeholder(R.mipmap.icon_head_portrait_defaul).error(R.mipmap.icon_head_portrait_defaul).centerCrop()
                .into(new BitmapImageViewTarget(imageView){
                    @Override
                    protected void setResource(Bitmap resource){
                        // Overriding setResource wraps the decoded bitmap in a circular drawable
                        // instead of setting it directly.
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * Same activity guard as loadRoundImage, but the image is set as-is with no circular mask; it
     * is used for the avatar frame.
     */
    private void loadImage(String path, ImageView imageView) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        Glide.with(getActivity())
                .load(path)
                .placeholder(R.mipmap.icon_head_portrait_defaul)
                .error(R.mipmap.icon_head_portrait_defaul)
                .into(imageView);
    }

    /**
     * 获取自己账号方信息
     */
    private void requestAccount() {
        // Fetches the current user's profile with no parameters. On error code "0" the result
        // replaces the cached user both in SharedInfoRefactor and in mUserInfoRefactorBean.
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST_REFACTOR + "/user/getUser")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        UserInfoRefactorBean userInfoRefactorBean = new Gson().fromJson(response, UserInfoRefactorBean.class);

                        // A null parse result is ignored and the cache stays as it was.
                        if (userInfoRefactorBean == null) {

                            return;
                        }
                        if ("0".equals(userInfoRefactorBean.getErrCode())) {
                            SharedInfoRefactor sharedInfo = SharedInfoRefactor.getInstance();
                            // Copies the token from the previously held user onto the new bean, so
                            // the stored user still passes the token checks in the click handlers.
                            // mUserInfoRefactorBean must be non-null when this runs.
                            userInfoRefactorBean.setToken(mUserInfoRefactorBean.getToken());

                            sharedInfo.setUserInfoRefactorBean(null);
                            sharedInfo.setUserInfoRefactorBean(userInfoRefactorBean);

                            mUserInfoRefactorBean = userInfoRefactorBean;

                            UserInfoRefactorBean.Data data = userInfoRefactorBean.getData();

                            // A response without data stops here, after the cache has already been
                            // replaced.
                            if (data == null) {

                                return;
                            }
                            Drawable nickNameDrawable = context.getResources().getDrawable(R.mipmap.icon_edit_nickname);

                            nickNameDrawable.setBounds(0, 0, nickNameDrawable.getMinimumWidth(), nickNameDrawable.getMinimumHeight());

                            if (TextUtils.isEmpty(mUserInfoRefactorBean.getData().getIconFrame())){

                            } else {

                            }

                            XLog.d(data.getBalance() + "");
                        } else {

                            // For a non-zero code the server message is shown. A code containing
                            // "auth" also clears the cached user and opens login, but unlike
                            // querySignIn it leaves the host activity open.
                            toastShort(userInfoRefactorBean.getMessage());
                            // 未授权，重新登录
                            if (userInfoRefactorBean.getErrCode() != null && userInfoRefactorBean.getErrCode().contains("auth")) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);

                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * ButterKnife binds this handler to the ids listed in the annotation. The switch picks the
     * action by R.id, and an id with no matching case falls to default and does nothing.
     */
    @OnClick({2131296925, 2131296430, 2131296428, 2131296431, 2131296916, 2131296931, 2131296926, 2131296875,
            2131296927, 2131296703, 2131296702, 2131296535, 2131296731, 2131296750, 2131296576, 2131296603})
    public void onClick(View view) {
        // Drops a tap that NoDoubleClickUtils reports as a double click, so quick repeat taps do
        // not open a screen twice.
        if (NoDoubleClickUtils.isDoubleClick()) {

            return;
        }
        switch (view.getId()) {
            case R.id.iv_notice:

                startActivity(new Intent(context, NoticeActivity.class));
                break;
            case R.id.iv_head:
                // Opens personal info for a user with a token, otherwise login.
                if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getToken() != null) {
                    context.startActivity(new Intent(context, PersonalInfoActivity.class));
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.iv_service:
                // Records a Umeng event, then requires a chat user id; without one, login is
                // opened. This case repeats the flow in intoClient.
                MobclickAgent.onEvent(context, "clickCustomerService");
                if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getData() != null && mUserInfoRefactorBean.getData().getHxUserId() != null) {
                    // With an existing chat session, the chat screen opens at once.
                    if (ChatClient.getInstance().isLoggedInBefore()) {
                        Intent intent = new IntentBuilder(context)
                                .setTitleName("蓝莓客服")
                                .setShowUserNick(true)
                                .setUserAvatar(mUserInfoRefactorBean.getData().getAvatar())
                                .setVisitorInfo(new VisitorInfo())
                                .setServiceIMNumber("SERVICE_IM_NUMBER_PLACEHOLDER")
                                .build();
                        startActivity(intent);
                    } else {
                        // Otherwise it logs in with the chat user id. If login fails, it registers
                        // that id and logs in again, and opens the chat screen only after a
                        // successful login. Failures are only logged, so the tap then shows
                        // nothing.
                        ChatClient.getInstance()
                                .login(mUserInfoRefactorBean.getData().getHxUserId(), "HX_PASSWORD_PLACEHOLDER", new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        Log.d(TAG, "HXLogin: onSuccess");
                                        Intent intent = new IntentBuilder(context)
                                                .setTitleName("蓝莓客服")
                                                .setShowUserNick(true)
                                                .setUserAvatar(mUserInfoRefactorBean.getData().getAvatar())
                                                .setVisitorInfo(new VisitorInfo())
                                                .setServiceIMNumber("SERVICE_IM_NUMBER_PLACEHOLDER")
                                                .build();
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onError(int i, String s) {
                                        Log.d(TAG, "HXLogin: onError === " + s);
                                        ChatClient.getInstance()
                                                .register(mUserInfoRefactorBean.getData().getHxUserId(), "HX_PASSWORD_PLACEHOLDER", new Callback() {
                                                    @Override
                                                    public void onSuccess() {
                                                        Log.d(TAG, "HXRegister: onSuccess");
                                                        ChatClient.getInstance()
                                                                .login(mUserInfoRefactorBean.getData().getHxUserId(), "HX_PASSWORD_PLACEHOLDER", new Callback() {
                                                                    @Override
                                                                    public void onSuccess() {
                                                                        Log.d(TAG, "HXLogin: onSuccess");
                                                                        Intent intent = new IntentBuilder(context)
                                                                                .setTitleName("蓝莓客服")
                                                                                .setShowUserNick(true)
                                                                                .setUserAvatar(mUserInfoRefactorBean.getData().getAvatar())
                                                                                .setVisitorInfo(new VisitorInfo())
                                                                                .setServiceIMNumber("SERVICE_IM_NUMBER_PLACEHOLDER")
                                                                                .build();
                                                                        startActivity(intent);
                                                                    }

                                                                    @Override
                                                                    public void onError(int i, String s) {
                                                                        Log.d(TAG, "HXLogin: onError === " + s);
                                                                    }

                                                                    @Override
                                                                    public void onProgress(int progress, String status) {
                                                                        Log.d(TAG, "HXLogin: onProgress === " + progress);
                                                                    }
                                                                });
                                                    }

                                                    @Override
                                                    public void onError(int i, String s) {
                                                        Log.d(TAG, "HXRegister: onError === " + s);
                                                    }

                                                    @Override
                                                    public void onProgress(int progress, String status) {
                                                        Log.d(TAG, "HXRegister: onProgress === " + progress);
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onProgress(int progress, String status) {
                                        Log.d(TAG, "HXLogin: onProgress === " + progress);
                                    }
                                });
                    }
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }

                break;
            case R.id.rl_zhmx:
                // Account details open with no login check.
                context.startActivity(new Intent(context, AccountDetailsActivity.class));
                break;
            case R.id.rl_tzjl:
                // Records a Umeng event before opening the quiz records.
                MobclickAgent.onEvent(context, "clickMyQuiz");
                context.startActivity(new Intent(context, EventsQuizzesActivity.class));
                break;
            case R.id.rl_wdrw:
                startActivity(new Intent(context, HotEventNewActivity.class));
                break;
            case R.id.rl_gdsz:
                context.startActivity(new Intent(context, SetActivity.class));
                break;
            case R.id.rl_wdwp:
                // Exchange records need a token here; the rl_exchange_record case further down
                // opens the same screen with no token check.
                if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getToken() != null) {
                    context.startActivity(new Intent(context, GoodsExchangeRecordActivity.class));
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.rl_wdsq:
                context.startActivity(new Intent(context, CommunityActivity.class));
                break;
            case R.id.fl_yhhd:
                context.startActivity(new Intent(context, HotEventNewActivity.class));
                break;
            case R.id.fl_yqhy:
                context.startActivity(new Intent(context, InviteFriendsNewActivity.class));
                break;
            case R.id.ll_nickName:
                if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getToken() != null) {
                    // Passes the current nickname as the "nickName" extra. getData must be
                    // non-null whenever a token is present, or this line throws.
                    String nickName = mUserInfoRefactorBean.getData().getNickName();
                    Intent intent = new Intent(context, ModifyNickNameActivity.class);
                    intent.putExtra("nickName", nickName);
                    context.startActivity(intent);
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.ll_recharge:
                if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getToken() != null) {
                    // 充值
                    MobclickAgent.onEvent(context, "clickMyTopUp");

                    // Recharge opens a web page at the H5 base URL plus /RechargeAppPage, with the
                    // recharge label as its title.
                    Intent intent = new Intent(context, WebViewJSCallBackActivity.class);
                    intent.putExtra("url", AppConfig.URL_API_H5 + "/RechargeAppPage");
                    intent.putExtra("title", "充值");
                    context.startActivity(intent);
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.rl_exchange_record:
                context.startActivity(new Intent(context, GoodsExchangeRecordActivity.class));
                break;
            case R.id.rl_daily_bonus:

                // Daily bonus needs a token, otherwise login opens.
                if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getToken() != null) {
                    // 有登录
                    context.startActivity(new Intent(context, DailyBonusActivity.class));
                } else {
                    // 未登录
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.fl_mrqd:
                // Check-in needs a token; querySignIn then fetches the state and opens the dialog.
                if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getToken() != null) {
                    // 有登录
                    querySignIn();
                } else {
                    // 未登录
                    startActivity(new Intent(context, LoginActivity.class));
                }

                break;
            case R.id.rl_post:
                context.startActivity(new Intent(context, MyPostActivity.class));
                break;
            case R.id.rl_invite_friends:
                context.startActivity(new Intent(context, InviteFriendsActivity.class));
                break;
            case R.id.rl_balance:
                context.startActivity(new Intent(context, AccountDetailsActivity.class));
                break;
            case R.id.ll_guazi:
            case R.id.ll_guapi:
                // Both ids open the same account screen through the host activity with request
                // code 1212, so the result goes to the activity's onActivityResult, not to this
                // fragment.
                Intent gpAccountIntent = new Intent(context, GuaPiAccountActivity.class);
                getActivity().startActivityForResult(gpAccountIntent, 1212);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the check-in dialog. All view setup runs in the dialog's onCreate, so it happens on
     * the first show(), after querySignIn has set mSignInListBean.
     */
    private void showSignInDialog() {
        mSignInDialog = new Dialog(context, R.style.ActionSheetDialogStyle) {

            @Override
            protected void onCreate(Bundle savedInstanceState) {

                super.onCreate(savedInstanceState);
                // Inflated with no parent and set as the dialog's content below, so the dialog
                // style controls the window.
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_sign_in, null, false);
                TextView tvDialogClose = view.findViewById(R.id.tv_dialog_close);
                final TextView tvSignIn = view.findViewById(R.id.tv_sign_in);

                final TextView tvWeek1 = view.findViewById(R.id.tv_sign_in_1);
                final TextView tvJiFen1 = view.findViewById(R.id.tv_jifen1);
                final ImageView ivWeek1 = view.findViewById(R.id.iv_sign_in_1);
                final TextView tvWeek2 = view.findViewById(R.id.tv_sign_in_2);
                final TextView tvJiFen2 = view.findViewById(R.id.tv_jifen2);
                final ImageView ivWeek2 = view.findViewById(R.id.iv_sign_in_2);
                final TextView tvWeek3 = view.findViewById(R.id.tv_sign_in_3);
                final TextView tvJiFen3 = view.findViewById(R.id.tv_jifen3);
                final ImageView ivWeek3 = view.findViewById(R.id.iv_sign_in_3);
                final TextView tvWeek4 = view.findViewById(R.id.tv_sign_in_4);
                final TextView tvJiFen4 = view.findViewById(R.id.tv_jifen4);
                final ImageView ivWeek4 = view.findViewById(R.id.iv_sign_in_4);
                final TextView tvWeek5 = view.findViewById(R.id.tv_sign_in_5);
                final TextView tvJiFen5 = view.findViewById(R.id.tv_jifen5);
                final ImageView ivWeek5 = view.findViewById(R.id.iv_sign_in_5);
                final TextView tvWeek6 = view.findViewById(R.id.tv_sign_in_6);
                final TextView tvJiFen6 = view.findViewById(R.id.tv_jifen6);
                final ImageView ivWeek6 = view.findViewById(R.id.iv_sign_in_6);
                final TextView tvWeek7 = view.findViewById(R.id.tv_sign_in_7);
                final TextView tvJiFen7 = view.findViewById(R.id.tv_jifen7);
                final ImageView ivWeek7 = view.findViewById(R.id.iv_sign_in_7);

                setContentView(view);

                // 签到位置（从1开始）
                int index = Integer.parseInt(mSignInListBean.getId());
                // Clears the four per-day lists so a reopened dialog does not append a second set
                // of seven and shift every index.
                signInList.clear();
                signInTvList.clear();
                signInIvList.clear();
                signJiFenInTvList.clear();
                guaPiCountList.clear();
                // 点亮已经签到的日期
                for (int i = 1; i < 8; i++) {
                    // Days before the server id count as signed: with id 4, days 1 to 3 are true
                    // and days 4 to 7 false.
                    if (i < index) {
                        signInList.add(true);
                    } else {
                        signInList.add(false);
                    }
                }
                // Copies the first seven reward entries. The response must hold at least seven, or
                // get throws IndexOutOfBoundsException.
                guaPiCountList.add(mSignInListBean.getData().get(0));
                guaPiCountList.add(mSignInListBean.getData().get(1));
                guaPiCountList.add(mSignInListBean.getData().get(2));
                guaPiCountList.add(mSignInListBean.getData().get(3));
                guaPiCountList.add(mSignInListBean.getData().get(4));
                guaPiCountList.add(mSignInListBean.getData().get(5));
                guaPiCountList.add(mSignInListBean.getData().get(6));
                // Views are added in day order, so index i in every list refers to day i+1.
                signInTvList.add(tvWeek1);
                signInTvList.add(tvWeek2);
                signInTvList.add(tvWeek3);
                signInTvList.add(tvWeek4);
                signInTvList.add(tvWeek5);
                signInTvList.add(tvWeek6);
                signInTvList.add(tvWeek7);
                signJiFenInTvList.add(tvJiFen1);
                signJiFenInTvList.add(tvJiFen2);
                signJiFenInTvList.add(tvJiFen3);
                signJiFenInTvList.add(tvJiFen4);
                signJiFenInTvList.add(tvJiFen5);
                signJiFenInTvList.add(tvJiFen6);
                signJiFenInTvList.add(tvJiFen7);
                signInIvList.add(ivWeek1);
                signInIvList.add(ivWeek2);
                signInIvList.add(ivWeek3);
                signInIvList.add(ivWeek4);
                signInIvList.add(ivWeek5);
                signInIvList.add(ivWeek6);
                signInIvList.add(ivWeek7);

                // 签到id
                mCurrentDatePosition = index-1;

                // Paints days 0 through today; later days keep their layout defaults apart from
                // the hiding below.
                setSignInInfo(mCurrentDatePosition, tvSignIn);

                for (int i = 0; i < weeks.length; i++) {
                    // Hides reward labels for days after today: with mCurrentDatePosition 2,
                    // labels 3 to 6 are hidden.
                    if (i > mCurrentDatePosition) {
                        signJiFenInTvList.get(i).setVisibility(View.GONE);
                    }
                }
                // 今日已签到
                if ("今日已签到".equals(mSignInListBean.getMessage())) {
                    // When the server message says today is already signed, the button is disabled
                    // and restyled, and today's icon and reward are shown. This overrides the
                    // can-receive state that setSignInInfo set, since today's flag is always
                    // false.
                    tvSignIn.setClickable(false);
                    tvSignIn.setText("已签到");
                    tvSignIn.setTextColor(getResources().getColor(R.color.black_blue_1a2c55));
                    tvSignIn.setBackgroundResource(R.drawable.shape_blue_2a356b_23dp_bg);
                    signInIvList.get(mCurrentDatePosition).setImageResource(R.mipmap.icon_sign_in_award3);
                    // Reward text is the count followed by the name, so a count of 10 with any
                    // name reads "10" directly followed by that name.
                    signJiFenInTvList.get(mCurrentDatePosition).setText(mSignInListBean.getData().get(mCurrentDatePosition).getOut_num() + mSignInListBean.getData().get(mCurrentDatePosition).getName());
                    // The turntable free-voucher reward gets an 8sp label and every other name
                    // 10sp, the same rule used in signIn and setSignInInfo.
                    if ("转盘免费劵".equals(mSignInListBean.getData().get(mCurrentDatePosition).getName())) {
                        signJiFenInTvList.get(mCurrentDatePosition).setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                    } else {
                        signJiFenInTvList.get(mCurrentDatePosition).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    }
                    signJiFenInTvList.get(mCurrentDatePosition).setVisibility(View.VISIBLE);
                    signJiFenInTvList.get(mCurrentDatePosition).setTextColor(Color.parseColor("#D9D919"));
                }

                tvDialogClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoDoubleClickUtils.isDoubleClick()) {

                            return;
                        }
                        // Dismisses only a dialog that is still showing.
                        if (mSignInDialog != null && mSignInDialog.isShowing()) {
                            mSignInDialog.dismiss();
                        }
                    }
                });

                tvSignIn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disabled before the request so repeat taps cannot send a second sign-in;
                        // signIn enables it again on failure.
                        tvSignIn.setClickable(false);
                        signIn(tvSignIn);
                    }
                });
            }
        };

        // A newly built dialog is not yet showing, so show() runs and triggers onCreate.
        if (mSignInDialog != null && !mSignInDialog.isShowing()) {
            mSignInDialog.show();
        }
    }

    /**
     * 签到
     */
    private void signIn(final TextView tvSignIn) {
        // Posts an empty JSON object, "{}", to the sign-in endpoint; the body carries no user
        // fields.
        Map<String, String> params = new HashMap<>();

        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST_REFACTOR + "/userSign/signIn")
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        toastShort("请求异常，请稍后重试");
                        // A network failure enables the button again so the user can retry.
                        tvSignIn.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        mSignInBean = new Gson().fromJson(response, MsgRefactorBean.class);

                        // A null parse result leaves the button disabled until the dialog is built
                        // again.
                        if (mSignInBean == null) {

                            return;
                        }
                        if ("0".equals(mSignInBean.getErrCode())) {
                            // On success, today's slot gets the claimed icon and reward label,
                            // matching the already-signed case in the dialog, and the button stays
                            // disabled.
                            signInIvList.get(mCurrentDatePosition).setImageResource(R.mipmap.icon_sign_in_award3);
                            tvSignIn.setText("已签到");
                            tvSignIn.setTextColor(getResources().getColor(R.color.black_blue_1a2c55));
                            tvSignIn.setBackgroundResource(R.drawable.shape_blue_2a356b_23dp_bg);
                            signJiFenInTvList.get(mCurrentDatePosition).setText(mSignInListBean.getData().get(mCurrentDatePosition).getOut_num() + mSignInListBean.getData().get(mCurrentDatePosition).getName());

                            if ("转盘免费劵".equals(mSignInListBean.getData().get(mCurrentDatePosition).getName())) {
                                signJiFenInTvList.get(mCurrentDatePosition).setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                            } else {
                                signJiFenInTvList.get(mCurrentDatePosition).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                            }

                            signJiFenInTvList.get(mCurrentDatePosition).setVisibility(View.VISIBLE);
                            signJiFenInTvList.get(mCurrentDatePosition).setTextColor(Color.parseColor("#D9D919"));
                            // Refreshes the cached user so changed balances reach the header on
                            // the next show or resume.
                            requestAccount();
                        } else {
                            // Any other code shows the server message and enables the button
                            // again.
                            toastShort(mSignInBean.getMessage());
                            tvSignIn.setClickable(true);
                        }
                    }
                });
    }

    /**
     * 设置签到状态
     *
     * @param currentDatePosition 当前日期位置
     */
    private void setSignInInfo(int currentDatePosition, TextView tvSignIn) {
        // Paints days 0 through currentDatePosition: today gets the bright label color and earlier
        // days the dim one, and each day's icon and reward come from its signInList flag. A
        // position below 0 skips the loop; one above 6 overruns the seven-entry lists and throws.
        for (int i = 0; i <= currentDatePosition; i++) {
            // 设置签到状态
            Boolean signInStatus = signInList.get(i);
            TextView tvSignInStatus = signInTvList.get(i);
            ImageView ivSignInStatus = signInIvList.get(i);
            TextView tvJiFen = signJiFenInTvList.get(i);
            SignInListNewRefactorBean.SignData signData = guaPiCountList.get(i);
            if (currentDatePosition == i) {
                // 当天颜色亮色
                tvSignInStatus.setTextColor(getResources().getColor(R.color.blue_gray_2efdff));
                // Today claimed: award icon, yellow reward label and a disabled button with the
                // signed text.
                if (signInStatus) {
                    // 已领取
                    ivSignInStatus.setImageResource(R.mipmap.icon_sign_in_award3);
                    tvJiFen.setVisibility(View.VISIBLE);
                    tvJiFen.setTextColor(Color.parseColor("#D9D919"));
                    tvJiFen.setText(signData.getOut_num() + signData.getName());

                    if ("转盘免费劵".equals(signData.getName())) {
                        tvJiFen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                    } else {
                        tvJiFen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    }

                    tvSignIn.setClickable(false);
                    tvSignIn.setText("已签到");
                    tvSignIn.setTextColor(getResources().getColor(R.color.black_blue_1a2c55));
                    tvSignIn.setBackgroundResource(R.drawable.shape_blue_2a356b_23dp_bg);
                } else {
                    // 可领取
                    ivSignInStatus.setImageResource(R.mipmap.icon_sign_in_can_receive);
                    tvJiFen.setVisibility(View.GONE);
                    // Today unclaimed: can-receive icon, hidden reward label and an enabled
                    // sign-in button.
                    tvSignIn.setClickable(true);
                    tvSignIn.setText("立即签到");
                    tvSignIn.setTextColor(getResources().getColor(R.color.tab_tv_press));
                    tvSignIn.setBackgroundResource(R.mipmap.icon_login_bg);
                }
            } else {
                // 非当天颜色暗色
                tvSignInStatus.setTextColor(getResources().getColor(R.color.black_blue_626fae));
                // Earlier day claimed: received icon and a white reward label.
                if (signInStatus) {
                    // 已领取
                    ivSignInStatus.setImageResource(R.mipmap.icon_sign_in_already_received2);
                    tvJiFen.setVisibility(View.VISIBLE);
                    tvJiFen.setTextColor(Color.parseColor("#ffffff"));
                    tvJiFen.setText(signData.getOut_num() + signData.getName());

                    if ("转盘免费劵".equals(signData.getName())) {
                        tvJiFen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                    } else {
                        tvJiFen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    }
                } else {
                    // 未领取
                    tvJiFen.setVisibility(View.GONE);
                    // Earlier day unclaimed: expired icon, with the reward label hidden.
                    ivSignInStatus.setImageResource(R.mipmap.icon_sign_in_out_of_date2);
                }
            }
        }
    }

    private void intoClient(){
        // The same chat entry flow as the service-button case in onClick, including its double-tap
        // guard, its Umeng event and the login, register, login chain.
        if (NoDoubleClickUtils.isDoubleClick()) {

            return;
        }
        MobclickAgent.onEvent(context, "clickCustomerService");
        // Without a chat user id, login opens instead of the chat screen.
        if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getData() != null && mUserInfoRefactorBean.getData().getHxUserId() != null) {
            if (ChatClient.getInstance().isLoggedInBefore()) {
                Intent intent = new IntentBuilder(context)
                        .setTitleName("蓝莓客服")
                        .setShowUserNick(true)
                        .setUserAvatar(mUserInfoRefactorBean.getData().getAvatar())
                        .setVisitorInfo(new VisitorInfo())
                        .setServiceIMNumber("SERVICE_IM_NUMBER_PLACEHOLDER")
                        .build();
                startActivity(intent);
            } else {
                ChatClient.getInstance()
                        .login(mUserInfoRefactorBean.getData().getHxUserId(), "HX_PASSWORD_PLACEHOLDER", new Callback() {
                            @Override
                            public void onSuccess() {
                                Log.d(TAG, "HXLogin: onSuccess");
                                Intent intent = new IntentBuilder(context)
                                        .setTitleName("蓝莓客服")
                                        .setShowUserNick(true)
                                        .setUserAvatar(mUserInfoRefactorBean.getData().getAvatar())
                                        .setVisitorInfo(new VisitorInfo())
                                        .setServiceIMNumber("SERVICE_IM_NUMBER_PLACEHOLDER")
                                        .build();
                                startActivity(intent);
                            }

                            @Override
                            public void onError(int i, String s) {
                                Log.d(TAG, "HXLogin: onError === " + s);
                                ChatClient.getInstance()
                                        .register(mUserInfoRefactorBean.getData().getHxUserId(), "HX_PASSWORD_PLACEHOLDER", new Callback() {
                                            @Override
                                            public void onSuccess() {
                                                Log.d(TAG, "HXRegister: onSuccess");
                                                ChatClient.getInstance()
                                                        .login(mUserInfoRefactorBean.getData().getHxUserId(), "HX_PASSWORD_PLACEHOLDER", new Callback() {
                                                            @Override
                                                            public void onSuccess() {
                                                                Log.d(TAG, "HXLogin: onSuccess");
                                                                Intent intent = new IntentBuilder(context)
                                                                        .setTitleName("蓝莓客服")
                                                                        .setShowUserNick(true)
                                                                        .setUserAvatar(mUserInfoRefactorBean.getData().getAvatar())
                                                                        .setVisitorInfo(new VisitorInfo())
                                                                        .setServiceIMNumber("SERVICE_IM_NUMBER_PLACEHOLDER")
                                                                        .build();
                                                                startActivity(intent);
                                                            }

                                                            @Override
                                                            public void onError(int i, String s) {
                                                                Log.d(TAG, "HXLogin: onError === " + s);
                                                            }

                                                            @Override
                                                            public void onProgress(int progress, String status) {
                                                                Log.d(TAG, "HXLogin: onProgress === " + progress);
                                                            }
                                                        });
                                            }

                                            @Override
                                            public void onError(int i, String s) {
                                                Log.d(TAG, "HXRegister: onError === " + s);
                                            }

                                            @Override
                                            public void onProgress(int progress, String status) {
                                                Log.d(TAG, "HXRegister: onProgress === " + progress);
                                            }
                                        });
                            }

                            @Override
                            public void onProgress(int progress, String status) {
                                Log.d(TAG, "HXLogin: onProgress === " + progress);
                            }
                        });
            }
        } else {
            startActivity(new Intent(context, LoginActivity.class));
        }
    }

    private void startTimer() {}
    private void initRecyclerView(){}
}
