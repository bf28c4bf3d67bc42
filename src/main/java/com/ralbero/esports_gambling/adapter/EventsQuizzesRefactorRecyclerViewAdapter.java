/*
 * Fills each RecyclerView row, inflated from item_no_settlement_list_refactor, with one bet record
 * from a list of NoSettlementRefactorBean.DataBean. onBindViewHolder reads the record at the row's
 * position into the shared mBetRecordsBean field. It then writes text, text colours, icons and
 * visibilities into the holder's bound views. The record's numeric status decides whether a score
 * or "VS" is shown, the team and score colours, and which of the two status icons appears with
 * which profit colour. A recycled holder keeps whatever an earlier bind set unless a branch
 * overwrites it.
 */
package com.ralbero.esports_gambling.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.NoSettlementRefactorBean;
import com.ralbero.esports_gambling.utils.AppTools;

import java.util.List;

public class EventsQuizzesRefactorRecyclerViewAdapter extends RecyclerView.Adapter<EventsQuizzesRefactorRecyclerViewAdapter.SimpleAdapterViewHolder> {
    private List<NoSettlementRefactorBean.DataBean> mBetRecordsList;
    private Context                                 mContext;
    private LayoutInflater                          mLayoutInflater;
    /**
     * Overwritten at the start of every bind, so it holds only the record of the row currently
     * being bound.
     */
    private NoSettlementRefactorBean.DataBean       mBetRecordsBean;
    private  String mMatchStartData;
    private  String mMatchStartTime;
    /**
     * Per-bind state as well: the match start string, trimmed for the league line.
     */
    private String mStartTime;

