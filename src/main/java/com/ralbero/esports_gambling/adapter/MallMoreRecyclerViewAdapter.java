/*
 * Lists product cards in a RecyclerView, one per DataBean in the list given to the constructor.
 * onCreateViewHolder inflates a card and binds its views through the holder. onBindViewHolder
 * fills the name and price, loads a rounded image through loadRoundImage2, and forwards taps and
 * long presses with the holder's current layout position when a listener is set.
 * setOnItemClickLitener must be called before cards are bound, because listeners are attached only
 * during binding. The context has to be an XActivity, since it is cast before images load.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.MallMoreGoodsListRefactorBean;
import com.ralbero.esports_gambling.utils.CornerTransform;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;

import java.util.List;

/**
 * 商城列表适配器
 */
public class MallMoreRecyclerViewAdapter extends RecyclerView.Adapter<MallMoreRecyclerViewAdapter.SimpleAdapterViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Scratch field overwritten on every bind, so it only holds the last item bound.
     */
    private MallMoreGoodsListRefactorBean.DataBean mGoodListRefactorBean;
    private List<MallMoreGoodsListRefactorBean.DataBean> mGoodListRefactor;
    private int clickTemp = 0;


    public MallMoreRecyclerViewAdapter(Context context, List<MallMoreGoodsListRefactorBean.DataBean> goodListRefactor) {
        mContext = context;
        mGoodListRefactor = goodListRefactor;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_good_image)
        ImageView ivGoodImage;
        @BindView(R.id.tv_good_tag)
        TextView tvGoodTag;
        @BindView(R.id.tv_good_name)
        TextView tvGoodName;
        @BindView(R.id.tv_good_price)
        TextView tvGoodPrice;
        @BindView(R.id.rl_mall_container)
        RelativeLayout rlMallContainer;

        /**
         * Views are bound only when isItem is true; onCreateViewHolder always passes true.
         */
        public SimpleAdapterViewHolder(View view, boolean isItem) {
            super(view);
            if (isItem) {
                KnifeKit.bind(this, view);
            }
        }
    }

    /**
     * Receives taps and long presses on cards, with the card view and its layout position at the
     * moment of the gesture.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private MallMoreRecyclerViewAdapter.OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(MallMoreRecyclerViewAdapter.OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public MallMoreRecyclerViewAdapter.SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_mall_container2, parent, false);
        MallMoreRecyclerViewAdapter.SimpleAdapterViewHolder simpleAdapterViewHolder = new MallMoreRecyclerViewAdapter.SimpleAdapterViewHolder(view, true);
        // The holder is also stored in the view's tag, so code that has only the view can get its
        // holder back.
        view.setTag(simpleAdapterViewHolder);
        return simpleAdapterViewHolder;
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, int position) {
        mGoodListRefactorBean = mGoodListRefactor.get(position);
        // A null item returns before any view is touched, so a recycled holder keeps the previous
        // item's content and listeners.
        if (mGoodListRefactorBean == null) {
            return;
        }
        holder.tvGoodName.setText(mGoodListRefactorBean.getName());
        holder.tvGoodPrice.setText(mGoodListRefactorBean.getPrice() + "瓜皮");
        // Skips loadRoundImage2 for a destroyed activity; the helper repeats the same check
        // itself.
        if (mContext != null && !((XActivity)mContext).isDestroyed()) {
            loadRoundImage2(mGoodListRefactorBean.getMimageUrl(), holder.ivGoodImage);
        }
        // With no listener set, no handlers are attached here, and handlers from an earlier bind
        // stay on the recycled view.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    // The layout position is read at tap time rather than bind time, so inserts or
                    // removals since binding still give the card's current place.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);

                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so Android can still
                    // deliver a click when the finger lifts.
                    return false;
                }
            });
        }
    }

    /**
     * Loads the image as a bitmap with a CornerTransform of radius argument 20. It bypasses both
     * the memory and disk caches, so each bind downloads the image again.
     */
    private void loadRoundImage2(String url, final ImageView imageview) {
        CornerTransform transformation = new CornerTransform(mContext, 20);
        //只是绘制左上角和右上角圆角
        transformation.setExceptCorner(false, false, true, true);
        // Glide refuses loads for a destroyed activity, so the request is dropped in that case.
        if (((XActivity) mContext) == null || ((XActivity) mContext).isDestroyed()) {
            return;
        }
        Glide.with(mContext).load(url)
                .asBitmap()
                .placeholder(R.mipmap.icon_head_portrait_defaul)
                .error(R.mipmap.icon_head_portrait_defaul)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(transformation)
                .into(imageview);
    }

    @Override
    public int getItemCount() {
        // The count follows the live list, so a caller that changes the list must then notify the
        // adapter.
        return mGoodListRefactor.size();
    }
}
