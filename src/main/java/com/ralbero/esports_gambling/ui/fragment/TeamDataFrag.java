/*
 * Shows ranked esports statistics for teams or players in one of two leagues. The user can filter
 * by league, by teams or players, by tournament and by statistic parameter, and can flip the
 * ranking order. Loading always runs as a chain: requestData or a filter change calls
 * getTournamentList, whose success picks the first tournament and calls getTournamentInfo, which
 * fills the parameter list and the ranking rows for the first parameter. The filter state lives in
 * mLegueId, mType and mTournamentId, and both requests and the detail-screen launch read it. The
 * "Shell" lists are the lists handed to the adapters, so each response is copied into them in
 * place and then followed by notifyDataSetChanged.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.DataParameterRecyclerViewAdapter;
import com.ralbero.esports_gambling.adapter.DataTeamInfoRecyclerViewAdapter;
import com.ralbero.esports_gambling.adapter.TournamentListPickerRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.TournamentInfoBean;
import com.ralbero.esports_gambling.bean.TournamentListBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.customview.EmptyView;
import com.ralbero.esports_gambling.customview.LoadingView;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.ralbero.esports_gambling.ui.activity.TeamsOrPlayersDetailActivity;
import com.ralbero.esports_gambling.utils.DensityUtil;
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
 * 战队数据
 */

public class TeamDataFrag extends XFragment {

