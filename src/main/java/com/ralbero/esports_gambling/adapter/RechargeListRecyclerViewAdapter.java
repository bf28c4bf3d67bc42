/*
 * Shows a list of recharge channels in a RecyclerView, one row per ListBean. Each row gets the
 * bean's title and content text, an icon that Glide loads from its url, and a dot image that is
 * filled when the bean is selected. Clicks and long presses are passed to an optional
 * OnItemClickLitener with the row's position at the time of the touch. The list is stored as given
 * and is not copied, so anything the caller changes in it shows up on the next bind or count.
 */
package com.ralbero.esports_gambling.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroid.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.RechareChannelListBean;

import java.util.List;

public class RechargeListRecyclerViewAdapter extends RecyclerView.Adapter<RechargeListRecyclerViewAdapter.SimpleAdapterViewHolder> {
    private List<RechareChannelListBean.ListBean> mRechareChannelList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private String mHobbyType,mContent;

    /**
     * If this is still null when a row is bound, that row gets no click or long-click handlers.
     */
    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    /**
     * mContext is later cast to XActivity in loadImage, so any other Context type makes image
     * loading throw ClassCastException.
     */
    public RechargeListRecyclerViewAdapter(Context mContext, List<RechareChannelListBean.ListBean> mRechareChannelList) {
        this.mContext = mContext;
        this.mRechareChannelList = mRechareChannelList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RechargeListRecyclerViewAdapter.SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_list, parent, false);
        return new RechargeListRecyclerViewAdapter.SimpleAdapterViewHolder(view, true);
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, final int position) {
        final RechareChannelListBean.ListBean mRechareChannelList = this.mRechareChannelList.get(position);

        // A null entry returns early, so the row keeps whatever it showed before.
        if (mRechareChannelList == null) return;

        String url = mRechareChannelList.getUrl();
        String title = mRechareChannelList.getTitle();
        String content = mRechareChannelList.getContent();
        mRechareChannelList.getType();
        mRechareChannelList.getChannel();
        boolean isSelected = mRechareChannelList.isSelected();

        holder.mTvChannel.setText(title);
        holder.mTvChannelDescription.setText(content);
        loadImage(url,holder.mIvChannel);
        // The selected flag only swaps the dot image. Changing the selection in the data needs a
        // rebind before it shows.
        if (isSelected){
            holder.mIvRadioButton.setImageResource(R.mipmap.icon_point_selected);
        }else {
            holder.mIvRadioButton.setImageResource(R.mipmap.icon_point_unselected);
        }



        // Handlers are attached only when a listener exists at bind time. A listener set later
        // takes effect only on rows bound after that.
        if (this.mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at bind, so it
                    // follows any moves of the row since binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos =  holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press not consumed.
                    return false;
                }
            });
        }
    }

    /**
     * Skips loading when there is no context or the hosting activity is destroyed. The same
     * default image is used as both the placeholder and the error image.
     */
    private void loadImage(String url, ImageView logo) {
        if (mContext != null &&!((XActivity)mContext).isDestroyed()){
            Glide.with(mContext).load(url).placeholder(R.mipmap.icon_head_portrait_defaul).error(R.mipmap.icon_head_portrait_defaul).into(logo);
        }
    }

    @Override
    public int getItemCount() {
        return mRechareChannelList.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_channel)
        RelativeLayout mRlChannel;
        @BindView(R.id.iv_channel)
        ImageView mIvChannel;
        @BindView(R.id.tv_channel)
        TextView mTvChannel;
        @BindView(R.id.tv_channel_description)
        TextView mTvChannelDescription;
        @BindView(R.id.iv_radio_button)
        ImageView mIvRadioButton;

        /**
         * With isItem false, nothing is bound and all view fields stay null. The only caller in
         * this class passes true.
         */
        public SimpleAdapterViewHolder(View view, boolean isItem) {
            super(view);
            if (isItem) {
                KnifeKit.bind(this,view);
            }
        }
    }
}
