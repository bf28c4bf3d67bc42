/*
 * Shows the detail screen for one match. It reads the match id, team names, odds and status from
 * the launching intent, fetches the match detail over HTTP, and builds one pager page per returned
 * map plus a header with teams, time, status, odds and score. Each fetch, whether it succeeds or
 * fails, queues another one 45 s later through mHandlerRefresh; onPause parks that cycle in
 * mPaused and mRefreshPending, and onResume restarts it. While the screen is resumed, a runnable
 * also sends the match id over a long connection every 30 s. mBetDataList holds the user's chosen
 * outcomes; it is swapped with the betting screen and used to mark matching odds as selected after
 * each fetch.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.MatchInfoRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.EnemyOwnBigBean;
import com.ralbero.esports_gambling.bean.MatchInfoDetailRefactorBean;
import com.ralbero.esports_gambling.bean.MatchInfoDetailRefactorBean.DataBean.MapBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.customview.ColorFlipPagerTitleView;
import com.ralbero.esports_gambling.customview.HXLinePagerIndicator;
import com.ralbero.esports_gambling.customview.ListViewForScrollView;
import com.ralbero.esports_gambling.customview.MyTabLayout;
import com.ralbero.esports_gambling.ui.fragment.MatchInfoListFrag;
import com.ralbero.esports_gambling.utils.AppTools;
import com.ralbero.esports_gambling.websocket.ServerConnection;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import okhttp3.Call;

public class MatchInfoDetailRefactorActivity extends XActivity implements ServerConnection.ServerListener {
    public final String TAG = MatchInfoDetailRefactorActivity.class.getSimpleName();

    /**
     * Request code for the betting screen; onActivityResult reads the returned list only when the
     * result carries this code together with RESULT_OK.
     */
    public final int REQUESTCODE_ODD_LIST = 1000;

    @BindView(R.id.iv_share)
    ImageView mIvPredictiveGuidance;
    @BindView(R.id.iv_to_top)
    public ImageView mIvToTop;
    @BindView(R.id.magic_indicator_tenders)
    MagicIndicator mMagicIndicator;
    private MyTabLayout mTbHead;

    @BindView(R.id.vp_match_info_details)
    ViewPager mViewPager;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    /**
     * Tab titles, kept index-aligned with fragments because both are built from mMapList in the
     * same order; the indicator adapter reads its count and texts from here.
     */
    private List<String> mTitleList = new ArrayList<>();

    private CommonNavigatorAdapter mCommonNavigatorAdapter;

    /**
     * Pages of the pager; the adapter holds this same list object, so it is cleared and refilled
     * in place on every rebuild.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private MatchInfoPagerAdapter mMatchInfoPagerAdapter;

    /**
     * Chosen outcomes, each a map whose "outcomeId" entry is compared after every fetch with the
     * outcome ids of the odds; it is sent to the betting screen and replaced by that screen's
     * result.
     */
    public List<Map<String,String>> mBetDataList = new ArrayList<>();

    private int isFirstTime = 2;

    private ServerConnection mServerConnection;
    /**
     * Maps from the last successful fetch, in order: the overall map first, then maps one to
     * seven, skipping absent ones. Index 0 feeds page 0 and the header.
     */
    private List<MapBean> mMapList = new ArrayList<>();
    private MapBean mMapBean;

    private MatchInfoDetailRefactorBean mMatchInfoDetailRefactorBean;
    private int num = 999;
    /**
     * Drives the 30 s send cycle of runnable; onPause removes every callback and message on it.
     */
    private Handler mHandler = new Handler();

    /**
     * Sends the match id as a small JSON object over the connection and then re-posts itself.
     * After the first post it therefore repeats every 30 s until onPause removes it.
     */
    Runnable runnable = new Runnable()  {
        public void run() {
            mServerConnection.sendMessage("{\"matchID\":"+mMatchID+"}");
            Log.d("TAG", "run === we are running!");
            mHandler.postDelayed(this, 30000);
        }
    };

    @BindView(R.id.ll_match_info)
    LinearLayout mLlMatchInfo;
    @BindView(R.id.ll_score)
    LinearLayout mLlScore;
    @BindView(R.id.tv_spiritual_dance_name)
    TextView mTvSpiritualDanceName;
    @BindView(R.id.tv_match_time)
    TextView mTvMatchTime;
    @BindView(R.id.tv_match_statue)
    TextView mTvMatchStatue;

    @BindView(R.id.rl_home_team)
    RelativeLayout mRlHomeTeam;
    @BindView(R.id.tv_home_team_name)
    TextView mTvHomeTeamName;
    @BindView(R.id.rl_home_team_icon)
    RelativeLayout mRlHomeTeamIcon;
    @BindView(R.id.iv_home_team_icon)
    ImageView mIvHomeTeam;
    @BindView(R.id.iv_home_team_odds)
    ImageView mIvHomeTeamOdds;
    @BindView(R.id.tv_home_team_odds)
    TextView mTvHomeOdds;
    @BindView(R.id.iv_home_team_match_result)
    ImageView mIvHomeTeamMatchResult;
    @BindView(R.id.iv_home_team_selected)
    ImageView mIvHomeTeamSelected;
    @BindView(R.id.tv_home_team_score)
    TextView mTvHomeTeamScore;

    @BindView(R.id.rl_visiting_team)
    RelativeLayout mRlVisitingTeam;
    @BindView(R.id.tv_visiting_team_name)
    TextView mTvVisitingTeamName;
    @BindView(R.id.rl_visiting_team_icon)
    RelativeLayout mRlVisitingTeamIcon;
    @BindView(R.id.iv_visiting_team_icon)
    ImageView mIvVisitingTeam;
    @BindView(R.id.iv_visiting_team_odds)
    ImageView mIvVisitingTeamOdds;
    @BindView(R.id.tv_visiting_team_odds)
    TextView mTvVisitingOdds;
    @BindView(R.id.iv_visiting_team_match_result)
    ImageView mIvVisitingTeamMatchResult;
    @BindView(R.id.iv_visiting_team_selected)
    ImageView mIvVisitingTeamSelected;
    @BindView(R.id.tv_visiting_team_score)
    TextView mTvVisitingTeamScore;

    @BindView(R.id.tv_dash)
    TextView mTvDash;

    @BindView(R.id.lvfsv_match)
    ListViewForScrollView mLvfsv_match;
    private MatchInfoRecyclerViewAdapter mMatchInfoRecyclerViewAdapter;
    /**
     * Team names and odds taken from the intent. The header shows these names, and showOdds
     * compares them with the names found in the detail data.
     */
    private String mHomeTeamName;
    private String mAwayTeamName;
    private String mVisitingTeamScore;
    private String mHomeTeamScore;
    private String mMatchScore;
    private String mHomeTeamOddValue;
    private String mVistingTeamOddValue;
    private int mHomeTeamIsOddUp;
    private int mVistingTeamIsOddUp;
    /**
     * Team names as given by the first map of the detail data, kept only for the comparison in
     * showOdds.
     */
    private String mHomeTeamNameTitle;
    private String mAwayTeamNameTitle;
    /**
     * Match state from the intent: showHeadView lays out 1 as not started, 2 as in progress and 3
     * as finished; -1 means the extra was absent and matches none of these branches.
     */
    private int mMatchStatus;
    @BindView(R.id.iv_live)
    ImageView mIvLive;

    @BindView(R.id.rl_shopping_list)
    public RelativeLayout mRlShoppingList;

    @BindView(R.id.tv_list_num)
    public TextView mTvListNum;

    @BindView(R.id.iv_point_yellow)
    ImageView mIvPointYellow;
    @BindView(R.id.rl_point_yellow)
    RelativeLayout mRlPointYellow;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private LinearLayoutManager mLinearLayoutManager;
    private MatchInfoDetailRefactorBean.DataBean mDataBean;

    private String mMatchID;
    private String mType;
    private String mMatchStartTime;
    private String mMatchStartDate;
    private String mMatchTime;
    private View mHeaderView;
    private View mHeaderViewTab;
    private UserInfoRefactorBean mUserInfoRefactorBean;
    private EnemyOwnBigBean mEnemyOwnBigBean;
    /**
     * Page index last reported by onPageScrolled; the back-to-top button uses it to pick which
     * page's list to scroll.
     */
    private int mSelectedPagerPosition;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initData(Bundle savedInstanceState) {
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        // The share icon slot is reused as a help button that opens the play-method screen (see
        // onClic).
        mIvPredictiveGuidance.setVisibility(View.VISIBLE);
        mIvPredictiveGuidance.setImageResource(R.mipmap.icon_question_mark);

        // Reports an analytics event each time the screen is set up.
        MobclickAgent.onEvent(this, "enterContestDetails");

        // Must run before requestData, because the request URL is built from mMatchID.
        getIntentData();

        // Created before any connect call; onResume connects it and onPause disconnects it.
        mServerConnection = new ServerConnection(AppConfig.LONG_CONNECTION_URL);

        requestData();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        initViewPager();

        initIndicator();
    }

    /**
     * Copies the extras into fields. A missing string extra leaves its field null, and both
     * odd-direction flags default to 0, which shows no arrow.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mMatchID = intent.getStringExtra("matchID");
            mHomeTeamName = intent.getStringExtra("homeTeamName");
            mAwayTeamName = intent.getStringExtra("awayTeamName");
            mHomeTeamOddValue = intent.getStringExtra("homeTeamOddValue");
            mVistingTeamOddValue = intent.getStringExtra("vistingTeamOddValue");
            mHomeTeamIsOddUp = intent.getIntExtra("homeTeamIsOddUp", 0);
            mVistingTeamIsOddUp = intent.getIntExtra("vistingTeamIsOddUp", 0);

            mMatchStatus = intent.getIntExtra("matchStatus", -1);
        }
    }

    @Override
    public void onStatusChange(ServerConnection.ConnectionStatus connectionStatus) {

    }

    @Override
    public void onNewMessage(String s) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Connects with this activity as the listener and starts the send cycle 3 s later.
        mServerConnection.connect(this);
        mHandler.postDelayed(runnable, 3000);
        mPaused = false;
        // A refresh that was due or queued while paused is scheduled now, again 45 s out rather
        // than at once.
        if (mRefreshPending) {
            mRefreshPending = false;
            scheduleRefresh();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onPause() {
        super.onPause();
        mPaused = true;
        mServerConnection.disconnect();
        // Stops the 30 s send runnable along with anything else posted on mHandler.
        mHandler.removeCallbacksAndMessages(null);
        // Only the pending 45 s refresh (what == 1) is cancelled here. Anything else queued on
        // mHandlerRefresh stays. onResume schedules it again.
        if (mHandlerRefresh.hasMessages(1)) {
            mRefreshPending = true;
        }
        mHandlerRefresh.removeMessages(1);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending refresh so that requestData is not called after the activity is
        // gone.
        mHandlerRefresh.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_info_detail_refactor;
    }

    private void initViewPager() {
        // Page 0 gets every map and each later page gets one. For example, mMapList of [overall,
        // one, two] gives page 0 with all three, page 1 with map one and page 2 with map two.
        fragments.clear();
        // 第一页显示全部地图，其余每页只显示一张地图

        for (int i = 0; i < mMapList.size(); i++) {
            MatchInfoListFrag matchInfoListFrag;
            if (i == 0) {
                matchInfoListFrag = new MatchInfoListFrag(mMapList);
            } else {
                List<MapBean> mapShellList = new ArrayList<>();
                mapShellList.add(mMapList.get(i));
                matchInfoListFrag = new MatchInfoListFrag(mapShellList);
            }
            fragments.add(matchInfoListFrag);
        }
        mMatchInfoPagerAdapter = new MatchInfoPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mMatchInfoPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Records the index of the left-most visible page, so the value follows drags as
                // well as settled selections.
                mSelectedPagerPosition = position;
                Log.d(TAG, "onPageScrolled : position === " + position +
                        "       positionOffset === " + positionOffset +
                        "       positionOffsetPixels === " + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "onPageSelected : position === " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d(TAG, "onPageScrollStateChanged : state === " + state);
            }
        });
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initIndicator() {
        // Tab strip over the pager, with one title per entry of mTitleList. The 0.65 pivot and
        // adjust mode off let the strip scroll instead of squeezing every title into the width.
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(false);
        mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context, 0.9f, 0.5f, 30);
                colorFlipPagerTitleView.setText(mTitleList.get(index));
                colorFlipPagerTitleView.setTextSize(16);
                colorFlipPagerTitleView.setNormalColor(Color.parseColor("#89AAD8"));
                colorFlipPagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; the ViewPagerHelper binding below then
                        // moves the strip's selection to match.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 0));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        };

        commonNavigator.setAdapter(mCommonNavigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Relays the pager's scroll and selection events to the indicator so both stay in step.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_to_top, R.id.rl_shopping_list})
    public void onClic(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                Intent intent = new Intent(context, PlayMethod2Activity.class);
                context.startActivity(intent);
                break;
            case R.id.iv_to_top:
                // Scrolls the list of the page at mSelectedPagerPosition back to its first row;
                // before the first successful fetch there are no pages and nothing happens.
                if (fragments != null && fragments.size() > 0) {
                    ((MatchInfoListFrag) fragments.get(mSelectedPagerPosition)).mContentLayout.getRecyclerView().scrollToPosition(0);
                }
                break;
            case R.id.rl_shopping_list:
                Intent intent2 = new Intent(context, BettingNewActivity.class);
                // The chosen outcomes go to the betting screen, which returns an updated list that
                // onActivityResult handles.
                intent2.putExtra("oddList", (Serializable) mBetDataList);
                context.startActivityForResult(intent2, REQUESTCODE_ODD_LIST);
                break;
            default:
        }
    }

    /**
     *
     * 请求网络
     *
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestData() {
        // Every fetch, including each timed refresh, hides the back-to-top button and shows the
        // spinner.
        if (mIvToTop.getVisibility() == View.VISIBLE) {
            mIvToTop.setVisibility(View.GONE);
        }
        mProgressBar.setVisibility(View.VISIBLE);
        OkHttpUtils.get().url(AppConfig.URL_HOST_REFACTOR + "/game/matchDetail?matchId=" + mMatchID)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        toastShort("网络异常，请刷新重试！");
                        mProgressBar.setVisibility(View.GONE);
                        // A failed fetch still queues the next attempt, so the screen keeps
                        // retrying every 45 s.
                        scheduleRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressBar.setVisibility(View.GONE);
                        // Queued before parsing, so the refresh cycle continues even when the
                        // handling below returns early.
                        scheduleRefresh();
                        XLog.json(response);
                        Gson gson = new Gson();
                        mMatchInfoDetailRefactorBean = gson.fromJson(response, MatchInfoDetailRefactorBean.class);
                        // A null parse result ends handling, leaving the pages and header as they
                        // were.
                        if (null == mMatchInfoDetailRefactorBean) {
                            return;
                        }
                        // "0" marks success; any other code shows the server's message as a toast.
                        if ("0".equals(mMatchInfoDetailRefactorBean.getErrCode())) {
                            mDataBean = mMatchInfoDetailRefactorBean.getData();
                            if (null == mDataBean) {
                                return;
                            }
                            // Rebuilt from scratch on each fetch. For example, a response with the
                            // overall map and maps one and two present yields three entries in
                            // that order.
                            mMapList.clear();
                            MapBean mapOver = mDataBean.getMapOver();
                            if (mapOver != null) {
                                mMapList.add(mapOver);
                            }
                            MapBean mapOne = mDataBean.getMapOne();
                            if (mapOne != null) {
                                mMapList.add(mapOne);
                            }
                            MapBean mapTwo = mDataBean.getMapTwo();
                            if (mapTwo != null) {
                                mMapList.add(mapTwo);
                            }
                            MapBean mapThree = mDataBean.getMapThree();
                            if (mapThree != null) {
                                mMapList.add(mapThree);
                            }
                            MapBean mapFour = mDataBean.getMapFour();
                            if (mapFour != null) {
                                mMapList.add(mapFour);
                            }
                            MapBean mapFive = mDataBean.getMapFive();
                            if (mapFive != null) {
                                mMapList.add(mapFive);
                            }
                            MapBean mapSix = mDataBean.getMapSix();
                            if (mapSix != null) {
                                mMapList.add(mapSix);
                            }
                            MapBean mapSeven = mDataBean.getMapSeven();
                            if (mapSeven != null) {
                                mMapList.add(mapSeven);
                            }
                            boolean isFirstTime = mIsRefresh;
                            // With no maps at all, the pages and header from the previous fetch
                            // stay on screen.
                            if (mMapList == null || mMapList.size() <= 0) {
                                return;
                            }
                            mTitleList.clear();
                            // For each map, every odd whose outcome id matches the "outcomeId" of
                            // any chosen entry is marked selected, so the pages show earlier
                            // choices; marks are only set here, never cleared. The map's league
                            // name then becomes its tab title at the same index.
                            for (int i = 0;i < mMapList.size();i++) {
                                MapBean mapBean = mMapList.get(i);
                                List<MatchInfoDetailRefactorBean.DataBean.MapBean.MarketListBean> marketList = mapBean.getMarketList();
                                List<MatchInfoDetailRefactorBean.DataBean.MapBean.MarketListBean.OddMapBean>  oddMap;
                                // A map with no markets stops the whole update: no pages or header
                                // are rebuilt, and mTitleList keeps only the titles gathered so
                                // far.
                                if (marketList == null || marketList.size() <= 0) {
                                    return;
                                }
                                for (int j = 0;j < marketList.size();j++) {
                                    MatchInfoDetailRefactorBean.DataBean.MapBean.MarketListBean marketListBean = marketList.get(j);
                                    if (marketListBean != null) {
                                        oddMap = marketListBean.getOddMap();
                                        if (mBetDataList != null && mBetDataList.size() > 0) {
                                            if (oddMap != null && oddMap.size() > 0) {
                                                for (int k = 0;k < oddMap.size();k++) {
                                                    MatchInfoDetailRefactorBean.DataBean.MapBean.MarketListBean.OddMapBean oddMapBean = oddMap.get(k);
                                                    // Ids are compared as strings because the chosen
                                                    // entries store them as strings; for example, an id
                                                    // of 1234 is matched against the text "1234".
                                                    String outcomeId = "" + oddMapBean.getOutcomeId();
                                                    for (int h = 0;h < mBetDataList.size();h++) {
                                                        if (outcomeId.equals(mBetDataList.get(h).get("outcomeId"))) {
                                                            oddMapBean.setSelected(true);
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }
                                String legueNameZh = mapBean.getLegueNameZh();
                                mTitleList.add(i, legueNameZh);
                            }

                            // Pages are built only after the selection marks are set, so the new
                            // fragments see them.
                            initView();
                            showHeadView();
                            return;

                        } else {
                            toastShort(mMatchInfoDetailRefactorBean.getMessage());
                            // An error code that contains "auth" clears the stored user and
                            // replaces this screen with the login screen.
                            if (mMatchInfoDetailRefactorBean.getErrCode().contains("auth")) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                                finish();
                                return;
                            }
                        }
                    }
            });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE_ODD_LIST && resultCode == RESULT_OK) {
            // Replaces the chosen list with the betting screen's version rather than merging it.
            // The cart badge then shows the new size, or hides when the list is empty.
            List<Map<String,String>> list = (List<Map<String,String>>) data.getSerializableExtra("oddList");
            mBetDataList.clear();
            mBetDataList.addAll(list);
            if (mBetDataList != null && mBetDataList.size() > 0) {
                mRlShoppingList.setVisibility(View.VISIBLE);
                mTvListNum.setText("" + list.size());
            } else {
                mRlShoppingList.setVisibility(View.GONE);
            }
            // Fetches again so that the odd marks follow the new list.
            requestData();
        }
    }

    /**
     * Fills the header from the first map, the same data as page 0. The team names, odds and
     * status shown come from the intent fields instead.
     */
    private void showHeadView() {
        if (mMapList == null || mMapList.size() <= 0) {
            return;
        }
        MapBean data = mMapList.get(0);
        if (null == data) {
            return;
        }
        //主队logo
        loadImage(data.getHomeTeamIcon(), mIvHomeTeam);
        //客队logo
        loadImage(data.getAwayTeamIcon(), mIvVisitingTeam);
        mHomeTeamNameTitle = data.getHomeTeamName();
        mTvHomeTeamName.setText(mHomeTeamName);
        mAwayTeamNameTitle = data.getAwayTeamName();
        mTvVisitingTeamName.setText(mAwayTeamName);
        tvTitle.setText(data.getTournamentName());

        //所属联赛
        mTvSpiritualDanceName.setText(data.getLegueName());
        mTvSpiritualDanceName.setTextColor(Color.WHITE);
        //比赛时间
        mMatchTime = AppTools.timestampTotime(data.getMatchStartTime(), "yyyy-MM-dd HH:mm");
        // The start time is formatted as "yyyy-MM-dd HH:mm". Its first 10 characters are the date
        // shown here, and characters 11 to 15 hold the HH:mm part used below for matches that have
        // not started.
        if (mMatchTime.length() >= 9) {
            mMatchStartDate = mMatchTime.substring(0, 10);
            mTvMatchTime.setText(mMatchStartDate);
            mTvMatchTime.setTextColor(Color.parseColor("#B3C8E6"));

        }

        mMatchScore = data.getMatchScore();
        // Not started: the start time is placed in the home score slot, and the visiting score and
        // the dash are hidden.
        if (1 == mMatchStatus) {
            mTvMatchStatue.setText("未开始");
            mTvMatchStatue.setTextColor(Color.parseColor("#40649A"));
            mTvMatchStatue.setBackgroundResource(R.drawable.shape_blue_232c58_10dp_bg);
            showOdds();
            //显示时间
            if (mMatchTime.length() >= 16) {
                mMatchStartTime = mMatchTime.substring(11, 16);
                mTvHomeTeamScore.setText(mMatchStartTime);
            }
            mTvVisitingTeamScore.setVisibility(View.GONE);
            mTvDash.setVisibility(View.GONE);

        } else if (2 == mMatchStatus) {
            mTvMatchStatue.setText("进行中");
            mTvMatchStatue.setTextColor(Color.WHITE);
            mTvMatchStatue.setBackgroundResource(R.drawable.shape_blue_gradient_ramp_10dp_radius_live_bg);
            showOdds();
            // Scores are read only from a three-character value, one digit per side, skipping the
            // middle character; for example, 2:1 gives home "2" and visiting "1". Values of any
            // other length leave the score views unchanged.
            if (mMatchScore.length() == 3) {
                mHomeTeamScore = mMatchScore.substring(0, 1);
                mVisitingTeamScore = mMatchScore.substring(2, 3);
                // A 0 to 0 score during play shows the live icon instead of the numbers.
                if ("0".equals(mHomeTeamScore) && "0".equals(mVisitingTeamScore)) {
                    mIvLive.setVisibility(View.VISIBLE);
                    mTvHomeTeamScore.setVisibility(View.GONE);
                    mTvVisitingTeamScore.setVisibility(View.GONE);
                    mTvDash.setVisibility(View.GONE);
                } else {
                    //主队比分
                    mTvHomeTeamScore.setText(mHomeTeamScore);
                    //客队比分
                    mTvVisitingTeamScore.setText(mVisitingTeamScore);
                }
            }
        } else if (3 == mMatchStatus) {
            mTvMatchStatue.setText("已结束");
            mTvMatchStatue.setTextColor(Color.parseColor("#829ECF"));
            mTvMatchStatue.setBackgroundResource(R.drawable.shape_blue_gradient_ramp_10dp_radius_result_bg);
            // Finished matches use the same three-character split, and then the winner marks are
            // set from the two digits.
            if (mMatchScore.length() == 3) {
                mHomeTeamScore = mMatchScore.substring(0, 1);
                mVisitingTeamScore = mMatchScore.substring(2, 3);
                mTvHomeTeamScore.setText(mHomeTeamScore);
                mTvVisitingTeamScore.setText(mVisitingTeamScore);
                //W/L标识
                showWinnerImprinting();
            }
        }

    }

    /**
     * Compares the parsed scores. The higher side gets the prize background and its selected mark,
     * while the other side's mark is hidden; on a tie every result and selected mark is hidden.
     * For example, 2 against 1 marks the home side.
     */
    private void showWinnerImprinting() {
        if (mHomeTeamScore != null && mVisitingTeamScore != null) {
            if (Integer.parseInt(mHomeTeamScore) > Integer.parseInt(mVisitingTeamScore)) {
                mRlHomeTeamIcon.setBackgroundResource(R.mipmap.icon_prize_head);
                mIvHomeTeamMatchResult.setVisibility(View.GONE);
                mIvVisitingTeamMatchResult.setVisibility(View.GONE);
                mIvHomeTeamSelected.setVisibility(View.VISIBLE);
                mIvVisitingTeamSelected.setVisibility(View.GONE);
            } else if (Integer.parseInt(mHomeTeamScore) < Integer.parseInt(mVisitingTeamScore)) {
                mRlVisitingTeamIcon.setBackgroundResource(R.mipmap.icon_prize_head);
                mIvHomeTeamMatchResult.setVisibility(View.GONE);
                mIvVisitingTeamMatchResult.setVisibility(View.GONE);
                mIvHomeTeamSelected.setVisibility(View.GONE);
                mIvVisitingTeamSelected.setVisibility(View.VISIBLE);
            } else if (Integer.parseInt(mHomeTeamScore) == Integer.parseInt(mVisitingTeamScore)) {
                mIvHomeTeamMatchResult.setVisibility(View.GONE);
                mIvVisitingTeamMatchResult.setVisibility(View.GONE);
                mIvHomeTeamSelected.setVisibility(View.GONE);
                mIvVisitingTeamSelected.setVisibility(View.GONE);
            }
        }

    }

    //比分主客队赔率
    private void showOdds() {
        // An empty or missing odd value leaves the text view as it was.
        if (!TextUtils.isEmpty(mHomeTeamOddValue)) {
            mTvHomeOdds.setText(mHomeTeamOddValue);
        }
        //升降
        if (0 == mHomeTeamIsOddUp) {
            mIvHomeTeamOdds.setVisibility(View.GONE);
            mTvHomeOdds.setTextColor(getResources().getColor(R.color.tab_tv_press));
        } else {
            mIvHomeTeamOdds.setVisibility(View.VISIBLE);
            mIvHomeTeamOdds.setImageResource(1 == mHomeTeamIsOddUp ? R.mipmap.icon_odds_up : R.mipmap.icon_odds_down);
            mTvHomeOdds.setTextColor(getResources().getColor(1 == mHomeTeamIsOddUp ? R.color.green_44c21e : R.color.red_ff5955));
        }

        if (!TextUtils.isEmpty(mVistingTeamOddValue)) {
            mTvVisitingOdds.setText(mVistingTeamOddValue);
        }
        if (0 == mVistingTeamIsOddUp) {
            mIvVisitingTeamOdds.setVisibility(View.GONE);
            mTvVisitingOdds.setTextColor(getResources().getColor(R.color.tab_tv_press));
        } else {
            mIvVisitingTeamOdds.setVisibility(View.VISIBLE);
            mIvVisitingTeamOdds.setImageResource(1 == mVistingTeamIsOddUp ? R.mipmap.icon_odds_up : R.mipmap.icon_odds_down);
            mTvVisitingOdds.setTextColor(getResources().getColor(1 == mVistingTeamIsOddUp ? R.color.green_44c21e : R.color.red_ff5955));
        }

        // 传入的队名与详情数据中的主客队不一致时，交换显示两队赔率
        if (!mHomeTeamName.equals(mHomeTeamNameTitle)) {
            mTvHomeOdds.setText(mVistingTeamOddValue);
        }
        if (!mAwayTeamName.equals(mAwayTeamNameTitle)) {
            mTvVisitingOdds.setText(mHomeTeamOddValue);
        }

    }

    /**
     * Loads a team logo as a centre-cropped bitmap drawn as a circle, showing the default team
     * icon while loading and on failure; it does nothing once the activity is destroyed.
     */
    private void loadImage(final String icon, final ImageView head) {
        if (context == null || context.isDestroyed()) return;
        Glide.with(context).load(icon).asBitmap().placeholder(R.mipmap.icon_team_default).error(R.mipmap.icon_team_default).centerCrop().into(new BitmapImageViewTarget(head) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                head.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    /**
     * Pager adapter that keeps the list object it is given rather than a copy, so its page count
     * and pages follow the activity's fragments list.
     */
    private class MatchInfoPagerAdapter extends FragmentStatePagerAdapter {

        List<Fragment> fragments;

        public MatchInfoPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Finishes the pending fragment transaction, ignoring a NullPointerException
         * thrown by the base implementation.
         *
         * @param container The containing View which is displaying this adapter's
         *                  page views.
         */
        @Override
        public void finishUpdate(ViewGroup container) {
            try {
                super.finishUpdate(container);
            } catch (NullPointerException nullPointerException) {
                Log.d(TAG, "Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
            }
        }
    }


    /**
     * Message 1 starts a refresh fetch. scheduleRefresh queues it, onPause removes it, and
     * onDestroy clears everything queued here.
     */
    private Handler mHandlerRefresh = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    mIsRefresh = true;
                    requestData();
                    break;
            }
        }
    };

    private boolean mIsRefresh = false;

    /**
     * mPaused is true between onPause and onResume. mRefreshPending records a refresh that was
     * queued or came due during that time, so that onResume can schedule it.
     */
    private boolean mPaused = false;
    private boolean mRefreshPending = false;

    /**
     * Keeps at most one refresh queued by removing any pending message 1 before posting a new one
     * 45 s out. While paused it only raises mRefreshPending.
     */
    private void scheduleRefresh() {
        if (mPaused) {
            mRefreshPending = true;
            return;
        }
        mHandlerRefresh.removeMessages(1);
        mHandlerRefresh.sendEmptyMessageDelayed(1, 45*1000);
    }
}
