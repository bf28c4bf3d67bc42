/*
 * Feeds a grid with product cards taken from the page list passed in. getView inflates the card
 * layout or reuses a recycled cell whose ViewHolder sits in its tag. Each cell shows the full
 * name, the price with a fixed suffix, and an image loaded through Glide. The image is
 * center-cropped, with a default icon while loading or on failure. The load uses Glide's default
 * caching and does not check whether the activity is destroyed.
 */
package com.ralbero.esports_gambling.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.MallMoreGoodsListBean;

import java.util.List;

public class MallMoreGridViewAdapter extends BaseAdapter {

    private List<MallMoreGoodsListBean.PageBean.ListBean> mGoodList;
    private Context mContext;
    private int clickTemp = 0;


    public MallMoreGridViewAdapter(Activity activity, List<MallMoreGoodsListBean.PageBean.ListBean> goodList) {
        mGoodList = goodList;
        mContext = activity;
    }

    //标示选择的Item
    public void setSelection(int position) {
        clickTemp = position;
    }

    @Override
    public int getCount() {
        return mGoodList.size() == 0 ? 0 : mGoodList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoodList.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The position serves as the id, with negative positions mapped to 0.
        return position < 0 ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_add_mall_container, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MallMoreGoodsListBean.PageBean.ListBean productMallListBean = mGoodList.get(position);
        // A null entry returns the cell unchanged, so a reused cell keeps the previous item's text
        // and image.
        if (productMallListBean == null) {
            return convertView;
        }
        viewHolder.tvGoodName.setText(productMallListBean.getFullName());
        viewHolder.tvGoodPrice.setText(productMallListBean.getPrice() + "瓜皮");

        // Loading into the holder's ImageView lets Glide cancel any earlier request on that
        // recycled view, so a late image from the old item does not replace the new one.
        Glide.with(mContext).load(productMallListBean.getImageUrl())
                .placeholder(R.mipmap.icon_team_default)
                .error(R.mipmap.icon_team_default)
                .centerCrop()
                .into(viewHolder.ivGoodImage);
        return convertView;
    }

    /**
     * getView fills only the name, price and image; the container and tag views keep their
     * inflated state.
     */
    class ViewHolder {
        @BindView(R.id.rl_mall_container)
        RelativeLayout rlMallContainer;
        @BindView(R.id.tv_good_tag)
        TextView tvGoodTag;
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
