/*
 * Shows a list of leagues, each with a round icon and a name; selected ones get a tick image and a
 * different text colour. onBindViewHolder reads each SelectLegueBean and loads its icon through
 * Glide into a circular drawable. It attaches click handlers only if a listener was set before
 * that bind. A tap ignores rapid repeats via NoDoubleClickUtils, marks the bean selected, redraws
 * the whole list and then reports the layout position to the listener. A long tap only reports.
 * Selection state lives in the caller's beans, and this adapter itself only ever sets it to true.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroid.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.ChangeMatchTypeListBean;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;

import java.util.List;

public class ChangeMatchTypeRecyclerViewAdapter extends RecyclerView.Adapter<ChangeMatchTypeRecyclerViewAdapter.SimpleAdapterViewHolder> {
    private int clickTemp = 0;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Holds the bean of the row bound most recently. Each bind overwrites it, so the click
     * handlers read from the list instead.
     */
    private ChangeMatchTypeListBean.SelectLegueBean mGameTypeListBean;
    private List<ChangeMatchTypeListBean.SelectLegueBean> mGameTypeList;

    /**
     * Set this before rows are bound, because onBindViewHolder checks the listener at bind time.
     * Rows bound earlier get no click handlers until they are rebound.
     */
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    private OnItemClickLitener mOnItemClickLitener;

    public ChangeMatchTypeRecyclerViewAdapter(Context mContext, List<ChangeMatchTypeListBean.SelectLegueBean> mGameTypeList) {
        this.mContext = mContext;
        this.mGameTypeList = mGameTypeList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    @Override
    public ChangeMatchTypeRecyclerViewAdapter.SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_type_list, parent, false);
        final ChangeMatchTypeRecyclerViewAdapter.SimpleAdapterViewHolder holder = new ChangeMatchTypeRecyclerViewAdapter.SimpleAdapterViewHolder(view,true);
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ChangeMatchTypeRecyclerViewAdapter.SimpleAdapterViewHolder holder, int position) {
        mGameTypeListBean = mGameTypeList.get(position);
        // A null entry leaves the recycled row showing whatever it last displayed.
        if (mGameTypeListBean == null) {
            return;
        }
        String mGameName = mGameTypeListBean.getCategoryNameZh();
        // Likewise, an empty name keeps the row's previous text.
        if (!TextUtils.isEmpty(mGameName)) {
            holder.tvGameName.setText(mGameName);
        }
        // Both branches set visibility and colour, so for a non-null bean a recycled row cannot
        // keep the other state.
        if (mGameTypeListBean.isSelected()){
            holder.ivGameSelected.setVisibility(View.VISIBLE);
            holder.tvGameName.setTextColor(mContext.getResources().getColor(R.color.tab_tv_press));
        }else {
            holder.ivGameSelected.setVisibility(View.GONE);
            holder.tvGameName.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        String url = mGameTypeListBean.getLeagueIcon();
        loadRoundImage(url,holder.ivGameIcon);

        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    // The layout position is read at click time and sent to the listener. The bean
                    // lookup below uses the position captured at bind.
                    int pos = holder.getLayoutPosition();
                    ChangeMatchTypeListBean.SelectLegueBean mBean = mGameTypeList.get(position);
                    if (mBean != null){
                        mBean.setSelected(true);
                        // Rebinding every row makes the tick and colour follow the updated bean
                        // before the listener is called.
                        notifyDataSetChanged();
                    }
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
        }
    }

    private void loadRoundImage(String url,final ImageView iv) {
        // The cast requires the Context passed to the constructor to be an XActivity; any other
        // Context throws ClassCastException here.
        if (mContext!=null && ! ((XActivity)mContext).isDestroyed()){
            // 在 Activity 内开启异步任务，此时需要检查此 Activity 是否已执行onDestroy
            // 若是就不需要进行加载，否则 Glide 会抛出异常“You cannot start a load for a destroyed activity”
            Glide.with(mContext).load(url)
                    .asBitmap()
                    .placeholder(R.mipmap.icon_team_default)
                    .error(R.mipmap.icon_team_default)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(iv) {
                        // Replaces the default bitmap display: the center-cropped bitmap is
                        // wrapped in a circular drawable built with the context's resources, and
                        // that drawable is set on the image view.
                        @Override
                        protected void setResource(Bitmap resource) {
                            // 创建 Drawable 对象
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);

                            // 设为圆形显示
                            circularBitmapDrawable.setCircular(true);
                            iv.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        return mGameTypeList.size();
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_game_type)
        RelativeLayout rlGameType;
        @BindView(R.id.iv_game_icon)
        ImageView ivGameIcon;
        @BindView(R.id.iv_game_selected)
        ImageView ivGameSelected;
        @BindView(R.id.tv_game_name)
        TextView tvGameName;
        /**
         * With bind false the annotated fields stay null; this adapter always passes true.
         */
        public SimpleAdapterViewHolder(View itemView, boolean bind) {
            super(itemView);
            //binding item view
            if (bind) KnifeKit.bind(this, itemView);
        }
    }
}
