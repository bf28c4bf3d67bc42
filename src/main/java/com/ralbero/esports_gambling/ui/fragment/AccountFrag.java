/*
 * Builds the account screen: a header with the stored user's name, balance, melon-seed count,
 * round avatar and optional frame; a grid of shortcut entries; a god-bean countdown; a weekly
 * sign-in dialog; and an entry to the customer-service chat. onResume reloads the user bean from
 * SharedInfoRefactor, fills the header and, when a token exists, calls requestAccount and
 * queryGodBeanTimeLeft; pull-to-refresh repeats those two calls. Signing in runs querySignIn, then
 * showSignInDialog, then signIn, then requestAccount. mUserInfoRefactorBean is the shared state,
 * and a non-null token in it is the test for being logged in throughout the class.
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
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ralbero.esports_gambling.bean.MyAccountItemBean;
import com.ralbero.esports_gambling.bean.SignInBean;
import com.ralbero.esports_gambling.bean.SignInListNewBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.customview.CountDownTimerView;
import com.ralbero.esports_gambling.customview.GridViewForScrollView;
import com.ralbero.esports_gambling.ui.activity.AccountDetailsActivity;
import com.ralbero.esports_gambling.ui.activity.DailyBonusActivity;
import com.ralbero.esports_gambling.ui.activity.EventsQuizzesActivity;
import com.ralbero.esports_gambling.ui.activity.GoodsExchangeRecordActivity;
import com.ralbero.esports_gambling.ui.activity.HotEventsActivity;
import com.ralbero.esports_gambling.ui.activity.InviteFriendsActivity;
import com.ralbero.esports_gambling.ui.activity.InviteFriendsNewActivity;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.ralbero.esports_gambling.ui.activity.ModifyNickNameActivity;
import com.ralbero.esports_gambling.ui.activity.MyPostActivity;
import com.ralbero.esports_gambling.ui.activity.PersonalInfoActivity;
import com.ralbero.esports_gambling.ui.activity.SetActivity;
import com.ralbero.esports_gambling.ui.activity.TurntableActivity;
import com.ralbero.esports_gambling.ui.activity.WebViewJSCallBackActivity;
import com.ralbero.esports_gambling.ui.activity.WebViewJSCallBackNoCacheActivity;
import com.ralbero.esports_gambling.utils.AppTools;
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
 * 功    能：账户页
 */
