/*
 * Fills each row of a match list from a list of match beans and opens a detail screen when the
 * head of a row is tapped. onCreateViewHolder inflates a row and binds its views. onBindViewHolder
 * copies the icons, names, league, start date, status, score and first two odds of the bean at
 * that position into the holder. It puts the odds on the correct side by comparing the first odds
 * title with the home team name. Which detail screen opens depends on a stored switch value that
 * the constructor reads once through refreshMatchTypeSwitch and that callers may reread.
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
import com.ralbero.esports_gambling.bean.MatchInfoBean.ShowMatchVosBean;
import com.ralbero.esports_gambling.bean.MatchInfoBean.ShowMatchVosBean.EachMatchOddListBean;
import com.ralbero.esports_gambling.ui.activity.MatchInfoDetailRefactorActivity;
import com.ralbero.esports_gambling.ui.activity.MatchPredictionAndDataDetailActivity;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;

import java.util.List;

/**
 * 即时赛列表数据适配器
 */
public class MatchLiveRecyclerViewAdapter extends RecyclerView.Adapter<MatchLiveRecyclerViewAdapter.SimpleAdapterViewHolder> {

    /**
     * This context is used for preferences, resources, Glide and starting activities. loadImage
     * casts it to XActivity, so it must be one.
     */
    private Context mContext;
    /**
     * The caller's list is held by reference, not copied, so rows reflect later changes once the
     * adapter is notified.
     */
    private List<ShowMatchVosBean> mShowMatchList;
    private LayoutInflater mLayoutInflater;
    /**
     * This field and the odds fields below are scratch state. Every bind overwrites them, so after
     * binding they hold only the last bound row.
     */
    private ShowMatchVosBean mShowMatchVosBean;
    private List<EachMatchOddListBean> mEachMatchOddList;
    /**
     * This holds the stored switch value. The click handler reads it at click time, not at bind
     * time.
     */
    private String mSwitchStatus;
    private String mMatchStartTime;
    private EachMatchOddListBean mHomeTeamOddsBean;
    private EachMatchOddListBean mVistingTeamOddsBean;

    public MatchLiveRecyclerViewAdapter(Context context, List<ShowMatchVosBean> showMatchList) {
        this.mContext = context;
        this.mShowMatchList = showMatchList;
        mLayoutInflater = LayoutInflater.from(mContext);
        refreshMatchTypeSwitch();
    }

