/*
 * Sets up a two-tab account history screen. initData creates the two fragments in the same order
 * as mTitleList. It then passes the indicator, pager, fragment manager, titles and fragments to
 * PagerTabs.bind.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.ui.fragment.RechargeDetailFrag;
import com.ralbero.esports_gambling.ui.fragment.LimitDetailFrag;
import com.ralbero.esports_gambling.utils.PagerTabs;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;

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
    /**
     * Index i here pairs with mTitleList[i]. initData adds to this list without clearing it, so
     * the list holds two pages only if initData is called once.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("账户明细");
        fragments.add(new RechargeDetailFrag());
        fragments.add(new LimitDetailFrag());
        PagerTabs.bind(mMagicIndicator, mViewPager, getSupportFragmentManager(), mTitleList, fragments, 50);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
