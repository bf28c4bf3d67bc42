/*
 * Adapts a RecyclerView of pickable days. Row n shows the day string of entry n in the supplied
 * list, and clicks and long clicks go to an optional listener. The constructor keeps the caller's
 * list reference, and the row count is that list's size, so later changes to the list must be
 * followed by the adapter's notify calls. The listener is attached only while binding, so it must
 * be set before rows are bound.
 */
package com.ralbero.esports_gambling.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.MatchTimeListRefactorBean;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;

import java.util.List;

public class MatchTimePickerRefactorRecyclerViewAdapter extends RecyclerView.Adapter<MatchTimePickerRefactorRecyclerViewAdapter.ViewHolder>
{
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Row positions index this list directly, in list order.
     */
    private List<MatchTimeListRefactorBean.DataBean> mMatchTimeList;

    public MatchTimePickerRefactorRecyclerViewAdapter(Context context, List<MatchTimeListRefactorBean.DataBean> matchTimeList)
    {
        this.mContext = context;
        this.mMatchTimeList = matchTimeList;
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
    public MatchTimePickerRefactorRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View matchInfoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_picker_list,
                parent, false);
        return new MatchTimePickerRefactorRecyclerViewAdapter.ViewHolder(matchInfoView);
    }

    @Override
    public void onBindViewHolder(final MatchTimePickerRefactorRecyclerViewAdapter.ViewHolder holder, int position)
    {
        MatchTimeListRefactorBean.DataBean dataBean = mMatchTimeList.get(position);
        // A null entry returns before the text or the listeners are set for that row.
        if (dataBean == null)
        {
            return;
        }
        // The day string is shown exactly as the bean returns it, with no trimming or formatting.
        String pick_time = dataBean.getDays();
        holder.mTvMatchTime.setText(pick_time);

        if (mOnItemClickLitener != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Clicks that the shared helper reports as a double click are swallowed here.
                    if (NoDoubleClickUtils.isDoubleClick())
                    {
                        return;
                    }
                    // The position is taken from the holder when the click happens, so it reflects
                    // the row's current place in the layout.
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
                    // Not consuming the long press lets the regular click fire as well after
                    // release.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount()
    {
        // Each list entry, null ones included, counts as a row.
        return mMatchTimeList.size();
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
