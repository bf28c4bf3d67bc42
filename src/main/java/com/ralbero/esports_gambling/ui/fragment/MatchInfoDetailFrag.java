/*
 * Shows the detail screen for one match. It reads the match ID, team names, odds and status from
 * the hosting activity's intent, then requests the match detail over HTTP GET. For two match-type
 * values it also requests head-to-head history over HTTP POST. The detail response is split into
 * per-map entries in mMapList, which feeds the recycler list, the summary header and two mirrored
 * tab strips. One strip sits in the list's second header and the other floats above the list.
 * While the fragment is resumed, a websocket connection is open and a repeating task sends the
 * match ID every 30 seconds.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;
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
import com.ralbero.esports_gambling.customview.ListViewForScrollView;
import com.ralbero.esports_gambling.customview.MyTabLayout;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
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
 * 赛程详情碎片
 */

public class MatchInfoDetailFrag extends XFragment implements ServerConnection.ServerListener {

    /**
     * Recycler list that holds, in order, the summary header, the tab-strip header and one row per
     * map entry from mMapList.
     */
    @BindView(R.id.lv_match_info_detail)
    XRecyclerView mLvMatchInfoDetail;
    /**
     * Layout manager shared by the scroll listener, which reads the first visible position, and by
     * the tab listeners, which scroll the list to a tab's row.
     */
    private LinearLayoutManager mLinearLayoutManager;
    //头view
    private View mHeaderView;
    private ImageView mIvHomeTeam;
    private TextView mTvHomeTeamName;
    private TextView mTvSpiritualDanceName;
    private TextView mTvHomeTeamScore;
    private TextView mTvVisitingTeamScore;
    private TextView mTvMatchStatue;
    private TextView mTvMatchTime;
    private ImageView mIvVisitingTeam;
    private TextView mTvVisitingTeamName;
    /**
     * Created in initData without connecting, connected in each onResume and disconnected in each
     * onPause.
     */
    private ServerConnection mServerConnection;
    /**
     * Match ID from the intent, used in the detail URL, in the head-to-head request body and in
     * the periodic websocket message.
     */
    private String mMatchID;
    private ImageView mIvHomeTeamSelected;
    private ImageView mIvVisitingTeamSelected;
    private ImageView mIvHomeTeamMatchResult;
    private ImageView mIvVisitingTeamMatchResult;
    private RelativeLayout mRlHomeTeam;
    private RelativeLayout mRlVisitingTeam;
    private RelativeLayout mRlHomeTeamIcon;
    private RelativeLayout mRlVisitingTeamIcon;
    /**
     * Single-character home and away scores cut from mMatchScore in showHeadView and compared
     * later by showWinnerImprinting.
     */
    private String mHomeTeamScore;
    private String mVisitingTeamScore;
    private TextView mTvHomeOdds;
    private ImageView mIvHomeTeamOdds;
    private TextView mTvVisitingOdds;
    private ImageView mIvVisitingTeamOdds;
    private TextView mTvDash;
    private ListViewForScrollView mLvfsv_match;
    private View mHeaderViewTab;
    /**
     * Tab strip inside the second list header; mTbSuspending mirrors its tabs and is shown once
     * the list scrolls.
     */
    private MyTabLayout mTbHead;
    /**
     * 悬浮tab
     */
    @BindView(R.id.tb_suspending)
    MyTabLayout mTbSuspending;
    /**
     * Trend code read by showOdds (0 hides the arrow, 1 means up, 2 means down); getIntentData
     * overwrites both codes with 0 after reading them.
     */
    private int mHomeTeamIsOddUp;
    private int mVistingTeamIsOddUp;
    private MatchInfoRecyclerViewAdapter mMatchInfoRecyclerViewAdapter;

    private String[] titles = new String[]{"全场", "第一局", "第二局", "第三局", "第四局", "第五局", "第六局", "第七局"};

    private boolean isShow;
    private LinearLayout mLlMatchInfo;
    private LinearLayout mLlScore;

