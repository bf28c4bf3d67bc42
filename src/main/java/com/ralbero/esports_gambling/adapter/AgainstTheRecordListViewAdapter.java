/*
 * Lists past matches between two teams in a ListView, one row per record, showing the league name,
 * start time and score on alternating row backgrounds. getView inflates and binds a row on first
 * use, then reuses its holder from the view tag. It fills the row from the record at the position
 * and blanks any field whose source value is empty. The list given to the constructor is read on
 * every call.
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

public class AgainstTheRecordListViewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Scratch field overwritten on every getView; it only holds the last row drawn.
     */
    private MatchInfoDetailHistoricalDataBean.ResultDataBean.HisLolDataTeamMutualHistoryDataVosBean mHisLolDataTeamMutualHistoryDataVosBean;
    private List<MatchInfoDetailHistoricalDataBean.ResultDataBean.HisLolDataTeamMutualHistoryDataVosBean> mHisLolDataTeamMutualHistoryDataVosList;


    public AgainstTheRecordListViewAdapter(Activity context, List<MatchInfoDetailHistoricalDataBean.ResultDataBean.HisLolDataTeamMutualHistoryDataVosBean> hisLolDataTeamMutualHistoryDataVos) {
        mHisLolDataTeamMutualHistoryDataVosList = hisLolDataTeamMutualHistoryDataVos;
        mContext = context;
    }

    @Override
    public int getCount() {
        // Both arms return size(); a null list throws here.
        return mHisLolDataTeamMutualHistoryDataVosList.size() == 0 ? 0 : mHisLolDataTeamMutualHistoryDataVosList.size();
    }

    @Override
    public Object getItem(int position) {
        return mHisLolDataTeamMutualHistoryDataVosList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position < 0 ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_against_the_record, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        mHisLolDataTeamMutualHistoryDataVosBean = mHisLolDataTeamMutualHistoryDataVosList.get(position);
        // A null record skips every update, so a reused row keeps the values of the row it last
        // displayed.
        if (mHisLolDataTeamMutualHistoryDataVosBean != null) {
            String league_name_English = mHisLolDataTeamMutualHistoryDataVosBean.getLeague_name_English();
            String serie_begin_at = mHisLolDataTeamMutualHistoryDataVosBean.getSerie_begin_at();
            String score_1 = mHisLolDataTeamMutualHistoryDataVosBean.getScore_1();
            String score_2 = mHisLolDataTeamMutualHistoryDataVosBean.getScore_2();
            if (!TextUtils.isEmpty(league_name_English)) {
                viewHolder.mTvMatchName.setText(league_name_English);
            } else {
                viewHolder.mTvMatchName.setText("");
            }
            if (!TextUtils.isEmpty(serie_begin_at)) {
                viewHolder.mTvTime.setText(serie_begin_at);
            } else {
                viewHolder.mTvTime.setText("");
            }
            // The score is shown only when both sides are present; for example, "2" and "1" give
            // "2:1". If either is empty the whole score is cleared rather than showing only one
            // side.
            if (!TextUtils.isEmpty(score_1) && !TextUtils.isEmpty(score_2)) {
                viewHolder.mTvScore.setText(score_1 + ":" + score_2);
            } else {
                viewHolder.mTvScore.setText("");
            }
            // Even positions use black_081229 and odd ones black_blue_0f1932, so rows alternate.
            // Both branches set the background, so a recycled row with a non-null record always
            // takes the colour of its new position.
            if (position % 2 == 0) {
                viewHolder.mLlAgainstTheRecord.setBackgroundResource(R.color.black_081229);
            } else {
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
        @BindView(R.id.tv_score)
        TextView mTvScore;

        private ViewHolder(View view) {
            KnifeKit.bind(this, view);
        }
    }
}
