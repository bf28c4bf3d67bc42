/*
 * Shows at most five winners in a RecyclerView, each row giving a user name and the prize's
 * product name in 【】 brackets. Rows come straight from the list handed to the constructor. Because
 * getItemCount caps the count, only the first five entries are ever bound.
 */
package com.ralbero.esports_gambling.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.WinnersListBean;

import java.util.List;

public class WinnersListRecyclerViewAdapter extends RecyclerView.Adapter<WinnersListRecyclerViewAdapter.SimpleAdapterViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<WinnersListBean.DjdialmsgBean> mWinnersList;


    public WinnersListRecyclerViewAdapter(Context context, List<WinnersListBean.DjdialmsgBean> winnersList) {
        mContext = context;
        mWinnersList = winnersList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public WinnersListRecyclerViewAdapter.SimpleAdapterViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_winners_list, parent, false);
        return new SimpleAdapterViewHolder(view, true);
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position) {

        WinnersListBean.DjdialmsgBean bean = mWinnersList.get(position);

        // A null entry returns early and leaves the recycled row's text unchanged.
        if (bean == null) return;

        String winner = bean.getUsername();
        String prize = bean.getProductName();

        // An empty name or prize clears that text view.
        if (!TextUtils.isEmpty(winner)){
            holder.mTvWinner.setText(winner);
        } else {
            holder.mTvWinner.setText("");
        }
        if (!TextUtils.isEmpty(prize)){
            // A prize of "Mouse" shows as 【Mouse】, while an empty prize clears the view with no
            // brackets.
            holder.mTvPrize.setText("【"+prize+"】");
        } else {
            holder.mTvPrize.setText("");
        }




    }


    @Override
    public int getItemCount() {

        // show at most five winners
        return mWinnersList.size() < 5 ? mWinnersList.size() : 5;
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {

        public TextView mTvWinner;
        public TextView mTvPrize;

        /**
         * onCreateViewHolder always passes true. With false the two TextView fields stay null, but
         * onBindViewHolder needs them set.
         */
        public SimpleAdapterViewHolder(View itemView, boolean bindViews) {
            super(itemView);
            if (bindViews) {
                mTvWinner = (TextView) itemView.findViewById(R.id.tv_winner);
                mTvPrize = (TextView) itemView.findViewById(R.id.tv_prize);
            }
        }
    }


}