    @BindView(R.id.xrlv_team_data)
    XRecyclerView mXrlvTeamData;
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;
    @BindView(R.id.ll_filter)
    LinearLayout mLlFilter;
    @BindView(R.id.iv_dota2)
    ImageView mIvData2;
    @BindView(R.id.tv_dota2)
    TextView mTvData2;
    @BindView(R.id.rl_dota2)
    RelativeLayout mRlData2;
    @BindView(R.id.iv_lol)
    ImageView mIvLol;
    @BindView(R.id.tv_lol)
    TextView mTvLol;
    @BindView(R.id.rl_lol)
    RelativeLayout mRlLol;
    @BindView(R.id.tv_match_name)
    TextView mTvMatchName;
    @BindView(R.id.rl_match_name)
    RelativeLayout mRlMatchName;
    @BindView(R.id.iv_averaging_struck)
    ImageView mIvAveragingStruck;
    @BindView(R.id.tv_averaging_struck)
    TextView mTvAveragingStruck;
    @BindView(R.id.rl_averaging_struck)
    RelativeLayout mRlAveragingStruck;
    @BindView(R.id.tv_team_type)
    TextView mTvTeamType;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.rl_team_type)
    RelativeLayout mRlTeamType;

    private DataParameterRecyclerViewAdapter mDataParameterRecyclerViewAdapter;
    /**
     * Raw parameter entries of the latest statistics response. The parameter click handler indexes
     * this list by adapter position, so it has to stay aligned one-to-one with
     * mParameterListShell.
     */
    private List<TournamentInfoBean.DjStatisticsDataVoListBean> mTournamentInfoAndPatametersList;
    private TournamentInfoBean mTournamentInfoBean;
    private LinearLayoutManager mLinearLayoutManager;
    private TournamentListBean mTournamentListBean;
    /**
     * Tournament list exactly as received in the last successful tournament response; it may be
     * null when the response carries none.
     */
    private List<TournamentListBean.DjStatisticsTournamentVosBean> mTournamentList = new ArrayList<>();
    /**
     * Backing list of the tournament picker adapter, which is constructed over this list object.
     * It is therefore cleared and refilled from mTournamentList, never reassigned.
     */
    private List<TournamentListBean.DjStatisticsTournamentVosBean> mTournamentListShell = new ArrayList<>();
    private TournamentListPickerRecyclerViewAdapter mTournamentListRecyclerViewAdapter;
    /**
     * Ranking rows of the currently selected parameter, taken straight from the response. It
     * starts empty and keeps its previous rows whenever the chosen parameter entry is null.
     */
    private List<TournamentInfoBean.DjStatisticsDataVoListBean.DjStatisticsTeamOrPlayersVoBean> mTournamentInfoListBean = new ArrayList<>();
    /**
     * Rows shown by the ranking adapter. dataSorting reverses them in place, and the detail click
     * handler and the sort-arrow check read them.
     */
    private List<TournamentInfoBean.DjStatisticsDataVoListBean.DjStatisticsTeamOrPlayersVoBean> mTournamentInfoListBeanShell = new ArrayList<>();
    /**
     * Freshly built selection rows, one per response entry, in which only index 0 starts selected.
     */
    private List<TournamentInfoBean.DjStatisticsDataVoListBean> mParameterList = new ArrayList<>();
    /**
     * Parameter rows shown by the parameter adapter; each parameter tap rewrites their selected
     * flags.
     */
    private List<TournamentInfoBean.DjStatisticsDataVoListBean> mParameterListShell = new ArrayList<>();
    /**
     * Shared by both bottom pickers. Whichever picker was opened last is the one that the cancel
     * and item handlers dismiss.
     */
    private Dialog mTournamentListPickerDialog;
    /**
     * Sent as the legueId field of both requests and passed to the detail screen; the two league
     * buttons switch it.
     */
    public String mLegueId = "3280"; //英雄联盟传 3280，刀塔传 3296
    /**
     * Tournament sent with the statistics request and in the detail extras. It stays 0 until a
     * tournament is taken from a list, and the picker resets it to 0 for an entry without an id.
     */
    private long mTournamentId = 0;
    /**
     * Either "teams" or "players", set by the type picker. It is sent as the type field of both
     * requests and passed to the detail screen.
     */
    public String mType = "teams";
    private ProgressDialog progressDialog;
    /**
     * Name of the chosen tournament, shown in the match-name box and passed to the detail screen.
     */
    private String mTournamentName = "";
    private DataTeamInfoRecyclerViewAdapter mDataTeamInfoRecyclerViewAdapter;
    private TeamDataFrag mTeamDataFrag;

    @Override
    public int getLayoutId() {
        return R.layout.frag_team_data;
    }

    /**
     * Both adapters must exist before requestData runs, because the response callbacks call
     * notifyDataSetChanged on them without null checks.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mTeamDataFrag = this;
        initParameterRecyclerView(mXrlvTeamData);
        initRecyclerView(mContentLayout.getRecyclerView());
        requestData();
        initView();
    }

    /**
     * These labels match the initial mType of "teams"; the type picker rewrites both texts when
     * the user switches.
     */
    private void initView() {
        mTvName.setText("战队");
        mTvTeamType.setText("战队榜");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows the loading view and starts the tournament-then-statistics chain for the current
     * league and type.
     */
    public void requestData() {
        mContentLayout.showLoading();
        getTournamentList();
    }

    /**
     * 获取赛事列表
     */
    private void getTournamentList() {
        // Posts legueId and type as a JSON body. On success it selects the first tournament and
        // chains into getTournamentInfo, so the statistics always follow the latest tournament
        // list.
        Map<String, Object> map = new HashMap<>();
        map.put("legueId", mLegueId);
        map.put("type", mType);
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/statistics/selectStatisticsTournament")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        // Only error text that contains "timeout" clears the shell lists and
                        // refreshes the two data adapters; any other error is only logged.
                        if (e.toString().contains("timeout")) {
                            mTournamentListShell.clear();
                            mParameterListShell.clear();
                            mTournamentInfoListBeanShell.clear();
                            mDataParameterRecyclerViewAdapter.notifyDataSetChanged();
                            mDataTeamInfoRecyclerViewAdapter.notifyDataSetChanged();
                            return;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        // The whole body is parsed as one bean, and a null result ends handling
                        // without any UI change.
                        mTournamentListBean = new Gson().fromJson(response,
                                TournamentListBean.class);
                        if (null == mTournamentListBean) {
                            return;
                        }
                        // Code 0 means success; any other code only shows the server message as a
                        // toast.
                        if (mTournamentListBean.getCode() == 0) {
                            mTournamentList = mTournamentListBean.getDjStatisticsTournamentVos();
                            // The shell is cleared even when the new list is null, so the picker
                            // never keeps tournaments from the previous league or type.
                            mTournamentListShell.clear();
                            if (mTournamentList != null) {
                                mTournamentListShell.addAll(mTournamentList);
                            }
                            // With three tournaments, the first one is ticked, named in the header
                            // and loaded. With an empty list, the empty view is shown and no
                            // statistics request is made.
                            if (mTournamentListShell != null && mTournamentListShell.size() > 0) {
                                TournamentListBean.DjStatisticsTournamentVosBean djStatisticsTournamentVosBean = mTournamentListShell.get(0);
                                // A null first entry ends handling here, which leaves
                                // mTournamentId and the loading view as they were.
                                if(djStatisticsTournamentVosBean == null)
                                    return;
                                mTournamentName = djStatisticsTournamentVosBean.getTournamentName();
                                if (!TextUtils.isEmpty(mTournamentName)) {
                                    mTvMatchName.setText(mTournamentName);
                                }else {
                                    mTvMatchName.setText("");
                                }
                                // The tick marks this entry as chosen in the picker, which is
                                // later opened over this same shell list.
                                djStatisticsTournamentVosBean.setTick(true);
                                mTournamentId = djStatisticsTournamentVosBean.getTournamentId();
                                getTournamentInfo();
                            } else {
                                mContentLayout.showEmpty();
                            }
                        } else {
                            toastShort(mTournamentListBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 赛事信息
     */
    private void getTournamentInfo() {
        // Posts legueId, tournamentId and type. On success the response holds one entry per
        // statistic parameter, and each entry carries its own ranking rows.
        Map<String, Object> map = new HashMap<>();
        map.put("legueId", mLegueId);
        map.put("tournamentId", mTournamentId);
        map.put("type", mType);
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/statistics/selectStatisticsTeamData")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        // Same timeout handling as the tournament request, plus a refresh of the
                        // picker adapter. That adapter exists only once the tournament picker has
                        // been opened, hence the null check.
                        if (e.toString().contains("timeout")) {
                            mTournamentListShell.clear();
                            mParameterListShell.clear();
                            mTournamentInfoListBeanShell.clear();
                            if (mTournamentListRecyclerViewAdapter != null) {
                                mTournamentListRecyclerViewAdapter.notifyDataSetChanged();
                            }
                            mDataParameterRecyclerViewAdapter.notifyDataSetChanged();
                            mDataTeamInfoRecyclerViewAdapter.notifyDataSetChanged();
                            return;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        mTournamentInfoBean = new Gson().fromJson(response,
                                TournamentInfoBean.class);
                        if (null == mTournamentInfoBean) {
                            return;
                        }
                        if (mTournamentInfoBean.getCode() == 0) {
                            mTournamentInfoAndPatametersList = mTournamentInfoBean.getDjStatisticsDataVoList();
                            // A non-empty parameter list rebuilds both shells; an empty or null
                            // list clears them and shows the empty view.
                            if (mTournamentInfoAndPatametersList != null && mTournamentInfoAndPatametersList.size() > 0) {
                                mParameterList.clear();
                                mParameterListShell.clear();
                                mTournamentInfoListBeanShell.clear();
                                // Builds one selection row per entry so that positions line up
                                // with mTournamentInfoAndPatametersList. A null entry becomes a
                                // blank row rather than being skipped. Each pass adds exactly one
                                // row, so add(i, ...) appends at the end. Example: entries [A,
                                // null, B] give rows [A selected, blank, B].
                                for (int i = 0; i < mTournamentInfoAndPatametersList.size(); i++) {
                                    TournamentInfoBean.DjStatisticsDataVoListBean djStatisticsDataVoListBean = mTournamentInfoAndPatametersList.get(i);
                                    if (djStatisticsDataVoListBean == null) {
                                        mParameterList.add(new TournamentInfoBean.DjStatisticsDataVoListBean());
                                        continue;
                                    }
                                    String parameter = djStatisticsDataVoListBean.getParameter();
                                    TournamentInfoBean.DjStatisticsDataVoListBean djStatisticsDataVoListBean1 = new TournamentInfoBean.DjStatisticsDataVoListBean();
                                    djStatisticsDataVoListBean1.setParameter(parameter);
                                    // Only the row at index 0 starts selected, matching the
                                    // ranking rows loaded just below from entry 0.
                                    if (i == 0) {
                                        djStatisticsDataVoListBean1.setSelected(true);
                                    } else {
                                        djStatisticsDataVoListBean1.setSelected(false);
                                    }
                                    mParameterList.add(i,djStatisticsDataVoListBean1);
                                }
                                // If entry 0 is null, mTournamentInfoListBean keeps its previous
                                // rows.
                                if (mTournamentInfoAndPatametersList.get(0) != null) {
                                    mTournamentInfoListBean = mTournamentInfoAndPatametersList.get(0)
                                            .getDjStatisticsTeamOrPlayersVo();
                                }
                                mParameterListShell.addAll(mParameterList);
                                mTournamentInfoListBeanShell.addAll(mTournamentInfoListBean);
                                mDataParameterRecyclerViewAdapter.notifyDataSetChanged();
                                mDataTeamInfoRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                mParameterListShell.clear();
                                mTournamentInfoListBeanShell.clear();
                                mDataParameterRecyclerViewAdapter.notifyDataSetChanged();
                                mDataTeamInfoRecyclerViewAdapter.notifyDataSetChanged();
                                mContentLayout.showEmpty();
                            }
                        } else {
                            toastShort(mTournamentInfoBean.getMsg());
                            // Code 401 also clears the stored user info and opens the login screen
                            // with FLAG_ACTIVITY_CLEAR_TOP, then finishes the host activity.
                            if (mTournamentInfoBean.getCode() == 401) {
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
     * One handler serves all five filter controls. The two league branches differ only in which
     * box is highlighted and which league id is stored.
     */
    @OnClick({R.id.rl_dota2, R.id.rl_lol, R.id.rl_match_name, R.id.rl_averaging_struck, R.id.rl_team_type})
    public void click(View view) {

        switch (view.getId()) {
            case R.id.rl_dota2:
                // Empties both data shells and shows the loading view before the new request goes
                // out.
                mTournamentInfoListBeanShell.clear();
                mParameterListShell.clear();
                mDataParameterRecyclerViewAdapter.notifyDataSetChanged();
                mContentLayout.showLoading();
                mRlData2.setBackgroundResource(R.drawable.shape_blue_5dp_radius_39e8ff_stroke_171f39_bg);
                mRlLol.setBackgroundResource(R.drawable.shape_blue_5dp_no_stroke_171f39_bg);
                mTvData2.setTextColor(getResources().getColor(R.color.blue_green_39e8ff));
                mTvLol.setTextColor(getResources().getColor(R.color.blue_89aad8));
                mLegueId = "3296";
                // The sort arrow goes back to the inverted triangle, the same state set after
                // every parameter change, because newly loaded rows are not flipped.
                mIvAveragingStruck.setImageDrawable(getResources()
                        .getDrawable(R.drawable.shape_red_ff4b4b_inverted_triangle));
                mTvMatchName.setText("");
                // Refetches the tournaments for the new league; that response then loads the
                // statistics of the first tournament.
                getTournamentList();
                break;
            case R.id.rl_lol:
                mTournamentInfoListBeanShell.clear();
                mParameterListShell.clear();
                mDataParameterRecyclerViewAdapter.notifyDataSetChanged();
                mContentLayout.showLoading();
                mRlData2.setBackgroundResource(R.drawable.shape_blue_5dp_no_stroke_171f39_bg);
                mRlLol.setBackgroundResource(R.drawable.shape_blue_5dp_radius_39e8ff_stroke_171f39_bg);
                mTvData2.setTextColor(getResources().getColor(R.color.blue_89aad8));
                mTvLol.setTextColor(getResources().getColor(R.color.blue_green_39e8ff));
                mLegueId = "3280";
                mIvAveragingStruck.setImageDrawable(getResources()
                        .getDrawable(R.drawable.shape_red_ff4b4b_inverted_triangle));
                mTvMatchName.setText("");
                getTournamentList();
                break;
            case R.id.rl_match_name:
                showTournamentListPickerDialog();
                break;
            case R.id.rl_averaging_struck:
                // The arrow depends on the first row before the flip. If that row has ranking "1",
                // the regular triangle is shown; otherwise the inverted one is. Example: rows
                // ranked 1,2,3 show the regular triangle and then become 3,2,1.
                if (null != mTournamentInfoListBeanShell && mTournamentInfoListBeanShell.size() > 0
                        && null != mTournamentInfoListBeanShell.get(0)
                        && mTournamentInfoListBeanShell.get(0).getRanking().equals("1")) {
                    mIvAveragingStruck.setImageDrawable(getResources()
                            .getDrawable(R.drawable.shape_red_ff4b4b_regular_triangle));
                } else {
                    mIvAveragingStruck.setImageDrawable(getResources()
                            .getDrawable(R.drawable.shape_red_ff4b4b_inverted_triangle));
                }
                // Reverses the shown rows in place, and then the adapter redraws them.
                dataSorting();
                mDataTeamInfoRecyclerViewAdapter.notifyDataSetChanged();
                break;
            case R.id.rl_team_type:
                showTeamsAndPlayersListPickerDialog();
                break;
            default:
                break;
        }

    }

    /**
     * 翻转战队数据的排列顺序
     */
    private void dataSorting() {
        // Reverses the list in place, with each pass moving the last element to index i. Example:
        // [a,b,c] becomes [c,a,b] at i=0, [c,b,a] at i=1, and stays [c,b,a] at i=2. An empty list
        // is left as it is.
        for (int i = 0; i < mTournamentInfoListBeanShell.size(); i++) {
            mTournamentInfoListBeanShell.add(i, mTournamentInfoListBeanShell.get(mTournamentInfoListBeanShell.size() - 1));
            mTournamentInfoListBeanShell.remove(mTournamentInfoListBeanShell.size() - 1);
        }
    }

    /**
     * 展示战队/选手列表
     */
    private void showTeamsAndPlayersListPickerDialog() {
        // Builds a new bottom sheet on each call and stores it in the shared dialog field so that
        // its button handlers can dismiss it. Dialog.onCreate runs on the first show, so the
        // layout is inflated at that point.
        mTournamentListPickerDialog = new Dialog(context, R.style.ActionSheetDialogStyle) {
            LinearLayout layout;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_blue_bg, null, false);

                view.findViewById(R.id.rl_dialog_cancel)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // NoDoubleClickUtils debounces the button, so a fast second tap is
                                // ignored.
                                if (NoDoubleClickUtils.isDoubleClick()) {
                                    return;
                                }
                                if (mTournamentListPickerDialog != null && mTournamentListPickerDialog.isShowing()) {
                                    mTournamentListPickerDialog.dismiss();
                                }
                            }
                        });
                view.findViewById(R.id.tv_teams)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if (mTournamentListPickerDialog != null && mTournamentListPickerDialog.isShowing()) {
                                    mTournamentListPickerDialog.dismiss();
                                }
                                // Switching to teams resets the labels, clears the parameter rows
                                // and reloads from the tournament list, because tournaments are
                                // requested per type.
                                mType = "teams";
                                mTvName.setText("战队");
                                mTvTeamType.setText("战队榜");
                                mContentLayout.showLoading();
                                mParameterListShell.clear();
                                mDataParameterRecyclerViewAdapter.notifyDataSetChanged();
                                getTournamentList();
                            }
                        });
                view.findViewById(R.id.tv_players)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if (mTournamentListPickerDialog != null && mTournamentListPickerDialog.isShowing()) {
                                    mTournamentListPickerDialog.dismiss();
                                }
                                // Switching to players relabels the header and reloads the whole
                                // chain with type "players".
                                mType = "players";
                                mTvName.setText("选手");
                                mTvTeamType.setText("选手榜");
                                mContentLayout.showLoading();
                                getTournamentList();
                            }
                        });

                setContentView(view);
                // Pins the window to the bottom at full screen width, which makes the dialog
                // behave as an action sheet.
                Window dialogWindow = mTournamentListPickerDialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.y = 0;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度设置为屏幕
                dialogWindow.setAttributes(lp);
            }
        };
        if (mTournamentListPickerDialog != null && !mTournamentListPickerDialog.isShowing()) {
            mTournamentListPickerDialog.show();
        }
    }

    /**
     * 展示赛事列表
     */
    private void showTournamentListPickerDialog() {
        // Tournament picker over mTournamentListShell. A new dialog and adapter are built each
        // time it opens, so it shows the list from the latest tournament response with the current
        // tick.
        mTournamentListPickerDialog = new Dialog(context, R.style.ActionSheetDialogStyle) {
            LinearLayout layout;
            public TextView mTvDialogTitle;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_blue_192749_bg_tick_picker, null, false);

                view.findViewById(R.id.tv_dialog_cancel)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (NoDoubleClickUtils.isDoubleClick()) {
                                    return;
                                }
                                if (mTournamentListPickerDialog != null && mTournamentListPickerDialog.isShowing()) {
                                    mTournamentListPickerDialog.dismiss();
                                }
                            }
                        });
                mTvDialogTitle = view.findViewById(R.id.tv_dialog_title);
                mTvDialogTitle.setText(R.string.select_event);
                XRecyclerView pickerView = view.findViewById(R.id.xrlv_picker);
                // Creates mTournamentListRecyclerViewAdapter, which the statistics timeout handler
                // later refreshes.
                initTournamentListRecyclerViewAdapter(pickerView);

                setContentView(view);
                Window dialogWindow = mTournamentListPickerDialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                // Adds 50dp of top padding to the decor view, on top of the same bottom,
                // full-width placement that the type picker uses.
                dialogWindow.getDecorView().setPadding(DensityUtil.dip2px(context, 0),
                        DensityUtil.dip2px(context, 50), DensityUtil.dip2px(context, 0), DensityUtil.dip2px(context, 0));
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.y = 0;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度设置为屏幕
                dialogWindow.setAttributes(lp);
            }
        };
        if (mTournamentListPickerDialog != null && !mTournamentListPickerDialog.isShowing()) {
            mTournamentListPickerDialog.show();
        }
    }

    /**
     * 初始化数据参数列表
     */
    private void initParameterRecyclerView(XRecyclerView recyclerView) {
        // Sets up the parameter list over mParameterListShell. The adapter is created only once,
        // so a repeated call reuses it.
        mXrlvTeamData.setRefreshEnabled(false);
        if (mDataParameterRecyclerViewAdapter == null) {
            mDataParameterRecyclerViewAdapter = new DataParameterRecyclerViewAdapter(context, mParameterListShell);
        }
        mXrlvTeamData.verticalLayoutManager(context)
                .setAdapter(mDataParameterRecyclerViewAdapter);
        mXrlvTeamData.horizontalDivider(R.color.black_blue_192a54, R.dimen.divider_height_thin);
        mDataParameterRecyclerViewAdapter.setOnItemClickListener(new DataParameterRecyclerViewAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                // Exactly one row, the tapped one, ends up selected.
                for (int i = 0; i < mParameterListShell.size(); i++) {
                    if (position == i) {
                        mParameterListShell.get(i).setSelected(true);
                    } else {
                        mParameterListShell.get(i).setSelected(false);
                    }
                }
                mDataParameterRecyclerViewAdapter.notifyDataSetChanged();
                // A new parameter shows its rows in server order, so the arrow goes back to
                // inverted.
                mIvAveragingStruck.setImageDrawable(getResources()
                        .getDrawable(R.drawable.shape_red_ff4b4b_inverted_triangle));
                // Rows for the tapped parameter come from the response entry at the same position;
                // a null entry keeps the previous rows.
                if (mTournamentInfoAndPatametersList.get(position) != null) {
                    mTournamentInfoListBean = mTournamentInfoAndPatametersList.get(position)
                            .getDjStatisticsTeamOrPlayersVo();
                }
                mTournamentInfoListBeanShell.clear();
                mTournamentInfoListBeanShell.addAll(mTournamentInfoListBean);
                mDataTeamInfoRecyclerViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * 初始化战队/选手数据列表
     */
    private void initRecyclerView(XRecyclerView xrl) {
        // Sets up the ranking list and also installs the loading and empty views that requestData
        // and the response handlers switch between.
        xrl.setRefreshEnabled(false);
        if (mDataTeamInfoRecyclerViewAdapter == null) {
            mDataTeamInfoRecyclerViewAdapter = new DataTeamInfoRecyclerViewAdapter(getActivity(), mTournamentInfoListBeanShell);
        }
        xrl.verticalLayoutManager(context)
                .setAdapter(mDataTeamInfoRecyclerViewAdapter);
        xrl.horizontalDivider(R.color.black_blue_192a54, R.dimen.divider_height_thin);
        mContentLayout.loadingView(new LoadingView(context, true));
        mContentLayout.emptyView(new EmptyView(context, true));
        mDataTeamInfoRecyclerViewAdapter.setOnItemClickListener(new DataTeamInfoRecyclerViewAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                // 添加防抖逻辑，防止连续快速点击
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // A null row opens nothing.
                if (null == mTournamentInfoListBeanShell.get(position)) {
                    return;
                }
                // The detail screen receives the current league, tournament, type and tournament
                // name, plus the row's id as teamId for both teams and players.
                Intent intent = new Intent(context, TeamsOrPlayersDetailActivity.class);
                intent.putExtra("legueId", mLegueId);
                intent.putExtra("tournamentId", mTournamentId);
                intent.putExtra("type", mType);
                intent.putExtra("teamId", mTournamentInfoListBeanShell.get(position).getId());
                intent.putExtra("tournamentName", mTournamentName);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }


    /**
     * 赛事下拉列表
     */
    private void initTournamentListRecyclerViewAdapter(XRecyclerView xrl) {
        // Builds a new vertical adapter over mTournamentListShell each time the tournament picker
        // opens, and stores it for the timeout handler.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        xrl.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mTournamentListShell != null) {
            mTournamentListRecyclerViewAdapter = new TournamentListPickerRecyclerViewAdapter(context, mTournamentListShell);
            xrl.setAdapter(mTournamentListRecyclerViewAdapter);
            mTournamentListRecyclerViewAdapter.setOnItemClickLitener(new TournamentListPickerRecyclerViewAdapter.OnItemClickLitener() {

                @Override
                public void onItemClick(View view, int position) {
                    if (mTournamentListPickerDialog != null && mTournamentListPickerDialog.isShowing()) {
                        mTournamentListPickerDialog.dismiss();
                    }
                    TournamentListBean.DjStatisticsTournamentVosBean djStatisticsTournamentVosBean = mTournamentListShell.get(position);
                    // An entry that is null or has tournament id 0 resets mTournamentId to 0,
                    // shows a toast and requests nothing.
                    if (null == djStatisticsTournamentVosBean || 0 == djStatisticsTournamentVosBean.getTournamentId()) {
                        mTournamentId = 0;
                        toastShort("暂无数据");
                        return;
                    }
                    mTournamentId = djStatisticsTournamentVosBean.getTournamentId();
                    mTournamentName = djStatisticsTournamentVosBean.getTournamentName();
                    // An empty name leaves the header text unchanged.
                    if (!TextUtils.isEmpty(mTournamentName)) {
                        mTvMatchName.setText(mTournamentName);
                    }
                    // Clears every tick before setting the chosen one, so exactly one entry is
                    // ticked the next time the picker opens.
                    for (int i = 0; i < mTournamentListShell.size(); i++) {
                        if (null != mTournamentListShell.get(i)) {
                            mTournamentListShell.get(i)
                                    .setTick(false);
                        }
                    }
                    djStatisticsTournamentVosBean.setTick(true);
                    // Loads statistics for the chosen tournament with the current league and type;
                    // the tournament list itself is not fetched again.
                    mContentLayout.showLoading();
                    getTournamentInfo();
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        }

    }

    /**
     * 显示加载数据进度条
     */
    private void showProgressDialog() {
        // Creates the dialog only when none exists, so repeated calls do not stack dialogs. The
        // final false argument makes it non-cancelable by the user.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getActivity(), "", "请求数据中.请稍后...", true, false);
        }
    }

    /**
     * 取消进度条
     */
    private void disMissProgressDialog() {
        // Clearing the field after dismissing lets the next showProgressDialog call create a new
        // dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
