/*
 * Shows one esports match's detail page: a header with both teams, match status, odds, score and
 * an optional head-to-head stats list, followed by a scrolling list of the overall entry and up to
 * seven per-map entries, with two tab bars kept in step with the list. initData reads the intent
 * extras, may request head-to-head history, builds the list with its two header views, then
 * requests the match detail. Each detail response refills mMapList, adds tabs only on the first
 * successful load and redraws the header. While the page is resumed, it reloads the detail 45 s
 * after each response or error and sends the match id over a socket connection every 30 s; onPause
 * stops both. Team names and odds come from the launching intent, while icons, tournament, time
 * and score come from the first list entry.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.ralbero.esports_gambling.adapter.EnemyOwnGridViewAdapter;
import com.ralbero.esports_gambling.adapter.MatchInfoRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.EnemyOwnBean;
import com.ralbero.esports_gambling.bean.EnemyOwnBigBean;
import com.ralbero.esports_gambling.bean.MatchInfoDetailRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.customview.EmptyView;
import com.ralbero.esports_gambling.customview.ListViewForScrollView;
import com.ralbero.esports_gambling.customview.LoadingView;
import com.ralbero.esports_gambling.customview.MyTabLayout;
import com.ralbero.esports_gambling.utils.AppTools;
import com.ralbero.esports_gambling.websocket.ServerConnection;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Registers itself as the ServerConnection listener in onResume; in the shown code the connection
 * only carries the match id message that runnable sends every 30 s.
 */
