/*
 * Hosts two swipeable pages, HotActivityFrag and HotTaskFrag, under a tab strip whose titles come
 * from mTitleList. initData sets the title and calls initView, which fills the ViewPager first and
 * then builds the indicator and binds it to the pager. Taps on a title and swipes on the pager
 * therefore move together. Title index i and fragment index i must refer to the same page, because
 * a title tap jumps to the pager item with its own index. The back button closes the screen unless
 * NoDoubleClickUtils reports a double click.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.customview.ColorFlipPagerTitleView;
import com.ralbero.esports_gambling.customview.HXLinePagerIndicator;
import com.ralbero.esports_gambling.ui.fragment.HotActivityFrag;
import com.ralbero.esports_gambling.ui.fragment.HotTaskFrag;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class HotEventNewActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_hot_event)
    ViewPager mViewPager;
    /**
     * Read from SharedInfoRefactor in initData.
     */
    private UserInfoRefactorBean mUserInfoRefactorBean;
    private CommonNavigatorAdapter mCommonNavigatorAdapter;
    /**
     * Receives the same fragments list object, so the pager serves the fragments added in
     * initViewPager.
     */
    private HotEventRecordAdapter mHotEventRecordAdapter;
    private HotActivityFrag mHotActivityFrag;
    private HotTaskFrag mHotTaskFrag;
    //每个页面的title
    private static final String[] mTitleList = {"活动", "任务"};
    /**
     * Filled by initViewPager, which appends on each call; after the single call from initData it
     * holds two entries.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_events2;
    }

    /**
     * Marked as needing API 23 or higher, like the initView chain it calls.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("优惠活动");
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        // The pager is filled before the indicator is attached to it.
        initViewPager();
        initIndicator();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the two titles across the strip's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);

        mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // With the fixed two-entry array this count is 2.
                return mTitleList == null ? 0 : mTitleList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int type) {
                ColorFlipPagerTitleView pagerTitleView = new ColorFlipPagerTitleView(context, 0.9f, 0.5f);
                pagerTitleView.setText(mTitleList[type]);
                pagerTitleView.setTextSize(18);
                // Unselected titles use this color, and the selected one turns white.
                pagerTitleView.setNormalColor(Color.parseColor("#89AAD8"));
                pagerTitleView.setSelectedColor(Color.WHITE);
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //内容切换
                        mViewPager.setCurrentItem(type);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 50dp width rather than the title's
                // width; the height, width and corner radius are converted from dp to pixels for
                // the device.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 50));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The line's start edge accelerates and its end edge decelerates, so the underline
                // stretches and then catches up during a swipe.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        };
        commonNavigator.setAdapter(mCommonNavigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with pager scrolling and selection, for both swipes and
        // setCurrentItem calls from a title tap.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    //内容切换
    private void initViewPager() {
        // Each fragment is created only if its field is still null, so later calls reuse the same
        // instances.
        if (mHotActivityFrag == null) {
            mHotActivityFrag = new HotActivityFrag();
        }
        if (mHotTaskFrag == null) {
            mHotTaskFrag = new HotTaskFrag();
        }
        fragments.add(mHotActivityFrag);
        fragments.add(mHotTaskFrag);

        mHotEventRecordAdapter = new HotEventRecordAdapter(getSupportFragmentManager(), fragments);
        //数据适配
        mViewPager.setAdapter(mHotEventRecordAdapter);
        //页面监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onClick() {
        // A tap that NoDoubleClickUtils reports as a double click is ignored, so finish is not
        // called again.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        finish();
    }

    /**
     * Serves pages straight from the given list; getItem returns the existing fragment at that
     * position instead of creating one, and the page count follows the list size.
     */
    private class HotEventRecordAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragments;

        public HotEventRecordAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
