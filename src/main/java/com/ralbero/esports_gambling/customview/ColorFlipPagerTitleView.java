/*
 * Drives a pager title's colour and size from the indicator's callbacks. onSelected and
 * onDeselected snap the scale to 1 or to minScale. onEnter and onLeave interpolate between those
 * two by the swipe fraction.
 */
package com.ralbero.esports_gambling.customview;

import android.content.Context;

import com.ralbero.esports_gambling.utils.DensityUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Pager title whose colour flips between normal and selected once a swipe passes changePercent, and which
 * scales between minScale (not selected) and 1 (selected) as the pager moves.
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {
    private final float mMinScale;
    private final float mChangePercent;

    public ColorFlipPagerTitleView(Context context, float minScale, float changePercent) {
        super(context);
        mMinScale = minScale;
        mChangePercent = changePercent;
    }

    public ColorFlipPagerTitleView(Context context, float minScale, float changePercent, int paddingDp) {
        this(context, minScale, changePercent);
        // The dp padding is converted to pixels and applied to the left and right only.
        int padding = DensityUtil.dip2px(context, paddingDp);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScale(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScale(mMinScale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The leaving title keeps the selected colour until leavePercent reaches changePercent.
        // Its scale falls linearly: with minScale 0.8 and leavePercent 0.5, the scale is 1 + (0.8
        // - 1) * 0.5 = 0.9.
        setTextColor(leavePercent >= mChangePercent ? mNormalColor : mSelectedColor);
        setScale(1f + (mMinScale - 1f) * leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // This mirrors onLeave. With changePercent 0.5 the entering title turns to the selected
        // colour halfway through, and its scale rises from minScale to 1.
        setTextColor(enterPercent >= mChangePercent ? mSelectedColor : mNormalColor);
        setScale(mMinScale + (1f - mMinScale) * enterPercent);
    }

    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
