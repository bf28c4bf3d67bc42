/*
 * Shows tournament statistic parameters as a selectable list. Each row shows the parameter text,
 * with one background and white text when its entry is selected, and another background and text
 * colour when it is not. Selection state lives in the beans and is only read here, so the caller
 * changes isSelected and then refreshes the adapter. Clicks and long clicks go to an
 * OnItemClickLitener, together with the row's position at the moment of the tap.
 */
package com.ralbero.esports_gambling.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.kit.KnifeKit;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.GoodsHasUsedBean;
import com.ralbero.esports_gambling.bean.TournamentInfoBean;

import java.util.List;

public class DataParameterRecyclerViewAdapter extends RecyclerView.Adapter<DataParameterRecyclerViewAdapter.SimpleAdapterViewHolder> {

    private Context mContext;
    private List<TournamentInfoBean.DjStatisticsDataVoListBean> mParameterList;
    private GoodsHasUsedBean.ListBean mGoodsHasUsedBean;
    private LayoutInflater mLayoutInflater;

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Rows bound while no listener is set get no click handlers, so the listener must be set
     * before binding or the rows must be bound again afterwards.
     */
    public void setOnItemClickListener(OnItemClickLitener onItemClickListener) {
        mOnItemClickLitener = onItemClickListener;
    }

    public DataParameterRecyclerViewAdapter(Context context,
                                            List<TournamentInfoBean.DjStatisticsDataVoListBean> parameterList) {
        mContext = context;
        mParameterList = parameterList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_white_text_color_list, parent, false);
        SimpleAdapterViewHolder simpleAdapterViewHolder = new SimpleAdapterViewHolder(convertView, true);
        convertView.setTag(simpleAdapterViewHolder);
        return simpleAdapterViewHolder;
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, final int position) {
        final TournamentInfoBean.DjStatisticsDataVoListBean goodsHasUsedBean = mParameterList.get(position);
        if (goodsHasUsedBean == null) {
            return;
        }

        String parameter = goodsHasUsedBean.getParameter();
        // An empty or null parameter leaves the text the recycled row showed before.
        if (!TextUtils.isEmpty(parameter)) {
            holder.mTvText.setText(parameter);
        }

        // Both branches set the background and the text colour, so a recycled row never keeps the
        // other state's colours.
        if (goodsHasUsedBean.isSelected()) {
            holder.mRlText.setBackgroundColor(mContext.getResources().getColor(R.color.black_blue_192a54));
            holder.mTvText.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.mRlText.setBackgroundColor(mContext.getResources().getColor(R.color.black_blue_0e1a38));
            holder.mTvText.setTextColor(mContext.getResources().getColor(R.color.blue_89aad8));
        }

        // Listeners are attached again on each bind, replacing the ones from the row's earlier
        // item.
        if (mOnItemClickLitener != null) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not captured at bind time, so it
                    // stays right after items move without a rebind.
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, layoutPosition);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, layoutPosition);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mParameterList.size();
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_text)
        TextView mTvText;
        @BindView(R.id.rl_text)
        RelativeLayout mRlText;

        /**
         * With needBind true, both annotated fields are bound to the inflated row.
         */
        public SimpleAdapterViewHolder(View itemView, boolean needBind) {
            super(itemView);
            if (needBind) {
                KnifeKit.bind(this, itemView);
            }
        }

    }

    /**
     * Receives the tapped row view and its layout position, for both short and long presses.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