    /**
     * Parsed detail response; mDataBean and mMapBean are taken from it, and mMapBean is also
     * reused as a scratch variable in several methods.
     */
    private MatchInfoDetailRefactorBean mMatchInfoDetailRefactorBean;
    private MatchInfoDetailRefactorBean.DataBean mDataBean;
    private MatchInfoDetailRefactorBean.DataBean.MapBean mMapBean;
    /**
     * Shared countdown decremented by both strips' onTabSelected, so the first two selection
     * events are ignored instead of scrolling the list. Adding the first tab to an empty TabLayout
     * selects it, so initTab's first tab on each strip produces exactly those two events, taking
     * the count from 2 to 1 to 0.
     */
    private int isFirstTime=2;

    /**
     * Team names from the intent are the ones displayed, while mHomeTeamNameTitle and
     * mAwayTeamNameTitle hold the names from the detail data and are used only to detect swapped
     * sides in showOdds.
     */
    private String mHomeTeamName;
    private String mAwayTeamName;
    private String mHomeTeamOddValue;
    private String mVistingTeamOddValue;
    private int mMatchStatus;
    private String mAwayTeamNameTitle;
    private String mHomeTeamNameTitle;
    private EnemyOwnGridViewAdapter mEnemyOwnGridViewAdapter;
    private String matchType;
    private EnemyOwnBigBean mEnemyOwnBigBean;

    /**
     * Map entries in display order: the overall entry first, then games one to seven, skipping any
     * missing. The recycler adapter holds this same list, and each index is also the tag of the
     * matching tab.
     */
    private List<MatchInfoDetailRefactorBean.DataBean.MapBean> mMapList = new ArrayList<>();
    private int num=999;
    /**
     * Head-to-head rows shared with the grid adapter; each successful history response clears and
     * refills the list before the adapter is notified.
     */
    private ArrayList<EnemyOwnBean> mEnemyOwnBeanList = new ArrayList<>();

    private String mMatchStartTime;
    private String mMatchScore;
    private long mMatchTime;
    private String mMatchStartDate;
    private String mType;

    /**
     * Runs the periodic websocket send; onPause clears it with removeCallbacksAndMessages.
     */
    private Handler mHandler = new Handler();
    /**
     * Sends the match ID and reposts itself, so it keeps running every 30000 ms until onPause
     * removes it. The ID is inserted without quotes, so an ID of 123 produces {"matchID":123}.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 执行定续的任务
            mServerConnection.sendMessage("{\"matchID\":" + mMatchID + "}");
            Log.d("TAG", "run === we are running!");
            // 30秒后再次执行上面的 run()
            mHandler.postDelayed(this, 30000);
        }

    };

    /**
     * Sets up in a fixed order: read the match type, log the analytics event, read the intent,
     * create the connection, and for two match types request history. Then it builds the list and
     * headers, attaches listeners and requests the detail. initListView must come before
     * initListener, which uses mLinearLayoutManager and mTbHead. It must also come before any
     * detail response, whose handler notifies the adapter and fills the header views.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initData(Bundle savedInstanceState) {
        SharedPreferences share = context.getSharedPreferences("MatchType", Context.MODE_PRIVATE);
        // An empty default means that, when no type was saved, neither value below matches and no
        // history request is made.
        matchType = share.getString("matchType", "");
        MobclickAgent.onEvent(getActivity(), "enterContestDetails");
        getIntentData();
        mServerConnection = new ServerConnection(AppConfig.LONG_CONNECTION_URL);
        // Only these two saved type values trigger the head-to-head request; for other types the
        // stats grid keeps an empty list.
        if ("3280".equals(matchType) || "3296".equals(matchType)) {
            requestTwoTeamHistory();
        }
        initListView();
        initListener();
        requestData();
    }

    //接收数据，
    private void getIntentData() {
        // When there is no intent, every field here keeps its default: the strings stay null and
        // mMatchStatus stays 0.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            mMatchID = intent.getStringExtra("matchID");
            mHomeTeamName = intent.getStringExtra("homeTeamName");
            mAwayTeamName = intent.getStringExtra("awayTeamName");
            mHomeTeamOddValue = intent.getStringExtra("homeTeamOddValue");
            mVistingTeamOddValue = intent.getStringExtra("vistingTeamOddValue");
            mHomeTeamIsOddUp = intent.getIntExtra("homeTeamIsOddUp", 0);
            mVistingTeamIsOddUp = intent.getIntExtra("vistingTeamIsOddUp", 0);
            // A default of -1 matches none of the 0, 1 or 2 branches in showHeadView, so the
            // header then shows no status, score or odds.
            mMatchStatus = intent.getIntExtra("matchStatus", -1);
            //强制设置为0
            mHomeTeamIsOddUp = 0;
            mVistingTeamIsOddUp = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A connection is opened on every resume, paired with the disconnect in onPause.
        mServerConnection.connect(this);
        // The first send happens 3 seconds after resuming; after that, the runnable repeats itself
        // every 30 seconds.
        mHandler.postDelayed(runnable, 3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        mServerConnection.disconnect();
        // Passing null removes every pending post on this handler, including the self-reposting
        // runnable, which stops the loop.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Incoming websocket messages are ignored; the connection is used only to send the periodic
     * match-ID message.
     */
    @Override
    public void onNewMessage(String s) {

    }

