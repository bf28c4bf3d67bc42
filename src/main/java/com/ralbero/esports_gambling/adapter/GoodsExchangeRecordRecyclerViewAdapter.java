/*
 * Shows a list of exchange records, one row per record, and lets the user act on records whose
 * status is exchange_succ. onBindViewHolder copies a record's fields into the row's views and
 * loads its image with Glide. It shows the use area only for that status and sets a click listener
 * on the use button; the listener opens a screen chosen by the goods type. The list is held by
 * reference, so the row count follows whatever the caller's list holds, and the caller must notify
 * the adapter after changing it.
 */
package com.ralbero.esports_gambling.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.GoodsExchangeRecordBean;
import com.ralbero.esports_gambling.ui.activity.AddressSelectActivity;
import com.ralbero.esports_gambling.ui.activity.ExchangeVirtualGoodsActivity;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;

import java.util.List;

/**
 * 兑换记录RecyclerView adapter类
 */
public class GoodsExchangeRecordRecyclerViewAdapter extends RecyclerView.Adapter<GoodsExchangeRecordRecyclerViewAdapter.SimpleAdapterViewHolder> {

    private Context mContext;
    private List<GoodsExchangeRecordBean.PageBean.ListBean> mExchangeRecordList;
    private LayoutInflater mLayoutInflater;
    /**
     * Scratch slot overwritten on every bind, so it only ever holds the most recently bound
     * record.
     */
    private GoodsExchangeRecordBean.PageBean.ListBean mExchangeRecordsBean;
    private String mExchangeData, mExchangeTime;

    public GoodsExchangeRecordRecyclerViewAdapter(Context context, List<GoodsExchangeRecordBean.PageBean.ListBean> exchangeRecordList) {
        this.mContext = context;
        this.mExchangeRecordList = exchangeRecordList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public GoodsExchangeRecordRecyclerViewAdapter.SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_exchange_record_list, parent, false);
        // needBind true makes the holder fill its annotated view fields at once; without it
        // onBindViewHolder would hit null views.
        final SimpleAdapterViewHolder viewHolder = new SimpleAdapterViewHolder(view, true);
        view.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final GoodsExchangeRecordRecyclerViewAdapter.SimpleAdapterViewHolder holder, final int position) {
        mExchangeRecordsBean = mExchangeRecordList.get(position);
        // A null entry returns early, so the row keeps whatever its views showed before.
        if (mExchangeRecordsBean == null) return;
        // goodId and goodType are final so the click listener below captures this row's values.
        final long goodId = mExchangeRecordsBean.getId();
        String createDate = mExchangeRecordsBean.getCreateDate();
        String orderStatuse = mExchangeRecordsBean.getOrderStatus();
        String orderStatuseStr = mExchangeRecordsBean.getOrderStatusStr();
        String imageUrl = mExchangeRecordsBean.getImageUrl();
        final String goodType = mExchangeRecordsBean.getType();
        String name = mExchangeRecordsBean.getName();
        int amount = mExchangeRecordsBean.getAmount();
        double payAmount = mExchangeRecordsBean.getPayAmount();
        String username = mExchangeRecordsBean.getUsername();

        holder.mTvExchangeTime.setText(createDate);
        holder.mTvOrderStatuse.setText(orderStatuseStr);
        holder.mTvGoodName.setText(name);
        // Concatenating with an empty string turns the int into text; passing the int alone would
        // be read as a string resource id.
        holder.mTvGoodAmount.setText("" + amount);
        // The double is appended as Java prints it, so a payAmount of 12 shows as 12.0 followed by
        // the unit word.
        holder.mTvGoodPrice.setText(payAmount + "瓜皮");
        holder.mTvExchangerName.setText(username);
        Glide.with(mContext)
                .load(imageUrl)
                .placeholder(R.mipmap.icon_head_portrait_defaul) //占位符 也就是加载中的图片，可以是个gif实现动态的加载中。
                .error(R.mipmap.icon_head_portrait_defaul) //加载失败的图片
                .centerCrop() //铺满、会被剪切
                .into(holder.mIvGoodImage);

        // Putting the constant first keeps a null status from throwing. Any status other than
        // exchange_succ, null included, hides the use area, and both branches are needed because
        // holders are reused.
        if ("exchange_succ".equals(orderStatuse)) {
            holder.mRlUse.setVisibility(View.VISIBLE);
        } else {
            holder.mRlUse.setVisibility(View.GONE);
        }
        // Each bind replaces the previous listener, so a reused row acts on its current record.
        holder.mTvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that NoDoubleClickUtils reports as repeats are dropped.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                useGoods(position, goodId, goodType);
            }
        });
    }

    /**
     * 使用物品
     */
    private void useGoods(int position, long goodId, String goodType) {
        // virtual goods open ExchangeVirtualGoodsActivity and physical goods open
        // AddressSelectActivity, both with the id under goodId and the type under goodType; any
        // other type, null included, does nothing.
        Intent intent = null;
        if ("virtual".equals(goodType)) {
            intent = new Intent(mContext, ExchangeVirtualGoodsActivity.class);
        } else if ("physical".equals(goodType)) {
            intent = new Intent(mContext, AddressSelectActivity.class);
        }
        if (intent == null) {
            return;
        }
        intent.putExtra("goodId", goodId);
        intent.putExtra("goodType", goodType);
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // The list must not be null, or this call throws.
        return mExchangeRecordList.size();
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter; the fields are package-visible
     * so the binding class can assign them.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_exchange_time)
        TextView mTvExchangeTime;
        @BindView(R.id.tv_order_status)
        TextView mTvOrderStatuse;
        @BindView(R.id.iv_good_image)
        ImageView mIvGoodImage;
        @BindView(R.id.tv_good_name)
        TextView mTvGoodName;
        @BindView(R.id.tv_good_amount)
        TextView mTvGoodAmount;
        @BindView(R.id.tv_good_price)
        TextView mTvGoodPrice;
        @BindView(R.id.tv_exchanger_name)
        TextView mTvExchangerName;
        @BindView(R.id.rl_use)
        RelativeLayout mRlUse;
        @BindView(R.id.tv_use)
        TextView mTvUse;

        public SimpleAdapterViewHolder(final View itemView, boolean needBind) {
            super(itemView);
            // With needBind false the view fields stay null until bound some other way.
            if (needBind) {
                KnifeKit.bind(this, itemView);
            }
        }
    }
}
