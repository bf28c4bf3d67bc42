/*
 * Shows a list of game type labels, one text row per GetLabelBean.ListBean, and reports taps and
 * long presses to an OnItemClickLitener. The listener must be set with setOnItemClickLitener
 * before rows are bound, because onBindViewHolder attaches click handlers only when the listener
 * is non-null at that time. Each handler reads the holder's current layout position when it fires,
 * not the position it was bound with.
 */
package com.ralbero.esports_gambling.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.GetLabelBean;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;

import java.util.List;

public class GameTypePickerRecyclerViewAdapter extends RecyclerView.Adapter<GameTypePickerRecyclerViewAdapter.ViewHolder> {
    private Context mContext;
    private List<GetLabelBean.ListBean> mGameTypeList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    public GameTypePickerRecyclerViewAdapter(Context context, List<GetLabelBean.ListBean> objects) {
        this.mContext = context;
        this.mGameTypeList = objects;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_black_text_color_picker_list, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        GetLabelBean.ListBean listBean = mGameTypeList.get(position);
        if (listBean==null){
            return;
        }
        String tagContent = listBean.getTagContent();
        holder.mTvMatchTime.setText(tagContent);
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap that NoDoubleClickUtils reports as a double click is dropped before it
                    // reaches the listener.
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    // Reading the position at click time keeps the index correct if rows have
                    // moved since this holder was bound.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so Android can still
                    // deliver the ordinary click when the finger lifts.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mGameTypeList.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int pos);

        void onItemLongClick(View view, int pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvMatchTime;

        public ViewHolder(View view) {
            super(view);
            // The row layout must contain tv_match_time as a TextView. If the view has another
            // type the cast throws; if it is absent the field stays null and setText fails on
            // bind.
            mTvMatchTime = (TextView) view.findViewById(R.id.tv_match_time);
        }
    }
}
