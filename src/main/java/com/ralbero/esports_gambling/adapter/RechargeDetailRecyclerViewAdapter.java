/*
 * Lists recharge records in a RecyclerView, with one read-only row per entry of the caller's list.
 * onCreateViewHolder inflates a row and has its holder bind the three text views. onBindViewHolder
 * writes the entry's amount, trade number and creation time into them. No listeners are set, so
 * rows only display data.
 */
package com.ralbero.esports_gambling.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.kit.KnifeKit;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.RechargeDetailRefactorBean;
import com.ralbero.esports_gambling.utils.MathUtils;

import java.util.List;

/**
 * Class: 资产详情适配器
 */

public class RechargeDetailRecyclerViewAdapter extends RecyclerView.Adapter<RechargeDetailRecyclerViewAdapter.SimpleAdapterViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<RechargeDetailRefactorBean.RechargeDetail> mRechargeRecordsList;
    /**
     * Overwritten on each bind with the entry being drawn. It is only read within
     * onBindViewHolder.
     */
    private RechargeDetailRefactorBean.RechargeDetail mRechargeRecordsBean;
    private String mRechargeStartData;
    private String mRechargeStartTime;

    public RechargeDetailRecyclerViewAdapter(Context context, List<RechargeDetailRefactorBean.RechargeDetail> mAssetRecordList) {
        mContext = context;
        // The caller's list is kept as given, not copied, so later changes to it need a notify
        // call to appear.
        mRechargeRecordsList = mAssetRecordList;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context and attachToRoot false, because RecyclerView attaches
        // the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_detail_list, parent, false);
        SimpleAdapterViewHolder viewHolder = new SimpleAdapterViewHolder(itemView, true);
        itemView.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position) {
        /*--------------------------获取item------------------------*/
        mRechargeRecordsBean = mRechargeRecordsList.get(position);
        // A null entry returns before any view is set, so a recycled holder keeps the previous
        // row's text.
        if (mRechargeRecordsBean == null) {
            return;
        }
        // The amount is always set. An empty trade number or time clears its text.
        holder.mTvReChargeAmount.setText(MathUtils.getNumberString(mRechargeRecordsBean.getTradeAmount()));
        if (!TextUtils.isEmpty(mRechargeRecordsBean.getTradeNo())) {
            holder.mTvReChargeOdd.setText(mRechargeRecordsBean.getTradeNo());
        } else {
            holder.mTvReChargeOdd.setText("");
        }
        String createTime = mRechargeRecordsBean.getCreateTime();
        if (!TextUtils.isEmpty(createTime)) {
            holder.mTvReChargeTime.setText(createTime);
        } else {
            holder.mTvReChargeTime.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list directly.
        return mRechargeRecordsList.size();
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_recharge_time)
        TextView mTvReChargeTime;
        @BindView(R.id.tv_recharge_amount)
        TextView mTvReChargeAmount;
        @BindView(R.id.tv_recharge_odd)
        TextView mTvReChargeOdd;

        /**
         * With bind true, KnifeKit fills the three view fields from itemView. With false they stay
         * null.
         */
        public SimpleAdapterViewHolder(View itemView, boolean bind) {
            super(itemView);
            if (bind) KnifeKit.bind(this, itemView);
        }
    }
}
