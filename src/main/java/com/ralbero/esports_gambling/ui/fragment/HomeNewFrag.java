/*
 * Builds and refreshes the home screen: a GET to the game endpoint returns adverts, game sections
 * with match lists and up to four products, and initView lays these into ll_scroll as a header,
 * sections and a footer. A long connection opened in initData and closed in onDestroy feeds
 * messages into longMessage. showPaoMaDeng and the marquee's finish listener then show those
 * messages one at a time from mStringList. mHandler advances the advert pager every 4 seconds
 * between onResume and onPause. onResume reloads the stored user, the rate and the flags. initData
 * also checks the app version and the event popup, whose "500" answer leads to the daily sign-in
 * chain.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.IndexMatchListViewAdapter;
import com.ralbero.esports_gambling.adapter.IndexPageAdapter;
import com.ralbero.esports_gambling.bean.CheckEventBean;
import com.ralbero.esports_gambling.bean.CheckNewNoticesBean;
import com.ralbero.esports_gambling.bean.HomeListBean;
import com.ralbero.esports_gambling.bean.LongConnBean;
import com.ralbero.esports_gambling.bean.LongMessageBean;
import com.ralbero.esports_gambling.bean.MatchInfoBean;
import com.ralbero.esports_gambling.bean.MatchTypeBean;
import com.ralbero.esports_gambling.bean.MatchTypeSwitchBean;
import com.ralbero.esports_gambling.bean.MelonSeedsRateBean;
import com.ralbero.esports_gambling.bean.MsgRefactorBean;
import com.ralbero.esports_gambling.bean.SignInListNewRefactorBean;
import com.ralbero.esports_gambling.bean.UpdateBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.bean.VirtualCloseBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.MyApplication;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.customview.ListViewForScrollView;
import com.ralbero.esports_gambling.customview.MarqueeTextView;
import com.ralbero.esports_gambling.dialog.GetDialog;
import com.ralbero.esports_gambling.ui.activity.CommunityActivity;
import com.ralbero.esports_gambling.ui.activity.HotEventDetailNewActivity;
import com.ralbero.esports_gambling.ui.activity.HotEventNewActivity;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.ralbero.esports_gambling.ui.activity.MainActivity;
import com.ralbero.esports_gambling.ui.activity.MallGoodsDetailActivity;
import com.ralbero.esports_gambling.utils.AppTools;
import com.ralbero.esports_gambling.utils.CornerTransform;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;
import com.ralbero.esports_gambling.websocket.ServerConnection;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Registered as the listener of its own ServerConnection, so status changes arrive at
 * onStatusChange and every pushed text arrives at onNewMessage.
 */
