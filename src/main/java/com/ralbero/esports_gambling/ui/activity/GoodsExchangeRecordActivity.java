package com.ralbero.esports_gambling.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.ralbero.esports_gambling.ui.fragment.GoodsNotUseNewFrag;
import com.ralbero.esports_gambling.ui.fragment.GoodsHasUsedNewFrag;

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
 * 我的商品：未使用(GoodsNotUseNewFrag)和已使用(GoodsHasUsedNewFrag)两个标签页
 */
public class GoodsExchangeRecordActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_my_goods)
    ViewPager mViewPager;

    private static final String[] mTitleList = new String[]{"未使用", "已使用"};
    private GoodsNotUseNewFrag mGoodsNotUseNewFrag;
    private GoodsHasUsedNewFrag mGoodsHasUsedNewFrag;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_good_exchange_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("我的商品");
        initViewPager();
        initIndicator();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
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
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 50));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private void initViewPager() {
        if (mGoodsNotUseNewFrag == null) {
            mGoodsNotUseNewFrag = new GoodsNotUseNewFrag();
        }
        if (mGoodsHasUsedNewFrag == null) {
            mGoodsHasUsedNewFrag = new GoodsHasUsedNewFrag();
        }
        fragments.add(mGoodsNotUseNewFrag);
        fragments.add(mGoodsHasUsedNewFrag);
        mViewPager.setAdapter(new RecordPagerAdapter(getSupportFragmentManager(), fragments));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 使用喇叭(请求码1001)由未使用商品列表的适配器从本页发起，结果交给该列表
        if (requestCode == 1001 && mGoodsNotUseNewFrag != null) {
            mGoodsNotUseNewFrag.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    private class RecordPagerAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragments;

        public RecordPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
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