    /**
     * Keeps the caller's list by reference, so the item count and bound data follow the caller's
     * later changes to it.
     */
    public EventsQuizzesRefactorRecyclerViewAdapter(Context mContext, List<NoSettlementRefactorBean.DataBean> betRecordsList) {
        this.mContext = mContext;
        this.mBetRecordsList = betRecordsList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }


    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent without being attached, so it gets its layout params
        // and the RecyclerView attaches it. The holder is then stored as the view's tag.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no_settlement_list_refactor, parent, false);
        SimpleAdapterViewHolder holder = new SimpleAdapterViewHolder(view, true);
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, final int position) {
        mBetRecordsBean = mBetRecordsList.get(position);
        // A null entry leaves the holder's views exactly as an earlier bind left them.
        if (mBetRecordsBean == null) {
            return;
        }
        // 赔率选项
        holder.mTvOddTitle.setText(mBetRecordsBean.getPredictionTeam());
        // 赔率值
        holder.mTvOddValue.setText("@" + mBetRecordsBean.getPayoutRate());
        // 投注盘口 + (地图号)
        holder.mTvMarketName.setText(mBetRecordsBean.getHandicapNameCn() + "【 " + mBetRecordsBean.getMapName() + " 】");
        // 游戏名称-状态
        String state = "赛前";
        // Only an isLive value of 0 gives the pre-match label. Every other value gives the live
        // label, so the initial assignment above is always replaced.
        if(mBetRecordsBean.getIsLive() == 0){
            state = "赛前";
        }else{
            state = "滚盘";
        }

        holder.mTv_tournament_name_and_state.setText(mBetRecordsBean.getGameName()+"-"+state);


        // 主队战队名称
        holder.mTvHomeTeams.setText(mBetRecordsBean.getHomeTeam());
        // 客队战队名称
        holder.mTvVisitingTeams.setText(mBetRecordsBean.getGuestTeam());


        // 状态大于1时显示比分，否则显示VS
        holder.mTvScore.setText(mBetRecordsBean.getStatus()>1?"[ "+mBetRecordsBean.getScore()+" ]":"VS");
        // Matches the status>1 test on the score line above. Status 3 with score "2:1" shows "[
        // 2:1 ]" in the highlight colour. Status 1 or less shows "VS" in white beside the dimmer
        // team colour.
        if(mBetRecordsBean.getStatus()>1){
            holder.mTvHomeTeams.setTextColor(Color.parseColor("#36ccff"));
            holder.mTvVisitingTeams.setTextColor(Color.parseColor("#36ccff"));
            holder.mTvScore.setTextColor(Color.parseColor("#36ccff"));
        }else{
            holder.mTvHomeTeams.setTextColor(Color.parseColor("#89aad8"));
            holder.mTvVisitingTeams.setTextColor(Color.parseColor("#89aad8"));
            holder.mTvScore.setTextColor(Color.parseColor("#ffffff"));
        }

        // 比赛时间 + 联赛名称
        mStartTime = mBetRecordsBean.getStartTimeStr();
        // The start string must be non-null. When it has at least 16 characters, only characters 5
        // through 15 are kept. For text shaped like yyyy-MM-dd HH:mm:ss that leaves MM-dd HH:mm,
        // which is appended after the league name. Shorter strings show the league name alone.
        if(mStartTime.length()>=16){
            mStartTime = mStartTime.substring(5,16);
            holder.mTvLeaguesName.setText(mBetRecordsBean.getLeaguesName()+" "+mStartTime);
        }else{
            holder.mTvLeaguesName.setText(mBetRecordsBean.getLeaguesName());
        }

        // 下注时间
        String time =AppTools.timestampTotime(mBetRecordsBean.getBetTime(),"yyyy-MM-dd HH:mm:ss");
        // With the yyyy-MM-dd HH:mm:ss pattern, substring(2) drops the first two year digits and
        // leaves yy-MM-dd HH:mm:ss. The formatted text must be at least two characters long.
        holder.mTvBetTime.setText("下单时间:"+time.substring(2));
        // 订单编号
        if(TextUtils.isEmpty(mBetRecordsBean.getTradeNo())){
            // TextUtils.isEmpty is true for null as well as for an empty string, so either case
            // falls back to the order id.
            holder.mTvOrderNo.setText("订单编号:"+mBetRecordsBean.getOrderId());
        }else{
            holder.mTvOrderNo.setText("订单编号:"+ mBetRecordsBean.getTradeNo());
        }
        // 投注金额
        holder.mTvBetAmount.setText("投注" +mBetRecordsBean.getAmount());
        // 结果
        holder.mTvEarnProfit.setText(mBetRecordsBean.getResult());


        // 根据订单状态显示图标和颜色
        if(1 == mBetRecordsBean.getStatus()){
            // Statuses 1, 4, 5 and 8 show only the second icon. Statuses 2, 3 and 9 show the first
            // icon and the status text instead. Any other status matches no branch, so these views
            // keep the visibility, image and profit colour set by an earlier bind of the recycled
            // holder.
            holder.mIvOddStatus.setVisibility(View.GONE);
            holder.mTvOddStatus.setVisibility(View.GONE);
            holder.mIvOddStatus1.setVisibility(View.VISIBLE);
            holder.mIvOddStatus1.setImageResource(R.mipmap.icon_yjfh1);
            holder.mTvEarnProfit.setTextColor(Color.parseColor("#ffd033"));
        }else  if(2 == mBetRecordsBean.getStatus()){
            holder.mIvOddStatus.setVisibility(View.VISIBLE);
            holder.mTvOddStatus.setVisibility(View.VISIBLE);
            holder.mIvOddStatus1.setVisibility(View.GONE);
            holder.mIvOddStatus.setImageResource(R.mipmap.icon_y1);
            holder.mTvEarnProfit.setTextColor(Color.parseColor("#ffd033"));
        }else  if(3 == mBetRecordsBean.getStatus()){
            holder.mIvOddStatus.setVisibility(View.VISIBLE);
            holder.mTvOddStatus.setVisibility(View.VISIBLE);
            holder.mIvOddStatus1.setVisibility(View.GONE);
            holder.mIvOddStatus.setImageResource(R.mipmap.icon_s1);
            holder.mTvEarnProfit.setTextColor(Color.parseColor("#7d9cc8"));
        }else if(4 == mBetRecordsBean.getStatus() || 5 == mBetRecordsBean.getStatus()){
            holder.mIvOddStatus.setVisibility(View.GONE);
            holder.mTvOddStatus.setVisibility(View.GONE);
            holder.mIvOddStatus1.setVisibility(View.VISIBLE);
            holder.mIvOddStatus1.setImageResource(R.mipmap.icon_jsz1);
            holder.mTvEarnProfit.setTextColor(Color.parseColor("#2d92fc"));
        }else if(8 == mBetRecordsBean.getStatus()){
            holder.mIvOddStatus.setVisibility(View.GONE);
            holder.mTvOddStatus.setVisibility(View.GONE);
            holder.mIvOddStatus1.setVisibility(View.VISIBLE);
            holder.mIvOddStatus1.setImageResource(R.mipmap.icon_zp1);
            holder.mTvEarnProfit.setTextColor(Color.parseColor("#2f99ff"));
        }else if(9 == mBetRecordsBean.getStatus()){
            holder.mIvOddStatus.setVisibility(View.VISIBLE);
            holder.mTvOddStatus.setVisibility(View.VISIBLE);
            holder.mIvOddStatus1.setVisibility(View.GONE);
            holder.mIvOddStatus.setImageResource(R.mipmap.icon_cancel);
            holder.mTvEarnProfit.setTextColor(Color.parseColor("#7d9cc8"));
        }



    }

    private void loadImage(String headBitMap, ImageView headPic) {
        // mContext must be an XActivity for the cast. The isDestroyed check skips Glide once that
        // activity is gone, and the default head portrait covers both loading and failure.
        if (mContext != null && !((XActivity) mContext).isDestroyed()) {
            Glide.with(mContext)
                    .load(headBitMap)
                    .placeholder(R.mipmap.icon_head_portrait_defaul)
                    .error(R.mipmap.icon_head_portrait_defaul)
                    .into(headPic);
        }
    }

    @Override
    public int getItemCount() {
        return mBetRecordsList.size();
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        public SimpleAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            // KnifeKit.bind fills the @BindView fields only when isItem is true.
            // onCreateViewHolder passes true.
            if (isItem) {
                KnifeKit.bind(this, itemView);
            }
        }
        //竞猜选项
        @BindView(R.id.tv_odd_title)
        TextView mTvOddTitle;
        //赔率
        @BindView(R.id.tv_odd_value)
        TextView mTvOddValue;
        //盘口名称
        @BindView(R.id.tv_market_name)
        TextView mTvMarketName;
        //游戏名称-比赛状态（赛前|滚盘）
        @BindView(R.id.tv_tournament_name_and_state)
        TextView mTv_tournament_name_and_state;
        @BindView(R.id.tv_home_team)
        TextView mTvHomeTeams;
        @BindView(R.id.tv_score)
        TextView mTvScore;
        @BindView(R.id.tv_visiting_team)
        TextView mTvVisitingTeams;
        //联赛名称
        @BindView(R.id.tv_leagues_name) TextView mTvLeaguesName;
        //下注时间
        @BindView(R.id.tv_bet_time) TextView mTvBetTime;
        //订单编号
        @BindView(R.id.tv_order_no) TextView mTvOrderNo;
        //投注金额
        @BindView(R.id.tv_bet_amount) TextView mTvBetAmount;
        //投注状态
        @BindView(R.id.tv_odd_status) TextView mTvOddStatus;
        //投注状态
        @BindView(R.id.iv_odd_status) ImageView mIvOddStatus;
        //投注状态
        @BindView(R.id.iv_odd_status1) ImageView mIvOddStatus1;
        //实际盈利
        @BindView(R.id.tv_earn_profit) TextView mTvEarnProfit;

    }
}
