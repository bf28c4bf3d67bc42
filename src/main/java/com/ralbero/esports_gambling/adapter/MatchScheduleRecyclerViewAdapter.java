/*
 * Fills a RecyclerView with one row per match from a caller-supplied list. Each row shows team
 * icons loaded as circular images, team and tournament names, a status badge, the date and either
 * a start time or a score, and two odds values. The adapter reads a switch value from shared
 * preferences at construction and again on refreshMatchTypeSwitch(); a later click on a row's head
 * uses that value to pick one of two detail activities. onBindViewHolder stores per-row data in
 * adapter fields, so those fields only ever describe the row bound most recently. Holder fields
 * are filled through KnifeKit.bind when each holder is created.
 */
package com.ralbero.esports_gambling.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroid.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ralbero.esports_gambling.bean.MatchInfoBean;
import com.ralbero.esports_gambling.ui.activity.MatchInfoDetailRefactorActivity;
import com.ralbero.esports_gambling.ui.activity.MatchPredictionAndDataDetailActivity;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;

import java.util.List;

/**
 * 描述:赛程适配器
 */

public class MatchScheduleRecyclerViewAdapter extends RecyclerView.Adapter<MatchScheduleRecyclerViewAdapter.SimpleAdapterViewHolder> {
    /**
     * Stored as given by the caller and read directly for item count and binding, so changes to it
     * must be followed by a notify call on the adapter.
     */
    private List<MatchInfoBean.ShowMatchVosBean> mShowMatchList;
    private Context mContext;

    private LayoutInflater mLayoutInflater;

    /**
     * These fields are overwritten on every bind, so outside onBindViewHolder they reflect only
     * the most recently bound row.
     */
    private MatchInfoBean.ShowMatchVosBean.EachMatchOddListBean mHomeTeamOddsBean;
    private MatchInfoBean.ShowMatchVosBean.EachMatchOddListBean mVistingTeamOddsBean;
    private MatchInfoBean.ShowMatchVosBean mShowMatchVosBean;
    private String mMatchStartData;
    private String mMatchStartTime;
    private List<MatchInfoBean.ShowMatchVosBean.EachMatchOddListBean> mEachMatchOddList;
    /**
     * Empty string when the preference key is missing; only the exact value "0" selects the
     * prediction-and-data screen.
     */
    private String mSwitchStatus;

    public MatchScheduleRecyclerViewAdapter(Context context, List<MatchInfoBean.ShowMatchVosBean> list) {
        this.mContext = context;
        this.mShowMatchList = list;
        this.mLayoutInflater = LayoutInflater.from(this.mContext);
        // Reads the switch once here; later changes to the preference are only seen after
        // refreshMatchTypeSwitch() is called again.
        refreshMatchTypeSwitch();
    }

