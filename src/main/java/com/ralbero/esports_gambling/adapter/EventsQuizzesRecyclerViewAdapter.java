/*
 * Supplies a RecyclerView with one row per bet record in a list of
 * NoSettlementRefactorBean.DataBean, inflating item_no_settlement_list_new for each row. Each
 * row's views are bound into a SimpleAdapterViewHolder whose fields name sixteen widgets of that
 * layout. A loadImage helper loads an image string through Glide into an ImageView, guarded
 * against a destroyed activity.
 */
package com.ralbero.esports_gambling.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroid.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.NoSettlementRefactorBean;

import java.util.List;

public class EventsQuizzesRecyclerViewAdapter extends RecyclerView.Adapter<EventsQuizzesRecyclerViewAdapter.SimpleAdapterViewHolder> {
    private List<NoSettlementRefactorBean.DataBean> mBetRecordsList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private NoSettlementRefactorBean.DataBean       mBetRecordsBean;
    private  String mMatchStartData;
    private  String mMatchStartTime;

    /**
     * The list is kept by reference, not copied, so getItemCount follows later changes the caller
     * makes to it. The context must be non-null for LayoutInflater.from.
     */
    public EventsQuizzesRecyclerViewAdapter(Context mContext, List<NoSettlementRefactorBean.DataBean> betRecordsList) {
        this.mContext = mContext;
        this.mBetRecordsList = betRecordsList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }


    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to the RecyclerView.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no_settlement_list_new, parent, false);
        SimpleAdapterViewHolder holder = new SimpleAdapterViewHolder(view, true);
        // Tagging the view with its holder lets code that has only the row view get the holder
        // back.
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, final int position) {
    }

    private void loadImage(String headBitMap, ImageView headPic) {
        // mContext is cast to XActivity, so it must be one. The destroyed check skips the Glide
        // request once that activity is gone.
        if (mContext != null && !((XActivity) mContext).isDestroyed()) {
            // The same default head portrait is shown while loading and if the load fails.
            Glide.with(mContext)
                    .load(headBitMap)
                    .placeholder(R.mipmap.icon_head_portrait_defaul)
                    .error(R.mipmap.icon_head_portrait_defaul)
                    .into(headPic);
        }
    }

    @Override
    public int getItemCount() {
        // Throws if the list passed to the constructor was null.
        return mBetRecordsList.size();
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        public SimpleAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            // The @BindView fields below are filled from itemView by KnifeKit.bind only when
            // isItem is true. With false they stay null.
            if (isItem) {
                KnifeKit.bind(this, itemView);
            }
        }
        @BindView(R.id.iv_img)
        ImageView mIv_img;
        @BindView(R.id.tv_types)
        TextView  mTv_types;
        @BindView(R.id.ll_teams)
        LinearLayout mLlTeams;
        @BindView(R.id.tv_home_team)
        TextView     mTvHomeTeams;
        @BindView(R.id.tv_visiting_team)
        TextView     mTvVisitingTeams;
        @BindView(R.id.tv_start_time)
        TextView  mTv_start_time;
        @BindView(R.id.iv_state)
        ImageView mIv_state;


        @BindView(R.id.tv_bet_rate)
        TextView mTv_bet_rate;
        @BindView(R.id.tv_real_ycsj)
        TextView mTv_real_ycsj;
        @BindView(R.id.tv_order_no)
        TextView mTv_order_no;
        @BindView(R.id.tv_bet_time)
        TextView mTv_bet_time;
        @BindView(R.id.tv_amount)
        TextView mTv_amount;
        @BindView(R.id.tv_amount2)
        TextView mTv_amount2;
        @BindView(R.id.tv_melon_rind)
        TextView mTvMelonRind;
        @BindView(R.id.tv_melon_seeds)
        TextView mTvMelonSeeds;
        @BindView(R.id.tv_ycwfycx)
        TextView mTv_ycwfycx;
    }
}
