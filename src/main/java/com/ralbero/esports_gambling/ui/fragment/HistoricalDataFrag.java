/*
 * Shows one match's header and its historical team statistics. initData first copies the match ID,
 * team names, odds and status from the host activity's intent into fields. It then starts two POST
 * requests, both keyed by matchID. The match-detail reply fills mMapList and drives showHeadView,
 * which calls showOdds and showWinnerImprinting. The historical reply attaches four list adapters
 * and reveals their sections. The two replies may arrive in either order, and each writes only its
 * own views, so the one required order is reading the intent before either request is sent.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.AgainstTheRecordListViewAdapter;
import com.ralbero.esports_gambling.adapter.HomeTeamRecordListViewAdapter;
import com.ralbero.esports_gambling.adapter.TeamHistoricalDataListViewAdapter;
import com.ralbero.esports_gambling.adapter.VisitingTeamRecordListViewAdapter;
import com.ralbero.esports_gambling.bean.MatchInfoDetailBean;
import com.ralbero.esports_gambling.bean.MatchInfoDetailBean.ShowMatchDetailVosBean.MapBean;
import com.ralbero.esports_gambling.bean.MatchInfoDetailHistoricalDataBean;
import com.ralbero.esports_gambling.bean.MatchInfoDetailHistoricalDataBean.ResultDataBean.HisLolDataTeamHistoryDataVosBean;
import com.ralbero.esports_gambling.bean.MatchInfoDetailHistoricalDataBean.ResultDataBean.HisLolDataTeamHistoryDataVos1Bean;
import com.ralbero.esports_gambling.bean.MatchInfoDetailHistoricalDataBean.ResultDataBean.HisLolDataTeamMutualHistoryDataVosBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.customview.ListViewForScrollView;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * function：历史数据
 */
public class HistoricalDataFrag extends XFragment {

