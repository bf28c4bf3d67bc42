/*
 * Shows one row per match in a RecyclerView. setData swaps in the list and redraws everything, and
 * onCreateViewHolder inflates item_time_picker_list and caches tv_match_time. onBindViewHolder
 * then writes the match's start time, cut to ten characters.
 */
package com.ralbero.esports_gambling.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.MatchInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛程日期弹窗列表：每行一场比赛的开始日期(yyyy-MM-dd)，数据由 setData 给出
 */
public class MatchTimeRecyclerViewAdapter extends RecyclerView.Adapter<MatchTimeRecyclerViewAdapter.ViewHolder>
{
    private List<MatchInfoBean.ShowMatchVosBean> mShowMatchVosList = new ArrayList<>();

    public void setData(List<MatchInfoBean.ShowMatchVosBean> showMatchVosList)
    {
        // Null becomes an empty list, so getItemCount and binding never dereference null. A
        // non-null list is kept by reference, so later edits to it appear only after another
        // notify.
        mShowMatchVosList = showMatchVosList == null ? new ArrayList<MatchInfoBean.ShowMatchVosBean>() : showMatchVosList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {

        TextView mTvMatchTime;

        public ViewHolder(View view)
        {
            super(view);
            mTvMatchTime = (TextView) view.findViewById(R.id.tv_match_time);
        }
    }

    @Override
    public MatchTimeRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_picker_list,
                parent, false);
        return new MatchTimeRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MatchTimeRecyclerViewAdapter.ViewHolder holder, int position)
    {
        MatchInfoBean.ShowMatchVosBean bean = mShowMatchVosList.get(position);
        if (bean == null)
        {
            // A null entry returns early, so the recycled row keeps whatever text it last showed.
            return;
        }
        String matchTime = bean.getMatchStartTime();
        // A value of ten or more characters keeps indices 0 to 9, so a 19-character date-time
        // keeps its 10-character date. Shorter values and null pass through unchanged.
        holder.mTvMatchTime.setText(matchTime != null && matchTime.length() >= 10 ? matchTime.substring(0, 10) : matchTime);
    }

    @Override
    public int getItemCount()
    {
        return mShowMatchVosList.size();
    }
}
