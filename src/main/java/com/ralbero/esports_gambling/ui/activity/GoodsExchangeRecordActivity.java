/*
 * Shows the user's redeemed goods as two swipeable tabs under a fixed title bar, with unused goods
 * first and used goods second. initData builds the two list fragments and passes them, with their
 * titles, to PagerTabs.bind, which connects the indicator to the pager. The unused-list fragment
 * is also kept in a field, so that results for request 1001 delivered to this activity can be
 * forwarded to it.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.ui.fragment.GoodsNotUseNewFrag;
import com.ralbero.esports_gambling.ui.fragment.GoodsHasUsedNewFrag;
import com.ralbero.esports_gambling.utils.PagerTabs;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;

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

    /**
     * Tab titles matched to the fragments list by index, so index 0 is the unused list and index 1
     * the used list; reordering one without the other mislabels the tabs.
     */
    private static final String[] mTitleList = new String[]{"未使用", "已使用"};
    private GoodsNotUseNewFrag mGoodsNotUseNewFrag;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_good_exchange_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("我的商品");
        mGoodsNotUseNewFrag = new GoodsNotUseNewFrag();
        fragments.add(mGoodsNotUseNewFrag);
        fragments.add(new GoodsHasUsedNewFrag());
        // Uses the activity's own FragmentManager because the pages belong directly to this
        // activity, not to a nested fragment.
        PagerTabs.bind(mMagicIndicator, mViewPager, getSupportFragmentManager(), mTitleList, fragments, 50);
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
}
