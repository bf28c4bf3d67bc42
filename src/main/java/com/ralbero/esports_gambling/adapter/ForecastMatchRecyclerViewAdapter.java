/*
 * Shows a ranked list of forecast players in a RecyclerView, one row per RankForcastBean.RankBean
 * in the list passed to the constructor. onCreateViewHolder inflates a row and has a
 * SimpleAdapterViewHolder bind its annotated views. onBindViewHolder then fills that holder from
 * the bean at the same position, formats the win rate and coin total through MathUtils, and
 * stripes rows by rank. The list is kept by reference, so getItemCount and each bind read its
 * current contents.
 */
package com.ralbero.esports_gambling.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.kit.KnifeKit;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.RankForcastBean;
import com.ralbero.esports_gambling.utils.MathUtils;

import java.util.List;

public class ForecastMatchRecyclerViewAdapter extends RecyclerView.Adapter<ForecastMatchRecyclerViewAdapter.SimpleAdapterViewHolder> {
    private Context mContext;
    private List<RankForcastBean.RankBean> mRankBeanList;
    private LayoutInflater mLayoutInflater;

    public ForecastMatchRecyclerViewAdapter(Context context, List<RankForcastBean.RankBean> objects) {
        this.mContext = context;
        this.mRankBeanList = objects;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_forecast_macth, viewGroup, false);
        // Passing true makes the holder bind its annotated views at once. The tag lets code that
        // holds only the row view reach its holder.
        SimpleAdapterViewHolder holder = new SimpleAdapterViewHolder(view, true);
        view.setTag(holder);
        return holder;
    }


    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder viewHolder, int i) {
        RankForcastBean.RankBean rankBean = mRankBeanList.get(i);
        // A null entry returns early, leaving whatever the recycled holder last showed.
        if (rankBean==null){
            return;
        }
        viewHolder.mTv_count_num.setText(rankBean.getRank()+"");
        viewHolder.mTv_nickName.setText(rankBean.getUsername());
        String rateOfWin = rankBean.getRateOfWin();
        if (TextUtils.isEmpty(rateOfWin)){
            viewHolder.mTv_correctRate.setText("0.00%");
        }else {
            // The rate string is scaled by 100 into a percent: "0.4567" becomes 45.67 before
            // formatting and then gets a % appended. A non-numeric string makes parseDouble throw.
            double i1 = Double.parseDouble(rateOfWin) * 100;
            viewHolder.mTv_correctRate.setText(MathUtils.getNumberString(i1)+"%");
        }
        viewHolder.mTv_total_icon.setText(""+MathUtils.getNumberString(rankBean.getConstraintMelonPericarp()));
        if (TextUtils.isEmpty(rankBean.getAward())){
            viewHolder.mTv_prize.setText("--");
        }else {
            viewHolder.mTv_prize.setText(rankBean.getAward());
        }

        // Rank 1 is tested first because it is also odd. After that, odd ranks such as 3 and even
        // ranks such as 2 get alternating backgrounds. Only rank 1 gets white rank text.
        if (rankBean.getRank()==1){
            viewHolder.mLl_forcast_item.setBackgroundColor(Color.parseColor("#FFFF394C"));
            viewHolder.mTv_count_num.setTextColor(Color.WHITE);
        }else if (rankBean.getRank()%2==1){
            viewHolder.mLl_forcast_item.setBackgroundColor(Color.parseColor("#FF112046"));
            viewHolder.mTv_count_num.setTextColor(Color.parseColor("#FF89AAD8"));
        }else{
            viewHolder.mLl_forcast_item.setBackgroundColor(Color.parseColor("#FF192A54"));
            viewHolder.mTv_count_num.setTextColor(Color.parseColor("#FF89AAD8"));
        }
    }

    @Override
    public int getItemCount() {
        return mRankBeanList.size();
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_count_num)
        TextView mTv_count_num;
        @BindView(R.id.tv_nickName)
        TextView mTv_nickName;
        @BindView(R.id.tv_correctRate)
        TextView mTv_correctRate;
        @BindView(R.id.tv_total_icon)
        TextView mTv_total_icon;
        @BindView(R.id.tv_prize)
        TextView mTv_prize;

        @BindView(R.id.ll_forcast_item)
        LinearLayout mLl_forcast_item;

        public SimpleAdapterViewHolder(View view,boolean bind) {
            super(view);
            if(bind) KnifeKit.bind(this, view);
        }
    }
}
