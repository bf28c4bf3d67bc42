/*
 * Backs a ViewPager with a fixed list of ImageViews supplied by the caller. Instantiating a page
 * adds that position's view to the container and returns the view itself as the page key.
 * Destroying a page removes the view again, and isViewFromObject is an identity check on that key.
 */
package com.ralbero.esports_gambling.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页适配器
 */

public class GuidePage2Adapter extends PagerAdapter {
    private Context mContext;
    /**
     * The empty list from this initializer is replaced by the constructor's argument.
     */
    private List<ImageView> mViewList = new ArrayList<>();

    public GuidePage2Adapter(Context context, List<ImageView> viewList) {
        mContext = context;
        mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view is required before the same view is added again later, because a view
        // may have only one parent.
        container.removeView(mViewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inserting at index 0 only affects child order; the returned key is the same ImageView.
        container.addView(mViewList.get(position),0);
        return mViewList.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
