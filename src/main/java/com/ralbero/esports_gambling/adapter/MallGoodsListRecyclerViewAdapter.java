/*
 * Shows the mall as a list of catalogs, one row per DataBean. Each row has the catalog name, a
 * more link and a container that is filled at bind time with one inflated card per product of that
 * catalog. Tapping more starts MallMoreActivity with the catalog id. Tapping a card logs an
 * analytics event and starts MallGoodsDetailActivity with the product's mall id. Both taps are
 * ignored when NoDoubleClickUtils reports a double click. The context starts activities and is
 * cast to XActivity before images load, so it must be such an activity.
 */
package com.ralbero.esports_gambling.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroid.base.XActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.MallGoodsListBean;
import com.ralbero.esports_gambling.bean.MallGoodsListRefactorBean;
import com.ralbero.esports_gambling.ui.activity.MallGoodsDetailActivity;
import com.ralbero.esports_gambling.ui.activity.MallMoreActivity;
import com.ralbero.esports_gambling.utils.CornerTransform;
import com.ralbero.esports_gambling.utils.DensityUtil;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;

import java.util.List;

/**
 * 商城列表适配器
 */
public class MallGoodsListRecyclerViewAdapter extends RecyclerView.Adapter<MallGoodsListRecyclerViewAdapter.SimpleAdapterViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * mItemList, mListBean, mGoodListBean and mContent are scratch values shared by all rows. They
     * are overwritten on each bind or click, so they only reflect the last row touched.
     */
    private List<MallGoodsListRefactorBean.DataBean.ProductMallListBean> mItemList;
    private List<MallGoodsListRefactorBean.DataBean.ProductMallListBean> mProductMallList;
    private MallGoodsListRefactorBean.DataBean.ProductMallListBean mListBean;
    private MallGoodsListRefactorBean.DataBean mGoodListBean;
    private String mContent;
    private MallGoodsListBean.HobbyListBean mHobbyListBean;
    private String mHobbyType;
    /**
     * The catalog list, kept by reference and read directly by getItemCount and every bind.
     */
    private List<MallGoodsListRefactorBean.DataBean> mGoodList;


    public MallGoodsListRecyclerViewAdapter(Context context, List<MallGoodsListRefactorBean.DataBean> goodList) {
        mContext = context;
        mGoodList = goodList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is not consulted.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_goods_list, parent, false);
        return new SimpleAdapterViewHolder(view, true);
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, final int position) {
        holder.mTvAmbitus.setText(mGoodList.get(position).getCatalogName());
        holder.mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The catalog is looked up again at tap time using the position captured at bind
                // time. A null catalog makes the tap do nothing.
                mGoodListBean = mGoodList.get(position);
                if (mGoodListBean == null) {
                    return;
                }
                //商品更多界面
                Intent intent = new Intent(mContext, MallMoreActivity.class);
                intent.putExtra("catalogId",mGoodListBean.getId());
                mContext.startActivity(intent);
            }
        });
        // Only j == position does anything, so the body runs once for the bound row. For example,
        // with position 2 and five catalogs, iterations 0, 1, 3 and 4 are empty.
        for (int j = 0; j < mGoodList.size(); j++) {
            if (j == position) {
                //先移除之前添加的view，以免造成重复数据
                holder.mLlContainer.removeAllViews();
                mGoodListBean = mGoodList.get(position);
                if (mGoodListBean == null) {
                    return;
                }
                mContent = mGoodListBean.getCatalogName();

                mItemList = mGoodListBean.getProductMallList();
                // A catalog without products leaves the container empty, because its old cards
                // were already removed above.
                if (null == mItemList || mItemList.size() <= 0) {
                    return;
                }

                //添加view
                for (int i = 0; i < mItemList.size(); i++) {
                    // Each product gets a freshly inflated card on every bind; cards are not
                    // recycled.
                    View view = mLayoutInflater.inflate(R.layout.item_add_mall_container, null);

                    mListBean = mItemList.get(i);
                    // A null product ends the bind, so products after it in the list get no card.
                    if (mListBean == null) {
                        return;
                    }
                    RelativeLayout rl_mall_container = (RelativeLayout) view.findViewById(R.id.rl_mall_container);
                    ImageView iv_good_image = (ImageView) view.findViewById(R.id.iv_good_image);
                    TextView tv_good_tag = (TextView) view.findViewById(R.id.tv_good_tag);
                    TextView tv_good_name = (TextView) view.findViewById(R.id.tv_good_name);
                    TextView tv_good_price = (TextView) view.findViewById(R.id.tv_good_price);
                    tv_good_name.setText(mListBean.getName());
                    tv_good_price.setText(mListBean.getPrice() + "瓜皮");
                    // Images load only while the activity is alive, because Glide refuses loads
                    // for a destroyed activity. Both caches are skipped, so every bind fetches
                    // each image again.
                    if (mContext != null && !((XActivity)mContext).isDestroyed()) {
                        CornerTransform transformation = new CornerTransform(mContext, 20);
                        //只是绘制左上角和右上角圆角
                        transformation.setExceptCorner(false, false, true, true);
                        Glide.with(mContext).load(mListBean.getSimageUrl())
                                .asBitmap()
                                .placeholder(R.mipmap.icon_team_default)
                                .error(R.mipmap.icon_team_default)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .transform(transformation)
                                .into(iv_good_image);
                    }
                    // The mall id is stored in the card's tag and read back on click with a cast
                    // to long, so it must come out as a boxed Long.
                    rl_mall_container.setTag(mListBean.getMallId());
                    // Sizes each card from DensityUtil.dip2px of 158 by 189, replacing the size
                    // given by the layout.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_mall_container.getLayoutParams();
                    params.width = DensityUtil.dip2px(mContext,158);
                    params.height = DensityUtil.dip2px(mContext,189);
                    rl_mall_container.setLayoutParams(params);

                    rl_mall_container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NoDoubleClickUtils.isDoubleClick()) {
                                return;
                            }
                            //到友盟后台查看页面跳转次数
                            MobclickAgent.onEvent(mContext, "clickGoodsDetails");
                            //商品详情界面
                            Intent intent=new Intent(mContext,MallGoodsDetailActivity.class);
                            intent.putExtra("goodId",(long)rl_mall_container.getTag());
                            mContext.startActivity(intent);
                        }
                    });
                    //把view添加到用来装的容器里
                    holder.mLlContainer.addView(view);
                }
            }

        }
    }


    @Override
    public int getItemCount() {
        // One row per catalog, however many products each holds.
        return mGoodList.size();
    }

    /**
     * Holds the row's catalog title, more link and card container. The fields stay null when
     * isItem is false, but onCreateViewHolder always passes true.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mLlContainer;
        public TextView mTvAmbitus;
        public TextView mTvMore;

        public SimpleAdapterViewHolder(View view, boolean isItem) {
            super(view);
            if (isItem) {
                mTvAmbitus = (TextView) view.findViewById(R.id.tv_ambitus);
                mTvMore = (TextView) view.findViewById(R.id.tv_more);
                mLlContainer = (LinearLayout) view.findViewById(R.id.ll_container);
            }
        }
    }
}
