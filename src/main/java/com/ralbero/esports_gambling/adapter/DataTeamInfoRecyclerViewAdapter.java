/*
 * Shows a ranked list of team statistics in a RecyclerView, one row per
 * DjStatisticsTeamOrPlayersVoBean: a ranking, a circular team logo, the team name and one
 * parameter value. onCreateViewHolder inflates a row and binds its views through KnifeKit.
 * onBindViewHolder fills those views from the list entry at that position and passes the logo URL
 * to loadRoundImage, which loads it with Glide. Taps and long taps go to an OnItemClickLitener,
 * but only on rows bound while one is set. getItemCount reads the size of the caller's list on
 * every call.
 */
package com.ralbero.esports_gambling.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroid.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.TournamentInfoBean.DjStatisticsDataVoListBean.DjStatisticsTeamOrPlayersVoBean;

import java.util.List;

public class DataTeamInfoRecyclerViewAdapter extends RecyclerView.Adapter<DataTeamInfoRecyclerViewAdapter.SimpleAdapterViewHolder> {
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	/**
	 * Stored as passed; getItemCount and onBindViewHolder read it directly, so it must not be
	 * null.
	 */
	private List<DjStatisticsTeamOrPlayersVoBean> mTournamentInfoList;
	/**
	 * Overwritten on every bind, so it holds only the entry most recently bound.
	 */
	private DjStatisticsTeamOrPlayersVoBean mTournamentInfoListBean;
	private OnItemClickLitener mOnItemClickLitener;
	private DjStatisticsTeamOrPlayersVoBean mGoodsHasUsedBean;

	//声明接口
	public interface OnItemClickLitener {
		void onItemClick(View view, int position);

		void onItemLongClick(View view, int position);
	}

	/**
	 * Rows that were already bound keep their old state, because onBindViewHolder attaches
	 * listeners only when this field is non-null.
	 */
	public void setOnItemClickListener(OnItemClickLitener onItemClickLitener) {
		this.mOnItemClickLitener = onItemClickLitener;
	}

	public DataTeamInfoRecyclerViewAdapter(Context context, List<DjStatisticsTeamOrPlayersVoBean> tournamentInfoList) {
		this.mContext = context;
		this.mTournamentInfoList = tournamentInfoList;
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Context context = parent.getContext();
		// attachToRoot is false because RecyclerView adds the row itself; passing parent still
		// lets the row's layout params apply.
		View itemView = LayoutInflater.from(context).inflate(R.layout.item_team_data_team_info_list, parent, false);
		// true makes the holder bind its fields; with false they would stay null and
		// onBindViewHolder would throw.
		SimpleAdapterViewHolder holder = new SimpleAdapterViewHolder(itemView, true);
		itemView.setTag(holder);
		return holder;
	}

	/**
	 * A null item returns early and its row is not touched. Empty or null ranking, name or
	 * parameter clears that text view.
	 */
	@Override
	public void onBindViewHolder(final SimpleAdapterViewHolder holder, int position) {
		mTournamentInfoListBean = mTournamentInfoList.get(position);
		if (mTournamentInfoListBean == null) {
			return;
		}
		mTournamentInfoListBean.getId();
		String ranking = mTournamentInfoListBean.getRanking();
		String imageUrl = mTournamentInfoListBean.getImageUrl();
		String teamName = mTournamentInfoListBean.getTeamName();
		String parameter = mTournamentInfoListBean.getParameter();

		if (!TextUtils.isEmpty(ranking)) {
			holder.mTvOrderNumber.setText(ranking);
		} else {
			holder.mTvOrderNumber.setText("");
		}

		if (!TextUtils.isEmpty(teamName)) {
			holder.mTvTeamName.setText(teamName);
		} else {
			holder.mTvTeamName.setText("");
		}

		if (!TextUtils.isEmpty(parameter)) {
			holder.mTvAveragingStruck.setText(parameter);
		} else {
			holder.mTvAveragingStruck.setText("");
		}

		// Called even when the URL is empty or null; the default team icon is used both as the
		// placeholder and as the error image.
		loadRoundImage(imageUrl, holder.mIvTeamLogo);

		// When no listener is set, a recycled row keeps any listeners attached by an earlier bind.
		if (mOnItemClickLitener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The position is read at tap time rather than captured at bind, so it
					// reflects moves made after the row was bound.
					int position = holder.getLayoutPosition();
					mOnItemClickLitener.onItemClick(holder.itemView, position);
				}
			});
			holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					int position = holder.getLayoutPosition();
					mOnItemClickLitener.onItemLongClick(holder.itemView, position);
					// Returning false leaves the long press unconsumed, so the view may still
					// deliver a normal click.
					return false;
				}
			});
		}
	}

	private void loadRoundImage(String imgUrl, final ImageView imageView) {
		// Loading is skipped when there is no context or the hosting activity is destroyed;
		// mContext must be an XActivity or this cast throws.
		if (mContext == null || ((XActivity) mContext).isDestroyed()) {
			return;
		}

		Glide.with(mContext).load(imgUrl).asBitmap()
				.placeholder(R.mipmap.icon_team_default)
				.error(R.mipmap.icon_team_default)
				.centerCrop()
				.into(new BitmapImageViewTarget(imageView) {
					@Override
					protected void setResource(Bitmap resource) {
						// Replaces the plain bitmap Glide would set with a circular drawable built
						// from the centre-cropped bitmap.
						RoundedBitmapDrawable circularBitmapDrawable =
								RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
						circularBitmapDrawable.setCircular(true);
						imageView.setImageDrawable(circularBitmapDrawable);
					}
				});
	}

	@Override
	public int getItemCount() {
		return mTournamentInfoList.size();
	}

	public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_order_number)
		TextView mTvOrderNumber;
		@BindView(R.id.iv_team_logo)
		ImageView mIvTeamLogo;
		@BindView(R.id.tv_team_name)
		TextView mTvTeamName;
		@BindView(R.id.tv_averaging_struck)
		TextView mTvAveragingStruck;

		/**
		 * KnifeKit.bind runs only when the flag is true, and onCreateViewHolder always passes
		 * true.
		 */
		public SimpleAdapterViewHolder(View itemView, boolean mTvTitle) {
			super(itemView);
			if (mTvTitle) {
				KnifeKit.bind(this, itemView);
			}
		}
	}
}
