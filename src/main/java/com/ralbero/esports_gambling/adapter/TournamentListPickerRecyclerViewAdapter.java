/*
 * Lists tournaments in a RecyclerView picker, each row showing the tournament's name and, when the
 * bean reports it as ticked, a tick image. The adapter reads directly from the list given to its
 * constructor, so the item count and row contents follow that list. Click and long-click events go
 * to an OnItemClickLitener. That listener must be registered with setOnItemClickLitener before
 * rows are bound, because onBindViewHolder only attaches click handlers when a listener is already
 * set.
 */
package com.ralbero.esports_gambling.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.TournamentListBean;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;

import java.util.List;

public class TournamentListPickerRecyclerViewAdapter extends RecyclerView.Adapter<TournamentListPickerRecyclerViewAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder read it on every call, so a
     * change to the list only shows after the adapter is notified.
     */
    private List<TournamentListBean.DjStatisticsTournamentVosBean> mTournamentListList;


    public TournamentListPickerRecyclerViewAdapter(Context context,List<TournamentListBean.DjStatisticsTournamentVosBean> tournamentListList) {
        mContext = context;
        mTournamentListList=tournamentListList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public TournamentListPickerRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_white_text_color_tick_picker_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TournamentListBean.DjStatisticsTournamentVosBean bean = mTournamentListList.get(position);
        // A null entry returns early and leaves the recycled row's text, tick and listeners as
        // they were.
        if (bean==null)return;

        String tournamentName = bean.getTournamentName();
        holder.mTvMatchTime.setText(tournamentName);

        // GONE rather than INVISIBLE, so an unticked row keeps no space for the tick image.
        if (bean.isTick()){
            holder.mIvTick.setVisibility(View.VISIBLE);
        }else {
            holder.mIvTick.setVisibility(View.GONE);
        }

        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // A click that the double-click check rejects is dropped before it reaches the
                    // listener.
                    if (NoDoubleClickUtils.isDoubleClick())return;
                    // The position is read when the click happens rather than captured at bind
                    // time, so it stays correct if rows shift after binding.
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
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return  mTournamentListList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView  mTvMatchTime;
        ImageView mIvTick;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvMatchTime = (TextView) itemView.findViewById(R.id.tv_match_time);
            mIvTick = (ImageView) itemView.findViewById(R.id.iv_tick);

        }
    }


    /**
     * Null until setOnItemClickLitener is called. While it is null, rows bind without any click or
     * long-click handling.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }


}
