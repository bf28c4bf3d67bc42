/*
 * Shows bet records in a RecyclerView, one row per record: the bet market, the title, the
 * home-vs-away pairing, start time, odds, stake and a profit area that depends on the record's
 * status. onCreateViewHolder inflates a row and has the holder bind its views through KnifeKit.
 * onBindViewHolder then reads the record at the position and fills each view, choosing the label,
 * amount, colour and status icon from the record's odd status. The constructor keeps the list it
 * is given by reference, so the item count follows whatever that list holds when the RecyclerView
 * asks.
 */
package com.ralbero.esports_gambling.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.kit.KnifeKit;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.NoSettlementBean;
import com.ralbero.esports_gambling.utils.MathUtils;

import java.util.List;

public class AccountDetailsRecyclerViewAdapter extends RecyclerView.Adapter<AccountDetailsRecyclerViewAdapter
        .SimpleAdapterViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<NoSettlementBean.BetRecordsBean> mBetRecordsList;
    /**
     * Scratch field overwritten on every bind; it holds only the last-bound record, never a
     * per-row value.
     */
    private NoSettlementBean.BetRecordsBean mBetRecordsBean;
    /**
     * Date and time parts split from the last-bound start time; like mBetRecordsBean they are
     * shared across rows and only meaningful during a single bind.
     */
    private String mMatchStartData;
    private String mMatchStartTime;


    public AccountDetailsRecyclerViewAdapter(Context context, List<NoSettlementBean.BetRecordsBean> betRecordsList) {
        mContext = context;
        mBetRecordsList = betRecordsList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row takes its layout params from the parent while the
        // RecyclerView itself attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no_settlement_list, parent, false);
        // Passing true makes the holder bind its annotated views; with false every field would
        // stay null and onBindViewHolder would throw.
        SimpleAdapterViewHolder viewHolder = new SimpleAdapterViewHolder(view, true);
        view.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position) {
        // get throws for an out-of-range position; a null entry returns early and leaves the
        // holder as it was, so a recycled row keeps showing the previous record.
        mBetRecordsBean = mBetRecordsList.get(position);
        if (mBetRecordsBean == null) {
            return;
        }
        holder.mTvSpecificItem.setText(mBetRecordsBean.getBetMarket());
        holder.mTvBetTeamName.setText(mBetRecordsBean.getBetRecordTitle());
        // String concatenation turns a null team name into the text "null".
        holder.mTvFightTeamName.setText(mBetRecordsBean.getBetHomeTeamName() + " vs " + mBetRecordsBean.getBetAwayTeamName());
        String betStartTime = mBetRecordsBean.getBetStartTime();
        // For a start time laid out as yyyy-MM-dd HH:mm..., characters 0–9 give the date and 11–15
        // give the time, and the two are shown joined with no separator. Shorter values leave the
        // previous text in place, and a null value throws here.
        if (betStartTime.length() >= 16) {
            mMatchStartData = betStartTime.substring(0, 10);
            mMatchStartTime = betStartTime.substring(11, 16);
            holder.mTvMatchTime.setText(mMatchStartData + mMatchStartTime);
        }
        // Appending "" gives the odds value its default string form.
        holder.mTvOdds.setText(mBetRecordsBean.getBetValue() + "");
        holder.mTvBetAmount.setText(MathUtils.getNumberString(mBetRecordsBean.getBetMelonPericarp()));
        //获取状态
        if (mBetRecordsBean.getOddStatus() == 0) {//未结算
            holder.mTvProfitDescription.setVisibility(View.VISIBLE);
            holder.mTvProfit.setVisibility(View.VISIBLE);
            holder.mTvCancel.setVisibility(View.GONE);
            holder.mTvProfitDescription.setText("预计盈利");
            holder.mTvProfit.setText(MathUtils.getNumberString(mBetRecordsBean.getForecastPrizeMelonPericarp()) +
                    "瓜皮");
            holder.mTvProfit.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.mIvMatchStatue.setImageResource(R.mipmap.icon_no_settlement);
        } else if (mBetRecordsBean.getOddStatus() == 1 || mBetRecordsBean.getOddStatus() == 3) {//赢利
            holder.mTvProfitDescription.setVisibility(View.VISIBLE);
            holder.mTvProfit.setVisibility(View.VISIBLE);
            holder.mTvCancel.setVisibility(View.GONE);
            holder.mTvProfitDescription.setText("盈利");
            holder.mTvProfit.setText(MathUtils.getNumberString(mBetRecordsBean.getForecastPrizeMelonPericarp()) +
                    "瓜皮");
            holder.mTvProfit.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.mIvMatchStatue.setImageResource(R.mipmap.icon_winning);
        } else if (mBetRecordsBean.getOddStatus() == 2 || mBetRecordsBean.getOddStatus() == 4) {//亏损
            holder.mTvProfitDescription.setVisibility(View.VISIBLE);
            holder.mTvProfit.setVisibility(View.VISIBLE);
            holder.mTvCancel.setVisibility(View.GONE);
            holder.mTvProfitDescription.setText("盈利");
            // Statuses 2 and 4 show a fixed zero amount in blue instead of the forecast prize.
            holder.mTvProfit.setText("0 瓜皮");
            holder.mTvProfit.setTextColor(mContext.getResources().getColor(R.color.blue_89aad8));
            holder.mIvMatchStatue.setImageResource(R.mipmap.icon_lose);
        } else if (mBetRecordsBean.getOddStatus() == 5 || mBetRecordsBean.getOddStatus() == 6) {//取消
            // Statuses 5 and 6 hide the profit pair and show only the cancel view; the text and
            // colour of mTvProfit are left as they were, just hidden.
            holder.mTvProfitDescription.setVisibility(View.GONE);
            holder.mTvProfit.setVisibility(View.GONE);
            holder.mTvCancel.setVisibility(View.VISIBLE);
            holder.mIvMatchStatue.setImageResource(R.mipmap.icon_cancel);
        }
    }

    @Override
    public int getItemCount() {
        return mBetRecordsList.size();
    }

    /**
     * Fields are package-visible so the binding class can assign and clear them directly.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_specific_item)
        TextView mTvSpecificItem;
        @BindView(R.id.tv_bet_team_name)
        TextView mTvBetTeamName;
        @BindView(R.id.tv_fight_team_name)
        TextView mTvFightTeamName;
        @BindView(R.id.tv_match_time)
        TextView mTvMatchTime;
        @BindView(R.id.tv_odds)
        TextView mTvOdds;
        @BindView(R.id.tv_bet_amount)
        TextView mTvBetAmount;
        @BindView(R.id.iv_match_statue)
        ImageView mIvMatchStatue;
        @BindView(R.id.tv_profit_description)
        TextView mTvProfitDescription;
        @BindView(R.id.tv_profit)
        TextView mTvProfit;
        @BindView(R.id.tv_match_item)
        TextView mTvMatchItem;
        @BindView(R.id.tv_cancel)
        TextView mTvCancel;

        public SimpleAdapterViewHolder(View view, boolean isItem) {
            super(view);
            if (isItem) {
                KnifeKit.bind(this, view);
            }

        }
    }
}
