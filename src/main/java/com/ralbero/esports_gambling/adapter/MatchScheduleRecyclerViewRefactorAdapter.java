/*
 * Turns a list of match records into RecyclerView rows showing both teams, the league and format,
 * the start time, the status and, for finished matches, the score with the leading side marked.
 * onCreateViewHolder inflates a row and binds its views through the nested holder.
 * onBindViewHolder then fills those views from the item at the position, splits the team list into
 * home and visiting sides by role id, and installs a click listener that opens a detail screen.
 * Which screen opens depends on a shared-preferences flag that refreshMatchTypeSwitch() reads,
 * once in the constructor and again whenever a caller invokes it. Team logos load through Glide
 * and are shown cropped to circles.
 */
package com.ralbero.esports_gambling.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.MatchInfoRefactorBean;
import com.ralbero.esports_gambling.ui.activity.MatchInfoDetailRefactorActivity;
import com.ralbero.esports_gambling.ui.activity.MatchPredictionAndDataDetailActivity;
import com.ralbero.esports_gambling.utils.AppTools;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;

import java.util.List;

public class MatchScheduleRecyclerViewRefactorAdapter extends RecyclerView.Adapter<MatchScheduleRecyclerViewRefactorAdapter.SimpleAdapterViewHolder> {

    /**
     * Used for preferences, Glide and starting activities. loadImage casts it to XActivity, so it
     * has to be one.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Stored as given rather than copied, so the caller's later changes to the list show up in
     * getItemCount and in click handling.
     */
    private List<MatchInfoRefactorBean.DataBean> mShowMatchList;
    /**
     * The item currently being bound. It is overwritten on every onBindViewHolder call, so it only
     * ever describes the row bound last.
     */
    private MatchInfoRefactorBean.DataBean mShowMatchVosBean;
    private String mMatchStartData;
    private String mMatchStartTime;
    /**
     * Score text of the last bound row. It is set while parsing the teams and read back in the
     * finished-match branch of the same bind.
     */
    private String mHomeTeamScore;
    private String mVistingTeamScore;
    private List<MatchInfoRefactorBean.DataBean.TeamInformationBean> mEachMatchOddList;
    /**
     * Chosen anew on every bind from the role id of the first team entry.
     */
    private MatchInfoRefactorBean.DataBean.TeamInformationBean mVistingTeamOddsBean;
    private MatchInfoRefactorBean.DataBean.TeamInformationBean mHomeTeamOddsBean;
    private String mHomeTeamOddValue;
    private String mVistingTeamOddValue;
    /**
     * A value of "0" opens the prediction screen on click; any other value, including the default
     * "", opens the info detail screen.
     */
    private String mSwitchStatus;
    private String mHomeTeamName;
    private String mAwayTeamName;

    public MatchScheduleRecyclerViewRefactorAdapter(Context context, List<MatchInfoRefactorBean.DataBean> showMatchList) {
        mContext = context;
        mShowMatchList = showMatchList;
        mLayoutInflater = LayoutInflater.from(mContext);
        refreshMatchTypeSwitch();
    }