    /**
     * Each view field is bound by ButterKnife to an id in frag_historical_data. Numbered copies
     * such as the icon 2 and 3 views and the name 2 views receive the same data as their
     * unnumbered counterparts.
     */
    @BindView(R.id.iv_home_team_selected)
    ImageView mIvHomeTeamSelected;
    @BindView(R.id.iv_visiting_team_match_result)
    ImageView mIvVisitingTeamMatchResult;
    @BindView(R.id.iv_visiting_team_selected)
    ImageView mIvVisitingTeamSelected;
    @BindView(R.id.iv_home_team_match_result)
    ImageView mIvHomeTeamMatchResult;
    @BindView(R.id.rl_home_team_icon)
    RelativeLayout mRlHomeTeamIcon;
    @BindView(R.id.rl_visiting_team)
    RelativeLayout mRlVisitingTeam;
    @BindView(R.id.rl_visiting_team_icon)
    RelativeLayout mRlVisitingTeamIcon;
    @BindView(R.id.tv_score_left)
    TextView mTvScoreLeft;
    @BindView(R.id.tv_score_right)
    TextView mTvScoreRight;
    @BindView(R.id.tv_zhandui_left)
    TextView mTvZhanduiLeft;
    @BindView(R.id.iv_home_team_icon3)
    ImageView mIvHomeTeamIcon3;
    @BindView(R.id.iv_visiting_team_icon3)
    ImageView mIvVisitingTeamIcon3;
    @BindView(R.id.iv_home_team_selected2)
    ImageView mIvHomeTeamSelected2;
    @BindView(R.id.iv_home_team_selected3)
    ImageView mIvHomeTeamSelected3;
    @BindView(R.id.iv_visiting_team_selected2)
    ImageView mIvVisitingTeamSelected2;
    @BindView(R.id.iv_visiting_team_selected3)
    ImageView mIvVisitingTeamSelected3;
    @BindView(R.id.tv_zhandui_right)
    TextView mTvZhanduiRight;
    @BindView(R.id.tv_team_right)
    TextView mTvTeamRight;
    @BindView(R.id.tv_team_left)
    TextView mTvTeamLeft;
    @BindView(R.id.ll_macth)
    LinearLayout mLlMacth;
    @BindView(R.id.tv_dash)
    TextView mTvDash;
    @BindView(R.id.ll_score)
    LinearLayout mLlScore;
    @BindView(R.id.ll_match_info)
    LinearLayout mLlMatchInfo;
    @BindView(R.id.lvfsv_match)
    ListViewForScrollView mLvMatchInfoDetail;
    @BindView(R.id.tv_spiritual_dance_name)
    TextView mTvSpiritualDanceName;
    @BindView(R.id.tv_match_statue)
    TextView mTvMatchStatue;
    @BindView(R.id.lvfsv_against_the_record)
    ListViewForScrollView mLvfvAgainstTheRecord;
    @BindView(R.id.lvfsv_historical_data)
    ListViewForScrollView mLvfvHistoricalData;
    @BindView(R.id.lvfsv_home_team_record)
    ListViewForScrollView mLvfvHomeTeamRecord;
    @BindView(R.id.lvfsv_visiting_team_record)
    ListViewForScrollView mLvfvVisitingTeamRecord;
    @BindView(R.id.tv_home_team_win_rate)
    TextView mTvHomeTeamWinRate;
    @BindView(R.id.tv_visiting_team_win_rate)
    TextView mTvVisitingTeamWinRate;
    @BindView(R.id.iv_home_team_icon)
    ImageView mIvHomeTeamIcon;
    @BindView(R.id.iv_visiting_team_icon)
    ImageView mIvVisitingTeamIcon;
    @BindView(R.id.iv_home_team_icon2)
    ImageView mIvHomeTeamIcon2;
    @BindView(R.id.iv_visiting_team_icon2)
    ImageView mIvVisitingTeamIcon2;
    @BindView(R.id.rl_home_team_icon2)
    RelativeLayout mRlHomeTeamIcon2;
    @BindView(R.id.tv_team_ranking)
    TextView mTvTeamRanking;
    @BindView(R.id.tv_home_team_odds)
    TextView mTvHomeOdds;
    @BindView(R.id.tv_visiting_team_odds)
    TextView mTvVisitingOdds;
    @BindView(R.id.iv_home_team_odds)
    ImageView mIvHomeTeamOdds;
    @BindView(R.id.iv_visiting_team_odds)
    ImageView mIvVisitingTeamOdds;
    @BindView(R.id.tv_home_team_record)
    TextView mTvHomeTeamRecord;
    @BindView(R.id.tv_visiting_team_record)
    TextView mTvVisitingTeamRecord;
    @BindView(R.id.rl_team_name_icon)
    RelativeLayout mRlTeamNameIcon;
    @BindView(R.id.tv_home_team_name2)
    TextView mTvHomeTeamName2;
    @BindView(R.id.tv_visiting_team_name2)
    TextView mTvVisitingTeamName2;
    @BindView(R.id.ll_home_team_record)
    LinearLayout mLlHomeTeamRecord;
    @BindView(R.id.ll_visiting_team_record)
    LinearLayout mLlVisitingTeamRecord;
    @BindView(R.id.tv_home_team_score)
    TextView mTvHomeTeamScore;
    @BindView(R.id.tv_visiting_team_score)
    TextView mTvVisitingTeamScore;
    @BindView(R.id.tv_match_time)
    TextView mTvMatchTime;
    @BindView(R.id.tv_home_team_name)
    TextView mTvHomeTeamName;
    @BindView(R.id.tv_visiting_team_name)
    TextView mTvVisitingTeamName;
    @BindView(R.id.tv_against_the_record)
    TextView mTvAgainstTheRecord;
    @BindView(R.id.ll_against_the_record)
    LinearLayout mLlAgainstTheRecord;

    /**
     * Per-map entries from the match-detail reply, appended in the order over, one through seven.
     * Null maps are skipped. Only index 0 is read by showHeadView. The list is never cleared, so a
     * repeated reply would append after the earlier entries.
     */
    private List<MapBean> mMapList = new ArrayList<>();
    /**
     * These three lists start empty but are replaced by the historical reply, possibly with null.
     * A null list keeps its screen section hidden.
     */
    private List<HisLolDataTeamHistoryDataVosBean> mHisLolDataTeamHistoryDataVos = new ArrayList<>();
    private List<HisLolDataTeamHistoryDataVos1Bean> mHisLolDataTeamHistoryDataVos1 = new ArrayList<>();
    private List<HisLolDataTeamMutualHistoryDataVosBean> mHisLolDataTeamMutualHistoryDataVos = new ArrayList<>();
    private AgainstTheRecordListViewAdapter mAgainstTheRecordListViewAdapter;
    private TeamHistoricalDataListViewAdapter mTeamHistoricalDataListViewAdapter;
    private HomeTeamRecordListViewAdapter mHomeTeamRecordListViewAdapter;
    private VisitingTeamRecordListViewAdapter mVisitingTeamRecordListViewAdapter;