    /**
     * Callers must invoke this after changing the saved switch, otherwise clicks keep opening the
     * screen picked by the old value.
     */
    public void refreshMatchTypeSwitch() {
        mSwitchStatus = mContext.getSharedPreferences("MatchTypeSwitch", Context.MODE_PRIVATE).getString("switchStatus", "");
    }


    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(com.ralbero.esports_gambling.R.layout.item_match_schedule_list_2, parent, false);
        // Passing true makes the holder run KnifeKit.bind, without which every view field would
        // stay null.
        SimpleAdapterViewHolder holder = new SimpleAdapterViewHolder(view, true);
        view.setTag(holder);
        return holder;
    }


    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, final int position) {
        // A null entry makes the method return before touching any view or setting a click
        // listener.
        mShowMatchVosBean = mShowMatchList.get(position);
        if (mShowMatchVosBean == null) {
            return;
        }
        loadImage(mShowMatchVosBean.getHomeTeamIcon(), holder.mIvHomeTeam);
        loadImage(mShowMatchVosBean.getAwayTeamIcon(), holder.mIvVisitingTeam);

        final String homeTeamName = mShowMatchVosBean.getHomeTeamName();
        holder.mTvHomeTeamName.setText(homeTeamName);
        final String awayTeamName = mShowMatchVosBean.getAwayTeamName();
        holder.mTvVisitingTeamName.setText(awayTeamName);

        holder.mTvSpiritualDanceName.setText(mShowMatchVosBean.getTournamentName());

        // The badge labels show 0 as not started, 1 as in progress and 2 as ended. Any other value
        // matches no branch, so the badge, date and score are left untouched.
        final int matchStatus = mShowMatchVosBean.getMatchStatus();
        if (matchStatus == 0) {
            holder.mTvMatchStatue.setBackgroundResource(com.ralbero.esports_gambling.R.drawable.shape_blue_232c58_10dp_bg);
            holder.mTvMatchStatue.setText("未开始");
            holder.mTvMatchStatue.setTextColor(Color.parseColor("#40649A"));

            // The first ten characters go to the date view, and characters 11 through 15 go to the
            // time. If the string is shorter than 16 characters, none of these views is set.
            String matchStartTime = mShowMatchVosBean.getMatchStartTime();

            if (matchStartTime.length() >= 16) {
                mMatchStartData = matchStartTime.substring(0, 10);
                holder.mTvMatchTime.setText("" + mMatchStartData);
                mMatchStartTime = matchStartTime.substring(11, 16);
                // The home-score view is reused to show the start time, and the dash and
                // away-score views are hidden so only that time appears.
                holder.mTvHomeTeamScore.setText(mMatchStartTime);
                holder.mTvDash.setVisibility(View.GONE);
                holder.mTvVisitingTeamScore.setVisibility(View.GONE);
            }


        } else if (1 == matchStatus) {

            holder.mTvMatchStatue.setBackgroundResource(com.ralbero.esports_gambling.R.drawable.shape_blue_gradient_ramp_10dp_radius_live_bg);
            holder.mTvMatchStatue.setText("进行中");
            holder.mTvMatchStatue.setTextColor(Color.BLACK);

            String matchStartTime = mShowMatchVosBean.getMatchStartTime();

            // Only the date is shown for a live match, so ten characters are enough here.
            if (matchStartTime.length() >= 10) {
                mMatchStartData = matchStartTime.substring(0, 10);
                holder.mTvMatchTime.setText("" + mMatchStartData);
            }

            String matchScore = mShowMatchVosBean.getMatchScore();
            // Expects a score of exactly three characters, such as "2:1", which gives home "2" and
            // away "1" with the middle character ignored. Any other length leaves the score views
            // as they were.
            if (matchScore.length() == 3) {
                holder.mTvDash.setVisibility(View.VISIBLE);
                holder.mTvVisitingTeamScore.setVisibility(View.VISIBLE);
                String homeScore = matchScore.substring(0, 1);
                String awayScore = matchScore.substring(2, 3);
                holder.mTvHomeTeamScore.setText(homeScore);
                holder.mTvVisitingTeamScore.setText(awayScore);
            }

        } else if (2 == matchStatus) {

            // Made visible up front so a row recycled from a not-started match gets its dash back
            // even if the score check below fails.
            holder.mTvDash.setVisibility(View.VISIBLE);
            holder.mTvMatchStatue.setBackgroundResource(com.ralbero.esports_gambling.R.drawable.shape_blue_324aaf_10dp_bg);
            holder.mTvMatchStatue.setText("已结束");
            holder.mTvMatchStatue.setTextColor(Color.WHITE);

            String matchStartTime1 = mShowMatchVosBean.getMatchStartTime();

            if (matchStartTime1.length() >= 10) {
                String matchStartData = matchStartTime1.substring(0, 10);
                holder.mTvMatchTime.setText("" + matchStartData);
            }

            String matchScore = mShowMatchVosBean.getMatchScore();
            if (matchScore.length() == 3) {
                holder.mTvDash.setVisibility(View.VISIBLE);
                holder.mTvVisitingTeamScore.setVisibility(View.VISIBLE);
                String homeScore = matchScore.substring(0, 1);
                String awayScore = matchScore.substring(2, 3);
                holder.mTvHomeTeamScore.setText(homeScore);
                holder.mTvVisitingTeamScore.setText(awayScore);
                // The scores are single characters, so for digits string order matches numeric
                // order: "3" against "1" is greater than zero, so the home icon gets the prize
                // background. A tie clears both backgrounds to transparent (0).
                if (homeScore.compareTo(awayScore) > 0) {
                    holder.mRl_home_team_icon.setBackgroundResource(com.ralbero.esports_gambling.R.mipmap.icon_prize_head);
                    holder.mRl_visiting_team_icon.setBackgroundColor(0);
                } else if (homeScore.compareTo(awayScore) < 0) {
                    holder.mRl_home_team_icon.setBackgroundColor(0);
                    holder.mRl_visiting_team_icon.setBackgroundResource(com.ralbero.esports_gambling.R.mipmap.icon_prize_head);
                } else {
                    //两支球队都不能包装
                    holder.mRl_home_team_icon.setBackgroundColor(0);
                    holder.mRl_visiting_team_icon.setBackgroundColor(0);
                }
            }
        }

        // Records whether the odds shown are in the reverse order of the list, so the click extras
        // can report them in team order.
        boolean isSwapData = false;

        mEachMatchOddList = mShowMatchVosBean.getEachMatchOddList();
        // The listener and odds text are reset on every bind, so a recycled row keeps neither the
        // old listener nor the old odds when this match has fewer than two odds entries.
        holder.mRlMatchResultItemHead.setOnClickListener(null);
        holder.mTvHomeOdds.setText("");
        holder.mTvVisitingOdds.setText("");
        // At least two entries are needed. The first is taken as the home team's odds and the
        // second as the visiting team's; any further entries are ignored.
        if (mEachMatchOddList != null && mEachMatchOddList.size() > 1) {
            mHomeTeamOddsBean = mEachMatchOddList.get(0);
            mVistingTeamOddsBean = mEachMatchOddList.get(1);
            if (mHomeTeamOddsBean != null && mVistingTeamOddsBean != null) {
                final String homeTeamOddValue = mHomeTeamOddsBean.getOddValue();
                if (!TextUtils.isEmpty(homeTeamOddValue)) {
                    holder.mTvHomeOdds.setText(homeTeamOddValue);
                }
                // The odds images are always hidden here, and both odds texts use the same fixed
                // color.
                holder.mIvHomeTeamOdds.setVisibility(View.GONE);
                holder.mTvHomeOdds.setTextColor(mContext.getResources().getColor(com.ralbero.esports_gambling.R.color.tab_tv_press));

                final String vistingTeamOddValue = mVistingTeamOddsBean.getOddValue();
                if (!TextUtils.isEmpty(vistingTeamOddValue)) {
                    holder.mTvVisitingOdds.setText(vistingTeamOddValue);
                }
                holder.mIvVisitingTeamOdds.setVisibility(View.GONE);
                holder.mTvVisitingOdds.setTextColor(mContext.getResources().getColor(com.ralbero.esports_gambling.R.color.tab_tv_press));

                // If the home team's name does not contain the first entry's title, the two values
                // are displayed swapped. For example, with home "Alpha Gaming" and first title
                // "Beta", the second entry's value appears under the home team.
                if (!homeTeamName.contains(mHomeTeamOddsBean.getOddTitle())) {
                    holder.mTvHomeOdds.setText(vistingTeamOddValue);
                    holder.mTvVisitingOdds.setText(homeTeamOddValue);
                    isSwapData = true;
                }

                // A final copy is needed because the anonymous listener can capture only final or
                // effectively final locals.
                final boolean finalIsSwapData = isSwapData;
                holder.mRlMatchResultItemHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Ignores taps that NoDoubleClickUtils treats as a repeated click, so
                        // rapid taps do not start the activity twice.
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }

                        Intent intent = null;
                        // "0" opens the prediction-and-data screen; any other value, including the
                        // empty default, opens the info-detail screen.
                        if ("0".equals(mSwitchStatus)) {
                            intent = new Intent(MatchScheduleRecyclerViewAdapter.this.mContext, MatchPredictionAndDataDetailActivity.class);
                        } else {
                            intent = new Intent(MatchScheduleRecyclerViewAdapter.this.mContext, MatchInfoDetailRefactorActivity.class);
                        }
                        // The match ID is read from the list at click time using the position
                        // captured at bind, not from mShowMatchVosBean, which by then may describe
                        // another row.
                        intent.putExtra("matchID", "" + MatchScheduleRecyclerViewAdapter.this.mShowMatchList.get(position).getMatchID());
                        intent.putExtra("homeTeamName", homeTeamName);
                        intent.putExtra("awayTeamName", awayTeamName);
                        // When the values were swapped on screen they are swapped here too, so
                        // each extra carries the value displayed under that team.
                        intent.putExtra("homeTeamOddValue", finalIsSwapData ? vistingTeamOddValue : homeTeamOddValue);
                        intent.putExtra("vistingTeamOddValue", finalIsSwapData ? homeTeamOddValue : vistingTeamOddValue);
                        // Both odds-movement flags are always sent as 0.
                        intent.putExtra("homeTeamIsOddUp", 0);
                        intent.putExtra("vistingTeamIsOddUp", 0);
                        intent.putExtra("matchStatus", matchStatus);

                        MatchScheduleRecyclerViewAdapter.this.mContext.startActivity(intent);
                    }
                });
            }
        }

    }

    /**
     * Skips loading when the context is null or its activity is destroyed. The cast requires the
     * context to be an XActivity and throws otherwise.
     */
    private void loadImage(String url, final ImageView imageView) {
        if (mContext != null && !((XActivity) mContext).isDestroyed()) {
            // Shows the default team icon while loading and also on failure. The loaded bitmap is
            // center-cropped and then replaced by a circular drawable in setResource.
            Glide.with(mContext)
                    .load(url)
                    .asBitmap()
                    .placeholder(com.ralbero.esports_gambling.R.mipmap.icon_team_default)
                    .error(com.ralbero.esports_gambling.R.mipmap.icon_team_default)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(final Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }


    /**
     * Counts null entries too; those rows are bound with nothing set.
     */
    @Override
    public int getItemCount() {
        return mShowMatchList.size();
    }

    /**
     * Holds direct references to the row's views so binding avoids repeated lookups; each field is
     * assigned from the row view with the matching ID.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.ralbero.esports_gambling.R.id.rl_match_result_item) RelativeLayout mRlMatchResultItem;
        @BindView(com.ralbero.esports_gambling.R.id.rl_match_result_item_head) RelativeLayout mRlMatchResultItemHead;
        @BindView(com.ralbero.esports_gambling.R.id.rl_home_team) RelativeLayout rl_home_team;
        @BindView(com.ralbero.esports_gambling.R.id.iv_home_team_icon) ImageView mIvHomeTeam;
        @BindView(com.ralbero.esports_gambling.R.id.iv_home_team_match_result) ImageView mIvHomeTeamMatchResult;
        @BindView(com.ralbero.esports_gambling.R.id.tv_home_team_name) TextView mTvHomeTeamName;
        @BindView(com.ralbero.esports_gambling.R.id.ll_match_info) LinearLayout ll_match_info;
        @BindView(com.ralbero.esports_gambling.R.id.tv_spiritual_dance_name) TextView mTvSpiritualDanceName;
        @BindView(com.ralbero.esports_gambling.R.id.tv_match_time) TextView mTvMatchTime;
        @BindView(com.ralbero.esports_gambling.R.id.tv_dash) TextView mTvDash;
        @BindView(com.ralbero.esports_gambling.R.id.ll_score) LinearLayout ll_score;
        @BindView(com.ralbero.esports_gambling.R.id.tv_home_team_score) TextView mTvHomeTeamScore;
        @BindView(com.ralbero.esports_gambling.R.id.tv_visiting_team_score) TextView mTvVisitingTeamScore;
        @BindView(com.ralbero.esports_gambling.R.id.tv_match_statue) TextView mTvMatchStatue;
        @BindView(com.ralbero.esports_gambling.R.id.rl_visiting_team) RelativeLayout rl_visiting_team;
        @BindView(com.ralbero.esports_gambling.R.id.iv_visiting_team_icon) ImageView mIvVisitingTeam;
        @BindView(com.ralbero.esports_gambling.R.id.iv_visiting_team_match_result) ImageView mIvVisitingTeamMatchResult;
        @BindView(com.ralbero.esports_gambling.R.id.tv_visiting_team_name) TextView mTvVisitingTeamName;
        @BindView(com.ralbero.esports_gambling.R.id.iv_home_team_odds) ImageView mIvHomeTeamOdds;
        @BindView(com.ralbero.esports_gambling.R.id.tv_home_team_odds) TextView mTvHomeOdds;
        @BindView(com.ralbero.esports_gambling.R.id.iv_visiting_team_odds) ImageView mIvVisitingTeamOdds;
        @BindView(com.ralbero.esports_gambling.R.id.tv_visiting_team_odds) TextView mTvVisitingOdds;
        @BindView(com.ralbero.esports_gambling.R.id.rl_home_team_icon) RelativeLayout mRl_home_team_icon;
        @BindView(com.ralbero.esports_gambling.R.id.rl_visiting_team_icon) RelativeLayout mRl_visiting_team_icon;

        /**
         * With isItem false no views are bound and every field stays null; this adapter always
         * passes true.
         */
        public SimpleAdapterViewHolder(View view, boolean isItem) {
            super(view);
            if (isItem) {
                KnifeKit.bind(this, view);
            }
        }
    }
}