    /**
     * The preference is read with an empty-string default, so a missing value counts as "not 0"
     * and rows open MatchInfoDetailRefactorActivity. A call to this method changes where clicks go
     * on rows that are already bound.
     */
    public void refreshMatchTypeSwitch() {
        //比赛类型切换状态，决定点击后跳转的详情页
        SharedPreferences spSwitch = mContext.getSharedPreferences("MatchTypeSwitch", Context.MODE_PRIVATE);
        mSwitchStatus = spSwitch.getString("switchStatus", "");
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated with the parent's context and attachToRoot set to false, so the
        // RecyclerView can attach the view itself.
        View view = LayoutInflater.from(
                viewGroup.getContext()).inflate(R.layout.item_match_live_list, viewGroup, false);
        // Passing true makes the holder bind its view fields. With false the fields would stay
        // null and onBindViewHolder would throw.
        SimpleAdapterViewHolder adapterViewholder = new SimpleAdapterViewHolder(view, true);
        view.setTag(adapterViewholder);
        return adapterViewholder;
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, final int position) {
        // If the bean at this position is null, the method returns before touching any view.
        mShowMatchVosBean = mShowMatchList.get(position);
        if (mShowMatchVosBean == null) {
            return;
        }
        //主队队标
        String homeTeamIcon = mShowMatchVosBean.getHomeTeamIcon();
        // The home and away icons both go through loadImage, which shows a circular cropped
        // bitmap.
        loadImage(homeTeamIcon, holder.mIvHomeTeam);
        //客队队标
        String awayTeamIcon = mShowMatchVosBean.getAwayTeamIcon();
        loadImage(awayTeamIcon, holder.mIvVisitingTeam);
        //主队名称
        final String homeTeamName = mShowMatchVosBean.getHomeTeamName();
        holder.mTvHomeTeamName.setText(homeTeamName);
        //客队名称
        final String awayTeamName = mShowMatchVosBean.getAwayTeamName();
        holder.mTvVisitingTeamName.setText(awayTeamName);
        //联赛名称
        holder.mTvSpiritualDanceName.setText(mShowMatchVosBean.getTournamentName());
        String matchStartTime = mShowMatchVosBean.getMatchStartTime();
        // Only the first 10 characters are shown. A 19-character timestamp keeps just its first
        // 10, while a value shorter than 10 leaves the time view's text unchanged.
        if (matchStartTime.length() >= 10) {
            mMatchStartTime = matchStartTime.substring(0, 10);
            //比赛开始时间
            holder.mTvMatchTime.setText(mMatchStartTime);
        }
        //比赛状态-- 未开始：0；进行中：1
        final int matchStatus = mShowMatchVosBean.getMatchStatus();
        //判断比赛状态，如果为1-进行中，为0-未开始
        if (0 == matchStatus) {
            // Status 0 and status 1 each get their own background, label and text colour. Any
            // other status leaves the view as it was.
            holder.mTvMatchStatue.setBackgroundResource(R.drawable.shape_blue_232c58_10dp_bg);
            holder.mTvMatchStatue.setText("未开始");
            holder.mTvMatchStatue.setTextColor(Color.parseColor("#40649A"));
        } else if (1 == matchStatus) {
            holder.mTvMatchStatue.setBackgroundResource(R.drawable.shape_blue_gradient_ramp_10dp_radius_live_bg);
            holder.mTvMatchStatue.setText("进行中");
            holder.mTvMatchStatue.setTextColor(Color.BLACK);
        }
        //比分格式为“主队:客队”
        String matchScore = mShowMatchVosBean.getMatchScore();
        // Only a score of exactly three characters, one digit on each side of a separator, is
        // parsed. For "2:1", home is "2" and visiting is "1", so the home result and selected
        // icons show and the visiting ones hide. For "1:1", all four icons hide. A score such as
        // "10:2" skips this whole block.
        if (matchScore.length() == 3) {
            String homeScore = matchScore.substring(0, 1);
            String visitingScore = matchScore.substring(2, 3);
            holder.mTvHomeTeamScore.setText(homeScore);
            holder.mTvVisitingTeamScore.setText(visitingScore);
            //根据比赛结果，来设置选中的效果
            if (homeScore != null && visitingScore != null) {
                if (Integer.parseInt(homeScore) > Integer.parseInt(visitingScore)) {
                    holder.mIvHomeTeamMatchResult.setVisibility(View.VISIBLE);
                    holder.mIvVisitingTeamMatchResult.setVisibility(View.GONE);
                    holder.mIvHomeTeamSelected.setVisibility(View.VISIBLE);
                    holder.mIvVisitingTeamSelected.setVisibility(View.GONE);
                } else if (Integer.parseInt(homeScore) < Integer.parseInt(visitingScore)) {
                    holder.mIvHomeTeamMatchResult.setVisibility(View.GONE);
                    holder.mIvVisitingTeamMatchResult.setVisibility(View.VISIBLE);
                    holder.mIvHomeTeamSelected.setVisibility(View.GONE);
                    holder.mIvVisitingTeamSelected.setVisibility(View.VISIBLE);
                } else if (Integer.parseInt(homeScore) == Integer.parseInt(visitingScore)) {
                    holder.mIvHomeTeamMatchResult.setVisibility(View.GONE);
                    holder.mIvVisitingTeamMatchResult.setVisibility(View.GONE);
                    holder.mIvHomeTeamSelected.setVisibility(View.GONE);
                    holder.mIvVisitingTeamSelected.setVisibility(View.GONE);
                }
            }
        }
        // The odds list is expected to hold the home entry at index 0 and the visiting entry at
        // index 1.
        mEachMatchOddList = mShowMatchVosBean.getEachMatchOddList();
        // The old listener is cleared first, so a recycled row whose bean has fewer than two odds,
        // or a null odds entry, cannot be clicked.
        holder.mRlMatchResultItemHead.setOnClickListener(null);
        if (mEachMatchOddList != null && mEachMatchOddList.size() > 1) {
            mHomeTeamOddsBean = mEachMatchOddList.get(0);
            mVistingTeamOddsBean = mEachMatchOddList.get(1);
            if (mHomeTeamOddsBean == null || mVistingTeamOddsBean == null) {
                return;
            }
            //主队赔率--初始化展示
            String homeTeamOddValue = mHomeTeamOddsBean.getOddValue();
            // An empty odds value leaves the previous text in place instead of blanking it.
            if (!TextUtils.isEmpty(homeTeamOddValue)) {
                holder.mTvHomeOdds.setText(homeTeamOddValue);
            }
            // The odds-change icons are always hidden, and both odds use the same pressed-tab
            // colour.
            holder.mIvHomeTeamOdds.setVisibility(View.GONE);
            //赔率颜色
            holder.mTvHomeOdds.setTextColor(mContext.getResources().getColor(R.color.tab_tv_press));

            //客队赔率--初始化展示
            String vistingTeamOddValue = mVistingTeamOddsBean.getOddValue();
            if (!TextUtils.isEmpty(vistingTeamOddValue)) {
                holder.mTvVisitingOdds.setText(vistingTeamOddValue);
            }
            holder.mIvVisitingTeamOdds.setVisibility(View.GONE);
            //赔率颜色
            holder.mTvVisitingOdds.setTextColor(mContext.getResources().getColor(R.color.tab_tv_press));

            final boolean isSwapData;
            // If the first entry's title is not the home team name, the two values are swapped on
            // screen. For example, with home "A", entry 0 titled "B" with value "1.8" and entry 1
            // with value "2.1", the home view shows "2.1" and the visiting view shows "1.8".
            if (!homeTeamName.equals(mHomeTeamOddsBean.getOddTitle())) {
                //标识：true，表示主客队赔率互换显示
                isSwapData = true;
                holder.mTvHomeOdds.setText(vistingTeamOddValue);
                holder.mTvVisitingOdds.setText(homeTeamOddValue);
            } else {
                //标识：false，表示赔率无需互换
                isSwapData = false;
            }

            // These are final copies for the anonymous listener to capture.
            final String vistingTeamOddValueF = vistingTeamOddValue;
            final String homeTeamOddValueF = homeTeamOddValue;

            holder.mRlMatchResultItemHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is ignored when NoDoubleClickUtils reports a repeated tap.
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    Intent intent;

                    // A stored value of "0" opens the prediction and data screen, and any other
                    // value opens the refactored info screen.
                    if ("0".equals(mSwitchStatus)) {
                        intent = new Intent(mContext, MatchPredictionAndDataDetailActivity.class);
                    } else {
                        intent = new Intent(mContext, MatchInfoDetailRefactorActivity.class);
                    }
                    //比赛ID
                    intent.putExtra("matchID", mShowMatchList.get(position).getMatchID() + "");
                    //主队名称
                    intent.putExtra("homeTeamName", homeTeamName);
                    //客队名称
                    intent.putExtra("awayTeamName", awayTeamName);
                    //主队赔率
                    intent.putExtra("homeTeamOddValue", isSwapData ? vistingTeamOddValueF : homeTeamOddValueF);
                    //主队赔率--是否升高
                    intent.putExtra("homeTeamIsOddUp", 0);
                    //客队赔率
                    intent.putExtra("vistingTeamOddValue", isSwapData ? homeTeamOddValueF : vistingTeamOddValueF);
                    //客队赔率--是否升高
                    intent.putExtra("vistingTeamIsOddUp", 0);
                    intent.putExtra("matchStatus", matchStatus);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * This method is used for both home and away icons despite the parameter name. It skips the
     * load when there is no context or the activity is already destroyed, so no image request
     * starts after that point.
     */
    private void loadImage(String homeTeamIcon, final ImageView imageView) {
        if (null == mContext) {
            return;
        }
        //通过Context来判断当前Activity被关闭或者销毁
        if (((XActivity) mContext).isDestroyed()) {
            return;
        }
        // The default team icon serves as both placeholder and error image. The bitmap is
        // center-cropped first, and the override below then wraps it in a circular drawable
        // instead of setting it directly.
        Glide.with(mContext).load(homeTeamIcon).asBitmap().placeholder(R.mipmap.icon_team_default).error(R.mipmap.icon_team_default).centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable mWardImage = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                mWardImage.setCircular(true);
                imageView.setImageDrawable(mWardImage);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is taken from the shared list each time, so it follows changes the caller
        // makes to that list.
        return mShowMatchList.size();
    }

    /**
     * The holder keeps references to every view that onBindViewHolder updates. The generated
     * binding class fills these fields and clears them.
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
        @BindView(R.id.iv_home_team_selected)
        ImageView mIvHomeTeamSelected;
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
        @BindView(R.id.iv_visiting_team_selected)
        ImageView mIvVisitingTeamSelected;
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
        @BindView(R.id.tv_visiting_team_odds)
        TextView mTvVisitingOdds;

        /**
         * When isItem is false, the fields are never bound and stay null. The adapter always
         * passes true.
         */
        public SimpleAdapterViewHolder(final View itemView, boolean isItem) {
            super(itemView);
            if (!isItem) {
                return;
            }
            KnifeKit.bind(this, itemView);
        }
    }
}
