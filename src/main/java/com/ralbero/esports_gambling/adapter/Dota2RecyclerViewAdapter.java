/*
 * Lists bet records in a RecyclerView, one row per NoSettlementBean.BetRecordsBean.
 * onBindViewHolder copies the market, bet title, both team names, start time, odds and stake into
 * the row. It then picks the status icon and shows either the profit views or the cancel label,
 * based on getOddStatus. Amounts pass through MathUtils.getNumberString before display. Rows carry
 * no click handling.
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

public class Dota2RecyclerViewAdapter extends RecyclerView.Adapter<Dota2RecyclerViewAdapter.SimpleAdapterViewHolder> {
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private List<NoSettlementBean.BetRecordsBean> mBetRecordsList;
	/**
	 * These three fields are scratch values overwritten on every bind; they hold only the last
	 * row's data and carry nothing between rows.
	 */
	private NoSettlementBean.BetRecordsBean mBetRecordsBean;
	private String mMatchStartData;
	private String mMatchStartTime;

	public Dota2RecyclerViewAdapter(Context context, List<NoSettlementBean.BetRecordsBean> betRecordsList) {
		this.mContext = context;
		this.mBetRecordsList = betRecordsList;
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Context context = parent.getContext();
		View itemView = LayoutInflater.from(context).inflate(R.layout.item_no_settlement_list, parent, false);
		// true makes the holder bind its views; without it the fields stay null and binding a row
		// would throw.
		SimpleAdapterViewHolder holder = new SimpleAdapterViewHolder(itemView, true);
		itemView.setTag(holder);
		return holder;
	}

	@Override
	public void onBindViewHolder(SimpleAdapterViewHolder holder, int position) {
		mBetRecordsBean = mBetRecordsList.get(position);
		if (mBetRecordsBean == null) {
			return;
		}
		holder.mTvSpecificItem.setText(mBetRecordsBean.getBetMarket());//赛事名称
		holder.mTvBetTeamName.setText(mBetRecordsBean.getBetRecordTitle());//押注队名
		holder.mTvFightTeamName.setText(mBetRecordsBean.getBetHomeTeamName() + " vs " + mBetRecordsBean.getBetAwayTeamName());//赛事队名
		String matchStartTime = mBetRecordsBean.getBetStartTime(); //yyyy-MM-dd HH:mm
		// For a value shaped yyyy-MM-dd HH:mm, substring(0, 10) takes the date and substring(11,
		// 16) the time, skipping the space at index 10. The two parts are then joined with no
		// separator. A shorter string leaves the time view as a recycled row last set it.
		if (matchStartTime.length() >= 16) {
			mMatchStartData = matchStartTime.substring(0, 10); //日期：yyyy-MM-dd
			mMatchStartTime = matchStartTime.substring(11, 16);//时间 HH:mm
			holder.mTvMatchTime.setText(mMatchStartData + mMatchStartTime);//开赛时间
		}
		// Concatenating with an empty string turns the odds value into text whatever its numeric
		// type.
		holder.mTvOdds.setText("" + mBetRecordsBean.getBetValue());//赔率
		holder.mTvBetAmount.setText(MathUtils.getNumberString(mBetRecordsBean.getBetMelonPericarp()));//押注金额

		// Each branch sets the visibility of the profit label, profit value and cancel view
		// itself, because rows are recycled. A status outside 0 to 6 matches no branch and keeps
		// whatever the recycled row last showed.
		if (mBetRecordsBean.getOddStatus() == 0) { //待结算
			holder.mTvProfitDescription.setVisibility(View.VISIBLE);
			holder.mTvProfit.setVisibility(View.VISIBLE);
			holder.mTvCancel.setVisibility(View.GONE);

			holder.mTvProfitDescription.setText("预计盈利");
			holder.mTvProfit.setText(MathUtils.getNumberString(mBetRecordsBean.getForecastPrizeMelonPericarp()) + "瓜皮");
			// The text colour is set in every profit branch because a recycled row may still carry
			// the blue colour from the losing branch.
			holder.mTvProfit.setTextColor(mContext.getResources().getColor(R.color.white));

			holder.mIvMatchStatue.setImageResource(R.mipmap.icon_no_settlement);
		} else if (mBetRecordsBean.getOddStatus() == 1 || mBetRecordsBean.getOddStatus() == 3){ //盈利
			holder.mTvProfitDescription.setVisibility(View.VISIBLE);
			holder.mTvProfit.setVisibility(View.VISIBLE);
			holder.mTvCancel.setVisibility(View.GONE);

			holder.mTvProfitDescription.setText("盈利");
			holder.mTvProfit.setText(MathUtils.getNumberString(mBetRecordsBean.getForecastPrizeMelonPericarp()) + "瓜皮");
			holder.mTvProfit.setTextColor(mContext.getResources().getColor(R.color.white));

			holder.mIvMatchStatue.setImageResource(R.mipmap.icon_winning);
		} else if (mBetRecordsBean.getOddStatus() == 2 || mBetRecordsBean.getOddStatus() == 4){ //亏损
			holder.mTvProfitDescription.setVisibility(View.VISIBLE);
			holder.mTvProfit.setVisibility(View.VISIBLE);
			holder.mTvCancel.setVisibility(View.GONE);

			holder.mTvProfitDescription.setText("盈利");
			// Losing rows show a fixed zero amount instead of the forecast value.
			holder.mTvProfit.setText("0 瓜皮");
			holder.mTvProfit.setTextColor(mContext.getResources().getColor(R.color.blue_89aad8));

			holder.mIvMatchStatue.setImageResource(R.mipmap.icon_lose);
		}  else if (mBetRecordsBean.getOddStatus() == 5 || mBetRecordsBean.getOddStatus() == 6) { //异常
			// Cancelled rows hide both profit views and show the cancel label. The profit text
			// from an earlier bind stays in place but is not visible.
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

	public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_match_item)
		TextView mTvMatchItem;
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
		@BindView(R.id.tv_cancel)
		TextView mTvCancel;

		/**
		 * Fields are bound only when the flag is true, and onCreateViewHolder always passes true.
		 */
		public SimpleAdapterViewHolder(View itemView, boolean mTvTitle) {
			super(itemView);
			if (mTvTitle) {
				KnifeKit.bind(this, itemView);
			}
		}
	}
}
