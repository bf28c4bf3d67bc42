/*
 * Shows the user's quiz orders on two swipeable pages, unsettled first and settled second, with a
 * tab strip above them. initData first checks for a stored login token. It then builds the pager
 * and its fragments before the tab strip, because the strip is bound to the pager at the end of
 * setup. Tab index and pager position follow the same order as mTitleList and the fragments list.
 * A tab click therefore selects the matching page, and swiping moves the highlighted tab.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.customview.ColorFlipPagerTitleView;
import com.ralbero.esports_gambling.customview.HXLinePagerIndicator;
import com.ralbero.esports_gambling.ui.fragment.HaveSettledtFrag;
import com.ralbero.esports_gambling.ui.fragment.NoSettlementFrag;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class EventsQuizzesActivity extends XActivity {


    /**
     * Tab labels in page order. Their count sets the number of tabs and must match the number of
     * fragments added in initViewPager.
     */
    private static final String[] mTitleList = {"未结订单", "已结订单"};

    private CommonNavigatorAdapter mCommonNavigatorAdapter;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.vp_events_quizzes)
    ViewPager mViewPager;
    @BindView(R.id.rl_bg)
    RelativeLayout mRl_bg;
    @BindView(R.id.magic_indicator_tenders)
    MagicIndicator mMagicIndicator;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private EventsQuizzesAdapter mEventsQuizzesAdapter;

    private NoSettlementFrag mNoSettlementFrag;
    private HaveSettledtFrag mHaveSettledtFrag;


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("竞猜记录");
        mRl_bg.setBackgroundResource(R.color.black);
        UserInfoRefactorBean userInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        //如果没有登录的话
        if (userInfoRefactorBean == null || userInfoRefactorBean.getToken() == null) {
            toastShort("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
        }

        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        // The pager gets its adapter first, so ViewPagerHelper.bind in initIndicator connects the
        // tab strip to a pager that is ready.
        initViewPager();
        initIndicator();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the fixed number of tabs across the full width of the strip instead
        // of letting them scroll.
        commonNavigator.setAdjustMode(true);

        mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab view is built on demand for its index. The click listener captures that
                // index, so tapping the first tab selects page 0 and tapping the second selects
                // page 1.
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context, 0.9f,
                        0.5f);
                colorFlipPagerTitleView.setText(mTitleList[index]);
                colorFlipPagerTitleView.setTextSize(18);
                colorFlipPagerTitleView.setNormalColor(Color.parseColor("#89AAD8"));
                colorFlipPagerTitleView.setSelectedColor(Color.WHITE);
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(2);
                // The indicator sizes are given in dp and converted to pixels for the current
                // screen density.
                indicator.setLineHeight(UIUtil.dip2px(context, 0));
                indicator.setLineWidth(UIUtil.dip2px(context, 50));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2f));
                return indicator;
            }
        };
        commonNavigator.setAdapter(mCommonNavigatorAdapter);

        mMagicIndicator.setNavigator(commonNavigator);
        // bind registers a page change listener on the pager, so swiping moves the tab highlight
        // and the indicator along with the page.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private void initViewPager() {
        // Fragments are created only when absent, but both are appended to the list on every call,
        // so this is meant to run once per activity, from initView.
        if (mNoSettlementFrag == null) {
            mNoSettlementFrag = new NoSettlementFrag();

        }
        if (mHaveSettledtFrag == null) {
            mHaveSettledtFrag = new HaveSettledtFrag();
        }
        fragments.add(mNoSettlementFrag);
        fragments.add(mHaveSettledtFrag);
        //初始化adapter
        mEventsQuizzesAdapter = new EventsQuizzesAdapter(getSupportFragmentManager(), fragments);

        //设置adapter到vp中
        mViewPager.setAdapter(mEventsQuizzesAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_events_quizzes;
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }

    }


    /**
     * Serves the prebuilt fragment instances by position instead of creating new ones.
     * FragmentStatePagerAdapter may still save and destroy their state when pages move off screen.
     */
    private class EventsQuizzesAdapter extends FragmentStatePagerAdapter {
        /**
         * hold Fragments
         */
        List<Fragment> fragments;

        public EventsQuizzesAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        /**
         * 得到当前Item的Fragment
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * 得到Fragment的总个数
         */
        @Override
        public int getCount() {

            return fragments.size();

        }
    }
}