    /**
     * Team names taken from the intent. These are the names shown on screen.
     */
    private String mHomeTeamName;
    private String mAwayTeamName;
    /**
     * Team names taken from the match-detail reply. They are used only for the comparison in
     * showOdds, which decides whether the odds are swapped between sides.
     */
    private String mHomeTeamNameTitle;
    private String mAwayTeamNameTitle;
    private MatchInfoDetailBean.ShowMatchDetailVosBean mShowMatchDetailVos;
    private MatchInfoDetailBean mMatchInfoDetailBean;
    private String mMatchStartTime;
    private String mHomeTeamOddValue;
    private String mVistingTeamOddValue;
    /**
     * Odds-direction flags: 0 means no change, 1 means up, and any other value means down.
     */
    private int mHomeTeamIsOddUp;
    private int mVistingTeamIsOddUp;
    /**
     * Match status from the intent, -1 when the extra is absent. Only 0, 1 and 2 match a branch in
     * showHeadView, so any other value leaves the status label and the scores as the layout
     * defines them.
     */
    private int mMatchStatus;
    private MatchInfoDetailHistoricalDataBean.ResultDataBean.HisLolDataBaseDetailDataVoBean mHisLolDataBaseDetailDataVo;
    private MatchInfoDetailHistoricalDataBean mMatchInfoDetailHistoricalDataBean;
    private MatchInfoDetailHistoricalDataBean.ResultDataBean mResultData;
    private String mMatchTime;
    private String mMatchID;
    /**
     * Raw score string from the reply, and the single characters cut from it for each side. The
     * per-side values stay null unless the raw string has exactly three characters.
     */
    private String mMatchScore;
    private String mHomeTeamScore;
    private String mMatchStartDate;
    private String mVisitingTeamScore;
    private View mHeaderView;
    private View mHeaderViewTab;

