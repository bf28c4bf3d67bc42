/*
 * Adapts a RecyclerView of match dates. Each row shows the first ten characters of a match's start
 * time, found through an index map, and passes clicks to an optional listener. The first map in
 * the index list sets how many rows exist and which entry of the match list each row shows, so
 * every value in that map must be a valid index into the match list. Click listeners are attached
 * while binding, so the listener has to be registered before rows are bound for those rows to
 * report clicks.
 */
package com.ralbero.esports_gambling.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.MatchInfoBean;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;

import java.util.List;
import java.util.Map;

public class MatchTimePickerRecyclerViewAdapter extends RecyclerView.Adapter<MatchTimePickerRecyclerViewAdapter.ViewHolder>
{

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Only the element at index 0 is ever read: its keys are row positions and its values are
     * indexes into mShowMatchVosList.
     */
    private List<Map<Integer, Integer>> mShowMatchList;
    /**
     * Holds the matches that the values of the first position map point into.
     */
    private List<MatchInfoBean.ShowMatchVosBean> mShowMatchVosList;

    public MatchTimePickerRecyclerViewAdapter(Context context, List<Map<Integer, Integer>> showMatchList, List<MatchInfoBean.ShowMatchVosBean> showMatchVosList)
    {
        this.mContext = context;
        this.mShowMatchList = showMatchList;
        this.mShowMatchVosList = showMatchVosList;
        mLayoutInflater = LayoutInflater.from(mContext);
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
    public MatchTimePickerRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View matchInfoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_picker_list,
                parent, false);
        return new MatchTimePickerRecyclerViewAdapter.ViewHolder(matchInfoView);
    }

    @Override
    public void onBindViewHolder(final MatchTimePickerRecyclerViewAdapter.ViewHolder holder, int position)
    {
        // the first map translates the list position into an index of the match list
        Integer integer = mShowMatchList.get(0).get(position);
        // A null or empty match list skips all binding for the row, including the click listeners.
        if (mShowMatchVosList != null && mShowMatchVosList.size() > 0)
        {
            // With a first map of {0=4, 1=7}, row 1 looks up 7 and shows the match at index 7
            // here.
            MatchInfoBean.ShowMatchVosBean bean = mShowMatchVosList.get(integer);
            if (bean == null)
            {
                return;
            }
            // The start time string must be at least ten characters long, or substring throws.
            String matchTime = bean .getMatchStartTime().substring(0, 10);
            holder.mTvMatchTime.setText(matchTime);

            if (mOnItemClickLitener != null)
            {
                holder.itemView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Clicks that the shared helper reports as a double click are dropped
                        // before they reach the listener.
                        if (NoDoubleClickUtils.isDoubleClick())
                        {
                            return;
                        }
                        // The layout position is read when the click happens, not captured at bind
                        // time, so it stays current if rows move without a rebind.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView, pos);
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener()
                {
                    @Override
                    public boolean onLongClick(View v)
                    {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                        // Returning false leaves the long press unconsumed, so Android may still
                        // deliver a normal click when the finger lifts.
                        return false;
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount()
    {
        // The row count comes from the size of the first map, not from the match list.
        return mShowMatchList.get(0).size();
    }

    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