public class MatchInfoDetailActivity extends XActivity implements ServerConnection.ServerListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView mIvPredictiveGuidance;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView mTv_right;
    @BindView(R.id.tb_suspending)
    MyTabLayout mTbSuspending;
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    private MatchInfoRecyclerViewAdapter mMatchInfoRecyclerViewAdapter;
    private View mHeaderView;
    private View mHeaderViewTab;
    private String[] titles = new String[]{"全场", "第一局", "第二局", "第三局", "第四局", "第五局", "第六局", "第七局"};

    /**
     * Both tab bars' listeners share this counter, so the first two onTabSelected calls, from
     * either bar, return without scrolling. It absorbs the selection of the first tab added to
     * each bar in initTab, so the first load does not jump the list.
     */
    private int isFirstTime = 2;//mTabLayout监听的预留值

    private LinearLayoutManager mLinearLayoutManager;


    private TextView mTvHomeTeamName;
    private String mMatchID;
    private String mType;
    private MatchInfoDetailRefactorBean.DataBean mDataBean;
    /**
     * The adapter receives this same list instance in initListView, so it is refilled in place
     * with clear and add and never replaced. Entry i matches tab i and list row i + 2.
     */
    private List<MatchInfoDetailRefactorBean.DataBean.MapBean> mMapList = new ArrayList<>();
    private ImageView mIvHomeTeam;
    private ImageView mIvVisitingTeam;
    private ImageView mIvHomeTeamOdds;
    private MatchInfoDetailRefactorBean.DataBean.MapBean mMapBean;
    private TextView mTvMatchStatue;
    private RelativeLayout mRlHomeTeam;
    private RelativeLayout mRlVisitingTeam;
    private RelativeLayout mRlHomeTeamIcon;
    private RelativeLayout mRlVisitingTeamIcon;
    private ImageView mIvVisitingTeamMatchResult;
    private TextView mTvVisitingTeamName;
    private TextView mTvVisitingOdds;
    private ImageView mIvHomeTeamMatchResult;
    private ImageView mIvVisitingTeamOdds;
    private ImageView mIvHomeTeamSelected;
    private ImageView mIvVisitingTeamSelected;
    private TextView mTvHomeOdds;

    private TextView mTvSpiritualDanceName;
    private TextView mTvMatchTime;
    private String matchType;
    private EnemyOwnGridViewAdapter mEnemyOwnGridViewAdapter;
    private ListViewForScrollView mLvfsv_match;
    private LinearLayout mLlMatchInfo;
    private LinearLayout mLlScore;
    private TextView mTvHomeTeamScore;
    private TextView mTvDash;
    private TextView mTvVisitingTeamScore;
    private String mMatchScore;
    private String mMatchStartTime;
    private String mMatchStartDate;
    private ImageView mIvLive;
    private MyTabLayout mTbHead;
    private int num = 999;
    /**
     * Backing list for the head-to-head adapter bound in initListView; requestTwoTeamHistory
     * refills it in place.
     */
    private ArrayList<EnemyOwnBean> mEnemyOwnBeanList = new ArrayList<>();
    private EnemyOwnBigBean mEnemyOwnBigBean;
    private String mMatchTime;
    private String mHomeTeamScore;
    private String mVisitingTeamScore;
    private MatchInfoDetailRefactorBean mMatchInfoDetailRefactorBean;
    /**
     * The odds strings and the up/down flags come from the intent. A flag of 1 means up, any other
     * nonzero value means down, and 0 means unchanged; 0 is also the value when the extra is
     * missing.
     */
    private String mHomeTeamOddValue;
    private String mVistingTeamOddValue;
    private int mHomeTeamIsOddUp;
    private int mVistingTeamIsOddUp;
    /**
     * Intent names are the ones shown in the header. The *Title fields hold the first list entry's
     * names, and showOdds compares the two sets.
     */
    private String mHomeTeamName;
    private String mAwayTeamName;
    /**
     * showHeadView handles only 1 (not started), 2 (live) and 3 (finished). The default of -1 for
     * a missing extra matches none of these, so the status, odds and score views keep their layout
     * defaults.
     */
    private int mMatchStatus;
    private String mHomeTeamNameTitle;
    private String mAwayTeamNameTitle;
    private ServerConnection mServerConnection;
    /**
     * Runs the socket runnable. onPause clears everything queued on this handler.
     */
    private Handler mHandler = new Handler();

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initData(Bundle savedInstanceState) {
        // The match type is read from the "MatchType" preferences file and is an empty string when
        // unset. Only the two values checked below start the head-to-head request.
        SharedPreferences tempSharedPreferences = context.getSharedPreferences("MatchType", Context.MODE_PRIVATE);
        matchType = tempSharedPreferences.getString("matchType", "");
        mIvPredictiveGuidance.setVisibility(View.VISIBLE);
        mIvPredictiveGuidance.setImageResource(R.mipmap.icon_question_mark);
        MobclickAgent.onEvent(this,"enterContestDetails");
        //获取Intents里面的信息
        getIntentData();
        //实例化对象
        mServerConnection = new ServerConnection(AppConfig.LONG_CONNECTION_URL);
        if ("3280".equals(matchType) || "3296".equals(matchType)) {
            // Runs after getIntentData because the request body carries mMatchID.
            requestTwoTeamHistory();
        }
        //listview初始化
        initListView(mContentLayout.getRecyclerView());
        //监听事件
        initListener(mContentLayout.getRecyclerView());
        // initListView has to run before this request: the response writes into mTbHead, the
        // header views and the adapter, and all of these are created there. The spinner is hidden
        // by both request callbacks.
        mProgressBar.setVisibility(View.VISIBLE);
        //请求数据
        requestData();
    }

    /**
     * A missing string extra stays null. A missing status falls back to -1, and a missing odds
     * flag falls back to 0.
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
    public void onResume() {
        // Connects first, then sends the first socket message 3 s later. mIsPaused is cleared
        // before scheduleRefresh, because scheduleRefresh does nothing while paused; with the flag
        // cleared, each resume queues a reload 45 s later.
        super.onResume();
        mServerConnection.connect(this);
        mHandler.postDelayed(runnable, 3000);
        mIsPaused = false;
        scheduleRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is set before anything is torn down, so a detail response that arrives after
        // pausing cannot queue a new reload through scheduleRefresh. Passing null removes the
        // pending runnable and any other callback on mHandler.
        mIsPaused = true;
        mServerConnection.disconnect();
        mHandler.removeCallbacksAndMessages(null);
        mHandlerRefresh.removeMessages(1);
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_right})
    public void onClic(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // This is the question-mark icon set up in initData; it opens PlayMethod2Activity.
            case R.id.iv_share:
                Intent intent = new Intent(MatchInfoDetailActivity.this.context, PlayMethod2Activity.class);
                MatchInfoDetailActivity.this.context.startActivity(intent);
                break;
            case R.id.tv_right:
                // isShow starts false, so the first tap shows the head-to-head list and changes
                // the label so it offers to collapse it.
                if (isShow) {
                    isShow = false;
                    mLvfsv_match.setVisibility(View.GONE);
                    mTv_right.setText("展示战绩概览");

                } else {
                    isShow = true;
                    mLvfsv_match.setVisibility(View.VISIBLE);
                    mTv_right.setText("收起战绩概览");


                }
                break;
        }
    }

    private boolean isShow;

    /**
     * Posts {"matchID": id} as JSON. The result fills the head-to-head list in the header.
     */
    private void requestTwoTeamHistory() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("matchID", mMatchID);
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/statistics/selectHistoryByTwoTeam")
                .content(new Gson().toJson(paramsMap))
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
                        // The list is cleared before parsing so that repeated calls do not
                        // duplicate rows. If parsing yields null, the list is left empty.
                        mEnemyOwnBeanList.clear();
                        mEnemyOwnBigBean = new Gson().fromJson(response, EnemyOwnBigBean.class);
                        if (mEnemyOwnBigBean == null) {
                            return;
                        }

                        // Code 0 means success. An empty history becomes five placeholder rows of
                        // "--" for win rate, first-blood rate, first-tower rate, average kills and
                        // average deaths.
                        if (0 == (mEnemyOwnBigBean.getCode())) {
                            if (mEnemyOwnBigBean.getHistoryByTwoTeamDataVoList().size() == 0) {
                                EnemyOwnBean beanMatchNum = new EnemyOwnBean("--", "", "胜率", "--");
                                EnemyOwnBean beanResult1 = new EnemyOwnBean("--", "", "一血率", "--");
                                EnemyOwnBean beanResult2 = new EnemyOwnBean("--", "", "一塔率", "--");
                                EnemyOwnBean beanResult3 = new EnemyOwnBean("--", "", "场均击杀", "--");
                                EnemyOwnBean beanResult4 = new EnemyOwnBean("--", "", "场均死亡", "--");

                                mEnemyOwnBeanList.add(beanMatchNum);
                                mEnemyOwnBeanList.add(beanResult1);
                                mEnemyOwnBeanList.add(beanResult2);
                                mEnemyOwnBeanList.add(beanResult3);
                                mEnemyOwnBeanList.add(beanResult4);
                            } else {
                                mEnemyOwnBeanList.addAll(mEnemyOwnBigBean.getHistoryByTwoTeamDataVoList());
                            }


                        } else {
                            // Any other code shows the server message. Code 401 clears the stored
                            // user, opens LoginActivity and finishes this page.
                            toastShort(mEnemyOwnBigBean.getMsg());
                            if (401 == (mEnemyOwnBigBean.getCode())) {
                                //登录状态过期
                                //清除登录信息
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                //跳转到登录界面
                                Intent intent = new Intent(MatchInfoDetailActivity.this.context, LoginActivity.class);
                                MatchInfoDetailActivity.this.startActivity(intent);
                                MatchInfoDetailActivity.this.finish();
                            }
                        }
                    }
                });
    }

    /**
     * GETs the detail with matchId as a query parameter. The same call serves the first load,
     * pull-to-refresh and the 45 s reload driven by mHandlerRefresh.
     */
    private void requestData() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST_REFACTOR + "/game/matchDetail" + "?matchId=" + mMatchID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        mProgressBar.setVisibility(View.GONE);
                        // Every response or error schedules the next reload 45 s later through
                        // message 1, so the page keeps polling while it is not paused.
                        scheduleRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgressBar.setVisibility(View.GONE);
                        scheduleRefresh();
                        XLog.json(response);
                        mMatchInfoDetailRefactorBean = new Gson().fromJson(response,
                                MatchInfoDetailRefactorBean.class);
                        if (mMatchInfoDetailRefactorBean == null) {
                            return;
                        }
                        // The error code is compared as the string "0". A success without data
                        // returns before the list is touched.
                        if ("0".equals(mMatchInfoDetailRefactorBean.getErrCode())) {
                            mDataBean = mMatchInfoDetailRefactorBean.getData();
                            if (mDataBean == null) {
                                return;
                            }
                            // The overall entry comes first, then maps one to seven, and each null
                            // is skipped, so indexes close up over gaps. For example, overall plus
                            // maps one and two gives three entries, and map two is tab 2 and list
                            // row 4.
                            mMapList.clear();
                            MatchInfoDetailRefactorBean.DataBean.MapBean mapOver =
                                    mDataBean.getMapOver();
                            if (mapOver != null) {
                                mMapList.add(mapOver);
                            }
                            MatchInfoDetailRefactorBean.DataBean.MapBean mapOne =
                                    mDataBean.getMapOne();
                            if (mapOne != null) {
                                mMapList.add(mapOne);
                            }
                            MatchInfoDetailRefactorBean.DataBean.MapBean mapTwo =
                                    mDataBean.getMapTwo();
                            if (mapTwo != null) {
                                mMapList.add(mapTwo);
                            }

                            MatchInfoDetailRefactorBean.DataBean.MapBean mapThree =
                                    mDataBean.getMapThree();
                            if (mapThree != null) {
                                mMapList.add(mapThree);
                            }
                            MatchInfoDetailRefactorBean.DataBean.MapBean mapFour =
                                    mDataBean.getMapFour();
                            if (mapFour != null) {
                                mMapList.add(mapFour);
                            }
                            MatchInfoDetailRefactorBean.DataBean.MapBean mapFive =
                                    mDataBean.getMapFive();
                            if (mapFive != null) {
                                mMapList.add(mapFive);
                            }
                            MatchInfoDetailRefactorBean.DataBean.MapBean mapSix =
                                    mDataBean.getMapSix();
                            if (mapSix != null) {
                                mMapList.add(mapSix);
                            }
                            MatchInfoDetailRefactorBean.DataBean.MapBean mapSeven =
                                    mDataBean.getMapSeven();
                            if (mapSeven != null) {
                                mMapList.add(mapSeven);
                            }
                            // mMapList is the adapter's own list, so this notification alone
                            // redraws the rows.
                            mMatchInfoRecyclerViewAdapter.notifyDataSetChanged();

                            // Tabs are added only while the head tab bar has none, so later
                            // loads do not add the same tabs again.
                            if (mTbHead.getTabCount() == 0) {
                                // Runs only while the head bar is empty, so tabs reflect the
                                // entries of the first successful load.
                                initTab();
                            }
                            //头部赛事赛程信息展示
                            showHeadView();
                        } else {
                            toastShort(mMatchInfoDetailRefactorBean.getMessage());
                            // A failing error code that contains "auth" is treated as an expired
                            // login: the stored user is cleared and the page is replaced by
                            // LoginActivity.
                            if (mMatchInfoDetailRefactorBean.getErrCode().contains("auth")) {
                                //登录状态过期
                                //清除登录信息
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                //跳转到登录界面
                                Intent intent = new Intent(MatchInfoDetailActivity.this.context,
                                        LoginActivity.class);
                                MatchInfoDetailActivity.this.startActivity(intent);
                                MatchInfoDetailActivity.this.finish();
                            }
                        }
                    }
                });
    }

    /**
     * 赛事赛程基本信息设置
     */
    private void showHeadView() {
        //头部赛事赛程信息展示
        //从mMapList去头部信息，展示
        if (mMapList == null || mMapList.size() <= 0) {
            return;
        }
        // The first entry supplies all header data; this is the overall entry whenever the server
        // sent one.
        MatchInfoDetailRefactorBean.DataBean.MapBean mapBean = mMapList.get(0);
        if (mapBean == null) {
            return;
        }

        loadImage(mapBean.getHomeTeamIcon(), mIvHomeTeam);
        loadImage(mapBean.getAwayTeamIcon(), mIvVisitingTeam);
        // The header shows the intent's team names, while the entry's names are kept for showOdds.
        // They must be assigned before showOdds runs in the status branches below.
        mHomeTeamNameTitle = mapBean.getHomeTeamName();
        mTvHomeTeamName.setText(mHomeTeamName);
        mAwayTeamNameTitle = mapBean.getAwayTeamName();
        mTvVisitingTeamName.setText(mAwayTeamName);
        tvTitle.setText(mapBean.getTournamentName());
        mTvSpiritualDanceName.setText(mapBean.getLegueName());
        mTvSpiritualDanceName.setTextColor(Color.WHITE);
        //比赛时间
        mMatchTime = AppTools.timestampTotime(mapBean.getMatchStartTime(), "yyyy-MM-dd HH:mm");
        // The timestamp is formatted as "yyyy-MM-dd HH:mm", which is 16 characters. The first ten
        // characters, the date part, go to the time row.
        if (mMatchTime.length() >= 16 - 7) {
            mMatchStartDate = mMatchTime.substring(0, 10);
            mTvMatchTime.setText(mMatchStartDate);
            mTvMatchTime.setTextColor(Color.parseColor("#B3C8E6"));
        }
        mMatchScore = mapBean.getMatchScore();
        // Before the start, odds are shown. The HH:mm part (characters 11 to 16) is placed in the
        // home score view, and the dash and the away score are hidden.
        if (1 == mMatchStatus) {
            //未开始
            mTvMatchStatue.setText("未开始");
            mTvMatchStatue.setTextColor(Color.parseColor("#40649A"));
            mTvMatchStatue.setBackgroundResource(R.drawable.shape_blue_232c58_10dp_bg);
            showOdds();
            //截取时分展示
            if (mMatchTime.length() >= 16) {
                mMatchStartTime = mMatchTime.substring(11, 16);
                mTvHomeTeamScore.setText(mMatchStartTime);
            }
            mTvVisitingTeamScore.setVisibility(View.GONE);
            mTvDash.setVisibility(View.GONE);
        } else if (2 == mMatchStatus) {
            //进行中
            mTvMatchStatue.setText("进行中");
            // A live match shows odds and then splits a three-character score.
            mTvMatchStatue.setTextColor(Color.WHITE);
            mTvMatchStatue.setBackgroundResource(R.drawable.shape_blue_gradient_ramp_10dp_radius_live_bg);
            showOdds();
            // For a score such as "2:1", character 0 is home and character 2 is away. "0:0" shows
            // the live icon instead of digits. Any other length leaves the score views unchanged.
            if (mMatchScore.length() == 3) {
                mHomeTeamScore = mMatchScore.substring(0, 1);
                mVisitingTeamScore = mMatchScore.substring(2, 3);
                if ("0".equals(mHomeTeamScore) && "0".equals(mVisitingTeamScore)) {
                    //展示直播图标
                    mIvLive.setVisibility(View.VISIBLE);
                    mTvHomeTeamScore.setVisibility(View.GONE);
                    mTvVisitingTeamScore.setVisibility(View.GONE);
                    mTvDash.setVisibility(View.GONE);
                } else {
                    mIvLive.setVisibility(View.GONE);
                    mTvHomeTeamScore.setVisibility(View.VISIBLE);
                    mTvVisitingTeamScore.setVisibility(View.VISIBLE);
                    mTvDash.setVisibility(View.VISIBLE);
                    mTvHomeTeamScore.setText(mHomeTeamScore);
                    mTvVisitingTeamScore.setText(mVisitingTeamScore);
                }

            }
        } else if (3 == mMatchStatus) {
            //已结束
            mTvMatchStatue.setText("已结束");
            // A finished match uses the same three-character split, then marks the winner. Odds
            // are not refreshed in this branch.
            mTvMatchStatue.setTextColor(Color.parseColor("#829ECF"));
            mTvMatchStatue.setBackgroundResource(R.drawable.shape_blue_gradient_ramp_10dp_radius_result_bg);
            if (mMatchScore.length() == 3) {
                mHomeTeamScore = mMatchScore.substring(0, 1);
                mVisitingTeamScore = mMatchScore.substring(2, 3);
                mTvHomeTeamScore.setText(mHomeTeamScore);
                mTvVisitingTeamScore.setText(mVisitingTeamScore);
                //展示获胜者图标
                showWinnerImprinting();
            }
        }
    }

    /**
     * 获胜者图标展示
     */
    private void showWinnerImprinting() {
        if (mHomeTeamScore != null && mVisitingTeamScore != null) {
            // The single-digit strings are compared as numbers. "2:1" gives the home icon the
            // prize background and shows the home selected marker. "1:3" does the same for the
            // visiting side. "1:1" hides all four markers and changes no background.
            if (Integer.parseInt(mHomeTeamScore) > Integer.parseInt(mVisitingTeamScore)) {
                //主队获胜
                mRlHomeTeamIcon.setBackgroundResource(R.mipmap.icon_prize_head);
                mIvHomeTeamMatchResult.setVisibility(View.GONE);
                mIvVisitingTeamMatchResult.setVisibility(View.GONE);
                mIvHomeTeamSelected.setVisibility(View.VISIBLE);
                mIvVisitingTeamSelected.setVisibility(View.GONE);
            } else if (Integer.parseInt(mHomeTeamScore) < Integer.parseInt(mVisitingTeamScore)) {
                //客队获胜
                mRlVisitingTeamIcon.setBackgroundResource(R.mipmap.icon_prize_head);
                mIvHomeTeamMatchResult.setVisibility(View.GONE);
                mIvVisitingTeamMatchResult.setVisibility(View.GONE);
                mIvHomeTeamSelected.setVisibility(View.GONE);
                mIvVisitingTeamSelected.setVisibility(View.VISIBLE);
            } else if (Integer.parseInt(mHomeTeamScore) == Integer.parseInt(mVisitingTeamScore)) {
                //平局
                mIvHomeTeamMatchResult.setVisibility(View.GONE);
                mIvVisitingTeamMatchResult.setVisibility(View.GONE);
                mIvHomeTeamSelected.setVisibility(View.GONE);
                mIvVisitingTeamSelected.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 展示赔率
     */
    private void showOdds() {
        //主队赔率
        if (!TextUtils.isEmpty(mHomeTeamOddValue)) {
            // The text is written only for a non-empty value, so a null or empty value keeps
            // whatever the view already shows.
            mTvHomeOdds.setText(mHomeTeamOddValue);
        }
        // Flag 1 shows the up arrow in green, any other nonzero flag shows the down arrow in red,
        // and 0 hides the arrow. The visiting side below follows the same rule.
        if (mHomeTeamIsOddUp == 1) {
            //上调
            mIvHomeTeamOdds.setVisibility(View.VISIBLE);
            mIvHomeTeamOdds.setImageResource(R.mipmap.icon_odds_up);
            mTvHomeOdds.setTextColor(getResources().getColor(R.color.green_44c21e));
        } else if (mHomeTeamIsOddUp != 0) {
            //下调
            mIvHomeTeamOdds.setVisibility(View.VISIBLE);
            mIvHomeTeamOdds.setImageResource(R.mipmap.icon_odds_down);
            mTvHomeOdds.setTextColor(getResources().getColor(R.color.red_ff5955));
        } else if (mHomeTeamIsOddUp == 0) {
            //不变
            mIvHomeTeamOdds.setVisibility(View.GONE);
            mTvHomeOdds.setTextColor(getResources().getColor(R.color.tab_tv_press));
        }
        //客队赔率
        if (!TextUtils.isEmpty(mVistingTeamOddValue)) {
            mTvVisitingOdds.setText(mVistingTeamOddValue);
        }
        if (mVistingTeamIsOddUp == 1) {
            //上调
            mIvVisitingTeamOdds.setVisibility(View.VISIBLE);
            mIvVisitingTeamOdds.setImageResource(R.mipmap.icon_odds_up);
            mTvVisitingOdds.setTextColor(getResources().getColor(R.color.green_44c21e));
        } else if (mVistingTeamIsOddUp != 0) {
            //下调
            mIvVisitingTeamOdds.setVisibility(View.VISIBLE);
            mIvVisitingTeamOdds.setImageResource(R.mipmap.icon_odds_down);
            mTvVisitingOdds.setTextColor(getResources().getColor(R.color.red_ff5955));
        } else if (mVistingTeamIsOddUp == 0) {
            //不变
            mIvVisitingTeamOdds.setVisibility(View.GONE);
            mTvVisitingOdds.setTextColor(getResources().getColor(R.color.tab_tv_press));
        }
        //防止主客队对调
        if (!mHomeTeamName.equals(mHomeTeamNameTitle)) {
            //相等则不变 ；不相等则把赔率值赋给另一队
            mTvHomeOdds.setText(mVistingTeamOddValue);
        }
        // When the entry's team names differ from the intent's, the odds texts are swapped across
        // rows. For example, with intent home A at 1.8 and away B at 2.0, but entry home B and
        // away A, the home row shows 2.0 and the away row shows 1.8.
        if (!mAwayTeamName.equals(mAwayTeamNameTitle)) {
            //相等则不变 ；不相等则把赔率值赋给另一队
            mTvVisitingOdds.setText(mHomeTeamOddValue);
        }
    }

    private void loadImage(String url, final ImageView imageView) {
        // Network callbacks can arrive after the activity is gone, so the load is skipped once the
        // activity is destroyed.
        if (context == null || context.isDestroyed()) {
            return;
        }
        // Glide decodes a bitmap, centre-crops it and shows the default team icon while loading or
        // on failure. setResource then wraps the bitmap in a circular RoundedBitmapDrawable before
        // showing it.
        Glide.with(context).load(url).asBitmap()
                .placeholder(R.mipmap.icon_team_default)
                .error(R.mipmap.icon_team_default)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * 滑动监听事件
     *
     * @param mRecyclerViewXrv
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initListener(XRecyclerView mRecyclerViewXrv) {
        //下滑底部recycle选项框效果
        mRecyclerViewXrv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Row 0 is the match header. Once it scrolls away, the floating tab bar appears.
                // Both bars move their indicator to first visible row minus 2, which is the entry
                // index of the top row; for example, row 4 gives tab 2.
                int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition >= 1) {
                    mTbSuspending.setVisibility(View.VISIBLE);
                } else {
                    mTbSuspending.setVisibility(View.GONE);
                }
                mTbHead.setScrollPosition(firstVisibleItemPosition - 2, 0, true);
                mTbSuspending.setScrollPosition(firstVisibleItemPosition - 2, 0, true);
            }
        });

        /** 为两个tabLayout设置onTabSelectedListener **/
        mTbHead.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selection adds 2 to turn the tab index into a list row, because two header views
                // come first. The first two selections from either bar are swallowed by the shared
                // counter; reselection always scrolls.
                if (isFirstTime != 0) {
                    isFirstTime--;
                    return;
                }
                mLinearLayoutManager.scrollToPositionWithOffset((int) (tab.getPosition() + 2), 0);
                XLog.d("onTabSelected:  " + mMapList.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                XLog.d("onTabUnselected:  " + mMapList.get(tab.getPosition()));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                mLinearLayoutManager.scrollToPositionWithOffset((int) (tab.getPosition() + 2), 0);
                XLog.d("onTabReselected:  " + mMapList.get(tab.getPosition()));
            }
        });
        mTbSuspending.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (isFirstTime != 0) {
                    isFirstTime--;
                    return;
                }
                mLinearLayoutManager.scrollToPositionWithOffset((int) (tab.getPosition() + 2), 0);
                XLog.d("onTabSelected:  " + mMapList.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                XLog.d("onTabUnselected:  " + mMapList.get(tab.getPosition()));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                mLinearLayoutManager.scrollToPositionWithOffset((int) (tab.getPosition() + 2), 0);
                XLog.d("onTabReselected:  " + mMapList.get(tab.getPosition()));
            }
        });
    }

    /**
     * 初始化展示
     */
    private void initTab() {
        // Both bars get the same style and the same tabs, one per non-null entry, labelled with
        // its Chinese league name and tagged with its index. This keeps tab indexes, entry indexes
        // and the scroll mapping aligned across the two bars.
        mTbHead.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTbHead.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.blue_31a8ff));
        mTbHead.setTabTextColors(ContextCompat.getColor(this, R.color.blue_89aad8), Color.WHITE);
        mTbSuspending.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTbSuspending.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.blue_31a8ff));
        mTbSuspending.setTabTextColors(ContextCompat.getColor(this, R.color.blue_89aad8), Color.WHITE);
        if (mMapList == null && mMapList.size() <= 0) {
            return;
        }
        for (int i = 0; i < mMapList.size(); i++) {
            mMapBean = mMapList.get(i);
            if (mMapBean == null) {
                continue;
            }
            mTbHead.addTab(mTbHead.newTab().setText(mMapBean.getLegueNameZh()).setTag(i));
            mTbSuspending.addTab(mTbSuspending.newTab().setText(mMapBean.getLegueNameZh()).setTag(i));
        }
    }

    private void initListView(XRecyclerView mRecyclerViewXrv) {
        mRecyclerViewXrv.setRefreshEnabled(true);
        // The adapter is created once and bound to mMapList itself, which is why requestData
        // mutates that list rather than replacing it.
        if (mMatchInfoRecyclerViewAdapter == null) {
            mMatchInfoRecyclerViewAdapter = new MatchInfoRecyclerViewAdapter(context, mMapList);
        }
        mLinearLayoutManager = new LinearLayoutManager(context);
        mRecyclerViewXrv.setLayoutManager(mLinearLayoutManager);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewXrv.setAdapter(mMatchInfoRecyclerViewAdapter);

        // Pull-to-refresh reuses requestData, whose callbacks also reset the 45 s timer. The
        // load-more callback does nothing.
        mRecyclerViewXrv.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                mIsRefresh = true;
                requestData();
            }

            @Override
            public void onLoadMore(int nextPage) {
            }
        });
        mRecyclerViewXrv.useDefLoadMoreView();
        mContentLayout.loadingView(new LoadingView(context, true));
        mContentLayout.emptyView(new EmptyView(context, true));

        //顶部的布局view初始化
        //将布局转为view并添加到headerView,LinearLayout
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.listview_header_match_schedule_info, null);
        // Every header view looked up here is later written by showHeadView, showOdds and
        // showWinnerImprinting, so this must run before any detail response arrives.
        mRlHomeTeam = (RelativeLayout) mHeaderView.findViewById(R.id.rl_home_team);
        mRlHomeTeamIcon = (RelativeLayout) mHeaderView.findViewById(R.id.rl_home_team_icon);
        mIvHomeTeam = (ImageView) mHeaderView.findViewById(R.id.iv_home_team_icon);
        mIvHomeTeamSelected = (ImageView) mHeaderView.findViewById(R.id.iv_home_team_selected);
        mIvHomeTeamMatchResult = (ImageView) mHeaderView.findViewById(R.id.iv_home_team_match_result);
        mTvHomeTeamName = (TextView) mHeaderView.findViewById(R.id.tv_home_team_name);
        mIvLive = (ImageView) mHeaderView.findViewById(R.id.iv_live);
        mTvDash = (TextView) mHeaderView.findViewById(R.id.tv_dash);
        mTvHomeOdds = (TextView) mHeaderView.findViewById(R.id.tv_home_team_odds);
        mIvHomeTeamOdds = (ImageView) mHeaderView.findViewById(R.id.iv_home_team_odds);
        mTvVisitingOdds = ((TextView) mHeaderView.findViewById(R.id.tv_visiting_team_odds));
        mIvVisitingTeamOdds = (ImageView) mHeaderView.findViewById(R.id.iv_visiting_team_odds);
        mLvfsv_match = ((ListViewForScrollView) mHeaderView.findViewById(R.id.lvfsv_match));
        // The head-to-head list is backed by mEnemyOwnBeanList and is created once.
        if (mEnemyOwnGridViewAdapter == null) {
            mEnemyOwnGridViewAdapter = new EnemyOwnGridViewAdapter(this, mEnemyOwnBeanList);
            mLvfsv_match.setAdapter(mEnemyOwnGridViewAdapter);
        }

        mLlMatchInfo = (LinearLayout) mHeaderView.findViewById(R.id.ll_match_info);
        mLlScore = (LinearLayout) mHeaderView.findViewById(R.id.ll_score);
        mTvSpiritualDanceName = (TextView) mHeaderView.findViewById(R.id.tv_spiritual_dance_name);
        mTvMatchTime = (TextView) mHeaderView.findViewById(R.id.tv_match_time);
        mTvHomeTeamScore = (TextView) mHeaderView.findViewById(R.id.tv_home_team_score);
        mTvVisitingTeamScore = (TextView) mHeaderView.findViewById(R.id.tv_visiting_team_score);
        mTvMatchStatue = (TextView) mHeaderView.findViewById(R.id.tv_match_statue);
        mRlVisitingTeam = (RelativeLayout) mHeaderView.findViewById(R.id.rl_visiting_team);
        mRlVisitingTeamIcon = (RelativeLayout) mHeaderView.findViewById(R.id.rl_visiting_team_icon);
        mIvVisitingTeam = (ImageView) mHeaderView.findViewById(R.id.iv_visiting_team_icon);
        mIvVisitingTeamSelected = (ImageView) mHeaderView.findViewById(R.id.iv_visiting_team_selected);
        mIvVisitingTeamMatchResult = (ImageView) mHeaderView.findViewById(R.id.iv_visiting_team_match_result);
        mTvVisitingTeamName = (TextView) mHeaderView.findViewById(R.id.tv_visiting_team_name);

        // Header order matters: the match header is row 0 and the tab header is row 1, so list
        // entries start at row 2. This is the basis of the +2 and −2 offsets in initListener.
        mRecyclerViewXrv.addHeaderView(mHeaderView);
        //tabLayout view初始化
        mHeaderViewTab = LayoutInflater.from(this).inflate(R.layout.listview_header_match_info_tab, null);
        mTbHead = (MyTabLayout) mHeaderViewTab.findViewById(R.id.tb_head);
        mRecyclerViewXrv.addHeaderView(mHeaderViewTab);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_info_detail;
    }

    @Override
    public void onNewMessage(String message) {
    }

    @Override
    public void onStatusChange(ServerConnection.ConnectionStatus status) {
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The id is concatenated without quotes, giving a body such as {"matchID":123}.
            String sendDataJson = "{\"matchID\":" + mMatchID + "}";
            mServerConnection.sendMessage(sendDataJson);
            //通过handler这延迟30s调用自己
            Log.d("TAG", "run === we are running!");
            // Reposts itself every 30 s. The chain ends only when onPause removes it from
            // mHandler.
            mHandler.postDelayed(this, 30 * 1000);
        }
    };
    /**
     * Message 1 reloads the detail. Since both request callbacks call scheduleRefresh, this forms
     * a 45 s polling loop that stops while paused.
     */
    private Handler mHandlerRefresh = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //延时刷新
                    mIsRefresh = true;
                    requestData();
                    break;
            }

        }
    };
    private boolean mIsRefresh = false;
    private boolean mIsPaused = false;

    /**
     * Does nothing while paused. Otherwise it drops any pending message 1 before queuing a new
     * one, so at most one reload waits at a time. For example, a pull-to-refresh at 30 s pushes
     * the next timed reload to 45 s after that refresh's response.
     */
    private void scheduleRefresh() {
        if (mIsPaused) {
            return;
        }
        mHandlerRefresh.removeMessages(1);
        mHandlerRefresh.sendEmptyMessageDelayed(1, 45 * 1000);
    }

}
