/*
 * Feeds a ViewPager with one ImageView per consultation bean, each showing the bean's cover image.
 * Tapping a page opens the web view activity for that item. All image views are made, and their
 * loads started, in the constructor, so later changes to the bean list do not reach the pages.
 * instantiateItem and destroyItem add and remove the same cached view for a position.
 * isViewFromObject compares by identity because that view is also the page key.
 */
package com.ralbero.esports_gambling.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.droidlover.xdroid.base.XActivity;

import com.bumptech.glide.Glide;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.ConsulationBean;
import com.ralbero.esports_gambling.ui.activity.WebViewJSCallBackNoCacheActivity;

import java.util.ArrayList;
import java.util.List;

public class ConsulationPageAdapter extends PagerAdapter {

    private Context mContext;
    private List<View> viewdata = new ArrayList<>();
    private List<ConsulationBean> mBeanList;

    public ConsulationPageAdapter(Context context, List<ConsulationBean> beanList) {
        mContext = context;
        mBeanList = beanList;
        viewdata.clear();
        // Views are built in bean order, so index i of viewdata always pairs with bean i of
        // mBeanList.
        for (int i = 0; i < mBeanList.size(); i++) {
            ImageView imageView = new ImageView(mContext);
            loadImage(imageView, mBeanList.get(i).getHomeImageUrl());
            viewdata.add(imageView);
        }
    }

    private void loadImage(ImageView imageView, String imgUrl) {
        // The context must be an XActivity for this cast. No load starts when there is no context
        // or the activity is destroyed.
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
    public int getCount() {
        return viewdata.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the key, so reference equality is
        // enough.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cached view is only detached, not dropped, so the same position can be shown again
        // later.
        container.removeView(viewdata.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so destroyItem must have removed this cached view
        // before its position is created again.
        container.addView(viewdata.get(position), 0);
        final ConsulationBean consulationBean = mBeanList.get(position);
        // The listener is set again each time the page is created. It sends a fixed news address
        // with the bean id appended, and empty share fields, unlike the list adapter, which passes
        // the bean's own share data.
        viewdata.get(position).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewJSCallBackNoCacheActivity.class);
                intent.putExtra("url", "http://news.portal.example/?id=" + consulationBean.getId());
                intent.putExtra("title", consulationBean.getTitle());
                intent.putExtra("share", true);
                intent.putExtra("shareUrl", "");
                intent.putExtra("shareTitle", "");
                intent.putExtra("shareContent", "");
                intent.putExtra("shareLogoUrl", "");
                mContext.startActivity(intent);
            }
        });
        return viewdata.get(position);
    }

}
