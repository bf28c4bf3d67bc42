/*
 * A single call wires a ViewPager to a MagicIndicator. The pager pages come from the fragments
 * list, and the tab titles come from the titles array. ViewPagerHelper then forwards the pager's
 * scroll and selection events to the indicator, and a tap on a title sets the pager's current
 * item.
 */
package com.ralbero.esports_gambling.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.ralbero.esports_gambling.customview.ColorFlipPagerTitleView;
import com.ralbero.esports_gambling.customview.HXLinePagerIndicator;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 标签页：fragments 放进 ViewPager，标题放进 MagicIndicator，点击标题切换页面，下划线跟随
 */
public class PagerTabs {

    /**
     * Title i selects page i, so titles and fragments should have the same length and order. Both
     * are read by index each time the adapters ask, not copied. lineWidthDp sets the underline
     * width in dp.
     */
    public static void bind(MagicIndicator magicIndicator, final ViewPager viewPager, FragmentManager fm,
                            final String[] titles, final List<Fragment> fragments, final int lineWidthDp) {
        // A FragmentStatePagerAdapter may destroy pages that are far from the current one and keep
        // their saved state. When such a page comes back, getItem returns the same instance from
        // the list.
        viewPager.setAdapter(new FragmentStatePagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(viewPager.getContext());
        // This is the fraction of the navigator width at which the selected title is held when the
        // titles scroll.
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the titles evenly across the full width instead of letting them
        // scroll. This suits a small, fixed number of tabs.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A new title view is built for each index when the navigator asks for it.
                // Unselected titles use #89AAD8 and the selected one is white.
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context, 0.9f, 0.5f);
                colorFlipPagerTitleView.setText(titles[index]);
                // setTextSize with a single argument is in sp, so 18 scales with the user's font
                // setting.
                colorFlipPagerTitleView.setTextSize(18);
                colorFlipPagerTitleView.setNormalColor(Color.parseColor("#89AAD8"));
                colorFlipPagerTitleView.setSelectedColor(Color.WHITE);
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the page is changed here. The title colours and the underline then
                        // follow through the listener registered by ViewPagerHelper.bind.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                // In MODE_EXACTLY the line is always lineWidth wide rather than the title's width.
                // With lineWidthDp 20 the result is a 20dp by 2dp line with 2dp rounded ends.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, lineWidthDp));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The start edge accelerates and the end edge decelerates, so during a swipe the
                // line stretches toward the next title and then shrinks behind it.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Without this the pager would still swipe, but the indicator would never learn of page
        // changes, and titles and the line would not move.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