    /**
     * getIntentData must run before both requests, because each request body is built from
     * mMatchID. The two requests run independently, so the header can appear before or after the
     * history lists.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initData(Bundle savedInstanceState) {

        getIntentData();
        initListView();
        requestHeadData();
        requestData();
    }

    /**
     * 获取跳转页面传递的参数
     */
    private void getIntentData() {
        // Extras are read from the host activity's intent, not from fragment arguments. The
        // fragment therefore depends on the activity having been started with these keys.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            mMatchID = intent.getStringExtra("matchID");
            mHomeTeamName = intent.getStringExtra("homeTeamName");
            mAwayTeamName = intent.getStringExtra("awayTeamName");
            mHomeTeamOddValue = intent.getStringExtra("homeTeamOddValue");
            mVistingTeamOddValue = intent.getStringExtra("vistingTeamOddValue");
            mHomeTeamIsOddUp = intent.getIntExtra("homeTeamIsOddUp", 0);
            mVistingTeamIsOddUp = intent.getIntExtra("vistingTeamIsOddUp", 0);
            // The default of -1 matches no status branch in showHeadView.
            mMatchStatus = intent.getIntExtra("matchStatus", -1);

            // Both flags are reset to 0 right after they are read. As a result, showOdds always
            // hides the arrow icons and uses the neutral text color, whatever the extras carried.
            mHomeTeamIsOddUp = 0;
            mVistingTeamIsOddUp = 0;

        }
    }

    /**
     * 查询对阵详情
     */
    private void requestHeadData() {
        // The request body is the JSON object {"matchID": value}, sent with a UTF-8 JSON content
        // type.
        Map map = new HashMap();
        map.put("matchID", mMatchID);
        // The call runs asynchronously, and the callback methods below set views directly.
        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST + "/game/matchDetail")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, so the header keeps its layout defaults.
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        // Gson returns null for an empty body, and the null check below covers
                        // that case.
                        mMatchInfoDetailBean = new Gson().fromJson(response, MatchInfoDetailBean.class);
                        if (mMatchInfoDetailBean == null) {
                            return;
                        }
                        // Code 0 means success. Any other code shows the server message. Code 401
                        // additionally clears the stored user info, opens LoginActivity and
                        // finishes the current activity.
                        if (mMatchInfoDetailBean.getCode() == 0) {
                            mShowMatchDetailVos = mMatchInfoDetailBean.getShowMatchDetailVos();
                            if (mShowMatchDetailVos == null) {
                                return;
                            }
                            // Maps are added in a fixed order, so index 0 holds mapOver when it is
                            // present and otherwise the first non-null numbered map.
                            MapBean mapOver = mShowMatchDetailVos.getMapOver();
                            if (mapOver != null) {
                                mMapList.add(mapOver);
                            }
                            MapBean mapOne = mShowMatchDetailVos.getMapOne();
                            if (mapOne != null) {
                                mMapList.add(mapOne);
                            }
                            MapBean mapTwo = mShowMatchDetailVos.getMapTwo();
                            if (mapTwo != null) {
                                mMapList.add(mapTwo);
                            }
                            MapBean mapThree = mShowMatchDetailVos.getMapThree();
                            if (mapThree != null) {
                                mMapList.add(mapThree);
                            }
                            MapBean mapFour = mShowMatchDetailVos.getMapFour();
                            if (mapFour != null) {
                                mMapList.add(mapFour);
                            }
                            MapBean mapFive = mShowMatchDetailVos.getMapFive();
                            if (mapFive != null) {
                                mMapList.add(mapFive);
                            }
                            MapBean mapSix = mShowMatchDetailVos.getMapSix();
                            if (mapSix != null) {
                                mMapList.add(mapSix);
                            }
                            MapBean mapSeven = mShowMatchDetailVos.getMapSeven();
                            if (mapSeven != null) {
                                mMapList.add(mapSeven);
                            }
                            // This runs only after every map has been collected, so showHeadView
                            // sees the complete list.
                            showHeadView();
                        } else {
                            toastShort(mMatchInfoDetailBean.getMsg());
                            if (mMatchInfoDetailBean.getCode() == 401) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                context.finish();
                            }
                        }

                    }
                });
    }

    /**
     * 查询对阵详情--历史数据
     */
    private void requestData() {
        Map map = new HashMap();
        map.put("matchID", mMatchID);
        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST + "/match/selectShowMatchDetailOfHis")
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
                        // Parsing and the code checks follow the same pattern as the header
                        // request. A non-zero code here only shows a toast, with no 401 handling.
                        mMatchInfoDetailHistoricalDataBean = new Gson().fromJson(response, MatchInfoDetailHistoricalDataBean.class);
                        if (mMatchInfoDetailHistoricalDataBean == null) {
                            return;
                        }
                        if (mMatchInfoDetailHistoricalDataBean.getCode() == 0) {
                            mResultData = mMatchInfoDetailHistoricalDataBean.getResultData();
                            if (mResultData == null) {
                                return;
                            }
                            // The text before the colon goes to the left score view and the text
                            // after it to the right. For example, "3:7" shows 3 and 7. Without a
                            // colon both keep their layout text.
                            String[] split = String.valueOf(mResultData.getOrderInWorld()).split(":");
                            if (split.length >= 2) {
                                mTvScoreLeft.setText(split[0]);
                                mTvScoreRight.setText(split[1]);
                            }

                            // Each win rate is written only when non-empty, so a missing rate
                            // keeps the layout text.
                            if (!TextUtils.isEmpty(mResultData.getHomeTeamRate())) {
                                mTvHomeTeamWinRate.setText(mResultData.getHomeTeamRate());
                            }
                            if (!TextUtils.isEmpty(mResultData.getAwayTeamRate())) {
                                mTvVisitingTeamWinRate.setText(mResultData.getAwayTeamRate());
                            }
                            mHisLolDataBaseDetailDataVo = mResultData.getHisLolDataBaseDetailDataVo();
                            mHisLolDataTeamMutualHistoryDataVos = mResultData.getHisLolDataTeamMutualHistoryDataVos();
                            mHisLolDataTeamHistoryDataVos = mResultData.getHisLolDataTeamHistoryDataVos();
                            mHisLolDataTeamHistoryDataVos1 = mResultData.getHisLolDataTeamHistoryDataVos1();
                            // The overall stats adapter is built from a single detail object
                            // rather than a list. It is attached whenever that object is non-null.
                            if (mHisLolDataBaseDetailDataVo != null) {
                                mTeamHistoricalDataListViewAdapter = new TeamHistoricalDataListViewAdapter(getActivity(), mHisLolDataBaseDetailDataVo);
                                mLvfvHistoricalData.setAdapter(mTeamHistoricalDataListViewAdapter);
                            }
                            // The head-to-head section needs a non-empty list before it becomes
                            // visible. The two team-record sections below need only a non-null
                            // list, so they can appear with no rows.
                            if (mHisLolDataTeamMutualHistoryDataVos != null && mHisLolDataTeamMutualHistoryDataVos.size() > 0) {
                                mAgainstTheRecordListViewAdapter = new AgainstTheRecordListViewAdapter(getActivity(), mHisLolDataTeamMutualHistoryDataVos);
                                mLvfvAgainstTheRecord.setAdapter(mAgainstTheRecordListViewAdapter);
                                mTvAgainstTheRecord.setVisibility(View.VISIBLE);
                                mLlAgainstTheRecord.setVisibility(View.VISIBLE);
                            }
                            if (mHisLolDataTeamHistoryDataVos != null) {
                                mHomeTeamRecordListViewAdapter = new HomeTeamRecordListViewAdapter(getActivity(), mHisLolDataTeamHistoryDataVos);
                                mLvfvHomeTeamRecord.setAdapter(mHomeTeamRecordListViewAdapter);
                                mTvHomeTeamRecord.setVisibility(View.VISIBLE);
                                mLlHomeTeamRecord.setVisibility(View.VISIBLE);
                            }
                            if (mHisLolDataTeamHistoryDataVos1 != null) {
                                mVisitingTeamRecordListViewAdapter = new VisitingTeamRecordListViewAdapter(getActivity(), mHisLolDataTeamHistoryDataVos1);
                                mLvfvVisitingTeamRecord.setAdapter(mVisitingTeamRecordListViewAdapter);
                                mTvVisitingTeamRecord.setVisibility(View.VISIBLE);
                                mLlVisitingTeamRecord.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // The history sections stay hidden, because their visibility is only
                            // ever switched on in the success branch.
                            toastShort(mMatchInfoDetailHistoricalDataBean.getMsg());
                        }

                    }
                });
    }


    /**
     * 头布局信息展示
     */
    private void showHeadView() {

        // With no map entries the whole header is left untouched.
        if (mMapList == null || mMapList.size() <= 0) {
            return;
        }

        MapBean mapBean = mMapList.get(0);
        if (mapBean == null) {
            return;
        }
        // Each team's icon URL is loaded into three separate views. Every view gets its own Glide
        // request.
        loadImage(mapBean.getHomeTeamIcon(), mIvHomeTeamIcon);//主队 标志
        loadImage(mapBean.getAwayTeamIcon(), mIvVisitingTeamIcon);//客队 标志
        loadImage(mapBean.getHomeTeamIcon(), mIvHomeTeamIcon2);//主队 标志
        loadImage(mapBean.getAwayTeamIcon(), mIvVisitingTeamIcon2);//客队 标志
        loadImage(mapBean.getHomeTeamIcon(), mIvHomeTeamIcon3);//主队 标志
        loadImage(mapBean.getAwayTeamIcon(), mIvVisitingTeamIcon3);//客队 标志

        // The name from the reply is stored for showOdds only. The visible text uses the intent
        // name, and the record headings append a fixed suffix to it.
        mHomeTeamNameTitle = mapBean.getHomeTeamName();//主队 名称
        mTvHomeTeamName.setText(mHomeTeamName);
        mTvHomeTeamName2.setText(mHomeTeamName);
        mTvTeamLeft.setText(mHomeTeamName);
        mTvHomeTeamRecord.setText(mHomeTeamName + "近期战况");

        mAwayTeamNameTitle = mapBean.getAwayTeamName();//客队 名称
        mTvVisitingTeamName.setText(mAwayTeamName);
        mTvVisitingTeamName2.setText(mAwayTeamName);
        mTvTeamRight.setText(mAwayTeamName);
        mTvVisitingTeamRecord.setText(mAwayTeamName + "近期战况");
        mTvSpiritualDanceName.setText(mapBean.getTournamentName());//赛事名称
        mMatchTime = mapBean.getMatchStartTime();
        // The first ten characters become the displayed date. Below, characters 11 to 15 become
        // the start time. For a value laid out as yyyy-MM-dd HH:mm..., these are the date and the
        // HH:mm parts. Shorter values skip the matching step.
        if (mMatchTime.length() >= 10) {
            mMatchStartDate = mMatchTime.substring(0, 10);
            mTvMatchTime.setText(mMatchStartDate);
        }
        mMatchScore = mapBean.getMatchScore();

        // Status 0 is not started, 1 is in progress and 2 is finished. Only the first two show
        // odds, so a finished match keeps the odds text from the layout.
        if (mMatchStatus == 0) {//未开始
            mTvMatchStatue.setText("未开始");
            mTvMatchStatue.setTextColor(Color.parseColor("#40649A"));
            mTvMatchStatue.setBackgroundResource(R.drawable.shape_blue_232c58_10dp_bg);
            showOdds();
            if (mMatchTime.length() >= 16) {
                mMatchStartTime = mMatchTime.substring(11, 16);
                // Before the match starts, the home score view shows the start time, and hiding
                // the dash leaves that time standing alone.
                mTvHomeTeamScore.setText(mMatchStartTime);
            }
            mTvDash.setVisibility(View.GONE);

        } else if (1 == mMatchStatus) {//进行中
            mTvMatchStatue.setText("进行中");
            mTvMatchStatue.setTextColor(Color.BLACK);
            mTvMatchStatue.setBackgroundResource(R.drawable.shape_blue_gradient_ramp_10dp_radius_live_bg);
            showOdds();
            // The score must be exactly three characters. For example, "2:1" gives home "2" and
            // visiting "1". The middle character is ignored, so any separator works. A score such
            // as "10:2" is four characters long and leaves both views unchanged.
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
            if (mMatchScore.length() == 3) {
                mHomeTeamScore = mMatchScore.substring(0, 1);
                mVisitingTeamScore = mMatchScore.substring(2, 3);
                mTvHomeTeamScore.setText(mHomeTeamScore);
                mTvVisitingTeamScore.setText(mVisitingTeamScore);
                //展示标志----- 获胜or 失败 判断标准   已开始的比赛, 分数高者
                showWinnerImprinting();
            }
        }
    }

    /**
     * 赢得标志
     * mIvHomeTeamMatchResult 获胜\失败 标志
     * mIvVisitingTeamMatchResult 获胜\失败 标志
     * mIvHomeTeamSelected 被选中着的图片展示   左侧横线
     * mIvVisitingTeamSelected 被选中着的图片展示  右侧横线
     * mRlHomeTeamIcon 头像框变色
     * mRlVisitingTeamIcon 头像框变色
     */
    private void showWinnerImprinting() {
        // Both values are null when the score was not exactly three characters long.
        if (mHomeTeamScore == null || mVisitingTeamScore == null) {
            return;
        }
        // Each side's single character is parsed as an integer and compared. For example, "2"
        // against "1" marks the home team as the winner. The result marks are hidden in every
        // branch, and only the winner gets the prize frame and the selected line.
        if (Integer.parseInt(mHomeTeamScore) > Integer.parseInt(mVisitingTeamScore)) {//主队赢
            mIvHomeTeamMatchResult.setVisibility(View.GONE);
            mIvVisitingTeamMatchResult.setVisibility(View.GONE);
            mIvHomeTeamSelected.setVisibility(View.VISIBLE);
            mIvVisitingTeamSelected.setVisibility(View.GONE);
            mRlHomeTeamIcon.setBackgroundResource(R.mipmap.icon_prize_head);

        } else if (Integer.parseInt(mHomeTeamScore) < Integer.parseInt(mVisitingTeamScore)) {//客队赢，主队输
            mRlVisitingTeamIcon.setBackgroundResource(R.mipmap.icon_prize_head);
            mIvHomeTeamMatchResult.setVisibility(View.GONE);
            mIvVisitingTeamMatchResult.setVisibility(View.GONE);
            mIvHomeTeamSelected.setVisibility(View.GONE);
            mIvVisitingTeamSelected.setVisibility(View.VISIBLE);
        } else if (Integer.parseInt(mHomeTeamScore) == Integer.parseInt(mVisitingTeamScore)) {//平
            mIvHomeTeamMatchResult.setVisibility(View.GONE);
            mIvVisitingTeamMatchResult.setVisibility(View.GONE);
            mIvHomeTeamSelected.setVisibility(View.GONE);
            mIvVisitingTeamSelected.setVisibility(View.GONE);
        }

    }

    /**
     * 赔率
     */
    private void showOdds() {
        // The odds text is written only when non-empty. Otherwise the layout text stays.
        if (!TextUtils.isEmpty(mHomeTeamOddValue)) {
            mTvHomeOdds.setText(mHomeTeamOddValue);
        }
        // A flag of 1 shows the up icon with green text. Any other non-zero flag shows the down
        // icon with red text.
        if (mHomeTeamIsOddUp == 0) {// 赔率状态 0无变化 1升 其他降
            mIvHomeTeamOdds.setVisibility(View.GONE);
            mTvHomeOdds.setTextColor(context.getResources().getColor(R.color.tab_tv_press));
        } else {
            mIvHomeTeamOdds.setVisibility(View.VISIBLE);
            mIvHomeTeamOdds.setImageResource(mHomeTeamIsOddUp == 1 ? R.mipmap.icon_odds_up : R.mipmap.icon_odds_down);
            mTvHomeOdds.setTextColor(context.getResources().getColor(mHomeTeamIsOddUp == 1 ? R.color.green_44c21e : R.color.red_ff5955));
        }
        if (!TextUtils.isEmpty(mVistingTeamOddValue)) {
            mTvVisitingOdds.setText(mVistingTeamOddValue);
        }
        if (mVistingTeamIsOddUp == 0) {// 赔率状态 0无变化 1升 其他降
            mIvVisitingTeamOdds.setVisibility(View.GONE);
            mTvVisitingOdds.setTextColor(context.getResources().getColor(R.color.tab_tv_press));
        } else {
            mIvVisitingTeamOdds.setVisibility(View.VISIBLE);
            mIvVisitingTeamOdds.setImageResource(mVistingTeamIsOddUp == 1 ? R.mipmap.icon_odds_up : R.mipmap.icon_odds_down);
            mTvVisitingOdds.setTextColor(context.getResources().getColor(mVistingTeamIsOddUp == 1 ? R.color.green_44c21e : R.color.red_ff5955));
        }

        // This runs after the values above have been written. If the intent's home name differs
        // from the name in the reply, the home odds view shows the visiting odds instead. For
        // example, intent home "A" with reply home "B" puts the visiting value on the left. Each
        // side is checked on its own, so one side can swap without the other.
        if (!mHomeTeamName.equals(mHomeTeamNameTitle)){
            mTvHomeOdds.setText(mVistingTeamOddValue);
        }
        if (!mAwayTeamName.equals(mAwayTeamNameTitle)){
            mTvVisitingOdds.setText(mHomeTeamOddValue);
        }
    }

    /**
     * 加载图像
     */
    private void loadImage(String url, ImageView imageView) {
        // Loading is skipped once the host activity is destroyed, because Glide refuses to start a
        // request for a destroyed activity.
        if (context != null && !context.isDestroyed()) {
            // Glide decodes the image as a bitmap and center-crops it. It shows the default team
            // icon both while loading and when loading fails.
            Glide.with(context).load(url)
                    .asBitmap()
                    .placeholder(R.mipmap.icon_team_default)
                    .error(R.mipmap.icon_team_default)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // The loaded bitmap is wrapped in a circular RoundedBitmapDrawable
                            // instead of being set directly, so each team icon is drawn as a
                            // circle.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    private void initListView() {


    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_historical_data;
    }
}
