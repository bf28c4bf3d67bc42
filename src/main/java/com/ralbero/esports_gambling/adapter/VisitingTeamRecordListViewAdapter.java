/*
 * Fills a ListView with a team's past match records, one row per bean: the league's English name,
 * the opponent's team name and the two scores, on alternating dark backgrounds. getView recycles
 * rows through a ViewHolder stored as the row view's tag. It also uses adapter-level fields as
 * scratch space for the bean being drawn, so those fields only hold meaning during a getView call.
 * Data comes straight from the list given to the constructor.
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

public class VisitingTeamRecordListViewAdapter extends BaseAdapter{

    private Context mContext;

    private List<MatchInfoDetailHistoricalDataBean.ResultDataBean.HisLolDataTeamHistoryDataVos1Bean> mHisLolDataTeamHistoryDataVosList;

    /**
     * Scratch fields that each getView call reassigns or resets for its row. They carry nothing
     * meaningful between calls.
     */
    private MatchInfoDetailHistoricalDataBean.ResultDataBean.HisLolDataTeamHistoryDataVos1Bean mHisLolDataTeamHistoryDataVosBean;

    private String mVisitingTeamName;

    private MatchInfoDetailHistoricalDataBean.ResultDataBean.HisLolDataTeamHistoryDataVos1Bean.OpponentInfoBeanX mOpponentInfoBean;

    public VisitingTeamRecordListViewAdapter(Activity context,List<MatchInfoDetailHistoricalDataBean.ResultDataBean.HisLolDataTeamHistoryDataVos1Bean> hisLolDataTeamHistoryDataVosList){

        mHisLolDataTeamHistoryDataVosList=hisLolDataTeamHistoryDataVosList;
        mContext=context;

    }

    @Override
    public int getCount() {
        // Both branches yield the list size, so an empty list gives 0 rows.
        return mHisLolDataTeamHistoryDataVosList.size() == 0 ? 0 : mHisLolDataTeamHistoryDataVosList.size();
    }

    @Override
    public Object getItem(int position) {
        return mHisLolDataTeamHistoryDataVosList.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The row position serves as the id, and a negative position maps to 0.
        return position < 0 ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A new row inflates the layout and stores its holder as the tag. A recycled row reads the
        // holder back, so view lookups run once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_team_record_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        mHisLolDataTeamHistoryDataVosBean=mHisLolDataTeamHistoryDataVosList.get(position);

        // A null bean leaves the recycled row showing whatever it showed before.
        if (mHisLolDataTeamHistoryDataVosBean!=null){

            mOpponentInfoBean = mHisLolDataTeamHistoryDataVosBean.getOpponent_info();
            // Reset first so that a record without opponent info shows an empty name rather than
            // the previous row's opponent.
            mVisitingTeamName = null;
            if (mOpponentInfoBean!=null){
                mVisitingTeamName = mOpponentInfoBean.getTeam_name();
            }

            String league_name_English=mHisLolDataTeamHistoryDataVosBean.getLeague_name_English();
            String own_score=mHisLolDataTeamHistoryDataVosBean.getOwn_score();
            String opponent_score = mHisLolDataTeamHistoryDataVosBean.getOpponent_score();

            // Empty values clear the text view.
            if(!TextUtils.isEmpty(league_name_English)) {
                holder.mTvTime.setText(league_name_English);
            } else {
                holder.mTvTime.setText("");
            }

            if(!TextUtils.isEmpty(mVisitingTeamName)) {
                holder.mTvMatchName.setText(mVisitingTeamName);
            } else {
                holder.mTvMatchName.setText("");
            }

            // Scores only appear as a pair. If either is empty, both views are cleared, so "2"
            // with "" shows nothing.
            if (!TextUtils.isEmpty(own_score)&&!TextUtils.isEmpty(opponent_score)) {
                holder.mTvScoreLeft.setText(own_score);
                holder.mTvScoreRight.setText(opponent_score);
            } else {
                holder.mTvScoreLeft.setText("");
                holder.mTvScoreRight.setText("");
            }

            // alternate row backgrounds
            if(position % 2 == 0){
                // Even positions (0, 2, 4) get black_081229 and odd ones get black_blue_0f1932.
                // Both branches set a background, so a recycled row never keeps the other shade.
                holder.mLlAgainstTheRecord.setBackgroundResource(R.color.black_081229);
            }else{
                holder.mLlAgainstTheRecord.setBackgroundResource(R.color.black_blue_0f1932);

            }

        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_time)
        TextView mTvTime;

        @BindView(R.id.tv_match_name)
        TextView mTvMatchName;
        @BindView(R.id.tv_score_left)
        TextView mTvScoreLeft;
        @BindView(R.id.tv_score_right)
        TextView mTvScoreRight;

        @BindView(R.id.ll_against_the_record)
        LinearLayout mLlAgainstTheRecord;



        private ViewHolder(View view) {
            KnifeKit.bind(this, view);
        }


    }

}
