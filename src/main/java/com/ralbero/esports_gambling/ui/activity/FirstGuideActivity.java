/*
 * Shows a swipeable guide of three full-screen images with a row of indicator dots. initData
 * creates one ImageView and one dot for each entry of picList, gives the images to
 * GuidePageAdapter for the ViewPager, and marks the first dot as current. On each page change the
 * listener repaints every dot as inactive, then the selected one as active. It hides the whole dot
 * row on page index 2.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XActivity;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.GuidePageAdapter;
import com.ralbero.esports_gambling.utils.DensityUtil;

import java.util.ArrayList;

/**
 * 初始引导页面
 */

public class FirstGuideActivity extends XActivity {

    @BindView(R.id.vp_guide)
    ViewPager mVp_guide;
    @BindView(R.id.ll_indictor)
    LinearLayout mLl_indictor;
    /**
     * Filled once in initData and passed to the adapter. Its order matches picList and
     * mImageViewPoint, so the page index, image index and dot index are the same number.
     */
    private ArrayList<ImageView> imageViewList = new ArrayList<>();
    private Integer[] picList = new Integer[]{R.mipmap.icon_guide_new1, R.mipmap.icon_guide_new2,
            R.mipmap.icon_guide_new3};
    public static final String TAG = "FirstGuideActivity";
    private ArrayList<ImageView> mImageViewPoint = new ArrayList<>();
    private GuidePageAdapter mGuidePageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_first_guide;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each pass adds one page and one dot, so the three pictures give three pages and three
        // dots.
        for (int i = 0; i < picList.length; i++) {
            ImageView image = new ImageView(this);
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setImageResource(picList[i]);
            imageViewList.add(image);
            ImageView point = new ImageView(this);
            point.setImageResource(R.drawable.shape_point1);
            mLl_indictor.addView(point);
            // The cast works because addView without explicit params gives the dot LinearLayout
            // layout params, whose margins are then edited.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) point.getLayoutParams();
            params.leftMargin =  DensityUtil.dip2px(this   , 10);
            params.bottomMargin = DensityUtil.dip2px(this   , 90);
            if (i != 0) {
                point.setLayoutParams(params);//第一个不需要设置
            }
            mImageViewPoint.add(point);
        }
        // Skips highlighting when picList is empty and no dots were made.
        if (mImageViewPoint.size() > 0) {
            mImageViewPoint.get(0).setImageResource(R.drawable.shape_point2);
        }
        mGuidePageAdapter = new GuidePageAdapter(FirstGuideActivity.this, imageViewList);
        mVp_guide.setAdapter(mGuidePageAdapter);
        mVp_guide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mImageViewPoint.size(); i++) {
                    // With the current three pictures, index 2 is the last page. The dot row
                    // disappears there and comes back when the user swipes back.
                    if (position == 2) {
                        mImageViewPoint.get(i).setVisibility(View.GONE);
                    } else {
                        mImageViewPoint.get(i).setVisibility(View.VISIBLE);
                    }
                    mImageViewPoint.get(i).setImageResource(R.drawable.shape_point1);
                }
                // Resetting every dot before setting one keeps exactly one dot active, even after
                // a jump of several pages.
                mImageViewPoint.get(position).setImageResource(R.drawable.shape_point2);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
