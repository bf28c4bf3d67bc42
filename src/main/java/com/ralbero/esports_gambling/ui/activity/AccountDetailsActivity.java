package com.ralbero.esports_gambling.ui.activity;

import android.content.Context;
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
import com.ralbero.esports_gambling.ui.fragment.RechargeDetailFrag;
import com.ralbero.esports_gambling.ui.fragment.LimitDetailFrag;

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
 * 账户明细：充值记录(RechargeDetailFrag)和消费记录(LimitDetailFrag)两个标签页
 */
public class AccountDetailsActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_account_details)
    ViewPager mViewPager;

    private static final String[] mTitleList = new String[]{"充值记录", "消费记录"};
    private RechargeDetailFrag mRechargeDetailFrag;
    private LimitDetailFrag mLimitDetailFrag;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("账户明细");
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
        if (mRechargeDetailFrag == null) {
            mRechargeDetailFrag = new RechargeDetailFrag();
        }
        if (mLimitDetailFrag == null) {
            mLimitDetailFrag = new LimitDetailFrag();
        }
        fragments.add(mRechargeDetailFrag);
        fragments.add(mLimitDetailFrag);
        mViewPager.setAdapter(new RecordPagerAdapter(getSupportFragmentManager(), fragments));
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