public class HomeNewFrag extends XFragment implements ServerConnection.ServerListener {
    private static final int REQUEST_CODE_CHANGE_MATCH_TYPE = 2000;
    public static final String TAG = HomeNewFrag.class.getSimpleName();
    /**
     * View fields below are filled from frag_new_home by the BindView annotations; the lifecycle
     * methods and network callbacks in this class write to them directly without null checks,
     * except for mSwipeLayout.
     */
    @BindView(R.id.fl_empty)
    FrameLayout mFl_empty;
    @BindView(R.id.tv_change)
    TextView mTv_change;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.ll_scroll)
    LinearLayout ll_scroll;
    @BindView(R.id.tv_username)
    TextView mTv_username;
    @BindView(R.id.iv_service)
    ImageView mIv_service;
    @BindView(R.id.iv_head)
    ImageView mIv_head;
    private IndexPageAdapter pagerAdapter;
    /**
     * True until the first successful response of requestMatchInfo; that response only appends to
     * ll_scroll, and every later response clears ll_scroll before initView rebuilds it.
     */
    private boolean isFirst = true;
    /**
     * Inflated anew by each requestData call, so each refresh gets a fresh marquee, pager and
     * shortcut row that initView wires up and adds to ll_scroll.
     */
    private View mHeaderView;
    private MarqueeTextView mMqtvTrumpet;
    private LinearLayout mLl_indictor;
    private LinearLayout mLlTrumpet;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Last parsed game response; the advert handler and initView read the advert count from it to
     * compute pager positions.
     */
    private HomeListBean homeListBean;
    private ViewPager vp_head;
    private View mFootView;
    private CommonNavigatorAdapter mCommonNavigatorAdapter;

    /**
     * Titles of the three tabs; mDataList is a fixed-size list view over this array, so adding to
     * or removing from it throws.
     */
    private static final String[] mTitleList = new String[]{"赛程", "即时", "赛果"};
    private List<String> mDataList = Arrays.asList(mTitleList);
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private Dialog mServiseDialog;
    private Dialog mSignInDialog;
    /**
     * These four parallel lists are indexed by day 0 to 6 of the sign-in strip; showSignInDialog
     * clears and refills them each time the dialog is created, and setSignInInfo and signIn read
     * them by the same index.
     */
    private List<Boolean> signInList = new ArrayList<>();
    private List<TextView> signInTvList = new ArrayList<>();
    private List<ImageView> signInIvList = new ArrayList<>();
    /**
     * Page index of the advert pager. It is set to the middle in initView, kept in step with
     * swipes by onPageSelected, and stepped by mHandler within 0 to advertCount*20-1, with -1 used
     * as a "wrap next" marker.
     */
    private int currentItem;
    /**
     * Both flags must be true for initData to call checkEvents; showActivityDialog is cleared
     * there, and mH5ForecastDialog comes from the host activity's intent.
     */
    private boolean showActivityDialog = true;
    private boolean mH5ForecastDialog = true;
    /**
     * Queue of marquee texts: the head is shown and removed by showPaoMaDeng or the finish
     * listener, and it is replaced with longMessage.getMessageAll() when it runs dry.
     */
    private List<String> mStringList = new ArrayList<>();
    /**
     * Posts the 30-second subscription runnable; it is bound to the looper of the thread that
     * constructs the fragment.
     */
    private Handler mHandler2 = new Handler();
    /**
     * Advert auto-advance, driven only by message 1. With 3 adverts the range is 0..59: from 58 it
     * shows 59, onPageSelected sets currentItem to 59, the check below turns it into -1, and the
     * next tick shows page 0. Each tick reposts itself after 4 s; onPause removes the pending
     * message and onResume posts a new one.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // With no response yet or no adverts, it returns without reposting, so the cycle
                // stays stopped until the next onResume posts message 1 again.
                if (homeListBean == null || homeListBean.getData() == null || homeListBean.getData().getAdvertList() == null
                        || homeListBean.getData().getAdvertList().size() == 0) {
                    return;
                }
                // If a swipe left the pager on the last page, it steps back one so that the
                // increment below stays on the last valid index instead of running past it.
                if (currentItem == homeListBean.getData().getAdvertList().size() * 20 - 1) {
                    currentItem = currentItem - 1;
                }
                // 滑动到下一条目
                currentItem = currentItem + 1;
                vp_head.setCurrentItem(currentItem);
                // Reaching the last page marks -1, so the next tick's increment lands on page 0
                // and the loop restarts from the start of the range.
                if (currentItem == homeListBean.getData().getAdvertList().size() * 20 - 1) {
                    currentItem = -1;
                }
                mHandler.sendEmptyMessageDelayed(1, 4000);
            }
        }
    };
    /**
     * True once showPaoMaDeng has started the marquee with queued text; while true, onNewMessage
     * only stores messages and leaves the queue to the finish listener. initView resets it for
     * each new header.
     */
    private boolean isStart = false;
    /**
     * Created and connected in initData; onDestroy disconnects it, and runnable calls sendMessage
     * on it, so it must exist before runnable first runs.
     */
    private ServerConnection mServerConnection;
    private String matchId = "";
    private UserInfoRefactorBean mUserInfoRefactorBean;
    /**
     * Unread message count of the customer-service conversation, written by showHxMessageStatus.
     */
    private int mHxMessagesCount;
    private GridView mGridView;
    /**
     * Last sign-in response, written by signIn; mSignInListBean holds the 7-day reward list from
     * querySignIn that showSignInDialog, setSignInInfo and signIn read.
     */
    private MsgRefactorBean mSignInBean;
    private SignInListNewRefactorBean mSignInListBean;
    /**
     * Zero-based index of today in the 7-day strip, equal to the server id minus 1; for example,
     * id "3" gives 2.
     */
    private int mCurrentDatePosition;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Sends the subscription request for all tags over the long connection. The runnable
            // reposts itself on mHandler2, so the single post in initData starts a 30-second
            // cycle. onPause does not stop this cycle; onDestroy does.
            mServerConnection.sendMessage("{\"tagOid\":\"all\"}");
            Log.d("TAG", "run === we are running!");
            // 每 30 秒重复一次
            mHandler2.postDelayed(this, 30000);
        }
    };
    private ArrayList<ImageView> mImageViewList = new ArrayList<>();
    private List<MatchInfoBean.ShowMatchVosBean> mDataMainList = new ArrayList<>();
    private List<TextView> signJiFenInTvList = new ArrayList<>();
    /**
     * Reward entries for days 0 to 6, copied from the first seven data items of mSignInListBean so
     * that setSignInInfo can build each day's label as out_num followed by name.
     */
    private List<SignInListNewRefactorBean.SignData> guaPiCountList = new ArrayList<>();
    /**
     * The three match fragments, created lazily in requestMatchTypeSwitch when a switch key
     * matches, and then told to refresh.
     */
    private MatchScheduleRefactorFrag mMatchScheduleRefactorFrag;
    private MatchLiveRefactorFrag mMatchLiveRefactorFrag;
    private MatchResultRefactorFrag mMatchResultRefactorFrag;
    Dialog mEventDialog;
    private Dialog mNewVersionDialog;
    private Dialog mTreasureChestDialog;
    /**
     * Set in onAttach; showPaoMaDeng uses it to read the screen width and skips sizing and
     * consuming text while it is null.
     */
    private Context mContext;
    /**
     * Holds the pushed messages. It is volatile so that the instance written in initData is
     * visible to whichever thread runs onNewMessage, and it is created before connect so that no
     * message arrives to a null field.
     */
    private volatile LongMessageBean longMessage;
    /**
     * Only the length of this array (7) is used; it bounds the loop in showSignInDialog that hides
     * reward labels after today.
     */
    private static final String[] weeks = new String[]{"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    /**
     * Match type read from the "MatchType" preferences in onResume; requestMatchTypeSwitch
     * compares each switch key against it.
     */
    private String mMatchType;
    private MatchTypeBean.SelectLegueBean mSelectLegueBean;
    private List<MatchTypeBean.SelectLegueBean> mSelectLegueList;

    @Override
    public int getLayoutId() {
        return R.layout.frag_new_home;
    }

    /**
     * Order matters: longMessage is created before connect so onNewMessage can store into it, the
     * subscription is first sent 2 s after connect and then every 30 s, and the game data and
     * version check start before the optional event popup.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initData(Bundle savedInstanceState) {
        longMessage = new LongMessageBean(getActivity(), mStringList);
        // mStringList is normally empty this early, so this returns at once; the marquee really
        // starts from onNewMessage or initView.
        showPaoMaDeng();
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        // 连接长连接
        mServerConnection = new ServerConnection(AppConfig.LONG_CONNECTION_URL);
        mServerConnection.connect(this);
        // 请求实时赛事最新数据
        mHandler2.postDelayed(runnable, 2000);
        requestData();
        initRefresh();
        checkNewVersion();

        // The host activity can pass "showActivityDialog" = false to suppress the event popup; a
        // missing extra counts as true.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            mH5ForecastDialog = intent.getBooleanExtra("showActivityDialog", true);
        }
        // Clearing showActivityDialog means a second initData on the same instance does not
        // request the popup again.
        if (showActivityDialog && mH5ForecastDialog) {
            showActivityDialog = false;
            checkEvents();
        }
    }

    /**
     * Pull-to-refresh resets the pager index and rebuilds the whole page; the spinner is turned
     * off by requestMatchInfo's callbacks, on both error and response.
     */
    private void initRefresh() {
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentItem = 0;
                requestData();
            }
        });
    }

    /**
     * Starts the marquee with the head of mStringList unless it is already scrolling. The view is
     * widened to the larger of the screen width and the measured text width, so long text is not
     * clipped. For example, with a 1080 px screen, a 1500 px text gives width 1500 and a 600 px
     * text gives 1080. The shown text is removed from the queue, and the scroll status is set so a
     * second call does nothing until the finish listener clears it.
     */
    private void showPaoMaDeng() {
        // An empty queue returns without touching isStart, so the next onNewMessage still triggers
        // a start.
        if (mStringList.size() > 0) {
            isStart = true;
            if (mLlTrumpet != null && mLlTrumpet.getVisibility() == View.GONE) {
                mLlTrumpet.setVisibility(View.VISIBLE);
            }
        } else {
            return;
        }
        if (mMqtvTrumpet != null) {
            if (!mMqtvTrumpet.isScrollStatus()) {
                // 设置滚动文字
                int textWidth = 0;
                if (mStringList.size() >= 1) {
                    textWidth = (int) mMqtvTrumpet.getPaint().measureText(mStringList.get(0));
                } else {
                    return;
                }
                ViewGroup.LayoutParams layoutParams = mMqtvTrumpet.getLayoutParams();
                // Without mContext nothing is sized, shown or removed, so the text stays queued
                // for a later call.
                if (mContext != null) {
                    Resources resources = mContext.getResources();
                    DisplayMetrics dm = resources.getDisplayMetrics();
                    int screenWidthPixels = dm.widthPixels;
                    if (screenWidthPixels > textWidth) {
                        layoutParams.width = screenWidthPixels;
                    } else {
                        layoutParams.width = textWidth;
                    }
                    mMqtvTrumpet.setLayoutParams(layoutParams);
                    mMqtvTrumpet.setText(mStringList.get(0));
                    if (mStringList.size() != 0) {
                        mStringList.remove(0);
                    }
                    // Marks the view busy; initView's finish listener clears this flag before
                    // loading the next text.
                    mMqtvTrumpet.setScrollStatus(true);
                }
            }
        }
    }

    /**
     * Sends the JSON body {"type":"game"} to the switch list. For every result whose key equals
     * mMatchType, it stores switchStatus "1" in the "MatchTypeSwitch" preferences and asks the
     * three match fragments to refresh. It runs at the end of onResume, after mMatchType has been
     * read.
     */
    private void requestMatchTypeSwitch() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "game");
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/djswitch/list")
                .content(new Gson().toJson(params))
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
                        MatchTypeSwitchBean bean = new Gson().fromJson(response, MatchTypeSwitchBean.class);
                        // Gson yields null for an empty body; such a response is dropped silently.
                        if (bean == null) {
                            return;
                        }
                        if (bean.getCode() == 0) {
                            List<MatchTypeSwitchBean.ResultBean> result = bean.getResult();
                            if (result != null && result.size() > 0) {
                                for (MatchTypeSwitchBean.ResultBean resultBean : result) {
                                    String key = resultBean.getKey();
                                    resultBean.getStatus();
                                    if (mMatchType.equals(key)) {
                                        // The stored value is "1" for every matching key whatever
                                        // getStatus returns, and commit writes it synchronously
                                        // before the fragments refresh and read it.
                                        SharedPreferences.Editor editor = context.getSharedPreferences("MatchTypeSwitch", Context.MODE_PRIVATE).edit();
                                        editor.putString("switchStatus", "1");
                                        editor.commit();
                                        // Each fragment is created here only if it does not yet
                                        // exist, so repeated matches reuse the same instances.
                                        if (mMatchScheduleRefactorFrag == null) {
                                            mMatchScheduleRefactorFrag = new MatchScheduleRefactorFrag();
                                        }
                                        if (mMatchLiveRefactorFrag == null) {
                                            mMatchLiveRefactorFrag = new MatchLiveRefactorFrag();
                                        }
                                        if (mMatchResultRefactorFrag == null) {
                                            mMatchResultRefactorFrag = new MatchResultRefactorFrag();
                                        }
                                        // 刷新关闭视图
                                        mMatchScheduleRefactorFrag.refreshMatchTypeSwitch();
                                        mMatchLiveRefactorFrag.refreshMatchTypeSwitch();
                                        mMatchResultRefactorFrag.refreshMatchTypeSwitch();
                                    }
                                }
                            }
                        } else {
                            toastShort(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Reads the virtual status and stores it in the app-wide MyApplication.isVitualIconClose on
     * code 0; other codes and network errors leave the previous value.
     */
    private void requestCloseVirtual() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST + "/djbetpredictionrecord/queryVirtualStatus")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        VirtualCloseBean bean = new Gson().fromJson(response, VirtualCloseBean.class);
                        if (bean == null) {
                            return;
                        }
                        if (bean.getCode() == 0) {
                            MyApplication.isVitualIconClose = bean.getVirtualStatus();
                        }
                    }
                });
    }

    /**
     * Fetches the melon-seed rate into the app-wide MyApplication.melonSeedRate. On a non-zero
     * code it shows the server message, and on 401 it also clears the stored user, opens login and
     * finishes the host activity.
     */
    private void requestDataRate() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST + "/djbetpredictionrecord/paramMelonSeeds")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        MelonSeedsRateBean bean = new Gson().fromJson(response, MelonSeedsRateBean.class);
                        if (bean == null) {
                            return;
                        }
                        if (bean.getCode() == 0) {
                            MyApplication.melonSeedRate = bean.getMelonSeeds();
                        } else {
                            Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                            if (bean.getCode() == 401) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            }
                        }
                    }
                });
    }

    /**
     * Asks the server for the home-page activity. errCode "0" with data opens the event dialog;
     * "500" while logged in (token present) goes on to the daily sign-in check instead; any other
     * code shows the message. So a run of initData shows at most one of the two dialogs.
     */
    private void checkEvents() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST_REFACTOR + "/activity/homepage")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        CheckEventBean bean = new Gson().fromJson(response, CheckEventBean.class);
                        if (bean == null) {
                            return;
                        }
                        if ("0".equals(bean.getErrCode())) {
                            CheckEventBean.Data data = bean.getData();
                            if (data == null) {
                                return;
                            }
                            String appUrl = data.getAppUrl();
                            String websiteUrl = data.getWebsiteUrl();
                            String activityName = data.getActivityName();
                            String activityContent = data.getActivityContent();
                            String picturePopUrl = data.getPicturePopUrl();
                            int eventId = data.getId();
                            showEventsDialog(appUrl, websiteUrl, activityName, activityContent, picturePopUrl, eventId);
                        } else if ("500".equals(bean.getErrCode())) {
                            // Only a stored user with a token continues, because querySignIn later
                            // reads the user id from mUserInfoRefactorBean.
                            if (mUserInfoRefactorBean != null) {
                                String token = mUserInfoRefactorBean.getToken();
                                if (token != null) {
                                    // 查询今日是否已签到
                                    queryToadySignInInfo();
                                }
                            }
                        } else {
                            toastShort(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * When the fragment is shown again after being hidden, reloads the stored user and redraws the
     * balance and avatar, or the login prompt and default icon; unlike onResume it neither logs
     * into chat nor resets listeners.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
            if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getToken() != null && mUserInfoRefactorBean.getData() != null) {
                mTv_username.setText(mUserInfoRefactorBean.getData().getBalance() + "");
                loadImage(mUserInfoRefactorBean.getData().getAvatar(), mIv_head);
            } else {
                mTv_username.setText("登录/注册");
                mIv_head.setImageResource(R.mipmap.icon_not_login);
            }
        }
    }

    /**
     * Runs on every return to the screen. It restarts the 4 s advert cycle, refreshes the global
     * rate and virtual status, reads the match type before requestMatchTypeSwitch uses it at the
     * end, checks notices, redraws the user header and logs into chat when signed in.
     */
    @Override
    public void onResume() {
        super.onResume();
        mHandler.sendEmptyMessageDelayed(1, 4000);
        requestDataRate();
        requestCloseVirtual();
        SharedPreferences indexSP = context.getSharedPreferences("MatchType", Context.MODE_PRIVATE);
        mMatchType = indexSP.getString("matchType", "");
        String matchName = indexSP.getString("matchName", "");
        indexSP.getBoolean("isChange", false);
        TextUtils.isEmpty(matchName);
        checkNewNotices();
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        // A user counts as signed in only with a token and a data block; then the header shows the
        // balance as text and loads the avatar.
        if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getToken() != null && mUserInfoRefactorBean.getData() != null) {
            mTv_username.setText(mUserInfoRefactorBean.getData().getBalance() + "");
            loadImage(mUserInfoRefactorBean.getData().getAvatar(), mIv_head);
            checkHXLoginInfo();
        } else {
            mTv_username.setText("登录/注册");
            mIv_head.setImageResource(R.mipmap.icon_not_login);
        }
        // These click handlers are reattached on each resume and read mUserInfoRefactorBean at
        // click time, so they follow the latest stored user. A signed-in tap asks MainActivity for
        // its profile tab, which assumes this fragment is hosted by MainActivity.
        mTv_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getToken() != null) {
                    ((MainActivity) getActivity()).clickItemWode();
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        mIv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getToken() != null) {
                    ((MainActivity) getActivity()).clickItemWode();
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        mIv_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NoDoubleClickUtils drops rapid repeat taps so only one chat screen or login
                // attempt starts.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                MobclickAgent.onEvent(context, "clickCustomerService");
                // Without a chat user id it sends the user to login, since the chat login and
                // registration below both need that id.
                if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getData() == null || mUserInfoRefactorBean.getData().getHxUserId() == null) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    // If the chat client already has a session, the chat screen opens at once.
                    // Otherwise it tries to log in, registers on login failure and then logs in
                    // again, opening the chat screen only after a login succeeds; failures are
                    // only logged.
                    if (ChatClient.getInstance().isLoggedInBefore()) {
                        Intent intent = new IntentBuilder(context)
                                .setTitleName("西瓜客服")
                                .setShowUserNick(true)
                                .setUserAvatar(mUserInfoRefactorBean.getData().getAvatar())
                                .setVisitorInfo(new VisitorInfo())
                                .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                                .build();
                        startActivity(intent);
                    } else {
                        ChatClient.getInstance().login(mUserInfoRefactorBean.getData().getHxUserId(), "YOUR_HX_PASSWORD", new Callback() {
                            @Override
                            public void onSuccess() {
                                Log.d(TAG, "HXLogin: onSuccess");
                                Intent intent = new IntentBuilder(context)
                                        .setTitleName("西瓜客服")
                                        .setShowUserNick(true)
                                        .setUserAvatar(mUserInfoRefactorBean.getData().getAvatar())
                                        .setVisitorInfo(new VisitorInfo())
                                        .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                                        .build();
                                startActivity(intent);
                            }


                            @Override
                            public void onError(int code, String error) {
                                Log.d(TAG, "HXLogin: onError === " + error);
                                ChatClient.getInstance().register(mUserInfoRefactorBean.getData().getHxUserId(), "YOUR_HX_PASSWORD", new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        Log.d(TAG, "HXRegister: onSuccess");
                                        ChatClient.getInstance().login(mUserInfoRefactorBean.getData().getHxUserId(), "YOUR_HX_PASSWORD", new Callback() {
                                            @Override
                                            public void onSuccess() {
                                                Log.d(TAG, "HXLogin: onSuccess");
                                                Intent intent = new IntentBuilder(context)
                                                        .setTitleName("西瓜客服")
                                                        .setShowUserNick(true)
                                                        .setUserAvatar(mUserInfoRefactorBean.getData().getAvatar())
                                                        .setVisitorInfo(new VisitorInfo())
                                                        .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                                                        .build();
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void onError(int code, String error) {
                                                Log.d(TAG, "HXLogin: onError === " + error);
                                            }

                                            @Override
                                            public void onProgress(int progress, String status) {
                                                Log.d(TAG, "HXLogin: onProgress === " + progress);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(int code, String error) {
                                        Log.d(TAG, "HXRegister: onError === " + error);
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
                }
            }
        });
        requestMatchTypeSwitch();
    }

    /**
     * Sends the installed version code and package name. When the server's buildVersion is
     * greater, for example 42 against a local 41, it shows a dialog that cannot be cancelled by
     * back or outside taps, whose button dismisses it and opens the download URL; equal codes show
     * nothing.
     */
    private void checkNewVersion() {
        final long localCode = AppTools.getAppVersionCode(getActivity());
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST_REFACTOR + "/configure/initPlatform?version=" + localCode + "&platform=Android&bundleId=" + getActivity().getPackageName() + "&deviceToken=&location=")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d(TAG, "error === " + e.toString(), new Object[0]);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        UpdateBean bean = new Gson().fromJson(response, UpdateBean.class);
                        // The response is used without a null check, so it expects a non-empty
                        // JSON body and a data block when errCode is "0".
                        if ("0".equals(bean.getErrCode())) {
                            UpdateBean.VersionData version = bean.getData().getVersion();
                            if (version == null) {
                                return;
                            }
                            // A forcibly value of 1 is passed to GetDialog as true; any other
                            // value is false.
                            boolean forcibly = version.getForcibly() == 1;
                            AppTools.getVersion();
                            version.getNameVersion();
                            final String downloadUrl = version.getUrl();
                            if (version.getBuildVersion() > localCode) {
                                mNewVersionDialog = new GetDialog().getNewVersionDialog(context, "发现新版本", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mNewVersionDialog != null && mNewVersionDialog.isShowing()) {
                                            mNewVersionDialog.dismiss();
                                        }
                                        downLoadNewVersion(downloadUrl);
                                    }
                                }, "", forcibly);
                                mNewVersionDialog.setCanceledOnTouchOutside(false);
                                mNewVersionDialog.setCancelable(false);
                                if (mNewVersionDialog != null && !mNewVersionDialog.isShowing()) {
                                    mNewVersionDialog.show();
                                }
                            }
                        } else {
                            toastShort(bean.getMessage());
                            // An error code containing "auth" clears the stored user and opens
                            // login; the host activity stays open underneath.
                            if (bean.getErrCode().contains("auth")) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * Hands the URL to whatever activity handles ACTION_VIEW for it; this fragment tracks nothing
     * after that.
     */
    private void downLoadNewVersion(String downloadUrl) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(downloadUrl));
        Log.d(TAG, "downLoadNewVersion: downloadUrl === " + downloadUrl);
        startActivity(intent);
    }

    /**
     * 查询今日是否已签到
     */
    private void queryToadySignInInfo() {
        Map<String, Object> params = new HashMap<>();
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST_REFACTOR + "/userSign/signinToday")
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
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
                        MsgRefactorBean msgBean = new Gson().fromJson(response, MsgRefactorBean.class);
                        if (msgBean == null) {
                            return;
                        }
                        if ("0".equals(msgBean.getErrCode())) {
                            if ("今日未签到".equals(msgBean.getMessage())) {
                                querySignIn();
                            }
                        } else {
                            toastShort(msgBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads the 7-day reward list for the stored user id and keeps it in mSignInListBean, because
     * showSignInDialog's onCreate reads that field when the dialog first shows. On an auth error
     * it clears the user, opens login with CLEAR_TOP and finishes the host activity.
     */
    private void querySignIn() {
        new HashMap<>();
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST_REFACTOR + "/userSign/getSignInInfo?userId=" + mUserInfoRefactorBean.getData().getUserId())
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
                        mSignInListBean = new Gson().fromJson(response, SignInListNewRefactorBean.class);
                        if (mSignInListBean == null) {
                            return;
                        }
                        if ("0".equals(mSignInListBean.getErrCode())) {
                            showSignInDialog();
                        } else {
                            toastShort(mSignInListBean.getMessage());
                            if (mSignInListBean.getErrCode().contains("auth")) {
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
     * Called from onResume only for a signed-in user. It uses the same login, register and
     * login-again chain as the service button, and refreshes the unread count on the UI thread
     * after a successful login, or directly when a session already exists.
     */
    private void checkHXLoginInfo() {
        if (!ChatClient.getInstance().isLoggedInBefore()) {
            ChatClient.getInstance().login(mUserInfoRefactorBean.getData().getHxUserId(), "YOUR_HX_PASSWORD", new Callback() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "HXLogin: onSuccess");
                    // runOnUiThread is used because the chat client's callbacks are not assumed to
                    // run on the main thread; getActivity must still be non-null when the callback
                    // arrives.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 显示消息数量
                            showHxMessageStatus();
                        }
                    });
                }

                @Override
                public void onError(int code, String error) {
                    Log.d(TAG, "HXLogin: onError === " + error);
                    ChatClient.getInstance().register(mUserInfoRefactorBean.getData().getHxUserId(), "YOUR_HX_PASSWORD", new Callback() {
                        @Override
                        public void onSuccess() {
                            Log.d(TAG, "HXRegister: onSuccess");
                            ChatClient.getInstance().login(mUserInfoRefactorBean.getData().getHxUserId(), "YOUR_HX_PASSWORD", new Callback() {
                                @Override
                                public void onSuccess() {
                                    Log.d(TAG, "HXLogin: onSuccess");
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 显示消息数量
                                            showHxMessageStatus();
                                        }
                                    });
                                }

                                @Override
                                public void onError(int code, String error) {
                                    Log.d(TAG, "HXLogin: onError === " + error);
                                }

                                @Override
                                public void onProgress(int progress, String status) {
                                    Log.d(TAG, "HXLogin: onProgress === " + progress);
                                }
                            });
                        }

                        @Override
                        public void onError(int code, String error) {
                            Log.d(TAG, "HXRegister: onError === " + error);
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
        } else {
            showHxMessageStatus();
        }
    }

    /**
     * Reads the unread count of the conversation with the service IM number into mHxMessagesCount;
     * it expects getConversation to return a conversation for that name.
     */
    private void showHxMessageStatus() {
        final String toChatUserName = "YOUR_SERVICE_IM_NUMBER";
        Conversation conversation = ChatClient
                .getInstance()
                .chatManager()
                .getConversation(toChatUserName);
        mHxMessagesCount = conversation.unreadMessagesCount();
    }

    /**
     * Builds a dialog whose onCreate, run on first show, inflates the event layout and loads the
     * popup picture. Tapping the picture opens the event detail screen with the app URL, web URL
     * and event id and then closes the dialog; the close image and the button only close it.
     */
    private void showEventsDialog(final String appUrl, final String websiteUrl, String activityName, String activityContent, String picturePopUrl, final int eventId) {
        mEventDialog = new Dialog(context, R.style.ActionSheetDialogStyle) {
            Button btn;

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_event, null, false);
                ImageView ivPic = (ImageView) contentView.findViewById(R.id.iv_event);
                ImageView ivChange = (ImageView) contentView.findViewById(R.id.iv_change);

                btn = (Button) contentView.findViewById(R.id.live_dialog_btn);

                setContentView(contentView);
                Glide
                        .with(getActivity())
                        .load(picturePopUrl)
                        .into(ivPic);
                ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(HomeNewFrag.this.context, HotEventDetailNewActivity.class);
                        intent.putExtra("myUrl", appUrl);
                        intent.putExtra("webUrl", websiteUrl);
                        intent.putExtra("eventId", eventId);
                        startActivity(intent);
                        // 关闭弹窗
                        if (mEventDialog != null && mEventDialog.isShowing()) {
                            mEventDialog.dismiss();
                        }
                    }
                });
                ivChange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 关闭弹窗
                        if (mEventDialog != null && mEventDialog.isShowing()) {
                            mEventDialog.dismiss();
                        }
                    }
                });
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 关闭弹窗
                        if (mEventDialog != null && mEventDialog.isShowing()) {
                            mEventDialog.dismiss();
                        }
                    }
                });
                // Centers the dialog window; it runs inside onCreate, after setContentView, so the
                // window already has its content.
                mEventDialog.getWindow().setGravity(Gravity.CENTER);
            }
        };
        // The dialog was just created and is not yet showing, so this shows it; onCreate then runs
        // for the first time.
        if (mEventDialog != null && !mEventDialog.isShowing()) {
            mEventDialog.show();
        }
    }

    /* 显示签到弹窗 */
    private void showSignInDialog() {
        mSignInDialog = new Dialog(context, R.style.ActionSheetDialogStyle) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_sign_in, null, false);
                TextView dialogClose = (TextView) contentView.findViewById(R.id.tv_dialog_close);
                final TextView tvSignIn = (TextView) contentView.findViewById(R.id.tv_sign_in);

                TextView tvSignIn1 = (TextView) contentView.findViewById(R.id.tv_sign_in_1);
                TextView tvJiFen1 = (TextView) contentView.findViewById(R.id.tv_jifen1);
                ImageView ivSignIn1 = (ImageView) contentView.findViewById(R.id.iv_sign_in_1);

                TextView tvSignIn2 = (TextView) contentView.findViewById(R.id.tv_sign_in_2);
                TextView tvJiFen2 = (TextView) contentView.findViewById(R.id.tv_jifen2);
                ImageView ivSignIn2 = (ImageView) contentView.findViewById(R.id.iv_sign_in_2);

                TextView tvSignIn3 = (TextView) contentView.findViewById(R.id.tv_sign_in_3);
                TextView tvJiFen3 = (TextView) contentView.findViewById(R.id.tv_jifen3);
                ImageView ivSignIn3 = (ImageView) contentView.findViewById(R.id.iv_sign_in_3);

                TextView tvSignIn4 = (TextView) contentView.findViewById(R.id.tv_sign_in_4);
                TextView tvJiFen4 = (TextView) contentView.findViewById(R.id.tv_jifen4);
                ImageView ivSignIn4 = (ImageView) contentView.findViewById(R.id.iv_sign_in_4);

                TextView tvSignIn5 = (TextView) contentView.findViewById(R.id.tv_sign_in_5);
                TextView tvJiFen5 = (TextView) contentView.findViewById(R.id.tv_jifen5);
                ImageView ivSignIn5 = (ImageView) contentView.findViewById(R.id.iv_sign_in_5);

                TextView tvSignIn6 = (TextView) contentView.findViewById(R.id.tv_sign_in_6);
                TextView tvJiFen6 = (TextView) contentView.findViewById(R.id.tv_jifen6);
                ImageView ivSignIn6 = (ImageView) contentView.findViewById(R.id.iv_sign_in_6);

                TextView tvSignIn7 = (TextView) contentView.findViewById(R.id.tv_sign_in_7);
                TextView tvJiFen7 = (TextView) contentView.findViewById(R.id.tv_jifen7);
                ImageView ivSignIn7 = (ImageView) contentView.findViewById(R.id.iv_sign_in_7);

                setContentView(contentView);

                String id = mSignInListBean.getId();
                int curCount = Integer.parseInt(id);
                signInList.clear();
                signInTvList.clear();
                signInIvList.clear();
                signJiFenInTvList.clear();
                guaPiCountList.clear();
                // Every day before today is marked true, and today itself is always false here, so
                // setSignInInfo draws earlier days as received and today as claimable.
                for (int i = 1; i < 8; i++) {
                    if (i < curCount) {
                        signInList.add(true);
                    } else {
                        signInList.add(false);
                    }
                }

                guaPiCountList.add(mSignInListBean.getData().get(0));
                guaPiCountList.add(mSignInListBean.getData().get(1));
                guaPiCountList.add(mSignInListBean.getData().get(2));
                guaPiCountList.add(mSignInListBean.getData().get(3));
                guaPiCountList.add(mSignInListBean.getData().get(4));
                guaPiCountList.add(mSignInListBean.getData().get(5));
                guaPiCountList.add(mSignInListBean.getData().get(6));

                signInTvList.add(tvSignIn1);
                signInTvList.add(tvSignIn2);
                signInTvList.add(tvSignIn3);
                signInTvList.add(tvSignIn4);
                signInTvList.add(tvSignIn5);
                signInTvList.add(tvSignIn6);
                signInTvList.add(tvSignIn7);


                signJiFenInTvList.add(tvJiFen1);
                signJiFenInTvList.add(tvJiFen2);
                signJiFenInTvList.add(tvJiFen3);
                signJiFenInTvList.add(tvJiFen4);
                signJiFenInTvList.add(tvJiFen5);
                signJiFenInTvList.add(tvJiFen6);
                signJiFenInTvList.add(tvJiFen7);

                signInIvList.add(ivSignIn1);
                signInIvList.add(ivSignIn2);
                signInIvList.add(ivSignIn3);
                signInIvList.add(ivSignIn4);
                signInIvList.add(ivSignIn5);
                signInIvList.add(ivSignIn6);
                signInIvList.add(ivSignIn7);

                mCurrentDatePosition = Integer.parseInt(id) - 1;
                // Drawing today as claimable happens first; the already-signed block below must
                // come after it so that it can override the button and today's icon.
                setSignInInfo(mCurrentDatePosition, tvSignIn);

                for (int i = 0; i < weeks.length; i++) {
                    if (i > mCurrentDatePosition) {
                        signJiFenInTvList.get(i).setVisibility(View.GONE);
                    }
                }
                // When the server says today is already signed, the button is disabled and greyed,
                // and today's reward label shows out_num plus name in yellow. The one reward name
                // compared here gets 8 sp text and any other name gets 10 sp.
                if ("今日已签到".equals(mSignInListBean.getMessage())) {
                    tvSignIn.setClickable(false);
                    tvSignIn.setText("已签到");
                    tvSignIn.setTextColor(getResources().getColor(R.color.black_blue_1a2c55));
                    tvSignIn.setBackgroundResource(R.drawable.shape_blue_2a356b_23dp_bg);

                    signInIvList.get(mCurrentDatePosition).setImageResource(R.mipmap.icon_sign_in_award3);
                    signJiFenInTvList.get(mCurrentDatePosition).setText(mSignInListBean.getData().get(mCurrentDatePosition).getOut_num() + mSignInListBean.getData().get(mCurrentDatePosition).getName());
                    if ("转盘免费劵".equals(mSignInListBean.getData().get(mCurrentDatePosition).getName())) {
                        signJiFenInTvList.get(mCurrentDatePosition).setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                    } else {
                        signJiFenInTvList.get(mCurrentDatePosition).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    }
                    signJiFenInTvList.get(mCurrentDatePosition).setVisibility(View.VISIBLE);
                    signJiFenInTvList.get(mCurrentDatePosition).setTextColor(Color.parseColor("#D9D919"));
                }
                dialogClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        if (mSignInDialog != null && mSignInDialog.isShowing()) {
                            mSignInDialog.dismiss();
                        }
                    }
                });
                // The button is disabled before the request so a second tap cannot send a second
                // sign-in; signIn turns it back on only after an error.
                tvSignIn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvSignIn.setClickable(false);
                        signIn(tvSignIn);
                    }
                });
            }
        };
        if (mSignInDialog != null && !mSignInDialog.isShowing()) {
            mSignInDialog.show();
        }
    }

    /**
     * 执行签到
     */
    private void signIn(final TextView tvSignIn) {
        Map<String, Object> params = new HashMap<>();
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST_REFACTOR + "/userSign/signIn")
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        toastShort("请求异常，请稍后重试");
                        tvSignIn.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        mSignInBean = new Gson().fromJson(response, MsgRefactorBean.class);
                        if (mSignInBean == null) {
                            return;
                        }
                        if ("0".equals(mSignInBean.getErrCode())) {
                            // mCurrentDatePosition and the lists were set when the dialog was
                            // created; they must still hold that dialog's views when this response
                            // arrives.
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

                            // 请求更新账号余额
                            requestAccount();
                        } else {
                            toastShort(mSignInBean.getMessage());
                            tvSignIn.setClickable(true);
                        }
                    }
                });
    }

    /**
     * Fetches the user again and stores it in place of the old one. It copies the current token
     * onto the new bean first, so the stored user keeps the token it had before. The header text
     * is not updated here; the new balance shows on the next onResume or onHiddenChanged.
     */
    private void requestAccount() {
        OkHttpUtils
                .get()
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
                        if (userInfoRefactorBean == null) {
                            return;
                        }
                        if ("0".equals(userInfoRefactorBean.getErrCode())) {
                            SharedInfoRefactor instance = SharedInfoRefactor.getInstance();
                            // mUserInfoRefactorBean must still be non-null here, since its token
                            // is copied before the swap.
                            userInfoRefactorBean.setToken(mUserInfoRefactorBean.getToken());
                            instance.setUserInfoRefactorBean(null);
                            instance.setUserInfoRefactorBean(userInfoRefactorBean);
                            mUserInfoRefactorBean = userInfoRefactorBean;
                        } else {
                            toastShort(userInfoRefactorBean.getMessage());
                            if (userInfoRefactorBean.getErrCode() != null && userInfoRefactorBean.getErrCode().contains("auth")) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * Draws days 0 to position of the strip; later days keep their layout state. Today gets the
     * highlight color and is either claimable (with the button enabled) or already received (with
     * a yellow label and the button disabled). Earlier days are drawn as received with a white
     * label, or as missed when false. A label reads out_num followed by name, so 10 and a name
     * give "10" plus that name.
     */
    private void setSignInInfo(int position, TextView tvSignIn) {
        for (int i = 0; i <= position; i++) {
            Boolean aBoolean = signInList.get(i);
            TextView tvLogIn = signInTvList.get(i);
            ImageView ivSignIn = signInIvList.get(i);
            TextView tvJiFen = signJiFenInTvList.get(i);
            SignInListNewRefactorBean.SignData signData = guaPiCountList.get(i);
            if (position == i) {
                // 当前选中
                tvLogIn.setTextColor(getResources().getColor(R.color.blue_gray_2efdff));
                if (aBoolean) {
                    // 已签到
                    ivSignIn.setImageResource(R.mipmap.icon_sign_in_award3);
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
                    // 未签到
                    ivSignIn.setImageResource(R.mipmap.icon_sign_in_can_receive);
                    tvJiFen.setVisibility(View.GONE);
                    tvSignIn.setClickable(true);
                    tvSignIn.setText("立即签到");
                    tvSignIn.setTextColor(getResources().getColor(R.color.tab_tv_press));
                    tvSignIn.setBackgroundResource(R.mipmap.icon_login_bg);
                }
            } else {
                tvLogIn.setTextColor(getResources().getColor(R.color.black_blue_626fae));
                if (!aBoolean) {
                    // 已过期  未签到
                    tvJiFen.setVisibility(View.GONE);
                    ivSignIn.setImageResource(R.mipmap.icon_sign_in_out_of_date2);
                } else {
                    // 已签到
                    tvJiFen.setVisibility(View.VISIBLE);
                    tvJiFen.setTextColor(Color.parseColor("#ffffff"));
                    tvJiFen.setText(signData.getOut_num() + signData.getName());
                    if ("转盘免费劵".equals(signData.getName())) {
                        tvJiFen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                    } else {
                        tvJiFen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    }
                    ivSignIn.setImageResource(R.mipmap.icon_sign_in_already_received2);
                }
            }
        }
    }

    /**
     * Loads a center-cropped bitmap and wraps it in a RoundedBitmapDrawable with a 20 px corner
     * radius. It is skipped while no live activity exists, since Glide refuses loads for a
     * destroyed activity.
     */
    private void loadRoundImage(String url, final ImageView imageView) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        Glide.with(getActivity()).load(url).asBitmap()
                .placeholder(R.mipmap.icon_head_portrait_defaul)
                .error(R.mipmap.icon_head_portrait_defaul)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(20);
                        circularBitmapDrawable.setAntiAlias(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * Uses CornerTransform with radius 20 and the corner flags given here. It also skips the
     * memory and disk caches, so each call fetches the image again.
     */
    private void loadRoundImage2(String url, final ImageView imageView) {
        CornerTransform transform = new CornerTransform(getActivity(), 20);
        transform.setExceptCorner(false, false, true, true);
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        Glide.with(getActivity()).load(url).asBitmap()
                .placeholder(R.mipmap.icon_head_portrait_defaul)
                .error(R.mipmap.icon_head_portrait_defaul)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(transform)
                .into(imageView);
    }

    /**
     * Plain center-cropped load with the default head icon as placeholder and error image, guarded
     * against a missing or destroyed activity.
     */
    private void loadImage(String url, final ImageView imageView) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        Glide.with(getActivity()).load(url)
                .placeholder(R.mipmap.icon_head_portrait_defaul)
                .error(R.mipmap.icon_head_portrait_defaul)
                .centerCrop()
                .into(imageView);
    }

    /**
     * Runs only for a stored user with a token. Code 401 clears the user and opens login; other
     * codes do nothing further here.
     */
    private void checkNewNotices() {
        SharedInfoRefactor instance = SharedInfoRefactor.getInstance();
        UserInfoRefactorBean userInfoRefactorBean = instance.getUserInfoRefactorBean();
        if (userInfoRefactorBean == null || userInfoRefactorBean.getToken() == null) {
            return;
        }
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST + "/djMessage/msgStatus")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d(TAG, "error === " + e.toString(), new Object[0]);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        CheckNewNoticesBean checkNewNoticesBean = new Gson().fromJson(response, CheckNewNoticesBean.class);
                        if (checkNewNoticesBean.getCode() == 0) {
                            checkNewNoticesBean.isHasNewMsg();
                        } else if (401 == checkNewNoticesBean.getCode()) {
                            SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                            Intent intent1 = new Intent(HomeNewFrag.this.context, LoginActivity.class);
                            startActivity(intent1);
                        }
                    }
                });
    }

    /**
     * Re-inflates the header and points mMqtvTrumpet and mLlTrumpet at the new views before the
     * request, because initView wires and attaches exactly these views when the response arrives.
     */
    private void requestData() {
        mHeaderView = LayoutInflater.from(context).inflate(R.layout.recyclerview_header_pager_index, null);
        mMqtvTrumpet = (MarqueeTextView) mHeaderView.findViewById(R.id.mqtv_trumpet);
        mLlTrumpet = (LinearLayout) mHeaderView.findViewById(R.id.ll_trumpet);
        requestMatchInfo();
    }

    /**
     * GETs the home data. Both callbacks stop the pull-to-refresh spinner. A response of "0"
     * rebuilds the page through initView; other codes show the message through the host XActivity,
     * and codes containing "auth" also clear the user and open login.
     */
    private void requestMatchInfo() {
        /*请求赛事数据*/
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST_REFACTOR + "/game")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
                            mSwipeLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        if (isFirst) {
                            isFirst = false;
                        } else {
                            // Clearing the old header, sections and footer before initView appends
                            // the new ones keeps refreshes from stacking copies of the page.
                            ll_scroll.removeAllViews();
                        }
                        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
                            mSwipeLayout.setRefreshing(false);
                        }
                        homeListBean = new Gson().fromJson(response, HomeListBean.class);
                        // The parsed bean and its data block are used without null checks, so an
                        // empty body or an error payload without errCode throws here.
                        if ("0".equals(homeListBean.getErrCode())) {
                            List<HomeListBean.GameItem> gameList = homeListBean.getData().getGameList();
                            List<HomeListBean.ProductItem> productList = homeListBean.getData().getProductList();
                            List<HomeListBean.Advert> advertList = homeListBean.getData().getAdvertList();
                            initView(gameList, productList, advertList);
                        } else {
                            ((XActivity) context).toastShort(homeListBean.getMessage());
                            if (homeListBean.getErrCode().contains("auth")) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                ((XActivity) context).startActivity(intent);
                            }
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the advert auto-advance only. The 30-second runnable on mHandler2 keeps running
        // until onDestroy.
        mHandler.removeMessages(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the 30-second resend and closes the long connection opened in initData.
        mHandler2.removeCallbacks(runnable);
        mServerConnection.disconnect();
    }

    /**
     * Appends the header, then a title row and a match list for each game, then a footer with up
     * to four products to ll_scroll. When all three lists are empty, it also shows the empty
     * placeholder, whose button switches to the mall tab. The lists must be non-null.
     */
    private void initView(List<HomeListBean.GameItem> dataList, List<HomeListBean.ProductItem> productList, List<HomeListBean.Advert> advertList) {
        if (advertList.size() == 0 && dataList.size() == 0 && productList.size() == 0) {
            mFl_empty.setVisibility(View.VISIBLE);
            mTv_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) getActivity()).clickItemShangcheng();
                }
            });
        }

        // When a text finishes scrolling, this clears the busy flag and shows the next queued
        // text, refilling the queue from longMessage when it is empty. It returns with the marquee
        // idle when nothing is available, and sizes the view the same way as showPaoMaDeng.
        mMqtvTrumpet.setOnTextFinishListener(b -> {
            if (b) {
                mMqtvTrumpet.setScrollStatus(false);
                if (mStringList == null) {
                    return;
                }
                if (mStringList.size() >= 1) {

                } else {
                    // After this the queue is the list returned by getMessageAll, and the remove
                    // below consumes from that list.
                    mStringList = longMessage.getMessageAll();
                    if (mStringList.size() >= 1) {

                    } else {
                        return;
                    }
                }
                int textWidth = (int) mMqtvTrumpet.getPaint().measureText(mStringList.get(0));
                ViewGroup.LayoutParams layoutParams = mMqtvTrumpet.getLayoutParams();
                Resources resources = getResources();
                DisplayMetrics dm = resources.getDisplayMetrics();
                int screenWidthPixels = dm.widthPixels;
                if (screenWidthPixels > textWidth) {
                    layoutParams.width = screenWidthPixels;
                } else {
                    layoutParams.width = textWidth;
                }

                mMqtvTrumpet.setLayoutParams(layoutParams);
                mMqtvTrumpet.setText(mStringList.get(0));
                if (mStringList.size() != 0) {
                    mStringList.remove(0);
                }
                mMqtvTrumpet.setScrollStatus(true);
            }
        });
        // The marquee of this fresh header starts anew, with the queued texts or with the next message.
        isStart = false;
        showPaoMaDeng();
        RelativeLayout rlPager = (RelativeLayout) mHeaderView.findViewById(R.id.rl_pager);
        // Without adverts both the pager block and the marquee bar are hidden, so pushed messages
        // queue but are not visible.
        if (advertList.size() == 0) {
            rlPager.setVisibility(View.GONE);
            mLlTrumpet.setVisibility(View.GONE);
        }

        TextView tvDianJing = (TextView) mHeaderView.findViewById(R.id.tv_dianjing);
        TextView tvShangcheng = (TextView) mHeaderView.findViewById(R.id.tv_shangcheng);
        TextView tvYouhui = (TextView) mHeaderView.findViewById(R.id.tv_youhui);
        final TextView tvShuju = (TextView) mHeaderView.findViewById(R.id.tv_shuju);
        TextView tvShequ = (TextView) mHeaderView.findViewById(R.id.tv_shequ);

        tvShangcheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).clickItemShangcheng();
            }
        });
        tvShuju.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).clickItemShuJu();
            }
        });
        tvDianJing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).clickItemDianJing("");
            }
        });
        tvShequ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, CommunityActivity.class));
            }
        });
        // The offers entry requires a token; without one it opens login instead.
        tvYouhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getToken() != null) {
                    context.startActivity(new Intent(context, HotEventNewActivity.class));
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        mLl_indictor = (LinearLayout) mHeaderView.findViewById(R.id.ll_indictor);
        vp_head = (ViewPager) mHeaderView.findViewById(R.id.vp_head);
        vp_head.setPageMargin(0);
        vp_head.setOffscreenPageLimit(3);
        vp_head.setPageTransformer(true, new ScaleInTransformer());
        mLl_indictor.removeAllViews();
        mImageViewList.clear();
        // Starts in the middle of the advert range so the user can swipe either way; with 3
        // adverts, currentItem becomes 30 within the 0..59 range that the handler uses.
        if (homeListBean != null && homeListBean.getData() != null && homeListBean.getData().getAdvertList() != null) {
            currentItem = homeListBean.getData().getAdvertList().size() * (20 / 2);
        }
        // 设置适配器
        pagerAdapter = new IndexPageAdapter(getActivity(), advertList);
        vp_head.setAdapter(pagerAdapter);
        if (homeListBean != null && homeListBean.getData() != null && homeListBean.getData().getAdvertList() != null) {
            vp_head.setCurrentItem(homeListBean.getData().getAdvertList().size() * (20 / 2));
        }
        // Keeps currentItem equal to the page the user swiped to, so the next auto-advance
        // continues from there.
        vp_head.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ll_scroll.addView(mHeaderView);

        /*初始化列表内的信息*/
        for (int i = 0; i < dataList.size(); i++) {
            View itemTitleView = LayoutInflater.from(context).inflate(R.layout.item_index_title, null);
            TextView tvTitle = (TextView) itemTitleView.findViewById(R.id.tv_title);
            ImageView ivTitle = (ImageView) itemTitleView.findViewById(R.id.iv_title);
            final HomeListBean.GameItem gameItem = dataList.get(i);
            tvTitle.setText(gameItem.getGameName());
            loadImage(gameItem.getIconUrl(), ivTitle);
            View tv_more = itemTitleView.findViewById(R.id.tv_more);
            // Stores this game's sport id as "categoryId" in the "SkipMatchType" preferences and
            // commits it synchronously before asking MainActivity to open the esports tab with
            // that key, so the tab can read the id.
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences indexSP = context.getSharedPreferences("SkipMatchType", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = indexSP.edit();
                    editor.putLong("categoryId", gameItem.getSportId());
                    editor.commit();
                    ((MainActivity) getActivity()).clickItemDianJing("SkipMatchType");
                }
            });
            ll_scroll.addView(itemTitleView);
            View itemListView = LayoutInflater.from(context).inflate(R.layout.listviewforscroll_item, null);
            ListViewForScrollView lvsv = (ListViewForScrollView) itemListView.findViewById(R.id.lvsv);
            // Each game gets its own list view, built from that game's match information and sized
            // for placement inside the scrolling layout.
            IndexMatchListViewAdapter adapter = new IndexMatchListViewAdapter(getActivity(), dataList.get(i).getMatchesInformation());
            lvsv.setAdapter(adapter);
            ll_scroll.addView(itemListView);
        }

        mFootView = LayoutInflater.from(context).inflate(R.layout.recyclerview_footer_pager_index, null);
        TextView tvTop1Name = (TextView) mFootView.findViewById(R.id.tv_top1_name);
        TextView tvTop2Name = (TextView) mFootView.findViewById(R.id.tv_top2_name);
        TextView tvTop3Name = (TextView) mFootView.findViewById(R.id.tv_top3_name);
        TextView tvTop4Name = (TextView) mFootView.findViewById(R.id.tv_top4_name);

        TextView tvTop1Price = (TextView) mFootView.findViewById(R.id.tv_top1_price);
        TextView tvTop2Price = (TextView) mFootView.findViewById(R.id.tv_top2_price);
        TextView tvTop3Price = (TextView) mFootView.findViewById(R.id.tv_top3_price);
        TextView tvTop4Price = (TextView) mFootView.findViewById(R.id.tv_top4_price);

        ImageView ivBig1 = (ImageView) mFootView.findViewById(R.id.iv_big1);
        ImageView ivBig2 = (ImageView) mFootView.findViewById(R.id.iv_big2);
        ImageView ivBig3 = (ImageView) mFootView.findViewById(R.id.iv_big3);
        ImageView ivBig4 = (ImageView) mFootView.findViewById(R.id.iv_big4);

        FrameLayout fl1 = (FrameLayout) mFootView.findViewById(R.id.fl_1);
        FrameLayout fl2 = (FrameLayout) mFootView.findViewById(R.id.fl_2);
        FrameLayout fl3 = (FrameLayout) mFootView.findViewById(R.id.fl_3);
        FrameLayout fl4 = (FrameLayout) mFootView.findViewById(R.id.fl_4);

        View tvMore = mFootView.findViewById(R.id.tv_more);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).clickItemShangcheng();
            }
        });

        // A null or empty product list hides the footer; the size checks below then show one frame
        // per product, up to four.
        if (productList == null || productList.size() == 0) {
            mFootView.setVisibility(View.GONE);
        }
        if (productList.size() > 0) {
            tvTop1Name.setText(productList.get(0).getName());
            tvTop1Price.setText(productList.get(0).getPrice() + "瓜皮");
            // Only the first product uses the fully rounded loader; products two to four use the
            // corner transform.
            loadRoundImage(productList.get(0).getMimageUrl(), ivBig1);
            fl1.setVisibility(View.VISIBLE);
        }
        if (productList.size() > 1) {
            tvTop2Name.setText(productList.get(1).getName());
            tvTop2Price.setText(productList.get(1).getPrice() + "瓜皮");
            loadRoundImage2(productList.get(1).getMimageUrl(), ivBig2);
            fl2.setVisibility(View.VISIBLE);
        }
        if (productList.size() > 2) {
            tvTop3Name.setText(productList.get(2).getName());
            tvTop3Price.setText(productList.get(2).getPrice() + "瓜皮");
            loadRoundImage2(productList.get(2).getMimageUrl(), ivBig3);
            fl3.setVisibility(View.VISIBLE);
        }
        if (productList.size() > 3) {
            tvTop4Name.setText(productList.get(3).getName());
            tvTop4Price.setText(productList.get(3).getPrice() + "瓜皮");
            loadRoundImage2(productList.get(3).getMimageUrl(), ivBig4);
            fl4.setVisibility(View.VISIBLE);
        }
        fl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MallGoodsDetailActivity.class);
                // The product id is turned into text and parsed back as a long for the "goodId"
                // extra, and the catalog id is sent as a string; each frame reads its own index
                // from productList at click time.
                intent.putExtra("goodId", Long.valueOf(Long.parseLong(productList.get(0).getProductId() + "")));
                intent.putExtra("categoryId", productList.get(0).getCatalogId() + "");
                startActivity(intent);
            }
        });
        fl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MallGoodsDetailActivity.class);
                intent.putExtra("goodId", Long.valueOf(Long.parseLong(productList.get(1).getProductId() + "")));
                intent.putExtra("categoryId", productList.get(1).getCatalogId() + "");
                startActivity(intent);
            }
        });
        fl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MallGoodsDetailActivity.class);
                intent.putExtra("goodId", Long.valueOf(Long.parseLong(productList.get(2).getProductId() + "")));
                intent.putExtra("categoryId", productList.get(2).getCatalogId() + "");
                startActivity(intent);
            }
        });
        fl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MallGoodsDetailActivity.class);
                intent.putExtra("goodId", Long.valueOf(Long.parseLong(productList.get(3).getProductId() + "")));
                intent.putExtra("categoryId", productList.get(3).getCatalogId() + "");
                startActivity(intent);
            }
        });
        ll_scroll.addView(mFootView);
    }

    /**
     * Builds a centered dialog whose only button closes it, guarded against double taps.
     */
    private void showServiseDialog() {
        mServiseDialog = new Dialog(context, R.style.ActionSheetDialogStyle) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_servise, null, false);
                TextView tvEnsure = (TextView) contentView.findViewById(R.id.tv_ensure);
                tvEnsure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        if (mServiseDialog != null && mServiseDialog.isShowing()) {
                            mServiseDialog.dismiss();
                        }
                    }
                });
                setContentView(contentView);
                mServiseDialog.getWindow().setGravity(Gravity.CENTER);
            }
        };
        if (mServiseDialog != null && !mServiseDialog.isShowing()) {
            mServiseDialog.show();
        }
    }

    /**
     * Keeps the attaching context for showPaoMaDeng, which reads the screen metrics through it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Connection status changes are ignored; the only reconnect-like behavior is the 30-second
     * resend in runnable.
     */
    @Override
    public void onStatusChange(ServerConnection.ConnectionStatus connectionStatus) {
    }

    /**
     * Parses each pushed text into a LongConnBean and stores it with the raw text; parse failures
     * are printed and skipped. While the marquee runs (isStart), nothing else happens, and the
     * finish listener later picks the message up through getMessageAll. Otherwise the queue is
     * replaced with all stored messages and the marquee starts.
     */
    @Override
    public void onNewMessage(final String message) {
        try {
            final LongConnBean longConnBean = JSON.parseObject(message, LongConnBean.class);
            if (longConnBean != null) {
                longMessage.put(longConnBean, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isStart) {
            return;
        }
        mStringList = longMessage.getMessageAll();
        showPaoMaDeng();
    }
}
