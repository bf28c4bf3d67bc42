/*
 * Lists balance change records in a RecyclerView, one row per MelonPeel entry, showing its amount,
 * transaction description, business number and creation time. The type given to the constructor
 * picks the unit suffix added to every amount: 1 picks one suffix and any other value picks the
 * other. onBindViewHolder reads the entry at the position and writes all four views. It sets empty
 * text for any field that has no value.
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
import com.ralbero.esports_gambling.bean.ConsumptionDetailRefactorBean;
import com.ralbero.esports_gambling.utils.MathUtils;

import java.util.List;

public class ConsumptionDetailRecyclerViewAdapter extends RecyclerView.Adapter<ConsumptionDetailRecyclerViewAdapter.SimpleAdapterViewHolder> {

    /**
     * Only compared with 1 to choose the amount suffix, and fixed for the adapter's life.
     */
    private int type;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Holds the entry bound most recently. It is set before the null check, so it is null after a
     * null entry is bound.
     */
    private ConsumptionDetailRefactorBean.MelonPeel mGoldRecordsBean;
    private List<ConsumptionDetailRefactorBean.MelonPeel> mGoldLis;
    private String mMatchStartData;
    private String mMatchStartTime;

    public ConsumptionDetailRecyclerViewAdapter(Context context,
                                                List<ConsumptionDetailRefactorBean.MelonPeel> goldRecordsList,
                                                int type) {
        mContext = context;
        mGoldLis = goldRecordsList;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.type = type;
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consumption_detail_list, parent, false);
        SimpleAdapterViewHolder simpleAdapterViewHolder = new SimpleAdapterViewHolder(convertView, true);
        convertView.setTag(simpleAdapterViewHolder);
        return simpleAdapterViewHolder;
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, final int position) {
        final ConsumptionDetailRefactorBean.MelonPeel goldRecordsBean = mGoldLis.get(position);
        mGoldRecordsBean = goldRecordsBean;
        // A null entry returns early and leaves the recycled row showing its earlier record.
        if (goldRecordsBean == null) {
            return;
        }

        if (type == 1) {
            // MathUtils turns the change value into the shown number, and the suffix follows with
            // no space.
            holder.mTvConsumptionAmount.setText(MathUtils.getNumberString(goldRecordsBean.getChangeValue()) + "瓜皮");
        } else {
            holder.mTvConsumptionAmount.setText(MathUtils.getNumberString(goldRecordsBean.getChangeValue()) + "瓜子");
        }

        // Empty fields clear the text, so a recycled row shows nothing from the record it showed
        // before.
        if (!TextUtils.isEmpty(goldRecordsBean.getTransactionTypeDesc())) {
            holder.mTvConsumptionBehavior.setText(goldRecordsBean.getTransactionTypeDesc());
        } else {
            holder.mTvConsumptionBehavior.setText("");
        }

        if (!TextUtils.isEmpty(goldRecordsBean.getBusinessNo())) {
            holder.mTvConsumptionOdd.setText(goldRecordsBean.getBusinessNo());
        } else {
            holder.mTvConsumptionOdd.setText("");
        }

        // At this point the field holds the same entry as goldRecordsBean, so this reads the
        // current record's time.
        String createTime = mGoldRecordsBean.getCreateTime();
        if (!TextUtils.isEmpty(createTime)) {
            holder.mTvConsumptionTime.setText(createTime);
        } else {
            holder.mTvConsumptionTime.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // The caller's list is used as given, so rows follow its current size.
        return mGoldLis.size();
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_consumption_time)
        TextView mTvConsumptionTime;
        @BindView(R.id.tv_consumption_amount)
        TextView mTvConsumptionAmount;
        @BindView(R.id.tv_consumption_behavior)
        TextView mTvConsumptionBehavior;
        @BindView(R.id.tv_consumption_odd)
        TextView mTvConsumptionOdd;

        /**
         * Passing true binds the four annotated fields to the row's views. Without it, the fields
         * stay null.
         */
        public SimpleAdapterViewHolder(View itemView, boolean needBind) {
            super(itemView);
            if (needBind) {
                KnifeKit.bind(this, itemView);
            }
        }

    }

}
