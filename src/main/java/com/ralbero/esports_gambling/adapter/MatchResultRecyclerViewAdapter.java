/*
 * Feeds a RecyclerView with one row per match from a list the caller supplies, showing team icons,
 * names, tournament, date and score, and opens a detail screen when a row's header is tapped. The
 * constructor keeps the list and reads a stored switch value from shared preferences; that value
 * later decides which of two activities a tap starts. onCreateViewHolder inflates a row and binds
 * its views through the holder. onBindViewHolder fills them from the list entry at the position,
 * and loadImage fetches each team icon with Glide and shows it as a circle.
 */
package com.ralbero.esports_gambling.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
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
import com.ralbero.esports_gambling.bean.MatchInfoBean;
import com.ralbero.esports_gambling.bean.MatchPreviewInfoBean;
import com.ralbero.esports_gambling.ui.activity.MatchInfoDetailRefactorActivity;
import com.ralbero.esports_gambling.ui.activity.MatchPredictionAndDataDetailActivity;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 赛程列表适配器
 */
public class MatchResultRecyclerViewAdapter extends
        RecyclerView.Adapter<MatchResultRecyclerViewAdapter.SimpleAdapterViewHolder> {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<MatchInfoBean.ShowMatchVosBean> mShowMatchList; // 从上层获取的班次列表，采用onBindViewHolder(holder, i)的各项参数整合成一个数据bean的方法，减轻onBindViewHolder(holder, i)的传值方法
    private MatchInfoBean.ShowMatchVosBean mShowMatchVosBean;
    private MatchPreviewInfoBean.EndMatchDetailBean mEndMatchDetail;
    private List<MatchPreviewInfoBean.EndMatchDetailBean.MachChildMapDetailListBean> mMachChildMapDetailList;
    private MatchPreviewInfoBean.EndMatchDetailBean.MachChildMapDetailListBean mMachChildMapDetailListBean;
    private MatchPreviewInfoBean mMatchPreviewInfoBean;
    private int mCurrentItem = -1;
    private int mCurrentExpandingItem = -1;
    /**
     * Date part of the start time from the most recent bind; one field serves all rows, so it only
     * reflects the last bound position.
     */
    private String mMatchStartTime;
    private List<MatchPreviewInfoBean.EndMatchDetailBean.MachChildMapDetailListBean> mMachChildMapDetailListShell =
            new ArrayList<>();
    private List<ImageView> mFirstBloodViewList = new ArrayList<>();//一血判断列表
    private List<ImageView> mTenKillViewList = new ArrayList<>();//十杀判断列表
    private List<ImageView> mGameWinnerViewList = new ArrayList<>();//获胜判断列表
    private String mSwitchStatus; // 盘口总开关接口返回值

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show up once the adapter
     * is notified; the switch is read once here and refreshed only by calling
     * refreshMatchTypeSwitch again.
     */
    public MatchResultRecyclerViewAdapter(Context context,
                                          List<MatchInfoBean.ShowMatchVosBean> dates) {
        mContext = context;
        mShowMatchList = dates;
        mLayoutInflater = LayoutInflater.from(mContext);
        refreshMatchTypeSwitch();
    }

    /**
     * 获取盘口总开关接口返回值，判断跳转到比赛预测还是赛果页面
     */
    public void refreshMatchTypeSwitch(){

        // Reads key switchStatus from the private MatchTypeSwitch file; when the key is absent the
        // default is not "0", so taps open the detail activity.
        SharedPreferences preferences = mContext.getSharedPreferences("MatchTypeSwitch", Context.MODE_PRIVATE);
        mSwitchStatus = preferences.getString("switchStatus", "");

    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflates from the parent's context with attachToRoot false, leaving RecyclerView to add
        // the row itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_match_schedule_list_2
                ,
                parent, false);
        // Passing true makes the holder bind its annotated view fields to this row.
        final SimpleAdapterViewHolder viewHolder =
                new SimpleAdapterViewHolder(view, true);
        view.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, final int position) {
        // The entry is held in a shared field; a null entry returns at once, so a recycled holder
        // keeps the contents of its previous row.
        mShowMatchVosBean = mShowMatchList.get(position);//mShowMatchVosBean是从上层获取的应该显示到该位置的班次信息
        if (mShowMatchVosBean == null) {
            return;
        }
        loadImage(mShowMatchVosBean.getHomeTeamIcon(), holder.mIvHomeTeam);//加载主队徽章
        loadImage(mShowMatchVosBean.getAwayTeamIcon(), holder.mIvVisitingTeam);// 加载客队徽章

        final String homeTeamName = mShowMatchVosBean.getHomeTeamName();
        holder.mTvHomeTeamName.setText(homeTeamName);// 主队名称
        final String awayTeamName = mShowMatchVosBean.getAwayTeamName();
        holder.mTvVisitingTeamName.setText(awayTeamName);// 客队名称
        holder.mTvSpiritualDanceName.setText(mShowMatchVosBean.getTournamentName()); // 赛事名称
        String matchStartTime = mShowMatchVosBean.getMatchStartTime();
        // Keeps only the first ten characters; a shorter value leaves the time view as it was
        // after its last bind.
        if(matchStartTime.length() >= 10){
            mMatchStartTime = matchStartTime.substring(0, 10);
            holder.mTvMatchTime.setText(mMatchStartTime);// 赛程时间，只显示到日期，不显示时间，时间在item的头部不需显示
        }

        // Captured as final together with the two team names, so the click listener below sends
        // the values from this bind.
        final int matchStatus = mShowMatchVosBean.getMatchStatus();// 比赛的状态
        String matchScore = mShowMatchVosBean.getMatchScore();
        // A score is expected as exactly three characters: home digit, separator, visiting digit.
        // For example "3-1" shows 3 and 1 and marks the home side as winner. Any other length
        // shows the layout's 0 scores and hides the result icons.
        if(matchScore.length() == 3){
            // Characters 0 and 2 are taken, skipping the separator at index 1.
            String homeTeamScore = matchScore.substring(0,1);
            String visitingTeamScore = matchScore.substring(2, 3);
            holder.mTvHomeTeamScore.setText(homeTeamScore);
            holder.mTvVisitingTeamScore.setText(visitingTeamScore);

            if(homeTeamScore == null || visitingTeamScore == null){
                return;
            }else {
                // Each branch sets both result icons, so a recycled row does not keep a stale
                // winner mark; for "1-2" the home icon is hidden and the visiting one shown, and
                // for "2-2" both are hidden.
                if (Integer.parseInt(homeTeamScore) > Integer.parseInt(visitingTeamScore)){
                    holder.mIvHomeTeamMatchResult.setVisibility(View.VISIBLE);
                    holder.mIvVisitingTeamMatchResult.setVisibility(View.GONE);
                }else if(Integer.parseInt(homeTeamScore) < Integer.parseInt(visitingTeamScore)){
                    holder.mIvHomeTeamMatchResult.setVisibility(View.GONE);
                    holder.mIvVisitingTeamMatchResult.setVisibility(View.VISIBLE);
                }else if(Integer.parseInt(homeTeamScore) == Integer.parseInt(visitingTeamScore)){
                    holder.mIvHomeTeamMatchResult.setVisibility(View.GONE);
                    holder.mIvVisitingTeamMatchResult.setVisibility(View.GONE);
                }
            }
        }else {
            // Writes the zeros explicitly rather than relying on the layout, because a recycled
            // row may still show an earlier score.
            holder.mTvHomeTeamScore.setText("0");
            holder.mTvVisitingTeamScore.setText("0");
            holder.mIvHomeTeamMatchResult.setVisibility(View.GONE);
            holder.mIvVisitingTeamMatchResult.setVisibility(View.GONE);
        }

        // A new listener replaces the previous one on every bind; only the header area reacts to
        // taps.
        holder.mRlMatchResultItemHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When NoDoubleClickUtils reports a repeated tap, nothing is started.
                if(NoDoubleClickUtils.isDoubleClick()){
                    return;
                }

                // 比赛预测页面（赛程列表 ——> 预测盘口页面）
                Intent intent = null;

                // Only a stored value of exactly "0" opens the prediction activity; any other
                // value, including an unset one, opens the refactored detail activity.
                if("0".equals(mSwitchStatus)){
                    intent = new Intent(mContext, MatchPredictionAndDataDetailActivity.class);
                }else {
                    intent = new Intent(mContext, MatchInfoDetailRefactorActivity.class);
                }

                // 通过Intent传递MatchId（比赛ID）
                intent.putExtra("matchID", "" + mShowMatchList.get(position).getMatchID());
                // The match ID sent just above is read from the list at tap time using the
                // position captured at bind, while status and names come from the captured locals.
                intent.putExtra("matchStatus", matchStatus);
                intent.putExtra("homeTeamName", homeTeamName);
                intent.putExtra("awayTeamName", awayTeamName);
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Row count follows the list size directly, so the list must not be null.
        return mShowMatchList.size();

    }

    /**
     * 通过Glide加载网络图片，设置图片为圆形
     * @param path 图片路径
     * @param imageView 显示图片的ImageView容易
     */
    private void loadImage(String path,final ImageView imageView){
        //通过Glide加载图片
        if(mContext != null  && !((XActivity)mContext).isDestroyed()){
            // Loading runs only when the context is present and its activity is not destroyed; the
            // context is cast to XActivity, so it must be one. The same default team icon appears
            // while loading and on failure.
            Glide.with(mContext)
                    .load(path)
                    .asBitmap()
                    .placeholder(R.mipmap.icon_team_default)//占位图片
                    .error(R.mipmap.icon_team_default)//加载错误图片
                    .centerCrop()//图片显示样式：剧中展示图片
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    /**
     * Fields are filled by the binding through KnifeKit when the holder is created as an item.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_match_result_item)
        RelativeLayout mRlMatchResultItem;
        @BindView(R.id.rl_match_result_item_head)
        RelativeLayout mRlMatchResultItemHead;
        @BindView(R.id.rl_home_team)
        RelativeLayout rl_home_team; // 主队信息（在item显示的左边）
        @BindView(R.id.iv_home_team_icon)
        ImageView mIvHomeTeam;
        @BindView(R.id.iv_home_team_match_result)
        ImageView mIvHomeTeamMatchResult;
        @BindView(R.id.tv_home_team_name)
        TextView mTvHomeTeamName;
        @BindView(R.id.ll_match_info)
        LinearLayout ll_match_info; // 比赛信息
        @BindView(R.id.tv_spiritual_dance_name)
        TextView mTvSpiritualDanceName; // 赛事名称
        @BindView(R.id.tv_match_time)
        TextView mTvMatchTime; // 比赛时间
        @BindView(R.id.ll_score)
        LinearLayout ll_score; // 比分信息
        @BindView(R.id.tv_home_team_score)
        TextView mTvHomeTeamScore;
        @BindView(R.id.tv_visiting_team_score)
        TextView mTvVisitingTeamScore;
        @BindView(R.id.tv_match_statue)
        TextView tv_match_statue; // 比赛状态
        @BindView(R.id.rl_visiting_team)
        RelativeLayout rl_visiting_team; // 客队信息（在item显示的右边）
        @BindView(R.id.iv_visiting_team_icon)
        ImageView mIvVisitingTeam;
        @BindView(R.id.iv_visiting_team_match_result)
        ImageView mIvVisitingTeamMatchResult;
        @BindView(R.id.tv_visiting_team_name)
        TextView mTvVisitingTeamName;

        /**
         * With isItem false no binding happens and every view field stays null.
         */
        public SimpleAdapterViewHolder(View view, boolean isItem) {
            super(view);
            if (isItem) KnifeKit.bind(this, view);
        }
    }

}