public class AccountFrag extends XFragment {
    /**
     * Butter Knife binds these views after the layout from getLayoutId is inflated, so they are
     * usable from initData onward.
     */
    @BindView(R.id.iv_setting)
    ImageView mIv_setting;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.iv_head_portrait_frame)
    ImageView mIvHeadPortraitFrame;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_limit_balance)
    TextView mTvLimitBalance;
    @BindView(R.id.gv_item)
    GridViewForScrollView mGv_item;
    @BindView(R.id.ll_recharge)
    LinearLayout mLlRecharge;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.ll_guazi)
    LinearLayout mLl_guazi;
    @BindView(R.id.ll_guapi)
    LinearLayout mLl_guapi;
    @BindView(R.id.tv_sign_in)
    TextView mTvSignIn;
    @BindView(R.id.cdtv_god_bean_time_left)
    CountDownTimerView mCdtvGodBeanTimeLeft;
    @BindView(R.id.ll_god_bean_time_left)
    LinearLayout mLlGodBeanTImeLeft;

    /**
     * Tag for the chat login and registration log lines in intoClient.
     */
    protected static final String TAG = "AccountFrag";
    /**
     * Index 0 is Monday and index 6 is Sunday; the server's currentDate string is matched against
     * these names to find today's slot in the sign-in dialog.
     */
    private static final String[] weeks = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    /**
     * Today's index into the weeks array, set by showSignInDialog and read later by signIn to
     * update the matching slot; it keeps its previous value (0 at first) when no day name matches.
     */
    private int mCurrentDatePosition;
    /**
     * Latest getSignInInfo response, written by querySignIn and read when the sign-in dialog
     * builds its content.
     */
    private SignInListNewBean mSignInListBean;
    private SignInBean mSignInBean;
    private Dialog mSignInDialog;
    /**
     * Grid entries built in initData from the three parallel arrays below.
     */
    private ArrayList<MyAccountItemBean> beanList = new ArrayList<>();

    /**
     * Grid labels in display order; itemNames, itemImgs and imgtype must all have the same length
     * (8), because initData indexes them with one counter.
     */
    private static final String[] itemNames = {"热门活动", "幸运转盘", "我的物品", "我的预测", "新手指引", "邀请好友", "我的帖子", "我的客服"};
    private static final Integer[] itemImgs = {R.mipmap.icon_hot_events, R.mipmap.icon_turntable, R.mipmap.icon_exchange_record,
            R.mipmap.icon_guess, R.mipmap.icon_newer_guide, R.mipmap.icon_invite_friends, R.mipmap.icon_post, R.mipmap.icon_chat_service};
    /**
     * Only the first entry ("热门活动") gets type 1; the rest get 0, and the type is passed to the
     * grid adapter.
     */
    private static final Integer[] imgtype = {1, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Seven index-aligned lists, Monday at 0: signed flags, day labels, reward icons, reward
     * labels and reward data. They are rebuilt each time the sign-in dialog is created.
     */
    private List<Boolean> signInList = new ArrayList<>();
    private List<TextView> signInTvList = new ArrayList<>();
    private List<ImageView> signInIvList = new ArrayList<>();
    private List<TextView> signJiFenInTvList = new ArrayList<>();
    private List<SignInListNewBean.Awards> guaPiCountList = new ArrayList<>();
    /**
     * User bean loaded in onResume and replaced by requestAccount; a non-null token in it means
     * logged in.
     */
    private UserInfoRefactorBean mUserInfoRefactorBean;
    /**
     * Value read from the "VersionSwitch" preferences; "1" changes which grid entries appear and
     * what each position opens.
     */
    private String mVersionSwitchStatus;
    /**
     * Remaining god-bean time string from the server, turned into a countdown by startTimer.
     */
    private String mGodBeanTime;
    private GodBeanTimeLeftBean mGodBeanTimeLeftBean;

    @Override
    public int getLayoutId() {
        // Layout inflated for this fragment; the views bound above must exist in it.
        return R.layout.frag_account2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Shows the app version, as returned by AppTools.getVersion, next to a fixed label.
        mTvVersion.setText("当前版本 " + AppTools.getVersion());

        // Must run before the grid is built, because both the entry removal and the click mapping
        // below read mVersionSwitchStatus.
        getVersionSwitch();

        // With no bean or no token the header shows the login prompt and zero balances, and no
        // edit icon.
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null) {

            mTvUserName.setText("登录/注册");
            mTvUserName.setCompoundDrawables(null, null, null, null);
            mTvBalance.setText("0.00");
            mTvLimitBalance.setText("0.00");

        } else {
            // A bean without data or with an empty account stops here, so nothing below runs on
            // this call.
            if (mUserInfoRefactorBean.getData() == null || TextUtils.isEmpty(mUserInfoRefactorBean.getData().getAccount())) {
                return;
            }

            mTvUserName.setText(mUserInfoRefactorBean.getData().getNickName());
            mTvBalance.setText(mUserInfoRefactorBean.getData().getBalance() + "");
            mTvLimitBalance.setText(mUserInfoRefactorBean.getData().getMelonSeed() + "");
            // The edit icon needs explicit bounds; setCompoundDrawables does not size a drawable
            // itself, so without setBounds the icon would not show.
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_edit_nickname);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvUserName.setCompoundDrawables(null, null, drawable, null);
            loadRoundImage(mUserInfoRefactorBean.getData().getAvatar(), mIvHeadPortrait);

            // The avatar frame is optional: an empty frame URL hides the frame view instead of
            // loading a placeholder into it.
            if (TextUtils.isEmpty(mUserInfoRefactorBean.getData().getIconFrame())) {
                mIvHeadPortraitFrame.setVisibility(View.GONE);
            } else {
                mIvHeadPortraitFrame.setVisibility(View.VISIBLE);
                loadImage(mUserInfoRefactorBean.getData().getIconFrame(), mIvHeadPortraitFrame);
            }
        }


        // Attaches the pull-to-refresh listener.
        initRecyclerView();

        // Builds one grid entry per label, taking the icon and type at the same index.
        for (int i = 0; i < itemNames.length; i++) {
            MyAccountItemBean beanItem = new MyAccountItemBean();
            beanItem.setItemName(itemNames[i]);
            beanItem.setImageSrc(itemImgs[i]);
            beanItem.setType(imgtype[i]);
            beanList.add(beanItem);
        }

        // 版本开关为 1 时删去“我的预测”
        if ("1".equals(mVersionSwitchStatus)) {
            // Index 3 is "我的预测"; removing it shifts every later entry down by one, which is why
            // cases 3 to 6 in the click switch check the same flag.
            beanList.remove(3);
        }

        MyAccountGridViewAdapter adapter = new MyAccountGridViewAdapter(getActivity(), beanList);
        mGv_item.setAdapter(adapter);
        mGv_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the current list, not the label array. With the switch at "1":
                // 3 opens the guide page, 4 the invite screen, 5 the posts and 6 the chat.
                // Otherwise: 3 opens the quizzes, 4 the guide, 5 the invite screen, 6 the posts
                // and 7 the chat. Position 7 only exists when nothing was removed.
                switch (position) {
                    case 0:
                        // 热门活动
                        context.startActivity(new Intent(context, HotEventsActivity.class));
                        break;
                    case 1:
                        // 幸运转盘
                        context.startActivity(new Intent(context, TurntableActivity.class));
                        break;
                    case 2:
                        // 我的兑换记录
                        context.startActivity(new Intent(context, GoodsExchangeRecordActivity.class));
                        break;
                    case 3:
                        // With the switch at "1", position 3 now holds "新手指引", so it opens the
                        // guide web page instead of the quizzes.
                        if ("1".equals(mVersionSwitchStatus)) {

                            // The guide page opens in the no-cache web view with sharing turned
                            // off and every share field left empty.
                            Intent intent9 = new Intent(context, WebViewJSCallBackNoCacheActivity.class);
                            intent9.putExtra("url", "http://activity.example/novhome");
                            intent9.putExtra("title", "新手指引");
                            intent9.putExtra("share", false);
                            intent9.putExtra("shareUrl", "");
                            intent9.putExtra("shareTitle", "");
                            intent9.putExtra("shareContent", "");
                            intent9.putExtra("shareLogoUrl", "");
                            context.startActivity(intent9);
                        } else {
                            // Logs a Umeng analytics event before opening the quizzes.
                            MobclickAgent.onEvent(context, "clickMyQuiz");

                            // 我的预测
                            context.startActivity(new Intent(context, EventsQuizzesActivity.class));
                        }
                        break;
                    case 4:
                        // With the switch at "1", position 4 holds "邀请好友"; otherwise it still
                        // holds the guide.
                        if ("1".equals(mVersionSwitchStatus)) {
                            context.startActivity(new Intent(context, InviteFriendsNewActivity.class));
                        } else {
                            Intent intent9 = new Intent(context, WebViewJSCallBackNoCacheActivity.class);
                            intent9.putExtra("url", "http://activity.example/novhome");
                            intent9.putExtra("title", "新手指引");
                            intent9.putExtra("share", false);
                            intent9.putExtra("shareUrl", "");
                            intent9.putExtra("shareTitle", "");
                            intent9.putExtra("shareContent", "");
                            intent9.putExtra("shareLogoUrl", "");
                            context.startActivity(intent9);
                        }
                        break;
                    case 5:
                        // With the switch at "1", position 5 holds "我的帖子"; otherwise it holds
                        // "邀请好友".
                        if ("1".equals(mVersionSwitchStatus)) {
                            context.startActivity(new Intent(context, MyPostActivity.class));
                        } else {
                            context.startActivity(new Intent(context, InviteFriendsNewActivity.class));
                        }
                        break;
                    case 6:
                        // With the switch at "1", position 6 is the last entry, "我的客服"; otherwise
                        // it is "我的帖子".
                        if ("1".equals(mVersionSwitchStatus)) {
                            intoClient();
                        } else {
                            context.startActivity(new Intent(context, MyPostActivity.class));
                        }
                        break;
                    case 7:
                        // 我的客服
                        intoClient();
                        break;
                }
            }
        });
    }

    private void getVersionSwitch() {
        // A missing key gives an empty string, which counts as any value other than "1".
        SharedPreferences prefs = context.getSharedPreferences("VersionSwitch", Context.MODE_PRIVATE);
        mVersionSwitchStatus = prefs.getString("versionSwitchStatus", "");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the stored user on every resume, so changes made by other screens, such as login
        // or logout, are picked up here.
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();

        // Logged-out state: this path also resets the avatar to the default image and hides the
        // frame and the god-bean row, which a previous logged-in pass may have shown.
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null) {

            mTvUserName.setText("登录/注册");
            mTvBalance.setText("0.00");
            mTvLimitBalance.setText("0.00");

            mTvUserName.setCompoundDrawables(null, null, null, null);
            mIvHeadPortrait.setImageResource(R.mipmap.icon_head_portrait_defaul);
            mIvHeadPortraitFrame.setVisibility(View.GONE);

            mLlGodBeanTImeLeft.setVisibility(View.GONE);

        } else {
            // Missing data or an empty account returns before the network calls, so no account or
            // god-bean request is made for such a bean.
            if (mUserInfoRefactorBean.getData() == null || TextUtils.isEmpty(mUserInfoRefactorBean.getData().getAccount()) || mUserInfoRefactorBean.getToken() == null) {
                return;
            }

            // Shows the account here, while initData and requestAccount show the nickname;
            // requestAccount later overwrites this text once its response arrives.
            mTvUserName.setText(mUserInfoRefactorBean.getData().getAccount());
            mTvBalance.setText(mUserInfoRefactorBean.getData().getBalance() + "");
            mTvLimitBalance.setText(mUserInfoRefactorBean.getData().getMelonSeed() + "");
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_edit_nickname);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvUserName.setCompoundDrawables(null, null, drawable, null);
            loadRoundImage(mUserInfoRefactorBean.getData().getAvatar(), mIvHeadPortrait);

            if (TextUtils.isEmpty(mUserInfoRefactorBean.getData().getIconFrame())) {
                mIvHeadPortraitFrame.setVisibility(View.GONE);
            } else {
                mIvHeadPortraitFrame.setVisibility(View.VISIBLE);
                loadImage(mUserInfoRefactorBean.getData().getIconFrame(), mIvHeadPortraitFrame);
            }

            Log.e("hhshhshhs", "2");

            // Refreshes the header from the server; its response replaces mUserInfoRefactorBean
            // and the stored copy.
            requestAccount();

            // 查询神豆剩余时间
            queryGodBeanTimeLeft();
        }
    }

    /**
     * Posts an empty JSON object ("{}") with the user's token as a header. A code of 0 with a
     * result drives the countdown row; any other response changes nothing on screen.
     */
    private void queryGodBeanTimeLeft() {
        Map<String, Object> map = new HashMap<>();

        // The token header is read when the request is built, so this must only be called while
        // mUserInfoRefactorBean has a token, as both call sites check.
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST_REFACTOR + "/djgoodsrecord/use/bean")
                .addHeader("token", mUserInfoRefactorBean.getToken())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);

                        mGodBeanTimeLeftBean = new Gson().fromJson(response, GodBeanTimeLeftBean.class);

                        // Gson returns null for an empty response body, so this check avoids a
                        // crash in that case.
                        if (mGodBeanTimeLeftBean == null) {
                            return;
                        }

                        if (mGodBeanTimeLeftBean.getCode() == 0) {
                            GodBeanTimeLeftBean.ResultBean result = mGodBeanTimeLeftBean.getResult();

                            if (result == null) {
                                return;
                            }

                            mGodBeanTime = result.getTime();

                            // An empty time or "0" means no god-bean time remains, so the row is
                            // hidden and no timer starts.
                            if (TextUtils.isEmpty(mGodBeanTime) || "0".equals(mGodBeanTime)) {
                                mLlGodBeanTImeLeft.setVisibility(View.GONE);
                            } else {
                                mLlGodBeanTImeLeft.setVisibility(View.VISIBLE);

                                startTimer();
                            }
                        }
                    }
                });
    }

    /**
     * Converts the stored time string with AppTools.timeToTimestamp, starts the countdown view,
     * and hides the row again once it finishes.
     */
    private void startTimer() {

        mCdtvGodBeanTimeLeft.setTime(AppTools.timeToTimestamp(mGodBeanTime));
        mCdtvGodBeanTimeLeft.startCountDown();

        // The listener is attached after startCountDown; only onFinish acts, and onTick is left
        // empty.
        mCdtvGodBeanTimeLeft.setOnTimerListener(new CountDownTimerView.TimerListener() {
            @Override
            public void onFinish() {
                mCdtvGodBeanTimeLeft.stopCountDown();

                mLlGodBeanTImeLeft.setVisibility(View.GONE);
            }

            @Override
            public void onTick(long l) {

            }
        });
    }

    /**
     * Asks for this week's sign-in state. Code 0 opens the dialog; any other code shows the server
     * message, and 401 also clears the stored user and sends the user back to login.
     */
    private void querySignIn() {
        Map<String, Object> map = new HashMap<>();

        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST_REFACTOR + "/userSign/getSignInInfo")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        // Network failures only show a toast; no dialog is opened.
                        toastShort("请求异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);

                        mSignInListBean = new Gson().fromJson(response, SignInListNewBean.class);

                        if (mSignInListBean == null) {
                            return;
                        }

                        if (mSignInListBean.getCode() == 0) {
                            showSignInDialog();
                        } else {
                            toastShort(mSignInListBean.getMsg());

                            if (mSignInListBean.getCode() == 401) {
                                // Clearing the stored bean makes the next onResume treat the user
                                // as logged out.
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);

                                Intent intent = new Intent(context, LoginActivity.class);
                                // CLEAR_TOP together with finishing the host activity leaves the
                                // login screen in place of this one.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                context.finish();
                            }
                        }
                    }
                });
    }

    /**
     * 加载图片
     *
     * @param url 图片地址
     */
    private void loadRoundImage(String url, ImageView imageView) {
        // Glide refuses to start a load for a destroyed activity, so the load is skipped when the
        // fragment is detached or its activity is gone.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            Glide.with(getActivity())//上下文
                    .load(url)//地址
                    .asBitmap()
                    .placeholder(R.mipmap.icon_head_portrait_defaul)//占位图
                    .error(R.mipmap.icon_head_portrait_defaul)//错误占位图
                    .centerCrop()
                    .into(new BitmapImageViewTarget(imageView) {
                        // Replaces Glide's direct bitmap set with a circular drawable, so the
                        // avatar is cropped to a circle after the centerCrop.
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    /**
     * 加载图片
     *
     * @param url 图片地址
     */
    private void loadImage(String url, ImageView imageView) {
        // Same activity guard as loadRoundImage, but the image is set as-is. It is used for the
        // avatar frame and the sign-in reward icons.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            Glide.with(getActivity())//上下文
                    .load(url)//地址
                    .placeholder(R.mipmap.icon_head_portrait_defaul)//占位图
                    .error(R.mipmap.icon_head_portrait_defaul)//错误占位图
                    .into(imageView);
        }
    }

    /**
     * Despite the name, this only wires the swipe-to-refresh gesture; no list is set up here.
     */
    private void initRecyclerView() {

        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A logged-in refresh reloads the account and the god-bean time. The spinner is
                // stopped by requestAccount's callbacks, not by queryGodBeanTimeLeft.
                if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getToken() != null) {

                    Log.e("hhshhshhs", "1");
                    requestAccount();

                    // 查询神豆剩余时间
                    queryGodBeanTimeLeft();

                    XLog.d("开始刷新");
                } else {
                    // With no token there is nothing to reload, so the spinner is stopped right
                    // away instead of spinning forever.
                    if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
                        mSwipeLayout.setRefreshing(false);
                    }
                }
            }
        });
    }

    /**
     * Fetches the user profile. On errCode "0" it stores the new bean with the old token and
     * repaints the header; on other codes it shows the message and, for codes containing "auth",
     * clears the user and opens login.
     */
    private void requestAccount() {

        OkHttpUtils.get()
                .url(AppConfig.URL_HOST_REFACTOR + "/user/getUser")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());

                        // Stops the pull-to-refresh spinner on network failure, so a failed
                        // refresh does not leave it spinning.
                        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
                            mSwipeLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);

                        // Stops the spinner before parsing, so every early return below already
                        // leaves it off.
                        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
                            mSwipeLayout.setRefreshing(false);
                        }

                        UserInfoRefactorBean userInfoRefactorBean = new Gson().fromJson(response, UserInfoRefactorBean.class);

                        if (userInfoRefactorBean == null) {
                            return;
                        }

                        // Success here is the string errCode "0", unlike the numeric codes checked
                        // by the other requests in this class.
                        if ("0".equals(userInfoRefactorBean.getErrCode())) {

                            SharedInfoRefactor sharedInfo = SharedInfoRefactor.getInstance();
                            // The token from the current bean is copied onto the new one before
                            // storing it, so later token checks and the god-bean header keep
                            // working. This reads mUserInfoRefactorBean, so it must still be
                            // non-null when the response arrives.
                            userInfoRefactorBean.setToken(mUserInfoRefactorBean.getToken());
                            sharedInfo.setUserInfoRefactorBean(null);
                            sharedInfo.setUserInfoRefactorBean(userInfoRefactorBean);

                            // Later clicks and refreshes use the newly fetched profile from here
                            // on.
                            mUserInfoRefactorBean = userInfoRefactorBean;

                            UserInfoRefactorBean.Data data = userInfoRefactorBean.getData();

                            if (data == null) {
                                return;
                            }

                            mTvUserName.setText(data.getNickName());
                            mTvBalance.setText(data.getBalance() + "");
                            mTvLimitBalance.setText(data.getMelonSeed() + "");
                            // Uses context rather than getResources() here; the drawable still
                            // needs explicit bounds, as above.
                            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_edit_nickname);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mTvUserName.setCompoundDrawables(null, null, drawable, null);
                            loadRoundImage(userInfoRefactorBean.getData().getAvatar(), mIvHeadPortrait);

                            if (TextUtils.isEmpty(userInfoRefactorBean.getData().getIconFrame())) {
                                mIvHeadPortraitFrame.setVisibility(View.GONE);
                            } else {
                                mIvHeadPortraitFrame.setVisibility(View.VISIBLE);
                                loadImage(userInfoRefactorBean.getData().getIconFrame(), mIvHeadPortraitFrame);
                            }

                            XLog.d(data.getBalance() + "");
                        } else {
                            toastShort(userInfoRefactorBean.getMessage());

                            // A null errCode skips the logout path; only codes containing "auth"
                            // clear the stored user. Unlike querySignIn, the current activity is
                            // not finished.
                            if (userInfoRefactorBean.getErrCode() != null && userInfoRefactorBean.getErrCode().contains("auth")) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);

                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                            }
                        }
                    }
                });
    }

    @OnClick({2131296604, 2131296538, 2131296750, 2131297309, 2131297370, 2131296703, 2131296702})
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Daily bonus, nickname and sign-in require a token
        // and send logged-out users to login; the rest open their screens directly.
        switch (v.getId()) {
            case R.id.iv_setting:
                context.startActivity(new Intent(context, SetActivity.class));
                break;
            case R.id.iv_head_portrait:
                context.startActivity(new Intent(context, PersonalInfoActivity.class));
                break;
            // The balance row and both counter blocks (ll_guapi, ll_guazi) all open the same
            // account-details screen.
            case R.id.rl_balance:
                context.startActivity(new Intent(context, AccountDetailsActivity.class));
                break;
            case R.id.ll_recharge:
                MobclickAgent.onEvent(context, "clickMyTopUp");

                Intent intent = new Intent(context, WebViewJSCallBackActivity.class);
                // The top-up page is an H5 page under AppConfig.URL_API_H5, shown in the caching
                // JS-bridge web view.
                intent.putExtra("url", AppConfig.URL_API_H5 + "/RechargeAppPage");
                intent.putExtra("title", "充值");
                context.startActivity(intent);
                break;
            case R.id.ll_guapi:
            case R.id.ll_guazi:
                context.startActivity(new Intent(context, AccountDetailsActivity.class));
                break;
            case R.id.rl_daily_bonus:

                if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getToken() != null) {
                    context.startActivity(new Intent(context, DailyBonusActivity.class));
                } else {

                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.rl_guess:

                MobclickAgent.onEvent(context, "clickMyQuiz");

                // 我的预测
                context.startActivity(new Intent(context, EventsQuizzesActivity.class));
                break;
            // Opens the same guide URL as the grid entry, but with a different title.
            case R.id.rl_newplayer_guide:

                // 新手指引
                Intent intent8 = new Intent(context, WebViewJSCallBackNoCacheActivity.class);
                intent8.putExtra("url", "http://activity.example/novhome");
                intent8.putExtra("title", "预测指引");
                intent8.putExtra("share", false);
                intent8.putExtra("shareUrl", "");
                intent8.putExtra("shareTitle", "");
                intent8.putExtra("shareContent", "");
                intent8.putExtra("shareLogoUrl", "");
                context.startActivity(intent8);
                break;
            case R.id.rl_invite_friends:
                // 邀请
                context.startActivity(new Intent(context, InviteFriendsActivity.class));
                break;
            case R.id.tv_user_name:

                // Passes the current nickname so the edit screen can show it as the starting
                // value.
                if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getToken() != null) {

                    String nickName = mUserInfoRefactorBean.getData().getNickName();

                    Intent intent1 = new Intent(context, ModifyNickNameActivity.class);
                    intent1.putExtra("nickName", nickName);

                    context.startActivity(intent1);
                } else {

                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.rl_post:

                context.startActivity(new Intent(context, MyPostActivity.class));
                break;
            case R.id.rl_exchange_record:

                // 我的兑换记录
                context.startActivity(new Intent(context, GoodsExchangeRecordActivity.class));
                break;
            case R.id.tv_sign_in:

                if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getToken() != null) {
                    // Ignores rapid repeat taps, so only one getSignInInfo request, and so only
                    // one dialog, starts per burst.
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    querySignIn();
                } else {

                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Creates a dialog whose content is built in onCreate, which Dialog calls on the first show().
     * It therefore reads mSignInListBean as it was when show() ran, and it fills the seven
     * index-aligned slot lists.
     */
    private void showSignInDialog() {
        mSignInDialog = new Dialog(context, R.style.ActionSheetDialogStyle) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                // Inflates the sign-in layout and finds seven slots, each with a day label, a
                // reward label and a reward icon, plus the close and sign-in buttons.
                View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_sign_in, null, false);
                TextView dialog_close = (TextView) inflate.findViewById(R.id.tv_dialog_close);
                TextView tv_sign_in = (TextView) inflate.findViewById(R.id.tv_sign_in);

                TextView tv_sign_in_1 = (TextView) inflate.findViewById(R.id.tv_sign_in_1);
                TextView tv_jifen1 = (TextView) inflate.findViewById(R.id.tv_jifen1);
                ImageView iv_sign_in_1 = (ImageView) inflate.findViewById(R.id.iv_sign_in_1);
                TextView tv_sign_in_2 = (TextView) inflate.findViewById(R.id.tv_sign_in_2);
                TextView tv_jifen2 = (TextView) inflate.findViewById(R.id.tv_jifen2);
                ImageView iv_sign_in_2 = (ImageView) inflate.findViewById(R.id.iv_sign_in_2);
                TextView tv_sign_in_3 = (TextView) inflate.findViewById(R.id.tv_sign_in_3);
                TextView tv_jifen3 = (TextView) inflate.findViewById(R.id.tv_jifen3);
                ImageView iv_sign_in_3 = (ImageView) inflate.findViewById(R.id.iv_sign_in_3);
                TextView tv_sign_in_4 = (TextView) inflate.findViewById(R.id.tv_sign_in_4);
                TextView tv_jifen4 = (TextView) inflate.findViewById(R.id.tv_jifen4);
                ImageView iv_sign_in_4 = (ImageView) inflate.findViewById(R.id.iv_sign_in_4);
                TextView tv_sign_in_5 = (TextView) inflate.findViewById(R.id.tv_sign_in_5);
                TextView tv_jifen5 = (TextView) inflate.findViewById(R.id.tv_jifen5);
                ImageView iv_sign_in_5 = (ImageView) inflate.findViewById(R.id.iv_sign_in_5);
                TextView tv_sign_in_6 = (TextView) inflate.findViewById(R.id.tv_sign_in_6);
                TextView tv_jifen6 = (TextView) inflate.findViewById(R.id.tv_jifen6);
                ImageView iv_sign_in_6 = (ImageView) inflate.findViewById(R.id.iv_sign_in_6);
                TextView tv_sign_in_7 = (TextView) inflate.findViewById(R.id.tv_sign_in_7);
                TextView tv_jifen7 = (TextView) inflate.findViewById(R.id.tv_jifen7);
                ImageView iv_sign_in_7 = (ImageView) inflate.findViewById(R.id.iv_sign_in_7);

                // Set after all views are found; the references stay valid because they belong to
                // the same inflated tree.
                setContentView(inflate);

                // 当前是星期几
                String currentDate = mSignInListBean.getCurrentDate();

                SignInListNewBean.WeeksBean weeksBean = mSignInListBean.getWeeks();

                // The lists are fields, so they are cleared first; otherwise a second dialog would
                // append to the first one's views and index 0 to 6 would point at stale slots.
                signInList.clear();
                signInTvList.clear();
                signInIvList.clear();
                signJiFenInTvList.clear();
                guaPiCountList.clear();

                String monday = weeksBean.getMonday();
                String tuesday = weeksBean.getTuesday();
                String wednesday = weeksBean.getWednesday();
                String thursday = weeksBean.getThursday();
                String friday = weeksBean.getFriday();
                String saturday = weeksBean.getSaturday();
                String sunday = weeksBean.getSunday();

                // A day counts as signed only when the server value is the string "1"; null or any
                // other value means not signed.
                signInList.add("1".equals(monday));
                signInList.add("1".equals(tuesday));
                signInList.add("1".equals(wednesday));
                signInList.add("1".equals(thursday));
                signInList.add("1".equals(friday));
                signInList.add("1".equals(saturday));
                signInList.add("1".equals(sunday));

                // Reward data per weekday in the same Monday-to-Sunday order, so index i in every
                // list refers to the same day.
                guaPiCountList.add(mSignInListBean.getGuapi().getMonday());
                guaPiCountList.add(mSignInListBean.getGuapi().getTuesday());
                guaPiCountList.add(mSignInListBean.getGuapi().getWednesday());
                guaPiCountList.add(mSignInListBean.getGuapi().getThursday());
                guaPiCountList.add(mSignInListBean.getGuapi().getFriday());
                guaPiCountList.add(mSignInListBean.getGuapi().getSaturday());
                guaPiCountList.add(mSignInListBean.getGuapi().getSunday());

                signInTvList.add(tv_sign_in_1);
                signInTvList.add(tv_sign_in_2);
                signInTvList.add(tv_sign_in_3);
                signInTvList.add(tv_sign_in_4);
                signInTvList.add(tv_sign_in_5);
                signInTvList.add(tv_sign_in_6);
                signInTvList.add(tv_sign_in_7);

                signJiFenInTvList.add(tv_jifen1);
                signJiFenInTvList.add(tv_jifen2);
                signJiFenInTvList.add(tv_jifen3);
                signJiFenInTvList.add(tv_jifen4);
                signJiFenInTvList.add(tv_jifen5);
                signJiFenInTvList.add(tv_jifen6);
                signJiFenInTvList.add(tv_jifen7);

                signInIvList.add(iv_sign_in_1);
                signInIvList.add(iv_sign_in_2);
                signInIvList.add(iv_sign_in_3);
                signInIvList.add(iv_sign_in_4);
                signInIvList.add(iv_sign_in_5);
                signInIvList.add(iv_sign_in_6);
                signInIvList.add(iv_sign_in_7);

                // Finds today's index. For example, "Wednesday" gives 2, and setSignInInfo then
                // paints slots 0 to 2. An unmatched name leaves mCurrentDatePosition unchanged and
                // skips painting.
                for (int i = 0; i < weeks.length; i++) {
                    if (weeks[i].equals(currentDate)) {
                        mCurrentDatePosition = i;
                        setSignInInfo(mCurrentDatePosition, tv_sign_in);
                    }
                }

                // Hides reward labels for days after today. With today at index 2, labels 3 to 6
                // are hidden; those slots keep the layout's default icons.
                for (int i = 0; i < weeks.length; i++) {
                    if (i > mCurrentDatePosition) {
                        signJiFenInTvList.get(i).setVisibility(View.GONE);
                    }
                }

                dialog_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Ignores rapid repeat taps on the close button.
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }

                        if (mSignInDialog != null && mSignInDialog.isShowing()) {
                            mSignInDialog.dismiss();
                        }
                    }
                });

                tv_sign_in.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Disabled before the request so repeated taps cannot send a second
                        // sign-in while one is in flight; signIn re-enables it on failure.
                        tv_sign_in.setClickable(false);
                        signIn(tv_sign_in);
                    }
                });
            }
        };

        // show() triggers onCreate above, so the slot lists are only valid after this point.
        if (mSignInDialog != null && !mSignInDialog.isShowing()) {
            mSignInDialog.show();
        }
    }

    /**
     * Posts an empty JSON body to the sign-in endpoint. On code 0 it marks today's slot with the
     * returned award and refreshes the account; otherwise it shows the server message and
     * re-enables the button.
     */
    private void signIn(TextView tv_sign_in) {

        Map<String, Object> map = new HashMap<>();

        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST_REFACTOR + "/userSign/signIn")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        toastShort("请求异常，请稍后重试");

                        // Re-enabled so the user can retry after a network failure.
                        tv_sign_in.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);

                        mSignInBean = new Gson().fromJson(response, SignInBean.class);

                        if (mSignInBean == null) {
                            return;
                        }

                        if (mSignInBean.getCode() == 0) {

                            // An award URL of "0" means there is no remote image, so the bundled
                            // award icon is used instead.
                            if (!"0".equals(mSignInBean.getSignInEntity().getAwards().getUrl())) {
                                loadImage(mSignInBean.getSignInEntity().getAwards().getUrl(), signInIvList.get(mCurrentDatePosition));
                            } else {
                                signInIvList.get(mCurrentDatePosition).setImageResource(R.mipmap.icon_sign_in_award3);
                            }
                            // The button stays disabled after success and switches to the "已签到"
                            // style used for days already signed.
                            tv_sign_in.setText("已签到");
                            tv_sign_in.setTextColor(getResources().getColor(R.color.black_blue_1a2c55));
                            tv_sign_in.setBackgroundResource(R.drawable.shape_blue_2a356b_23dp_bg);

                            signJiFenInTvList.get(mCurrentDatePosition).setText(mSignInBean.getSignInEntity().getAwards().getFree_good());

                            // The free-spin ticket label gets 8sp text and any other award gets
                            // 10sp, the same rule setSignInInfo uses.
                            if ("转盘免费劵".equals(mSignInBean.getSignInEntity().getAwards().getFree_good())) {
                                signJiFenInTvList.get(mCurrentDatePosition).setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                            } else {
                                signJiFenInTvList.get(mCurrentDatePosition).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                            }

                            signJiFenInTvList.get(mCurrentDatePosition).setVisibility(View.VISIBLE);
                            signJiFenInTvList.get(mCurrentDatePosition).setTextColor(Color.parseColor("#D9D919"));

                            // Reloads the profile so the header balances include the new award.
                            requestAccount();
                        } else {
                            toastShort(mSignInBean.getMsg());

                            tv_sign_in.setClickable(true);
                        }
                    }
                });
    }

    /**
     * Paints slots 0 to index: past days are greyed, with the award shown if signed or an expired
     * icon if not. Today is highlighted, and its state also sets the sign-in button. For example,
     * with index 2 and flags [true, false, false], Monday shows its award, Tuesday shows expired,
     * and Wednesday shows the can-receive icon with "立即签到" enabled.
     */
    private void setSignInInfo(int index, TextView tv_sign_in) {
        for (int i = 0; i <= index; i++) {

            Boolean sign = signInList.get(i);
            TextView signTextView = signInTvList.get(i);
            ImageView signImageView = signInIvList.get(i);
            TextView signJiFenTextView = signJiFenInTvList.get(i);
            SignInListNewBean.Awards guaPiCount = guaPiCountList.get(i);

            // Today's slot: if already signed, the award is shown in yellow and the button is
            // locked as "已签到"; if not, the can-receive icon appears and the button is enabled.
            if (index == i) {
                signTextView.setTextColor(getResources().getColor(R.color.blue_gray_2efdff));

                if (sign) {
                    // "0" means no remote award image, so the local award icon is used.
                    if (!"0".equals(guaPiCount.getUrl())) {
                        loadImage(guaPiCount.getUrl(), signImageView);
                    } else {
                        signImageView.setImageResource(R.mipmap.icon_sign_in_award3);
                    }
                    signJiFenTextView.setVisibility(View.VISIBLE);
                    signJiFenTextView.setTextColor(Color.parseColor("#D9D919"));
                    signJiFenTextView.setText(guaPiCount.getFree_good());

                    if ("转盘免费劵".equals(guaPiCount.getFree_good())) {
                        signJiFenTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                    } else {
                        signJiFenTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    }

                    tv_sign_in.setClickable(false);
                    tv_sign_in.setText("已签到");
                    tv_sign_in.setTextColor(getResources().getColor(R.color.black_blue_1a2c55));
                    tv_sign_in.setBackgroundResource(R.drawable.shape_blue_2a356b_23dp_bg);
                } else {
                    signImageView.setImageResource(R.mipmap.icon_sign_in_can_receive);
                    signJiFenTextView.setVisibility(View.GONE);

                    tv_sign_in.setClickable(true);
                    tv_sign_in.setText("立即签到");
                    tv_sign_in.setTextColor(getResources().getColor(R.color.tab_tv_press));
                    tv_sign_in.setBackgroundResource(R.mipmap.icon_login_bg);
                }
            } else {
                // Past days use the dimmer label colour; a signed past day shows its award in
                // white text with the received icon as fallback.
                signTextView.setTextColor(getResources().getColor(R.color.black_blue_626fae));
                if (sign) {
                    if (!"0".equals(guaPiCount.getUrl())) {
                        loadImage(guaPiCount.getUrl(), signImageView);
                    } else {
                        signImageView.setImageResource(R.mipmap.icon_sign_in_already_received2);
                    }
                    signJiFenTextView.setVisibility(View.VISIBLE);
                    signJiFenTextView.setTextColor(Color.parseColor("#ffffff"));
                    signJiFenTextView.setText(guaPiCount.getFree_good());

                    if ("转盘免费劵".equals(guaPiCount.getFree_good())) {
                        signJiFenTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                    } else {
                        signJiFenTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    }
                } else {
                    // A past day that was not signed hides its label and shows the expired icon.
                    signJiFenTextView.setVisibility(View.GONE);
                    signImageView.setImageResource(R.mipmap.icon_sign_in_out_of_date2);
                }
            }
        }
    }

    /**
     * 客服
     */
    private void intoClient() {
        // Ignores rapid repeat taps so several chat logins or screens are not started at once.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        MobclickAgent.onEvent(context, "clickCustomerService");

        // Chat needs an app login with a chat user id; without one the user is sent to the login
        // screen instead.
        if (mUserInfoRefactorBean != null
                && mUserInfoRefactorBean.getData() != null
                && mUserInfoRefactorBean.getData().getHxUserId() != null) {


            // If the chat SDK already has a session, the chat screen opens at once; otherwise it
            // logs in first.
            if (ChatClient.getInstance().isLoggedInBefore()) {
                Intent intent = new IntentBuilder(context)
                        .setTitleName("在线客服")
                        .setShowUserNick(true)
                        .setUserAvatar(mUserInfoRefactorBean.getData().getAvatar())
                        .setVisitorInfo(new VisitorInfo())
                        .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")      //指定接待的技能组
                        .build();
                startActivity(intent);
            } else {
                // Logs in with the user's chat id. If that fails, the user is registered and then
                // logged in again. A failure of that second attempt, or of the registration, is
                // only logged and no screen opens.
                ChatClient.getInstance().login(mUserInfoRefactorBean.getData().getHxUserId(), "YOUR_HX_PASSWORD", new Callback() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "HXLogin: onSuccess");

                        Intent intent = new IntentBuilder(context)
                                .setTitleName("在线客服")
                                .setShowUserNick(true)
                                .setUserAvatar(mUserInfoRefactorBean.getData().getAvatar())
                                .setVisitorInfo(new VisitorInfo())
                                .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")      //指定接待的技能组
                                .build();
                        // Runs in the chat SDK's callback; startActivity here uses the fragment,
                        // which must still be attached.
                        startActivity(intent);
                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.d(TAG, "HXLogin: onError === " + s);

                        // 进行注册
                        ChatClient.getInstance().register(mUserInfoRefactorBean.getData().getHxUserId(), "YOUR_HX_PASSWORD", new Callback() {
                            @Override
                            public void onSuccess() {
                                Log.d(TAG, "HXRegister: onSuccess");

                                // Second login, now that the account exists; this is the last
                                // attempt.
                                ChatClient.getInstance().login(mUserInfoRefactorBean.getData().getHxUserId(), "YOUR_HX_PASSWORD", new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        Log.d(TAG, "HXLogin: onSuccess");

                                        Intent intent = new IntentBuilder(context)
                                                .setTitleName("在线客服")
                                                .setShowUserNick(true)
                                                .setUserAvatar(mUserInfoRefactorBean.getData().getAvatar())
                                                .setVisitorInfo(new VisitorInfo())
                                                .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")      //指定接待的技能组
                                                .build();
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onError(int i, String s) {
                                        Log.d(TAG, "HXLogin: onError === " + s);
                                    }

                                    @Override
                                    public void onProgress(int i, String s) {
                                        Log.d(TAG, "HXLogin: onProgress === " + i);
                                    }
                                });
                            }

                            @Override
                            public void onError(int i, String s) {
                                Log.d(TAG, "HXRegister: onError === " + s);
                            }

                            @Override
                            public void onProgress(int i, String s) {
                                Log.d(TAG, "HXRegister: onProgress === " + i);
                            }
                        });
                    }

                    @Override
                    public void onProgress(int i, String s) {
                        Log.d(TAG, "HXLogin: onProgress === " + i);
                    }
                });
            }
        } else {

            // Reached when the app user has no profile data or no chat id; login is offered
            // instead of opening the chat.
            startActivity(new Intent(context, LoginActivity.class));
        }
    }
}
