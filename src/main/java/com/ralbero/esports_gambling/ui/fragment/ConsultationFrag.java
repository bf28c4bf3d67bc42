/*
 * Hosts three swipeable tabs for news, flash news and data, each a child fragment. PagerTabs.bind
 * joins them to the indicator and the pager.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XFragment;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.utils.PagerTabs;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 数据 tab：资讯(SubConsultationFrag)、快讯(NewInBriefFrag)、数据(TeamDataFrag)三个标签页
 */
public class ConsultationFrag extends XFragment {

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_consultation)
    ViewPager mViewPager;

    /**
     * Matched to the fragments list by index.
     */
    private static final String[] mTitleList = new String[]{"资讯", "快讯", "数据"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.frag_consultation;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If initData runs again on the same instance, this guard keeps the list at three pages
        // instead of appending duplicates, and the existing pages are bound again.
        if (fragments.isEmpty()) {
            fragments.add(new SubConsultationFrag());
            fragments.add(new NewInBriefFrag());
            fragments.add(new TeamDataFrag());
        }
        // 页面嵌在本 fragment 里，用子 FragmentManager
        PagerTabs.bind(mMagicIndicator, mViewPager, getChildFragmentManager(), mTitleList, fragments, 30);
    }
}
