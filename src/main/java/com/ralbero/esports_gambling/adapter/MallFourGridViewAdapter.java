/*
 * Feeds a grid with goods cards, one per entry of the list given to the constructor, which is kept
 * by reference. getView inflates a cell or reuses a recycled one, finding its views through a
 * ViewHolder kept in the view's tag. It fills in the name and price and passes the image URL to
 * loadRoundImage2. That helper loads the image through Glide with a rounded-corner transform and
 * skips the load once the activity is destroyed, so the context must be an XActivity.
 */
package com.ralbero.esports_gambling.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroid.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.MallGoodsListRefactorBean;
import com.ralbero.esports_gambling.utils.CornerTransform;

import java.util.List;

public class MallFourGridViewAdapter extends BaseAdapter {

    private List<MallGoodsListRefactorBean.DataBean.ProductMallListBean> mGoodList;
    private Context mContext;

    public MallFourGridViewAdapter(Activity activity, List<MallGoodsListRefactorBean.DataBean.ProductMallListBean> goodList) {
        mGoodList = goodList;
        mContext=activity;
    }

    @Override
    public int getCount() {
        // Reads the live list on each call, so an empty list gives 0 cells.
        return mGoodList.size() == 0 ? 0 : mGoodList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoodList.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, with negative positions mapped to 0.
        return position < 0 ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled cell is available, so one is inflated and its
        // holder is kept in the tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mall_four_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MallGoodsListRefactorBean.DataBean.ProductMallListBean productMallListBean = mGoodList.get(position);
        // A null entry returns the cell untouched, so a recycled cell keeps the name, price and
        // image of the item it showed before.
        if (productMallListBean == null) {
            return convertView;
        }
        viewHolder.tvGoodName.setText(productMallListBean.getName());
        // The price is shown with a fixed text suffix appended.
        viewHolder.tvGoodPrice.setText(productMallListBean.getPrice() + "瓜皮");

        loadRoundImage2(productMallListBean.getSimageUrl(), viewHolder.ivGoodImage);

        return convertView;
    }

    /**
     * Loads the URL as a bitmap through a CornerTransform with radius argument 20. Because of
     * skipMemoryCache and DiskCacheStrategy.NONE, each call fetches the image again instead of
     * using a cached copy.
     */
    private void loadRoundImage2(String url, final ImageView imageview) {
        CornerTransform transformation = new CornerTransform(mContext, 20);
        //只是绘制左上角和右上角圆角
        transformation.setExceptCorner(false, false, true, true);
        // Glide rejects loads for a destroyed activity, so the request is dropped in that case.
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

    /**
     * Caches the three views of a cell so that reuse does not search the layout again.
     */
    class ViewHolder {
        @BindView(R.id.iv_good_image)
        ImageView ivGoodImage;
        @BindView(R.id.tv_good_price)
        TextView tvGoodPrice;
        @BindView(R.id.tv_good_name)
        TextView tvGoodName;

        private ViewHolder(View view) {
            KnifeKit.bind(this, view);
        }

    }
}
