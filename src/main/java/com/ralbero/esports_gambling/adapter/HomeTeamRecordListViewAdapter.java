/*
 * Shows a team's past match records in a ListView, one row per entry of the supplied list. Each
 * row shows the league's English name, the opponent's team name and both scores. Row backgrounds
 * alternate between two colours by position. Rows are recycled through a ViewHolder kept in the
 * view's tag, and every text is set on each call so that no value carries over from an earlier
 * row.
 */
package com.ralbero.esports_gambling.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.kit.KnifeKit;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.MatchInfoDetailHistoricalDataBean;

import java.util.List;

public class HomeTeamRecordListViewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, so the count and rows follow the caller's list.
     */
    private List<MatchInfoDetailHistoricalDataBean.ResultDataBean.HisLolDataTeamHistoryDataVosBean> mHisLolDataTeamHistoryDataVosList;
    /**
     * The three fields below are rewritten for each getView call and carry no state between rows.
     */
    private MatchInfoDetailHistoricalDataBean.ResultDataBean.HisLolDataTeamHistoryDataVosBean mHisLolDataTeamHistoryDataVosBean;
    private MatchInfoDetailHistoricalDataBean.ResultDataBean.HisLolDataTeamHistoryDataVosBean.OpponentInfoBean mOpponentInfoBean;
    private String mVisitingTeamName;

    public HomeTeamRecordListViewAdapter(Activity activity, List<MatchInfoDetailHistoricalDataBean.ResultDataBean.HisLolDataTeamHistoryDataVosBean> hisLolDataTeamHistoryDataVosList) {
        mHisLolDataTeamHistoryDataVosList = hisLolDataTeamHistoryDataVosList;
        mContext = activity;
    }

    @Override
    public int getCount() {
        // Both ternary branches give the list size, so an empty list yields 0 rows.
        return mHisLolDataTeamHistoryDataVosList.size()== 0 ? 0 : mHisLolDataTeamHistoryDataVosList.size();
    }

    @Override
    public Object getItem(int position) {
        return mHisLolDataTeamHistoryDataVosList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, and any negative position maps to 0.
        return position < 0 ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is no view to recycle; otherwise the holder comes
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_team_record_list,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        mHisLolDataTeamHistoryDataVosBean = mHisLolDataTeamHistoryDataVosList.get(position);

        // A null entry returns the view untouched, so a recycled row keeps its old texts and
        // background.
        if (mHisLolDataTeamHistoryDataVosBean != null) {

            mOpponentInfoBean = mHisLolDataTeamHistoryDataVosBean.getOpponent_info();
            // Reset before the lookup, so a row without opponent info does not show the previous
            // row's team name.
            mVisitingTeamName = null;
            if (mOpponentInfoBean != null) {
                mVisitingTeamName = mOpponentInfoBean.getTeam_name();
            }

            String matchName = mHisLolDataTeamHistoryDataVosBean.getLeague_name_English();
            String leftScore = mHisLolDataTeamHistoryDataVosBean.getOwn_score();
            String rightScore = mHisLolDataTeamHistoryDataVosBean.getOpponent_score();

            // The league name goes into mTvTime and the opponent name into mTvMatchName. Empty
            // values are cleared explicitly because the row may be recycled.
            if (!TextUtils.isEmpty(matchName)) {
                viewHolder.mTvTime.setText(matchName);
            } else {
                viewHolder.mTvTime.setText("");
            }

            if (!TextUtils.isEmpty(mVisitingTeamName)) {
                viewHolder.mTvMatchName.setText(mVisitingTeamName);
            } else {
                viewHolder.mTvMatchName.setText("");
            }

            // Scores are set only as a pair; if either is empty, both views are cleared.
            if (!TextUtils.isEmpty(leftScore) && !TextUtils.isEmpty(rightScore)) {
                viewHolder.mTvScoreLeft.setText(leftScore);
                viewHolder.mTvScoreRight.setText(rightScore);
            } else {
                viewHolder.mTvScoreLeft.setText("");
                viewHolder.mTvScoreRight.setText("");
            }

            // 设置单双行背景
            if (position % 2 == 0) {
                viewHolder.mLlAgainstTheRecord.setBackgroundResource(R.color.black_081229);
            }else {
                viewHolder.mLlAgainstTheRecord.setBackgroundResource(R.color.black_blue_0f1932);
            }
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.ll_against_the_record)
        LinearLayout mLlAgainstTheRecord;
        @BindView(R.id.tv_match_name)
        TextView mTvMatchName;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_score_left)
        TextView mTvScoreLeft;
        @BindView(R.id.tv_score_right)
        TextView mTvScoreRight;

        /**
         * Binds the annotated fields at once, so the holder is ready before it is stored in the
         * tag.
         */
        private ViewHolder(View view) {
            KnifeKit.bind(this,view);
        }
    }
}