    /**
     * Connection status changes are not acted on.
     */
    @Override
    public void onStatusChange(ServerConnection.ConnectionStatus connectionStatus) {

    }

    /**
     * 获取数据
     */
    private void requestTwoTeamHistory() {
        // POST body is the JSON object {"matchID": id}; because Gson serializes the string value,
        // the ID is quoted here, unlike in the runnable's message.
        Map map = new HashMap();
        map.put("matchID", mMatchID);
        OkHttpUtils.postString().url(AppConfig.URL_HOST + "/statistics/selectHistoryByTwoTeam")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged; the grid keeps whatever rows it already had.
                XLog.d("error === " + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                XLog.json(response);
                // Cleared before parsing so that a successful response replaces the earlier rows
                // rather than appending to them.
                mEnemyOwnBeanList.clear();
                mEnemyOwnBigBean = new Gson().fromJson(response, EnemyOwnBigBean.class);
                if (mEnemyOwnBigBean == null) {
                    return;
                }
                if (0 == mEnemyOwnBigBean.getCode()) {
                    // With no history, five placeholder rows are shown with "--" on both sides for
                    // win rate, first-blood rate, first-tower rate, average kills and average
                    // deaths.
                    if (mEnemyOwnBigBean.getHistoryByTwoTeamDataVoList().size() == 0) {
                        EnemyOwnBean enemyOwnBean1 = new EnemyOwnBean("--", "", "胜率", "--");
                        EnemyOwnBean enemyOwnBean2 = new EnemyOwnBean("--", "", "一血率", "--");
                        EnemyOwnBean enemyOwnBean3 = new EnemyOwnBean("--", "", "一塔率", "--");
                        EnemyOwnBean enemyOwnBean4 = new EnemyOwnBean("--", "", "场均击杀", "--");
                        EnemyOwnBean enemyOwnBean5 = new EnemyOwnBean("--", "", "场均死亡", "--");
                        mEnemyOwnBeanList.add(enemyOwnBean1);
                        mEnemyOwnBeanList.add(enemyOwnBean2);
                        mEnemyOwnBeanList.add(enemyOwnBean3);
                        mEnemyOwnBeanList.add(enemyOwnBean4);
                        mEnemyOwnBeanList.add(enemyOwnBean5);
                    } else {
                        mEnemyOwnBeanList.addAll(mEnemyOwnBigBean.getHistoryByTwoTeamDataVoList());
                    }
                    mEnemyOwnGridViewAdapter.notifyDataSetChanged();
                } else {
                    toastShort(mEnemyOwnBigBean.getMsg());
                    // A 401 code clears the stored user info and opens the login screen; unlike
                    // requestData's auth branch, the activity is not finished.
                    if (mEnemyOwnBigBean.getCode() == 401) {
                        SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);//退出后把用户信息置空
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 获取数据
     */
    private void requestData() {
        // GET with the match ID as the matchId query parameter on the refactored host.
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST_REFACTOR + "/game/matchDetail?matchId=" + mMatchID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        mMatchInfoDetailRefactorBean = new Gson().fromJson(response, MatchInfoDetailRefactorBean.class);
                        if (mMatchInfoDetailRefactorBean == null) {
                            return;
                        }
                        // Success is the string "0"; any other errCode shows the message as a
                        // toast.
                        if ("0".equals(mMatchInfoDetailRefactorBean.getErrCode())) {
                            mDataBean = mMatchInfoDetailRefactorBean.getData();
                            if (mDataBean == null) {
                                return;
                            }
                            // Entries are appended in a fixed order: overall, then games one to
                            // seven, with null entries skipped. For example, if only the overall
                            // entry and games one and two exist, mMapList gets three entries and
                            // later three tabs. This order defines both adapter rows and tab
                            // indexes.
                            mMapBean = mDataBean.getMapOver();
                            if (mMapBean != null) {
                                mMapList.add(mMapBean);
                            }
                            mMapBean = mDataBean.getMapOne();
                            if (mMapBean != null) {
                                mMapList.add(mMapBean);
                            }
                            mMapBean = mDataBean.getMapTwo();
                            if (mMapBean != null) {
                                mMapList.add(mMapBean);
                            }
                            mMapBean = mDataBean.getMapThree();
                            if (mMapBean != null) {
                                mMapList.add(mMapBean);
                            }
                            mMapBean = mDataBean.getMapFour();
                            if (mMapBean != null) {
                                mMapList.add(mMapBean);
                            }
                            mMapBean = mDataBean.getMapFive();
                            if (mMapBean != null) {
                                mMapList.add(mMapBean);
                            }
                            mMapBean = mDataBean.getMapSix();
                            if (mMapBean != null) {
                                mMapList.add(mMapBean);
                            }
                            mMapBean = mDataBean.getMapSeven();
                            if (mMapBean != null) {
                                mMapList.add(mMapBean);
                            }

                            // Notify the adapter first, then fill the header from mMapList's first
                            // entry, then build the tabs; the last two read mMapList, so they must
                            // run after it is filled.
                            mMatchInfoRecyclerViewAdapter.notifyDataSetChanged();
                            showHeadView();
                            initTab();
                        } else {
                            toastShort(mMatchInfoDetailRefactorBean.getMessage());
                            // An errCode containing "auth" clears the stored user, opens the login
                            // screen and closes the hosting activity.
                            if (mMatchInfoDetailRefactorBean.getErrCode().contains("auth")) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);//退出后把用户信息置空
                                Intent intent = new Intent(context, LoginActivity.class);
                                //传入上下文对象和Activity的Class对象
                                startActivity(intent);
                                getActivity().finish();
                            }
                        }
                    }
                });
    }

    /**
     * 头布局
     */
    private void showHeadView() {

        // Uses only the first entry, which is the overall entry whenever it was present in the
        // response.
        if (mMapList == null || mMapList.size() <= 0) {
            return;
        }
        mMapBean = mMapList.get(0);
        if (mMapBean == null) {
            return;
        }
        loadImage(mMapBean.getHomeTeamIcon(), mIvHomeTeam);
        loadImage(mMapBean.getAwayTeamIcon(), mIvVisitingTeam);
        mHomeTeamNameTitle = mMapBean.getHomeTeamName();
        // Intent names are displayed; the map's own names are kept only so that showOdds can
        // compare them.
        mTvHomeTeamName.setText(mHomeTeamName);
        mAwayTeamNameTitle = mMapBean.getAwayTeamName();
        mTvVisitingTeamName.setText(mAwayTeamName);
        mTvSpiritualDanceName.setText(mMapBean.getTournamentName());
        mMatchScore = mMapBean.getMatchScore();
        // Status 0 hides the dash between scores, 1 shows the live label with odds and scores, and
        // 2 shows the finished label with scores and the winner mark.
        if (mMatchStatus == 0) {

            mTvDash.setVisibility(View.GONE);
        } else if (1 == mMatchStatus) {//进行中
            mTvMatchStatue.setText("进行中");
            mTvMatchStatue.setTextColor(Color.BLACK);
            mTvMatchStatue.setBackgroundResource(R.drawable.shape_blue_gradient_ramp_10dp_radius_live_bg);
            showOdds();
            // The score is cut by fixed positions, so a three-character value such as "2:1" gives
            // home "2" and away "1". Any other length, such as "10:2", leaves the score views
            // unchanged.
            if (mMatchScore.length() == 3) {
                mHomeTeamScore = mMatchScore.substring(0, 1);
                mVisitingTeamScore = mMatchScore.substring(2, 3);
                mTvHomeTeamScore.setText(mHomeTeamScore);
                mTvVisitingTeamScore.setText(mVisitingTeamScore);
            }

        } else if (2 == mMatchStatus) {//已结束

            mTvMatchStatue.setText("已结束");
            mTvMatchStatue.setTextColor(Color.parseColor("#829ECF"));
            mTvMatchStatue.setBackgroundResource(R.drawable.shape_blue_gradient_ramp_10dp_radius_result_bg);
            if (mMatchScore.length() == 3 ) {
                mHomeTeamScore = mMatchScore.substring(0, 1);
                mVisitingTeamScore = mMatchScore.substring(2, 3);
                mTvHomeTeamScore.setText(mHomeTeamScore);
                mTvVisitingTeamScore.setText(mVisitingTeamScore);
                // Winner marks are set only for finished matches whose score split succeeded.
                showWinnerImprinting();
            }
        }
    }

    /**
     * 设置赢家印记
     */
    private void showWinnerImprinting() {
        // Compares the two score digits as integers. For home "2" and away "1", the home selected
        // badge and prize background are shown. For "1" and "2", the visiting side gets them. For
        // a tie, all four marker images are hidden. The two result images are hidden in every
        // branch.
        if (mHomeTeamScore == null || mVisitingTeamScore == null){
            return;
        }
        if (Integer.parseInt(mHomeTeamScore) > Integer.parseInt(mVisitingTeamScore)) {

            mIvHomeTeamMatchResult.setVisibility(View.GONE);
            mIvVisitingTeamMatchResult.setVisibility(View.GONE);
            mIvHomeTeamSelected.setVisibility(View.VISIBLE);
            mIvVisitingTeamSelected.setVisibility(View.GONE);
            mRlHomeTeamIcon.setBackgroundResource(R.mipmap.icon_prize_head);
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

    /**
     * 显示赔率，走势
     */
    private void showOdds() {
        // Blank odds leave the text view's existing text in place.
        if (!TextUtils.isEmpty(mHomeTeamOddValue)) {
            mTvHomeOdds.setText(mHomeTeamOddValue);
        }
        // Trend 0 hides the arrow and uses the neutral color; 1 shows the up icon in green; any
        // other value shows the down icon in red.
        if (mHomeTeamIsOddUp == 0) {//0不显示走势   1=向上 2=向下
            mIvHomeTeamOdds.setVisibility(View.GONE);
            mTvHomeOdds.setTextColor(getResources().getColor(R.color.tab_tv_press));
        } else {
            mIvHomeTeamOdds.setVisibility(View.VISIBLE);
            mIvHomeTeamOdds.setImageResource(mHomeTeamIsOddUp == 1 ? R.mipmap.icon_odds_up : R.mipmap.icon_odds_down);
            mTvHomeOdds.setTextColor(getResources().getColor(mHomeTeamIsOddUp == 1 ? R.color.green_44c21e : R.color.red_ff5955));
        }

        if (!TextUtils.isEmpty(mVistingTeamOddValue)) {
            mTvVisitingOdds.setText(mVistingTeamOddValue);
        }
        if (mVistingTeamIsOddUp == 0) {//0不显示走势   1=向上 2=向下
            mIvVisitingTeamOdds.setVisibility(View.GONE);
            mTvVisitingOdds.setTextColor(getResources().getColor(R.color.tab_tv_press));
        } else {
            mIvVisitingTeamOdds.setVisibility(View.VISIBLE);
            mIvVisitingTeamOdds.setImageResource(mVistingTeamIsOddUp == 1 ? R.mipmap.icon_odds_up : R.mipmap.icon_odds_down);
            mTvVisitingOdds.setTextColor(getResources().getColor(mVistingTeamIsOddUp == 1 ? R.color.green_44c21e : R.color.red_ff5955));
        }

        // If the intent's team names differ from the names in the detail data, the sides are
        // treated as swapped and the odds texts are exchanged. For example, if the intent's home
        // team is A but the data's home team is B, the home odds view shows mVistingTeamOddValue.
        if (!mHomeTeamName.equals(mHomeTeamNameTitle)){
            mTvHomeOdds.setText(mVistingTeamOddValue);
        }
        if (!mAwayTeamName.equals(mAwayTeamNameTitle)){
            mTvVisitingOdds.setText(mHomeTeamOddValue);
        }
    }

    private void loadImage(String homeTeam, final ImageView imageView) {
        // Glide refuses to start a load for a destroyed activity, and context is null once the
        // fragment is detached.
        if (context==null||context.isDestroyed()){
            return;
        }
        // Loads the URL as a bitmap, showing the default team icon while loading and on error,
        // center-cropped. setResource then wraps the bitmap in a circular drawable before it is
        // displayed.
        Glide.with(context)
                .load(homeTeam)
                .asBitmap()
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
     * 初始化滚动及tab监听
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initListener() {

        mLvMatchInfoDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The floating strip appears once the first visible position is 1 or more, and is
                // hidden again when position 0 is back at the top.
                if (1 <= mLinearLayoutManager.findFirstVisibleItemPosition()) {
                    mTbSuspending.setVisibility(View.VISIBLE);
                } else {
                    mTbSuspending.setVisibility(View.GONE);
                }
                // Both strips follow the list with a fixed offset of 2, so first visible position
                // 2 highlights tab 0 and position 4 highlights tab 2; this is the inverse of the
                // +2 used when a tab is tapped.
                mTbHead.setScrollPosition(mLinearLayoutManager.findFirstVisibleItemPosition() - 2, 0f, true);
                mTbSuspending.setScrollPosition(mLinearLayoutManager.findFirstVisibleItemPosition() - 2, 0f, true);
            }
        });
        mTbHead.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Swallows the automatic selections made while tabs are first added, so building
                // the tabs does not scroll the list.
                if (isFirstTime !=0) {
                    --isFirstTime;
                    return;
                }
                // Jumps so that the tapped tab's row sits at the top, using the same offset of 2
                // as the scroll listener.
                mLinearLayoutManager.scrollToPositionWithOffset(tab.getPosition() + 2, 0);
                XLog.d("onTabSelected:  " + mMapList.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                XLog.d("onTabUnselected:  " + mMapList.get(tab.getPosition()));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab scrolls back to its row, which lets the user return
                // after scrolling away.
                mLinearLayoutManager.scrollToPositionWithOffset(tab.getPosition() + 2, 0);
                XLog.d("onTabReselected:  " + mMapList.get(tab.getPosition()));
            }
        });
        // Same behaviour as the header strip, sharing the isFirstTime countdown, so both strips
        // drive the list the same way.
        mTbSuspending.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (isFirstTime !=0) {
                    --isFirstTime;
                    return;
                }
                mLinearLayoutManager.scrollToPositionWithOffset(tab.getPosition() + 2, 0);
                XLog.d("onTabSelected:  " + mMapList.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                XLog.d("onTabUnselected:  " + mMapList.get(tab.getPosition()));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                mLinearLayoutManager.scrollToPositionWithOffset(tab.getPosition() + 2, 0);
                XLog.d("onTabReselected:  " + mMapList.get(tab.getPosition()));
            }
        });

    }

    /**
     * Gives both strips the same scrollable mode, indicator and text colors. It then adds one tab
     * per non-null map entry to each strip, with the entry's league name as text and its list
     * index as tag. Because both strips get identical tabs in the same order, a given tab index
     * refers to the same entry in each.
     */
    private void initTab() {
        mTbHead.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTbHead.setSelectedTabIndicatorColor(ContextCompat.getColor(getActivity(), R.color.blue_31a8ff));
        mTbHead.setTabTextColors(ContextCompat.getColor(getActivity(), R.color.blue_89aad8), Color.WHITE);
        mTbSuspending.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTbSuspending.setSelectedTabIndicatorColor(ContextCompat.getColor(getActivity(), R.color.blue_31a8ff));
        mTbSuspending.setTabTextColors(ContextCompat.getColor(getActivity(), R.color.blue_89aad8), Color.WHITE);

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


    /**
     * 生成listview对象
     */
    private void initListView() {
        // Vertical linear layout; the adapter gets mMapList itself, so a later
        // notifyDataSetChanged shows entries appended by requestData.
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLvMatchInfoDetail.setLayoutManager(mLinearLayoutManager);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMatchInfoRecyclerViewAdapter = new MatchInfoRecyclerViewAdapter(context, mMapList);
        mLvMatchInfoDetail.setAdapter(mMatchInfoRecyclerViewAdapter);

        // Summary header inflated without a parent; all its views are looked up here once and kept
        // in fields for showHeadView, showOdds and showWinnerImprinting.
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.listview_header_match_schedule_info, null);
        mRlHomeTeam = (RelativeLayout) mHeaderView.findViewById(R.id.rl_home_team);
        mRlHomeTeamIcon = (RelativeLayout) mHeaderView.findViewById(R.id.rl_home_team_icon);
        mIvHomeTeam = (ImageView) mHeaderView.findViewById(R.id.iv_home_team_icon);
        mIvHomeTeamSelected = (ImageView) mHeaderView.findViewById(R.id.iv_home_team_selected);
        mIvHomeTeamMatchResult = (ImageView) mHeaderView.findViewById(R.id.iv_home_team_match_result);
        mTvHomeTeamName = (TextView) mHeaderView.findViewById(R.id.tv_home_team_name);
        mTvDash = (TextView) mHeaderView.findViewById(R.id.tv_dash);
        mTvHomeOdds = (TextView) mHeaderView.findViewById(R.id.tv_home_team_odds);
        mIvHomeTeamOdds = (ImageView) mHeaderView.findViewById(R.id.iv_home_team_odds);
        mTvVisitingOdds = (TextView) mHeaderView.findViewById(R.id.tv_visiting_team_odds);
        mIvVisitingTeamOdds = (ImageView) mHeaderView.findViewById(R.id.iv_visiting_team_odds);

        mLvfsv_match = (ListViewForScrollView) mHeaderView.findViewById(R.id.lvfsv_match);

        // The adapter is created once and shares mEnemyOwnBeanList, which requestTwoTeamHistory may already
        // be filling.
        if(mEnemyOwnGridViewAdapter==null){
            mEnemyOwnGridViewAdapter = new EnemyOwnGridViewAdapter(getActivity(), mEnemyOwnBeanList);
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
        // The summary header is added first and the tab-strip header second, which fixes their
        // order at the top of the list.
        mLvMatchInfoDetail.addHeaderView(mHeaderView);

        mHeaderViewTab = LayoutInflater.from(getActivity()).inflate(R.layout.listview_header_match_info_tab, null);
        mTbHead = (MyTabLayout) mHeaderViewTab.findViewById(R.id.tb_head);
        // mTbHead lives in this second header, so it scrolls away with the list, while
        // mTbSuspending stays fixed and takes its place.
        mLvMatchInfoDetail.addHeaderView(mHeaderViewTab);
    }

    @Override
    public int getLayoutId() {
        // Layout containing the recycler list and the floating tab strip that the two BindView
        // fields are bound to.
        return R.layout.frag_match_info_detail;
    }
}
