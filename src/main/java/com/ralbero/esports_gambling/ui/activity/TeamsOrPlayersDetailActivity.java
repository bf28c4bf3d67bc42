/*
 * Shows the detail screen for one team or one player within a league, scoped to a chosen
 * tournament. Launch extras supply the league, tournament, type and id, and initData then fires
 * two independent JSON POSTs. One fills the header (name, circular picture, six stat slots) and a
 * history preview of up to five rows; the other fills the tournament list behind a bottom-sheet
 * picker. Picking a tournament updates mTournamentId and reruns the detail request, and the
 * see-all link forwards the same ids to a full history screen. The type extra decides whether the
 * id is sent as teamId or playerId and which history adapter builds the rows.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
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

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.PlayerInfoListViewAdapter;
import com.ralbero.esports_gambling.adapter.TeamInfoListViewAdapter;
import com.ralbero.esports_gambling.adapter.TournamentListPickerRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.TeamsOrPlayersDetailBean;
import com.ralbero.esports_gambling.bean.TournamentListBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.customview.ListViewForScrollView;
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

public class TeamsOrPlayersDetailActivity extends XActivity {
    public static final String TAG = TeamsOrPlayersDetailActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_tournament_name)
    TextView mTvTournamentName;
    @BindView(R.id.iv_tournament_name)
    ImageView mIvTournamentName;
    @BindView(R.id.rl_tournament_name)
    RelativeLayout mRlTournamentName;
    @BindView(R.id.iv_team_palyer_pic)
    ImageView mIvTeanPlayerPic;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_parameter_name_1)
    TextView mTvParameterName1;
    @BindView(R.id.tv_parameter_1)
    TextView mTvParameter1;
    @BindView(R.id.tv_parameter_name_2)
    TextView mTvParameterName2;
    @BindView(R.id.tv_parameter_2)
    TextView mTvParameter2;
    @BindView(R.id.tv_parameter_name_3)
    TextView mTvParameterName3;
    @BindView(R.id.tv_parameter_3)
    TextView mTvParameter3;
    @BindView(R.id.tv_parameter_name_4)
    TextView mTvParameterName4;
    @BindView(R.id.tv_parameter_4)
    TextView mTvParameter4;
    @BindView(R.id.tv_parameter_name_5)
    TextView mTvParameterName5;
    @BindView(R.id.tv_parameter_5)
    TextView mTvParameter5;
    @BindView(R.id.tv_parameter_name_6)
    TextView mTvParameterName6;
    @BindView(R.id.tv_parameter_6)
    TextView mTvParameter6;
    @BindView(R.id.tv_see_all)
    TextView mTv_see_all;

    /**
     * Six value views and six name views, indexed 0 to 5 in layout order, so displayData can fill
     * slot i from the i-th base detail entry.
     */
    private List<TextView> mTvParametersList = new ArrayList<>();
    private List<TextView> mTvParametersNameList = new ArrayList<>();

    private String mLegueId;
    /**
     * Starts from the tournamentId extra (-1 when absent) and is replaced by picker choices; every
     * detail request and the see-all screen read the current value.
     */
    private long mTournamentId;
    /**
     * Holds the id of either a team or a player, depending on mType; requests send it under teamId
     * or playerId accordingly.
     */
    private long mTeamId;
    private String mType;
    private String mTournamentName;
    private Dialog mTournamentListPickerDialog;
    private List<TournamentListBean.DjStatisticsTournamentVosBean> mTournamentList = new ArrayList<>();
    /**
     * The picker adapter holds this very list instance. Responses clear and refill it rather than
     * reassign it, so the adapter keeps seeing current data, and its tick flags mark the selected
     * tournament.
     */
    private List<TournamentListBean.DjStatisticsTournamentVosBean> mTournamentListShell = new ArrayList<>();
    private TournamentListBean mTournamentListBean;
    private TournamentListPickerRecyclerViewAdapter mTournamentListRecyclerViewAdapter;
    private TeamsOrPlayersDetailBean mTeamsOrPlayersDetailBean;
    private TeamsOrPlayersDetailBean.TeamOrPlayersDataVoBean mTeamOrPlayersDataVo;
    private String mName;
    private String mImageUrl;
    private long mId;
    private List<TeamsOrPlayersDetailBean.TeamOrPlayersDataVoBean.BaseDetailDataVoBean> mBaseDetailBeanList;
    /**
     * Each displayed history list holds at most the first five records of the matching full list
     * returned by the server.
     */
    List<TeamsOrPlayersDetailBean.TeamOrPlayersDataVoBean.PlayerHistoryDataVos> mPlayerHistoryDataVos = new ArrayList<>();
    List<TeamsOrPlayersDetailBean.TeamOrPlayersDataVoBean.PlayerHistoryDataVos> mAllPlayerHistoryDataVos = new ArrayList<>();
    List<TeamsOrPlayersDetailBean.TeamOrPlayersDataVoBean.TeamHistoryDataVos> mTeamHistoryDataVos = new ArrayList<>();
    List<TeamsOrPlayersDetailBean.TeamOrPlayersDataVoBean.TeamHistoryDataVos> mAllTeamHistoryDataVos = new ArrayList<>();
    @BindView(R.id.iv_nodata)
    ImageView mIv_nodata;
    @BindView(R.id.tv_nodata)
    TextView mTv_nodata;
    @BindView(R.id.lvfsv_match)
    ListViewForScrollView mListViewForScrollView;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extras must be read before requestData, because both request bodies are built from
        // them.
        getIntentData();
        requestData();
        // displayData indexes these lists by slot, so they must be filled before a detail response
        // reaches it.
        initList();
    }

    private void initList() {
        mTvParametersList.add(0, mTvParameter1);
        mTvParametersList.add(1, mTvParameter2);
        mTvParametersList.add(2, mTvParameter3);
        mTvParametersList.add(3, mTvParameter4);
        mTvParametersList.add(4, mTvParameter5);
        mTvParametersList.add(5, mTvParameter6);

        mTvParametersNameList.add(0, mTvParameterName1);
        mTvParametersNameList.add(1, mTvParameterName2);
        mTvParametersNameList.add(2, mTvParameterName3);
        mTvParametersNameList.add(3, mTvParameterName4);
        mTvParametersNameList.add(4, mTvParameterName5);
        mTvParametersNameList.add(5, mTvParameterName6);

    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mLegueId = intent.getStringExtra("legueId");
            // Missing long extras default to -1. A -1 tournament matches no picker entry, so none
            // is ticked at first, and a missing teamId is still sent as -1.
            mTournamentId = intent.getLongExtra("tournamentId", -1L);
            mType = intent.getStringExtra("type");
            mTournamentName = intent.getStringExtra("tournamentName");
            mTeamId = intent.getLongExtra("teamId", -1l);
            // Any type other than "teams", including null, gets the player title here, although
            // the requests add an id only for "teams" or "players".
            if ("teams".equals(mType)){
                mTvTitle.setText("战队详情");
            }else{
                mTvTitle.setText("队员详情");
            }
            // Without a name extra the tournament label keeps its layout text.
            if (!TextUtils.isEmpty(mTournamentName)) {
                mTvTournamentName.setText(mTournamentName);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void requestData() {
        // The two requests run independently; neither waits for the other, and either may finish
        // first.
        getDetails();
        getTournamentList();
    }

    private void getTournamentList() {
        Map<String, Object> map = new HashMap<>();
        map.put("legueId", mLegueId);
        map.put("type", mType);
        // The body carries legueId, type and the id under a type-specific key; for an unknown type
        // no id key is sent at all.
        if ("teams".equals(mType)){
            map.put("teamId", mTeamId);
        }else if("players".equals(mType)){
            map.put("playerId", mTeamId);
        }
        OkHttpUtils.postString().url(AppConfig.URL_HOST + "/statistics/selectStatisticsTournament")
                .content(new Gson().toJson(map))//
                .mediaType(MediaType.parse("application/json; charset=utf-8"))//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        XLog.json(response);
                        // A null parse result is ignored without feedback, and a non-zero code
                        // only toasts the server message.
                        mTournamentListBean = new Gson().fromJson(response, TournamentListBean.class);
                        if (mTournamentListBean == null) {
                            return;
                        }
                        if (mTournamentListBean.getCode() == 0) {
                            mTournamentList = mTournamentListBean.getDjStatisticsTournamentVos();
                            // The list is cleared and refilled instead of reassigned because the
                            // picker adapter holds this exact list; a null server list leaves it
                            // empty.
                            mTournamentListShell.clear();
                            if (mTournamentList != null) {
                                mTournamentListShell.addAll(mTournamentList);
                            }
                            if (mTournamentListShell != null && mTournamentListShell.size() > 0) {
                                // Ticks every entry whose tournamentId equals mTournamentId. For
                                // example, with mTournamentId 12 and entries 10, 12 and 15, only
                                // the second is ticked; -1 ticks none.
                                for (int i1 = 0; i1 < mTournamentListShell.size(); i1++) {
                                    if (mTournamentListShell.get(i1) != null) {
                                        if (mTournamentId == mTournamentListShell.get(i1).getTournamentId()) {
                                            mTournamentListShell.get(i1).setTick(true);
                                        }
                                    }
                                }
                            }
                        } else {
                            toastShort(mTournamentListBean.getMsg());
                        }
                    }
                });
    }

    private void getDetails() {
        Map<String, Object> map = new HashMap<>();
        map.put("legueId", mLegueId);
        // Unlike the tournament list request, this body includes the current tournament, so the
        // figures are scoped to it.
        map.put("tournamentId", mTournamentId);
        map.put("type", mType);
        if ("teams".equals(mType)){
            map.put("teamId", mTeamId);
        }else if("players".equals(mType)){
            map.put("playerId", mTeamId);
        }
        OkHttpUtils.postString().url(AppConfig.URL_HOST + "/statistics/selectTeamOrPlayersDetailDataVo")
                .content(new Gson().toJson(map))//
                .mediaType(MediaType.parse("application/json; charset=utf-8"))//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        XLog.json(response);
                        mTeamsOrPlayersDetailBean = new Gson().fromJson(response, TeamsOrPlayersDetailBean.class);
                        if (mTeamsOrPlayersDetailBean == null) {
                            return;
                        }
                        if (mTeamsOrPlayersDetailBean.getCode() == 0) {
                            // A code 0 payload without a data object returns before any view
                            // changes, so the previous content stays on screen.
                            mTeamOrPlayersDataVo = mTeamsOrPlayersDetailBean.getTeamOrPlayersDataVo();
                            if (mTeamOrPlayersDataVo == null) {
                                return;
                            }
                            mName = mTeamOrPlayersDataVo.getName();
                            mImageUrl = mTeamOrPlayersDataVo.getImageUrl();
                            mId = mTeamOrPlayersDataVo.getId();
                            mBaseDetailBeanList = mTeamOrPlayersDataVo.getBaseDetailDataVo();
                            // The header and stat slots are filled before the history branch, so
                            // they update even when no history list comes back.
                            displayData();
                            if ("teams".equals(mType)){
                                mAllTeamHistoryDataVos = mTeamsOrPlayersDetailBean.getTeamOrPlayersDataVo().getTeamHistoryDataVos();
                                mTeamHistoryDataVos.clear();
                                // Only a null list shows the no-data views. An empty list hides
                                // them and shows a list with no rows.
                                if (mAllTeamHistoryDataVos != null){
                                    mIv_nodata.setVisibility(View.GONE);
                                    mTv_nodata.setVisibility(View.GONE);
                                    mListViewForScrollView.setVisibility(View.VISIBLE);
                                    // The preview is capped at five rows: 8 records give records 0
                                    // to 4, and 3 records give all three.
                                    if (mAllTeamHistoryDataVos.size() > 5){
                                        for (int i1 = 0; i1 < 5; i1++) {
                                            mTeamHistoryDataVos.add(mAllTeamHistoryDataVos.get(i1));
                                        }
                                    }else{
                                        for (int i1 = 0; i1 < mAllTeamHistoryDataVos.size(); i1++) {
                                            mTeamHistoryDataVos.add(mAllTeamHistoryDataVos.get(i1));
                                        }
                                    }
                                    // A new adapter is built on every detail response, and the
                                    // preview list was cleared above, so switching tournament
                                    // replaces the rows instead of appending to them.
                                    TeamInfoListViewAdapter teamInfoListViewAdapter = new TeamInfoListViewAdapter(TeamsOrPlayersDetailActivity.this,mTeamHistoryDataVos,1);
                                    mListViewForScrollView.setAdapter(teamInfoListViewAdapter);
                                }else{
                                    mIv_nodata.setVisibility(View.VISIBLE);
                                    mTv_nodata.setVisibility(View.VISIBLE);
                                    mListViewForScrollView.setVisibility(View.GONE);
                                }
                            }else if("players".equals(mType)) {
                                // Same flow as the team branch, but with player records and
                                // PlayerInfoListViewAdapter. Any other type leaves the history
                                // area as it was.
                                mAllPlayerHistoryDataVos = mTeamsOrPlayersDetailBean.getTeamOrPlayersDataVo().getPlayerHistoryDataVos();
                                mPlayerHistoryDataVos.clear();
                                if (mAllPlayerHistoryDataVos != null){
                                    mIv_nodata.setVisibility(View.GONE);
                                    mTv_nodata.setVisibility(View.GONE);
                                    mListViewForScrollView.setVisibility(View.VISIBLE);
                                    if (mAllPlayerHistoryDataVos.size() > 5){
                                        for (int i1 = 0; i1 < 5; i1++) {
                                            mPlayerHistoryDataVos.add(mAllPlayerHistoryDataVos.get(i1));
                                        }
                                    }else{
                                        for (int i1 = 0; i1 < mAllPlayerHistoryDataVos.size(); i1++) {
                                            mPlayerHistoryDataVos.add(mAllPlayerHistoryDataVos.get(i1));
                                        }
                                    }
                                    PlayerInfoListViewAdapter playerInfoListViewAdapter = new PlayerInfoListViewAdapter(TeamsOrPlayersDetailActivity.this,mPlayerHistoryDataVos,1);
                                    mListViewForScrollView.setAdapter(playerInfoListViewAdapter);
                                }else{
                                    mIv_nodata.setVisibility(View.VISIBLE);
                                    mTv_nodata.setVisibility(View.VISIBLE);
                                    mListViewForScrollView.setVisibility(View.GONE);
                                }
                            }

                        } else {
                            toastShort(mTeamsOrPlayersDetailBean.getMsg());
                            // Code 401 drops the stored user info, opens LoginActivity with
                            // CLEAR_TOP and finishes this screen. Other non-zero codes only show
                            // the toast.
                            if (mTeamsOrPlayersDetailBean.getCode() == 401) {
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

    private void displayData() {
        // An empty or null name clears the label, so a previous tournament's name does not linger.
        if (!TextUtils.isEmpty(mName)){
            mTvName.setText(mName);
        }else{
            mTvName.setText("");
        }

        loadImage(mImageUrl,mIvTeanPlayerPic);

        // All six slots are written every time. With four base entries, slots 0 to 3 show name and
        // value and slots 4 and 5 are blanked. A null entry blanks its own slot, and entries past
        // the sixth are ignored.
        for (int i = 0; i < 6; i++) {
            if (mBaseDetailBeanList != null && mBaseDetailBeanList.size() > 0 && mBaseDetailBeanList.size() > i) {
                if (mBaseDetailBeanList.get(i) != null) {
                    if (!TextUtils.isEmpty(mBaseDetailBeanList.get(i).getParameterName())) {
                        mTvParametersNameList.get(i).setText(mBaseDetailBeanList.get(i).getParameterName());
                    }else{
                        mTvParametersNameList.get(i).setText("");
                    }
                    // Concatenating with "" turns the value into text whatever its type.
                    mTvParametersList.get(i).setText(mBaseDetailBeanList.get(i).getValue()+"");
                }else {
                    mTvParametersNameList.get(i).setText("");
                    mTvParametersList.get(i).setText("");
                }
            }else{
                mTvParametersNameList.get(i).setText("");
                mTvParametersList.get(i).setText("");
            }
        }
    }

    private void loadImage(String url, final ImageView imageView) {
        // Skips loading once the activity is destroyed, since Glide refuses to start a load for a
        // destroyed activity; a response arriving after the screen closes would otherwise fail
        // here.
        if (context != null && !context.isDestroyed()){
            // A failed load shows the default team icon instead.
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .error(R.mipmap.icon_team_default)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Glide hands the center-cropped bitmap here, and wrapping it in a
                            // circular RoundedBitmapDrawable shows the picture as a circle instead
                            // of a square.
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    /**
     * ButterKnife routes clicks on the back arrow, the tournament row and the see-all link to this
     * one method, which branches on the view id.
     */
    @OnClick({R.id.iv_back, R.id.rl_tournament_name,R.id.tv_see_all})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.rl_tournament_name) {
            showTournamentListPickerDialog();
        } else if (viewId == R.id.tv_see_all) {
            // The history screen gets the current mTournamentId, so it follows the latest picker
            // choice rather than the launch extra.
            Intent intent = new Intent(this, HistoryZhanJiActivity.class);
            intent.putExtra("type", mType);
            intent.putExtra("legueId", mLegueId);
            intent.putExtra("tournamentId", mTournamentId);
            intent.putExtra("teamId", mTeamId);
            startActivity(intent);

        }
    }

    private void showTournamentListPickerDialog() {
        // A new Dialog is built on every open, and its onCreate rebuilds the content on first
        // show. The adapter and its list are shared across these dialogs.
        mTournamentListPickerDialog = new Dialog(context, R.style.ActionSheetDialogStyle) {
            LinearLayout layout;
            public TextView mTvDialogTitle;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_blue_192749_bg_tick_picker, null, false);
                inflate.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps repeated within the NoDoubleClickUtils window are ignored.
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        if (mTournamentListPickerDialog != null && mTournamentListPickerDialog.isShowing()) {
                            mTournamentListPickerDialog.dismiss();
                        }
                    }
                });
                mTvDialogTitle = (TextView) inflate.findViewById(R.id.tv_dialog_title);
                mTvDialogTitle.setText(R.string.select_event);
                XRecyclerView viewById = (XRecyclerView) inflate.findViewById(R.id.xrlv_picker);
                initTournamentListRecyclerViewAdapter(viewById);
                setContentView(inflate);

                // Bottom sheet spanning the full width
                Window dialogWindow = mTournamentListPickerDialog.getWindow();
                // The field is already assigned when show triggers onCreate, so this window
                // belongs to the dialog being created.
                dialogWindow.setGravity(Gravity.BOTTOM);
                // The 50dp top padding leaves a gap above the content inside the window. y 0 and
                // MATCH_PARENT width pin the sheet to the bottom edge across the full screen
                // width.
                dialogWindow.getDecorView().setPadding(DensityUtil.dip2px(context, 0), DensityUtil.dip2px(context, 50), DensityUtil.dip2px(context, 0), DensityUtil.dip2px(context, 0));
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.y = 0;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
            }
        };
        // For the freshly built dialog this check always passes, and show runs the onCreate above.
        if (mTournamentListPickerDialog != null && !mTournamentListPickerDialog.isShowing()) {
            mTournamentListPickerDialog.show();
        }
    }

    private void initTournamentListRecyclerViewAdapter(XRecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter is created once and reused, bound to mTournamentListShell, so later
        // tournament responses reach it through that shared list.
        if (mTournamentListRecyclerViewAdapter == null) {
            mTournamentListRecyclerViewAdapter = new TournamentListPickerRecyclerViewAdapter(context, mTournamentListShell);
        }
        recyclerView.setAdapter(mTournamentListRecyclerViewAdapter);
        mTournamentListRecyclerViewAdapter.setOnItemClickLitener(new TournamentListPickerRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The dialog closes before the choice is checked, so an invalid entry still
                // dismisses it.
                if (mTournamentListPickerDialog != null && mTournamentListPickerDialog.isShowing()) {
                    mTournamentListPickerDialog.dismiss();
                }
                TournamentListBean.DjStatisticsTournamentVosBean djStatisticsTournamentVosBean = mTournamentListShell.get(position);
                // A tournamentId of 0 counts as no data: mTournamentId becomes 0, a toast appears
                // and no request is sent. The header keeps the last tournament's figures and name.
                if (djStatisticsTournamentVosBean != null && 0L != djStatisticsTournamentVosBean.getTournamentId()) {
                    mTournamentId = djStatisticsTournamentVosBean.getTournamentId();
                    mTournamentName = djStatisticsTournamentVosBean.getTournamentName();
                    if (!TextUtils.isEmpty(mTournamentName)) {
                        mTvTournamentName.setText(mTournamentName);
                    }
                    // Ticks are cleared on every entry and then set on the chosen one, so only the
                    // chosen entry stays ticked in the shared list the next picker shows.
                    for (int i = 0; i < mTournamentListShell.size(); i++) {
                        if (mTournamentListShell.get(i) != null) {
                            mTournamentListShell.get(i).setTick(false);
                        }
                    }
                    djStatisticsTournamentVosBean.setTick(true);
                    // Refetches details for the new tournament; the tournament list itself is not
                    // reloaded.
                    getDetails();
                } else {
                    mTournamentId = 0;
                    toastShort("暂无数据");
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teams_or_players_detail;
    }


}