    /**
     * Re-reads the flag from preferences. Callers must invoke this after the stored value changes,
     * because clicks use only the cached field.
     */
    public void refreshMatchTypeSwitch() {
        SharedPreferences sPreferences = mContext.getSharedPreferences("MatchTypeSwitch", Context.MODE_PRIVATE);
        mSwitchStatus = sPreferences.getString("switchStatus", "");
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so its layout params apply. attachToRoot is false because
        // RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_schedule_list_2, parent, false);
        // Passing true fills the @BindView fields before any bind touches them.
        SimpleAdapterViewHolder holder = new SimpleAdapterViewHolder(itemView, true);
        // Lets code that holds only the item view get the holder back through getTag().
        itemView.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, final int position) {
        mShowMatchVosBean = mShowMatchList.get(position);
        // A null entry is skipped without touching the row or setting a listener.
        if (mShowMatchVosBean == null) {
            return;
        }
        String homeTeamName = "";
        String visitingTeamName = "";
        String homeTeamOdds = "";
        String visitingTeamOdds = "";
        List<MatchInfoRefactorBean.DataBean.TeamInformationBean> teamInformationBeans = mShowMatchVosBean.getTeamInformation();
        // Entry 0 is always used, and entry 1 only when the list has exactly two items. Role id 1
        // makes entry 0 the home side; otherwise entry 0 is the visiting side and entry 1 the home
        // side. For example, [A with role 2, B] gives A as visiting and B as home, while [A with
        // role 2] alone leaves home null and its views untouched.
        if (teamInformationBeans != null && teamInformationBeans.size() >= 1) {
            MatchInfoRefactorBean.DataBean.TeamInformationBean team1 = teamInformationBeans.get(0);
            MatchInfoRefactorBean.DataBean.TeamInformationBean team2 = null;
            if (teamInformationBeans.size() == 2) {
                team2 = teamInformationBeans.get(1);
            }
            if (team1 != null) {
                if (1 == team1.getRoleId()) {
                    mHomeTeamOddsBean = team1;
                    mVistingTeamOddsBean = team2;
                } else {
                    mVistingTeamOddsBean = team1;
                    mHomeTeamOddsBean = team2;
                }

                if (mHomeTeamOddsBean != null) {
                    loadImage(mHomeTeamOddsBean.getTeamLogo(), holder.mIvHomeTeam);
                    // Converted to text here so that the finished-match branch below can show and
                    // compare it.
                    mHomeTeamScore = mHomeTeamOddsBean.getScore() + "";
                    homeTeamName = mHomeTeamOddsBean.getTeamName();
                    holder.mTvHomeTeamName.setText(homeTeamName);
                    homeTeamOdds = mHomeTeamOddsBean.getPayoutRate() + "";
                    if (!TextUtils.isEmpty(homeTeamOdds)) {
                        holder.mTvHomeOdds.setText(homeTeamOdds);
                    }
                }

                if (mVistingTeamOddsBean != null) {
                    loadImage(mVistingTeamOddsBean.getTeamLogo(), holder.mIvVisitingTeam);
                    mVistingTeamScore = mVistingTeamOddsBean.getScore() + "";
                    visitingTeamName = mVistingTeamOddsBean.getTeamName();
                    holder.mTvVisitingTeamName.setText(visitingTeamName);
                    visitingTeamOdds = mVistingTeamOddsBean.getPayoutRate() + "";
                    if (!TextUtils.isEmpty(visitingTeamOdds)) {
                        holder.mTvVisitingOdds.setText(visitingTeamOdds);
                    }
                }
            }
        }

        // These locals are captured by the click listener, so each row's listener keeps its own
        // names and odds even after later binds rewrite the fields.
        final String finalVistingTeamOddValue = visitingTeamOdds;
        final String finalHomeTeamOddValue = homeTeamOdds;
        final String finalAwayTeamName = visitingTeamName;
        final String finalHomeTeamName = homeTeamName;

        String leaguesName = mShowMatchVosBean.getLeaguesName();
        // Long names are cut to 35 characters. For example, a 40-character name becomes its first
        // 32 characters plus "...", while 35 or fewer characters are shown unchanged.
        if (leaguesName != null && leaguesName.length() > 35) {
            leaguesName = leaguesName.substring(0, 32) + "...";
        }
        holder.mTvSpiritualDanceName.setText(leaguesName + "/" + mShowMatchVosBean.getBo());
        final int matchStatus = mShowMatchVosBean.getStatus();
        // Reset before branching because a recycled row may still carry the prize background or
        // the dark score colour from a finished match.
        holder.mRl_home_team_icon.setBackgroundColor(0);
        holder.mRl_visiting_team_icon.setBackgroundColor(0);
        holder.mTvHomeTeamScore.setTextColor(Color.WHITE);
        holder.mTvVisitingTeamScore.setTextColor(Color.WHITE);
        // 1: not started, 2: in progress, 3: finished
        if (1 == matchStatus) {
            holder.mTvMatchStatue.setBackgroundResource(R.drawable.shape_blue_232c58_10dp_bg);
            holder.mTvMatchStatue.setText("未开始");
            holder.mTvMatchStatue.setTextColor(Color.parseColor("#40649A"));

            long startData = mShowMatchVosBean.getStartTime();
            holder.mIv_live.setVisibility(View.GONE);
            // The pattern yields 16 characters. substring(0, 10) is the yyyy-MM-dd part, and
            // substring(11, 16) is the HH:mm part after the space.
            String matchStartTime = AppTools.timestampTotime(startData, "yyyy-MM-dd HH:mm");
            if (matchStartTime.length() >= 9) {
                mMatchStartData = matchStartTime.substring(0, 10);
                holder.mTvMatchTime.setText(mMatchStartData);

                mMatchStartTime = matchStartTime.substring(11, 16);
                // A match that has not started reuses the home score view to show its clock time,
                // with the dash and the visiting score hidden.
                holder.mTvHomeTeamScore.setText(mMatchStartTime);

                holder.mTvHomeTeamScore.setVisibility(View.VISIBLE);
                holder.mTvDash.setVisibility(View.GONE);
                holder.mTvVisitingTeamScore.setVisibility(View.GONE);
            }
        } else if (2 == matchStatus) {
            // A live match hides all three score views and shows the live icon in their place.
            holder.mTvMatchStatue.setBackgroundResource(R.drawable.shape_blue_gradient_ramp_10dp_radius_live_bg);
            holder.mTvMatchStatue.setText("进行中");
            holder.mTvMatchStatue.setTextColor(Color.WHITE);
            long startData = mShowMatchVosBean.getStartTime();
            String matchStartTime = AppTools.timestampTotime(startData, "yyyy-MM-dd HH:mm");
            if (matchStartTime.length() >= 9) {
                mMatchStartData = matchStartTime.substring(0, 10);
                holder.mTvMatchTime.setText(mMatchStartData);
            }

            holder.mTvVisitingTeamScore.setVisibility(View.GONE);
            holder.mTvDash.setVisibility(View.GONE);
            holder.mTvHomeTeamScore.setVisibility(View.GONE);

            holder.mIv_live.setVisibility(View.VISIBLE);
        } else if (3 == matchStatus) {
            // A finished match shows the date, both scores and the dash, and hides the live icon.
            holder.mTvDash.setVisibility(View.VISIBLE);
            holder.mTvMatchStatue.setBackgroundResource(R.drawable.shape_blue_324aaf_10dp_bg);
            holder.mTvMatchStatue.setText("已结束");
            holder.mTvMatchStatue.setTextColor(Color.WHITE);

            long startData = mShowMatchVosBean.getStartTime();
            String matchStartTime = AppTools.timestampTotime(startData, "yyyy-MM-dd HH:mm");
            if (matchStartTime.length() >= 9) {
                String matchStartData = matchStartTime.substring(0, 10);
                holder.mTvMatchTime.setText(matchStartData);
            }

            holder.mIv_live.setVisibility(View.GONE);
            holder.mTvHomeTeamScore.setVisibility(View.VISIBLE);
            holder.mTvDash.setVisibility(View.VISIBLE);
            holder.mTvVisitingTeamScore.setVisibility(View.VISIBLE);

            holder.mTvHomeTeamScore.setText(mHomeTeamScore);
            holder.mTvVisitingTeamScore.setText(mVistingTeamScore);
            if (!TextUtils.isEmpty(mHomeTeamScore) && !TextUtils.isEmpty(mVistingTeamScore)) {
                // The score strings are ordered with String.compareTo. The greater side gets the
                // prize background and dark text and the other stays plain; equal strings leave
                // both plain.
                if (mHomeTeamScore.compareTo(mVistingTeamScore) > 0) {
                    holder.mRl_home_team_icon.setBackgroundResource(R.mipmap.icon_prize_head);
                    holder.mRl_visiting_team_icon.setBackgroundColor(0);
                    holder.mTvHomeTeamScore.setTextColor(Color.parseColor("#304a83"));
                    holder.mTvVisitingTeamScore.setTextColor(Color.WHITE);

                } else if (mHomeTeamScore.compareTo(mVistingTeamScore) < 0) {
                    holder.mRl_home_team_icon.setBackgroundColor(0);
                    holder.mRl_visiting_team_icon.setBackgroundResource(R.mipmap.icon_prize_head);
                    holder.mTvHomeTeamScore.setTextColor(Color.WHITE);
                    holder.mTvVisitingTeamScore.setTextColor(Color.parseColor("#304a83"));
                } else {
                    holder.mRl_home_team_icon.setBackgroundColor(0);
                    holder.mRl_visiting_team_icon.setBackgroundColor(0);
                    holder.mTvHomeTeamScore.setTextColor(Color.WHITE);
                    holder.mTvVisitingTeamScore.setTextColor(Color.WHITE);
                }
            }
        }

        holder.mRlMatchResultItemHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped, so only one detail screen opens.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Intent intent;
                // Reads mSwitchStatus when the click happens, so a refreshMatchTypeSwitch() call
                // after binding still affects which screen opens.
                if ("0".equals(mSwitchStatus)) {
                    intent = new Intent(mContext, MatchPredictionAndDataDetailActivity.class);
                } else {
                    intent = new Intent(mContext, MatchInfoDetailRefactorActivity.class);
                }
                // The match id is looked up in the list at click time through the captured
                // position and sent as a string. matchStatus is sent as an int.
                intent.putExtra("matchID", mShowMatchList.get(position).getMatchesId()+"");
                intent.putExtra("homeTeamName", finalHomeTeamName);
                intent.putExtra("awayTeamName", finalAwayTeamName);
                intent.putExtra("homeTeamOddValue",finalHomeTeamOddValue);
                intent.putExtra("vistingTeamOddValue", finalVistingTeamOddValue);
                intent.putExtra("matchStatus", matchStatus);
                mContext.startActivity(intent);
            }
        });
    }

    private void loadImage(final String imageUrl, final ImageView imageView) {
        // Skips loading when there is no context or the activity is already destroyed, since
        // Glide.with rejects a destroyed activity.
        if (mContext == null || ((XActivity) mContext).isDestroyed()) {
            return;
        }
        // Shows the default team icon while loading and on error. The centre-cropped bitmap is
        // handed to setResource, which wraps it in a circular drawable instead of setting it
        // directly.
        Glide.with(mContext).load(imageUrl).asBitmap().placeholder(R.mipmap.icon_team_default).error(R.mipmap.icon_team_default).centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mShowMatchList.size();
    }

    /**
     * The fields are package-private so that the generated binding class can assign and clear
     * them.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_match_result_item)
        RelativeLayout mRlMatchResultItem;
        @BindView(R.id.rl_match_result_item_head)
        RelativeLayout mRlMatchResultItemHead;
        @BindView(R.id.rl_home_team)
        RelativeLayout rl_home_team;
        @BindView(R.id.iv_home_team_icon)
        ImageView mIvHomeTeam;
        @BindView(R.id.iv_home_team_match_result)
        ImageView mIvHomeTeamMatchResult;
        @BindView(R.id.tv_home_team_name)
        TextView mTvHomeTeamName;
        @BindView(R.id.ll_match_info)
        LinearLayout ll_match_info;
        @BindView(R.id.tv_spiritual_dance_name)
        TextView mTvSpiritualDanceName;
        @BindView(R.id.tv_match_time)
        TextView mTvMatchTime;
        @BindView(R.id.tv_dash)
        TextView mTvDash;
        @BindView(R.id.ll_score)
        LinearLayout ll_score;
        @BindView(R.id.tv_home_team_score)
        TextView mTvHomeTeamScore;
        @BindView(R.id.tv_visiting_team_score)
        TextView mTvVisitingTeamScore;
        @BindView(R.id.tv_match_statue)
        TextView mTvMatchStatue;
        @BindView(R.id.rl_visiting_team)
        RelativeLayout rl_visiting_team;
        @BindView(R.id.iv_visiting_team_icon)
        ImageView mIvVisitingTeam;
        @BindView(R.id.iv_visiting_team_match_result)
        ImageView mIvVisitingTeamMatchResult;
        @BindView(R.id.tv_visiting_team_name)
        TextView mTvVisitingTeamName;
        @BindView(R.id.iv_home_team_odds)
        ImageView mIvHomeTeamOdds;
        @BindView(R.id.tv_home_team_odds)
        TextView mTvHomeOdds;
        @BindView(R.id.iv_visiting_team_odds)
        ImageView mIvVisitingTeamOdds;
        @BindView(R.id.iv_live)
        ImageView mIv_live;
        @BindView(R.id.tv_visiting_team_odds)
        TextView mTvVisitingOdds;
        @BindView(R.id.rl_home_team_icon)
        RelativeLayout mRl_home_team_icon;
        @BindView(R.id.rl_visiting_team_icon)
        RelativeLayout mRl_visiting_team_icon;

        /**
         * Passing false leaves every view field null; this adapter always passes true.
         */
        public SimpleAdapterViewHolder(View itemView, boolean bindViews) {
            super(itemView);
            if (bindViews) {
                KnifeKit.bind(this, itemView);
            }
        }
    }
}
