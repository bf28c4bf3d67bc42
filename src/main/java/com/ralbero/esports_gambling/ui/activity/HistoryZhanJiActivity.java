/*
 * Shows a past-results list for either a team or a player, chosen by the "type" extra and fetched
 * by one JSON POST to the statistics endpoint. initData reads four intent extras into fields, then
 * getDetails builds the request from them. The response callback parses the reply into
 * mTeamsOrPlayersDetailBean and switches between the list and the mLl_data view depending on
 * whether history rows came back. A response code of 401 instead clears the stored user info and
 * sends the user to LoginActivity; only the back button is clickable.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.PlayerInfoListViewAdapter;
import com.ralbero.esports_gambling.adapter.TeamInfoListViewAdapter;
import com.ralbero.esports_gambling.bean.TeamsOrPlayersDetailBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class HistoryZhanJiActivity extends XActivity {
    public static final String TAG = "HistoryZhanJiActivity";
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.lv_history)
    ListView mLv_history;
    @BindView(R.id.ll_data)
    LinearLayout mLl_data;
    /**
     * These are set from intent extras in initData and read only by getDetails, so they must be
     * filled before the request is built.
     */
    private String mType;
    private String mLegueId;
    /**
     * Holds the team id for "teams" and the player id for "players"; the intent extra is named
     * teamId in both cases.
     */
    private Long mTeamId;
    private Long mTournamentId;
    private TeamsOrPlayersDetailBean mTeamsOrPlayersDetailBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("历史战绩");
        mType = getIntent().getStringExtra("type");
        mLegueId = getIntent().getStringExtra("legueId");
        // -1 marks a missing extra and is sent to the server as is, not filtered out.
        mTournamentId = getIntent().getLongExtra("tournamentId", -1);
        mTeamId = getIntent().getLongExtra("teamId", -1);
        // The request fires once per creation; onResume does not refresh it.
        getDetails();
    }

    private void getDetails() {
        final Map<String, Object> params = new HashMap<>();
        params.put("legueId", mLegueId);
        params.put("tournamentId", mTournamentId);
        params.put("type", mType);
        // Exactly one id key is added: teamId for "teams", playerId for "players", and neither for
        // any other type string, including null.
        if ("teams".equals(mType)) {
            params.put("teamId", mTeamId);
        } else if ("players".equals(mType)) {
            params.put("playerId", mTeamId);
        }

        // The params map is serialized by Gson into a JSON object and sent as the POST body with a
        // JSON content type, for example
        // {"legueId":"5","tournamentId":12,"type":"teams","teamId":7}.
        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST + "/statistics/selectTeamOrPlayersDetailDataVo")
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only logged; the list and mLl_data keep whatever
                        // visibility the layout starts with.
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        mTeamsOrPlayersDetailBean = new Gson().fromJson(response, TeamsOrPlayersDetailBean.class);
                        // Gson yields null for an empty body, so nothing changes on screen in that
                        // case.
                        if (mTeamsOrPlayersDetailBean == null) {
                            return;
                        }
                        // Code 0 means success; any other code shows the server's msg as a short
                        // toast.
                        if (mTeamsOrPlayersDetailBean.getCode() == 0) {
                            //数据获取成功
                            if ("players".equals(mType)) {
                                List<TeamsOrPlayersDetailBean.TeamOrPlayersDataVoBean.PlayerHistoryDataVos> playerHistoryDataVos = mTeamsOrPlayersDetailBean.getTeamOrPlayersDataVo().getPlayerHistoryDataVos();
                                // A null list shows the mLl_data view and hides the list, while a
                                // non-null list, even an empty one, shows the list instead.
                                if (playerHistoryDataVos != null) {
                                    // The trailing 2 is passed to the adapter unchanged, and the
                                    // team branch passes the same value.
                                    PlayerInfoListViewAdapter playerInfoListViewAdapter = new PlayerInfoListViewAdapter(HistoryZhanJiActivity.this, playerHistoryDataVos, 2);
                                    mLv_history.setAdapter(playerInfoListViewAdapter);
                                    mLl_data.setVisibility(View.GONE);
                                    mLv_history.setVisibility(View.VISIBLE);
                                } else {
                                    mLl_data.setVisibility(View.VISIBLE);
                                    mLv_history.setVisibility(View.GONE);
                                }

                            } else {
                                // Every type other than "players" lands here, so a null or unknown
                                // type reads team history.
                                List<TeamsOrPlayersDetailBean.TeamOrPlayersDataVoBean.TeamHistoryDataVos> teamHistoryDataVos = mTeamsOrPlayersDetailBean.getTeamOrPlayersDataVo().getTeamHistoryDataVos();
                                if (teamHistoryDataVos != null) {
                                    TeamInfoListViewAdapter teamInfoListViewAdapter = new TeamInfoListViewAdapter(HistoryZhanJiActivity.this, teamHistoryDataVos, 2);
                                    mLv_history.setAdapter(teamInfoListViewAdapter);
                                    mLl_data.setVisibility(View.GONE);
                                    mLv_history.setVisibility(View.VISIBLE);
                                } else {
                                    mLl_data.setVisibility(View.VISIBLE);
                                    mLv_history.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            //获取数据失败
                            toastShort(mTeamsOrPlayersDetailBean.getMsg());
                            // On 401 the saved user info is cleared and LoginActivity is opened;
                            // FLAG_ACTIVITY_CLEAR_TOP drops activities above an existing
                            // LoginActivity in the task, and this screen finishes itself.
                            if (mTeamsOrPlayersDetailBean.getCode() == 401) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent mIntent = new Intent(context, LoginActivity.class);
                                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(mIntent);
                                context.finish();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_zhanji;
    }

    /**
     * The switch leaves room for more ids, but only iv_back is bound, and it closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
