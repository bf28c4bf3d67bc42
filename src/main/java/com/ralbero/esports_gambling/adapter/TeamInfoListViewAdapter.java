/*
 * Shows a team's past matches in a ListView, one row per entry of the list passed in. getView()
 * inflates or reuses a row, then sets the start time and the home and away names and scores. It
 * picks icons and label colors from the entry's result text, treating win, lose, and anything else
 * as a draw. The type given at construction only picks the row background.
 */
package com.ralbero.esports_gambling.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.kit.KnifeKit;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.TeamsOrPlayersDetailBean;

import java.util.List;

public class TeamInfoListViewAdapter extends BaseAdapter {
    private List<TeamsOrPlayersDetailBean.TeamOrPlayersDataVoBean.TeamHistoryDataVos> mTeamBeanList;
    private Context mContext;
    /**
     * A type of 1 selects a black row background; any other value selects the color resource
     * black_blue_111829.
     */
    private int mType;

    public TeamInfoListViewAdapter(Activity context, List<TeamsOrPlayersDetailBean
            .TeamOrPlayersDataVoBean.TeamHistoryDataVos> teamBeanList,int type) {
        mTeamBeanList = teamBeanList;
        this.mContext = context;
        mType= type;
    }

    @Override
    public int getCount() {
        // Both arms of the condition give the list size, so the count is simply
        // mTeamBeanList.size(); the list must not be null.
        return mTeamBeanList.size()==0?0: mTeamBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions follow the list order, so the item is the history entry getView() draws at
        // that position.
        return mTeamBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (position < 0) {
            return 0;
        } else {
            return position;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflating only when no view is offered and keeping the holder in the tag lets reused
        // rows skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_team_event_detail, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TeamsOrPlayersDetailBean.TeamOrPlayersDataVoBean.TeamHistoryDataVos teamHistoryDataVos = mTeamBeanList.get(position);
        // A null entry leaves a reused row showing its previous match.
        if (teamHistoryDataVos != null) {
            if(mType==1){
                viewHolder.mLl_back.setBackgroundResource(R.color.black);
            }else {
                viewHolder.mLl_back.setBackgroundResource(R.color.black_blue_111829);
            }
            //战队历史
            viewHolder.mTv_time.setText(teamHistoryDataVos.getStartTime());
            // Result strings are compared case-sensitively, so only exactly "win" and "lose" pick
            // those branches.
            if ("win".equals(teamHistoryDataVos.getResult())) {
                viewHolder.mIv_win_lose_state.setImageResource(R.mipmap.icon_sheng);
                viewHolder.mLl_macth.setBackgroundResource(R.mipmap.icon_team_sheng);
                // On a win the first color goes to the left label and the second to the right; the
                // lose branch swaps them, and a draw uses the second color on both sides.
                viewHolder.mTv_zhandui_left.setTextColor(Color.parseColor("#FFA81D1D"));
                viewHolder.mTv_zhandui_right.setTextColor(Color.parseColor("#FF55739D"));
                // Names and scores come from getHomeTeam() and getAwayTeam(), which must be
                // non-null for every entry in all three branches.
                viewHolder.mTv_team_left.setText(teamHistoryDataVos.getHomeTeam().getTeamName());
                viewHolder.mTv_team_right.setText(teamHistoryDataVos.getAwayTeam().getTeamName());
                viewHolder.mTv_score_left.setText(teamHistoryDataVos.getHomeTeam().getTeamScore());
                viewHolder.mTv_score_right.setText(teamHistoryDataVos.getAwayTeam().getTeamScore());
            } else if ("lose".equals(teamHistoryDataVos.getResult())) {
                viewHolder.mIv_win_lose_state.setImageResource(R.mipmap.icon_shu);
                viewHolder.mLl_macth.setBackgroundResource(R.mipmap.icon_team_shu);
                viewHolder.mTv_zhandui_left.setTextColor(Color.parseColor("#FF55739D"));
                viewHolder.mTv_zhandui_right.setTextColor(Color.parseColor("#FFA81D1D"));
                viewHolder.mTv_team_left.setText(teamHistoryDataVos.getHomeTeam().getTeamName());
                viewHolder.mTv_team_right.setText(teamHistoryDataVos.getAwayTeam().getTeamName());
                viewHolder.mTv_score_left.setText(teamHistoryDataVos.getHomeTeam().getTeamScore());
                viewHolder.mTv_score_right.setText(teamHistoryDataVos.getAwayTeam().getTeamScore());
            } else {
                //平局
                viewHolder.mIv_win_lose_state.setImageResource(R.mipmap.icon_ping);
                // Any other result, including null, is drawn with the draw icon and background.
                viewHolder.mLl_macth.setBackgroundResource(R.mipmap.icon_team_ping);
                viewHolder.mTv_zhandui_left.setTextColor(Color.parseColor("#FF55739D"));
                viewHolder.mTv_zhandui_right.setTextColor(Color.parseColor("#FF55739D"));
                viewHolder.mTv_team_left.setText(teamHistoryDataVos.getHomeTeam().getTeamName());
                viewHolder.mTv_team_right.setText(teamHistoryDataVos.getAwayTeam().getTeamName());
                viewHolder.mTv_score_left.setText(teamHistoryDataVos.getHomeTeam().getTeamScore());
                viewHolder.mTv_score_right.setText(teamHistoryDataVos.getAwayTeam().getTeamScore());
            }

        }
        return convertView;
    }

    /**
     * Holds the ten views of one history row so each recycled layout is searched only once.
     */
    class ViewHolder {

        @BindView(R.id.iv_win_lose_state)
        ImageView mIv_win_lose_state;
        @BindView(R.id.tv_time)
        TextView mTv_time;
        @BindView(R.id.ll_macth)
        LinearLayout mLl_macth;

        @BindView(R.id.ll_back)
        LinearLayout mLl_back;


        @BindView(R.id.tv_zhandui_left)
        TextView mTv_zhandui_left;

        @BindView(R.id.tv_zhandui_right)
        TextView mTv_zhandui_right;
        @BindView(R.id.tv_team_left)
        TextView mTv_team_left;
        @BindView(R.id.tv_team_right)
        TextView mTv_team_right;
        @BindView(R.id.tv_score_left)
        TextView mTv_score_left;
        @BindView(R.id.tv_score_right)
        TextView mTv_score_right;

        private ViewHolder(View view) {
            // Binding fills every annotated field or throws, so getView() can use the fields
            // without null checks.
            KnifeKit.bind(this, view);
        }
    }
}
