/*
 * Shows a two-page introduction screen: a ViewPager holding two fragments, with a tab-style
 * indicator above it whose titles switch the pages. initData sets the header text and calls
 * initView, which builds the pager first and then the indicator. The indicator is bound to the
 * pager so that swipes and title taps stay in step. The titles come from a fixed two-item array
 * and the pages from a list built in the same order, so title index 0 opens the first fragment
 * added. The back button closes the screen unless the click is treated as a double tap.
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
import com.ralbero.esports_gambling.customview.ColorFlipPagerTitleView;
import com.ralbero.esports_gambling.customview.HXLinePagerIndicator;
import com.ralbero.esports_gambling.ui.fragment.DetailIntroFrag;
import com.ralbero.esports_gambling.ui.fragment.SpecialIntroFrag;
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

public class PlayMethod2Activity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_my_goods)
    ViewPager mViewPager;

    /**
     * The title order must match the order in which initViewPager adds fragments, because a
     * title's index is passed straight to setCurrentItem.
     */
    private static final String[] mTitleList = new String[]{"特别介绍", "详情介绍"};
    private CommonNavigatorAdapter mCommonNavigatorAdapter;
    private GoodsExchangeRecordAdapter mGoodsExchangeRecordAdapter;

    private SpecialIntroFrag mSpecialIntroFrag;
    private DetailIntroFrag mDetailIntroFrag;

    private UserInfoRefactorBean mUserInfoRefactorBean;


    /**
     * Pages in display order; initViewPager fills this list and the pager adapter shares it by
     * reference.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_good_exchange_record;
    }

    /**
     * The M requirement follows from initView and initIndicator carrying the same annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("玩法介绍");
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化控件UI
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        initViewPager();
        // The indicator is built after the pager has its adapter, so when ViewPagerHelper binds
        // them the pager already holds both pages.
        initIndicator();
    }

    /**
     * 初始化导航列表
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the titles across the available width rather than letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count is the array length, 2, while the pager's count comes from the
                // fragment list; the two have to stay equal for each tab to reach a page.
                return mTitleList == null ? 0 : mTitleList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // One title view is made per index, 0 and 1, and tapping it moves the pager to
                // that same index.
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context, 0.9f, 0.5f);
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
                HXLinePagerIndicator hxLinePagerIndicator = new HXLinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 50dp width set below rather than sizing
                // it to the title text.
                hxLinePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                hxLinePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                hxLinePagerIndicator.setLineWidth(UIUtil.dip2px(context, 50));
                hxLinePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // An accelerating start and a decelerating end make the line's leading and
                // trailing edges move at different rates as it slides between tabs.
                hxLinePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                hxLinePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return hxLinePagerIndicator;
            }
        };
        commonNavigator.setAdapter(mCommonNavigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so the
        // underline follows swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * 初始化viewPager
     */
    private void initViewPager() {
        // Fragments are created only if not yet set, and the list receives them in title order:
        // SpecialIntroFrag first, DetailIntroFrag second.
        if (mDetailIntroFrag == null) {
            mDetailIntroFrag = new DetailIntroFrag();
        }
        if (mSpecialIntroFrag == null) {
            mSpecialIntroFrag = new SpecialIntroFrag();

        }
        fragments.add(mSpecialIntroFrag);
        fragments.add(mDetailIntroFrag);
        mGoodsExchangeRecordAdapter = new GoodsExchangeRecordAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mGoodsExchangeRecordAdapter);
        // All three callbacks are empty, so the indicator binding is what reacts to page changes.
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

    /**
     * 按钮监听事件
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        // A tap that the helper reports as a double click is ignored, so a quick second tap cannot
        // call finish again.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        finish();
    }

    //ViewPager内容适配器
    private class GoodsExchangeRecordAdapter extends FragmentStatePagerAdapter {
        /**
         * This is the same list instance as the activity's fragments field, so getItem returns
         * those exact fragment objects.
         */
        List<Fragment> fragments;


        public GoodsExchangeRecordAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Position runs from 0 to getCount()-1, which is 0 or 1 here.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


}
