/*
 * Shows the forecast contest screen: a two-page pager holding a personal-detail fragment and a
 * ranking fragment, with a MagicIndicator tab strip above it. initData sets up the title bar and
 * then calls initView, which builds the pager before the indicator, because the indicator is bound
 * to the finished pager at the end. Tapping a tab moves the pager with setCurrentItem, and
 * ViewPagerHelper passes the pager's scroll events back to the indicator so its line follows. The
 * right-hand icon opens a web page in a separate activity.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.customview.ColorFlipPagerTitleView;
import com.ralbero.esports_gambling.customview.HXLinePagerIndicator;
import com.ralbero.esports_gambling.customview.NoScrollViewPager;
import com.ralbero.esports_gambling.ui.fragment.MatchListForcastFrag;
import com.ralbero.esports_gambling.ui.fragment.PersonForcastFrag;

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

/**
 * 预测大赛界面
 */

public class ForecastActivity extends XActivity {

    public static final String TAG = ForecastActivity.class.getSimpleName();

    @BindView(R.id.iv_back)
    ImageView mIvBack;             //返回
    @BindView(R.id.tv_title)
    TextView mTvTitle;             //标题
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.vp_forecast)
    NoScrollViewPager mVp_forecast;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;

    // 标题List
    private static final String[] mTitleList = {"个人明细", "排行榜"};
    private CommonNavigatorAdapter mCommonNavigatorAdapter;

    // ViewPager适配器
    private ForcastAdapter mGoodsExchangeRecordAdapter;
    private PersonForcastFrag mPersonForcastFrag;
    private MatchListForcastFrag mMatchListForcastFrag;
    /**
     * ForcastAdapter holds this same list, so its order sets the page order: index 0 is the
     * personal-detail fragment and index 1 the ranking fragment, matching the title array.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_forecast;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initData(Bundle bundle) {
        mTvTitle.setText("预测大赛");
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.mipmap.icon_bet_question);
        // setNoScroll(true) is called on the custom pager, and pages are then changed by the click
        // listeners on the tab titles.
        mVp_forecast.setNoScroll(true);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        initViewPager();
        initIndicator();
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // The null checks reuse existing fragment instances, but the fragments list is not cleared
        // first, so each call appends two more entries; initView runs it once, from initData.
        if (mPersonForcastFrag==null){
            mPersonForcastFrag = new PersonForcastFrag();
        }
        if (mMatchListForcastFrag==null){
            mMatchListForcastFrag = new MatchListForcastFrag();
        }
        fragments.add(mPersonForcastFrag);
        fragments.add(mMatchListForcastFrag);
        // The adapter keeps a reference to this list rather than a copy, so its page count is
        // fragments.size(), which is 2 here.
        mGoodsExchangeRecordAdapter = new ForcastAdapter(getSupportFragmentManager(),fragments);
        mVp_forecast.setAdapter(mGoodsExchangeRecordAdapter);

        mVp_forecast.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
     * 初始化指示器
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true); //标题平分导航栏宽度，不随文字多少自适应

        mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Two titles give two tabs, matching the two fragments in initViewPager, because
                // each tab index is used directly as a pager position.
                return mTitleList == null ? 0 : mTitleList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView titleView = new ColorFlipPagerTitleView(context, 0.9f, 0.5f);
                titleView.setText(mTitleList[index]);
                titleView.setTextSize(18);
                titleView.setNormalColor(Color.parseColor("#89AAD8"));
                titleView.setSelectedColor(Color.WHITE);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index captured in getTitleView becomes the target page, so tapping
                        // title 1 shows MatchListForcastFrag.
                        mVp_forecast.setCurrentItem(index);
                    }
                });

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                // MODE_EXACTLY gives the line a fixed width of 50dp instead of sizing it to the
                // title, 2dp tall with 2dp rounded corners; dip2px converts each dp value to
                // pixels for the device density.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 50));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The start edge uses an accelerating curve and the end edge a decelerating one
                // with factor 2.0, so the two ends of the line move at different rates during a
                // tab change.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        };
        commonNavigator.setAdapter(mCommonNavigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection callbacks to the indicator, which
        // keeps the highlight in step even when the page is changed from code.
        ViewPagerHelper.bind(mMagicIndicator, mVp_forecast);
    }

    /**
     * Returns the fragments prepared in initViewPager instead of creating new ones in getItem, so
     * position i always maps to list entry i.
     */
    private class ForcastAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragments;
        public ForcastAdapter(FragmentManager fm,List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onClick(View view) {
        // The back icon closes the screen; the right icon opens a web page in
        // WebViewJSCallBackNoCache2Activity.
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.iv_right:{
                Intent intent = new Intent(context, WebViewJSCallBackNoCache2Activity.class);
                intent.putExtra("url", "http://activity.forecast.example/forecast");
                intent.putExtra("title", "预测大赛");
                // Sharing is turned off for this page, and every share field is passed as an empty
                // string.
                intent.putExtra("share", false);
                intent.putExtra("shareUrl", "");
                intent.putExtra("shareTitle", "");
                intent.putExtra("shareContent", "");
                intent.putExtra("shareLogoUrl", "");
                context.startActivity(intent);

                break;
            }
            default:
                break;
        }
    }
}
