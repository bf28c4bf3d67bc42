/*
 * Lists the friends a user invited in a RecyclerView, one row per InviteDetail. Each row shows a
 * 1-based row number, the invite time as month/day/hour:minute, a nickname that may be shortened,
 * and an amount out of 500. Row backgrounds alternate between two colours by position. The list
 * passed in is used as is, so changes to it show only after the usual adapter notify calls.
 */
package com.ralbero.esports_gambling.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.kit.KnifeKit;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.InviteFriendsDetailsRefactorBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class InviteFriendsDetailsRecyclerViewAdapter extends
        RecyclerView.Adapter<InviteFriendsDetailsRecyclerViewAdapter.SimpleAdapterViewHolder> {
    private Context mContext;
    private List<InviteFriendsDetailsRefactorBean.InviteDetail> mGoldsList;
    /**
     * A scratch field reassigned on every bind; nothing depends on it between binds.
     */
    private InviteFriendsDetailsRefactorBean.InviteDetail mGoldsBean;
    private LayoutInflater mLayoutInflater;
    private String mRechargeStartData;
    private String mRechargeStartTime;

    public InviteFriendsDetailsRecyclerViewAdapter(Context context, List<InviteFriendsDetailsRefactorBean.InviteDetail> picturesList) {
        this.mContext = context;
        this.mGoldsList = picturesList;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_invite_friends_details_list, parent, false);
        // Passing true makes the holder bind its views.
        SimpleAdapterViewHolder viewHolder = new SimpleAdapterViewHolder(view, true);
        view.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder viewHolder, int position) {
        mGoldsBean = mGoldsList.get(position);
        // A null entry leaves the recycled row with its previous content.
        if (mGoldsBean == null) return;

        // The time is formatted in the device's default time zone. The month and day are then
        // taken from the date half (the 2nd and 3rd dash-separated parts), and the hour and minute
        // from the time half, so seconds and year are dropped.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = df.format(mGoldsBean.getInviteeTime());

        String month = dateString.split(" ")[0].split("-")[1];
        String day = dateString.split(" ")[0].split("-")[2];
        String hour = dateString.split(" ")[1].split(":")[0];
        String minute = dateString.split(" ")[1].split(":")[1];

        viewHolder.mTvCreateTime.setText(month + "/" + day + "/" + hour + ":" + minute);

        // Names longer than 10 characters become their first 8 plus "...", so a 12-character name
        // shows as 11 characters; 9- or 10-character names stay whole.
        if (mGoldsBean.getNickName().length() > 10) {
            viewHolder.mTvUserName.setText(mGoldsBean.getNickName().substring(0, 8) + "...");
        } else {
            viewHolder.mTvUserName.setText(mGoldsBean.getNickName());
        }

        // The amount is shown against a fixed 500, e.g. "120/500".
        viewHolder.mTvTouZhuAmount.setText(mGoldsBean.getAmount() + "/500");

        viewHolder.mTv_id.setText((position + 1)+"");

        // Even positions, starting with the first row, get the first colour; odd positions get the
        // second.
        if (position % 2 == 0) {
            viewHolder.mLl_bg.setBackgroundColor(Color.parseColor("#16213E"));
        } else {
            viewHolder.mLl_bg.setBackgroundColor(Color.parseColor("#223258"));
        }
    }

    @Override
    public int getItemCount() {
        return mGoldsList.size();
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_create_time)
        TextView mTvCreateTime;
        @BindView(R.id.tv_id)
        TextView mTv_id;
        @BindView(R.id.ll_bg)
        LinearLayout mLl_bg;
        @BindView(R.id.tv_user_name)
        TextView mTvUserName;
        @BindView(R.id.tv_touzhu_amount)
        TextView mTvTouZhuAmount;

        public SimpleAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            // Views are bound only when isItem is true; this adapter always passes true.
            if (isItem) {
                KnifeKit.bind(this, itemView);
            }
        }
    }
}
