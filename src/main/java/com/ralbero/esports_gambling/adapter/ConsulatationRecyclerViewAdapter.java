/*
 * Shows consultation items in a RecyclerView. Each row gets a title, an update time cut to
 * minutes, a cover image and a circular tag image, and a tap opens the web view activity with the
 * item's address and share data. onCreateViewHolder inflates a row and binds its views through the
 * holder. onBindViewHolder fills the row from the bean at that position and calls the two image
 * loaders. The caller's list is used as given, so its size drives getItemCount, and changes to it
 * show only after the adapter is notified.
 */
package com.ralbero.esports_gambling.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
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
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.ConsulationBean;
import com.ralbero.esports_gambling.ui.activity.WebViewJSCallBackNoCacheActivity;

import java.util.ArrayList;
import java.util.List;

public class ConsulatationRecyclerViewAdapter extends RecyclerView.Adapter<ConsulatationRecyclerViewAdapter.SimpleAdapterViewHolder> {

    private Context mContext;
    /**
     * The constructor always replaces this empty list with the caller's list, so a null argument
     * makes getItemCount throw.
     */
    private List<ConsulationBean> mConsulationBeanList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    public ConsulatationRecyclerViewAdapter(Context context,
                                            List<ConsulationBean> consulationList) {
        mContext = context;
        mConsulationBeanList = consulationList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consulatation, parent, false);
        // Passing true binds the annotated fields at once, so they are set before the first
        // onBindViewHolder call.
        SimpleAdapterViewHolder simpleAdapterViewHolder = new SimpleAdapterViewHolder(convertView, true);
        convertView.setTag(simpleAdapterViewHolder);
        return simpleAdapterViewHolder;
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position) {
        final ConsulationBean consulationBean = mConsulationBeanList.get(position);
        // A null entry returns early and leaves the recycled row showing what it held before.
        if (consulationBean == null) {
            return;
        }
        // With no update date, the time view keeps the text from the row's earlier item.
        if (consulationBean.getUpdateDate() != null) {
            // The date is the text before the first space and the time the text after it. The time
            // keeps only its first two colon parts, so "x 14:07:33" shows as "x 14:07".
            String data = consulationBean.getUpdateDate().split(" ")[0];
            String time = consulationBean.getUpdateDate().split(" ")[1];
            time = time.split(":")[0] + ":" + time.split(":")[1];
            holder.mTv_time.setText(data + " " + time);
        }

        holder.mTv_title.setText(consulationBean.getTitle());

        loadImage(holder.mIv_pic, consulationBean.getHomeImageUrl());
        // This loader takes the address first and the view second, the reverse of loadImage.
        loadRoundImage(consulationBean.getTagUrl(), holder.mIv_small_pic);
        // Each bind replaces the row's listener, and the new one captures this bean, so a tap
        // opens the item the row currently shows.
        holder.mRl_consulation_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewJSCallBackNoCacheActivity.class);
                intent.putExtra("url", consulationBean.getWebUrl());
                intent.putExtra("title", consulationBean.getTitle());
                // The share extras reuse the bean's app address, title, brief and cover image
                // address.
                intent.putExtra("share", true);
                intent.putExtra("shareUrl", consulationBean.getAppUrl());
                intent.putExtra("shareTitle", consulationBean.getTitle());
                intent.putExtra("shareContent", consulationBean.getContentBrief());
                intent.putExtra("shareLogoUrl", consulationBean.getHomeImageUrl());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 加载圆形图片
     */
    private void loadRoundImage(String tagUrl, final ImageView imageView) {
        // Loading is skipped when there is no context or its activity is destroyed. The context
        // must be an XActivity, or this cast throws.
        if (mContext == null || ((XActivity) mContext).isDestroyed()) {
            return;
        }
        // asBitmap makes Glide deliver a decoded Bitmap, which setResource below needs in order to
        // build the rounded drawable.
        Glide.with(mContext).load(tagUrl)
                .asBitmap()
                .placeholder(R.mipmap.icon_team_default)
                .error(R.mipmap.icon_team_default)
                .centerCrop()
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

    /**
     * Same guard and placeholders as loadRoundImage, but the image is center-cropped into the view
     * without rounding.
     */
    private void loadImage(ImageView imageView, String imgUrl) {
        if (mContext == null || ((XActivity) mContext).isDestroyed()) {
            return;
        }
        Glide.with(mContext)
                .load(imgUrl)
                .placeholder(R.mipmap.icon_team_default)
                .error(R.mipmap.icon_team_default)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public int getItemCount() {
        return mConsulationBeanList.size();
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        ImageView mIv_pic;
        @BindView(R.id.iv_small_pic)
        ImageView mIv_small_pic;
        @BindView(R.id.tv_title)
        TextView mTv_title;
        @BindView(R.id.tv_time)
        TextView mTv_time;
        @BindView(R.id.rl_consulation_item)
        RelativeLayout mRl_consulation_item;

        /**
         * When needBind is false the annotated fields stay null, and onBindViewHolder would throw
         * when it uses them.
         */
        public SimpleAdapterViewHolder(View itemView, boolean needBind) {
            super(itemView);
            if (needBind) {
                KnifeKit.bind(this, itemView);
            }
        }

    }

}
