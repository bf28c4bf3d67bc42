/*
 * Lists a user's forecast records in a RecyclerView, one row per ForcastPersonBean.ForcastItemBean
 * in the list given to the constructor. onCreateViewHolder inflates a row and has its
 * SimpleAdapterViewHolder bind the nine annotated text views. onBindViewHolder fills them from the
 * bean at that position, choosing the state label, the signed coin amount and the result label
 * from codes on the bean. The list is held by reference, so getItemCount and each bind see its
 * current contents.
 */
package com.ralbero.esports_gambling.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.kit.KnifeKit;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.ForcastPersonBean;
import com.ralbero.esports_gambling.utils.MathUtils;

import java.util.List;

public class ForecastPersonRecyclerViewAdapter extends RecyclerView.Adapter<ForecastPersonRecyclerViewAdapter.SimpleAdapterViewHolder> {
    private Context mContext;
    private List<ForcastPersonBean.ForcastItemBean> mForcastItemBeanList;
    private LayoutInflater mLayoutInflater;

    public ForecastPersonRecyclerViewAdapter(Context context, List<ForcastPersonBean.ForcastItemBean> objects) {
        this.mContext = context;
        this.mForcastItemBeanList = objects;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_forcast_item, viewGroup, false);
        // Passing true asks the holder to bind its @BindView fields right away. The tag maps the
        // row view back to this holder.
        SimpleAdapterViewHolder holder = new SimpleAdapterViewHolder(view, true);
        view.setTag(holder);
        return holder;
    }


    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder viewHolder, int i) {
        ForcastPersonBean.ForcastItemBean forcastItemBean = mForcastItemBeanList.get(i);
        // A null entry is skipped, so the row keeps the text from its previous bind.
        if (forcastItemBean==null){
            return;
        }
        // Only the string "1" counts as settled: the row then reads 结算 (settled) and shows the
        // actual coins as a + amount. Any other value, null included, reads 预测 (forecast) and
        // shows the staked coins as a − amount.
        if ("1".equals(forcastItemBean.getBetBalanceState())){
            viewHolder.mTv_state.setText("结算");
            viewHolder.mTv_virtual_icon_count.setText("+"+MathUtils.getNumberString(forcastItemBean.getActualVirtualPericarp())+"虚拟币");
        }else {
            viewHolder.mTv_state.setText("预测");
            viewHolder.mTv_virtual_icon_count.setText("-"+MathUtils.getNumberString(forcastItemBean.getBetVirtualPericarp())+"虚拟币");
        }
        viewHolder.mTv_time.setText(forcastItemBean.getCreateTime());
        viewHolder.mTv_sn_code.setText(forcastItemBean.getOrderSn());
        viewHolder.mTv_forcast_playmethod.setText(forcastItemBean.getBetMarket());
        viewHolder.mTv_forcast_item.setText(forcastItemBean.getBetRecordTitle());
        viewHolder.mTv_bet_rate.setText(forcastItemBean.getBetValue()+"");
        int oddStatus = forcastItemBean.getOddStatus();
        // Status codes pair up: 0 is unsettled, 1 and 3 won, 2 and 4 not won, and 5 and 6 coins
        // refunded. Any other value sets no text here.
        switch (oddStatus){
            case 0:
                viewHolder.mTv_forcast_result.setText("未结算");
                break;
            case 1:
            case 3:
                viewHolder.mTv_forcast_result.setText("中奖");
                break;
            case 2:
            case 4:
                viewHolder.mTv_forcast_result.setText("未中奖");
                break;
            case 5:
            case 6:
                viewHolder.mTv_forcast_result.setText("退还虚拟币");
                break;
        }
        // Team names are concatenated as they are, so a missing name appears as the word null,
        // e.g. "null vs TeamB".
        viewHolder.mTv_team_vs_team.setText(forcastItemBean.getBetHomeTeamName()+" vs "+forcastItemBean.getBetAwayTeamName());
    }

    @Override
    public int getItemCount() {
        return mForcastItemBeanList.size();
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_state)
        TextView mTv_state;
        @BindView(R.id.tv_virtual_icon_count)
        TextView mTv_virtual_icon_count;
        @BindView(R.id.tv_time)
        TextView mTv_time;
        @BindView(R.id.tv_sn_code)
        TextView mTv_sn_code;
        @BindView(R.id.tv_forcast_item)
        TextView mTv_forcast_item;
        @BindView(R.id.tv_bet_rate)
        TextView mTv_bet_rate;
        @BindView(R.id.tv_forcast_result)
        TextView mTv_forcast_result;
        @BindView(R.id.tv_team_vs_team)
        TextView mTv_team_vs_team;
        @BindView(R.id.tv_forcast_playmethod)
        TextView mTv_forcast_playmethod;

        public SimpleAdapterViewHolder(View view,boolean bind) {
            super(view);
            if(bind) KnifeKit.bind(this, view);
        }
    }
}
