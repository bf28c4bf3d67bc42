/*
 * Shows a message screen with a single tab page, but first sends the user to login if there is no
 * stored user or token. For a logged-in user, initData sets the title, builds the pager and its
 * adapter, then builds the tab indicator and binds it to that pager. The tab titles come from
 * mTitleList and the pages from the fragments list. Both hold one entry, so the tab index passed
 * to setCurrentItem is a valid page. The read-all button forwards to the NoticeCommunityFrag
 * instance that the pager shows.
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

import com.umeng.analytics.MobclickAgent;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.customview.ColorFlipPagerTitleView;
import com.ralbero.esports_gambling.customview.HXLinePagerIndicator;
import com.ralbero.esports_gambling.ui.fragment.NoticeCommunityFrag;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class NoticeActivity extends cn.droidlover.xdroid.base.XActivity {


    /**
     * Tab texts for the indicator. Its length sets the indicator's count and must match the size
     * of fragments, because a tapped tab's index is used as a pager position.
     */
    private static final String[] mTitleList = new String[]{"社区消息"};
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.magic_indicator_tenders)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_notice)
    ViewPager mViewPager;
    private CommonNavigatorAdapter mCommonNavigatorAdapter;
    private NoticeAdapter mNoticeAdapter;
    /**
     * The same instance that initViewPager places in fragments, kept so onClick can call
     * markedAsRead on it directly.
     */
    private NoticeCommunityFrag mNoticeCommunityFrag;
    /**
     * Backing list for NoticeAdapter. initViewPager appends to it, so it is filled once per call
     * of initView.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initData(Bundle savedInstanceState) {

        mTvTitle.setText("消息");
        // The analytics event is recorded before the login check, so it also counts visits that
        // end by redirecting to login.
        MobclickAgent.onEvent(this, "clickMessage");

        UserInfoRefactorBean bean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();

        // With no stored user or token, this opens the login screen and finishes the activity,
        // without the notice page (which would open a second login screen).
        if (bean == null || bean.getToken() == null) {
            toastShort("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
            return;
        }

        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {

        initViewPager();
        initIndicator();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initIndicator() {

        // The navigator draws both the tab titles and the indicator line, taking them from
        // mCommonNavigatorAdapter.
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.65f);

        // Adjust mode makes the titles share the full width of the indicator instead of scrolling.
        commonNavigator.setAdjustMode(true);

        mCommonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // mTitleList is a non-null constant, so this always yields its length of 1.
                return mTitleList == null ? 0 : mTitleList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                // Each title shows its unselected text in the given hex color and its selected
                // text in white.
                ColorFlipPagerTitleView titleView = new ColorFlipPagerTitleView(context, 0.9f, 0.5f);
                titleView.setText(mTitleList[index]);
                titleView.setTextSize(18);
                titleView.setNormalColor(Color.parseColor("#89AAD8"));
                titleView.setSelectedColor(Color.WHITE);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to the same index. The indicator then
                        // follows through the binding made in initIndicator.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                HXLinePagerIndicator linePagerIndicator = new HXLinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 50));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));

                return linePagerIndicator;
            }
        };

        commonNavigator.setAdapter(mCommonNavigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Bound only after both the pager's adapter and the navigator are set, so page swipes and
        // tab taps keep the indicator and pager in step.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private void initViewPager() {


        // Reuses an existing fragment instance rather than creating a second one if this runs
        // again.
        if (mNoticeCommunityFrag == null) {
            mNoticeCommunityFrag = new NoticeCommunityFrag();
        }
        fragments.add(mNoticeCommunityFrag);

        mNoticeAdapter = new NoticeAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mNoticeAdapter);

        // All three callbacks are empty, so page changes have no side effect beyond what the
        // indicator binding does.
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

    @OnClick({R.id.iv_back, R.id.tv_read_all})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_read_all:
                MobclickAgent.onEvent(this, "clickAllRead");
                // Depends on initView having run, since that is where mNoticeCommunityFrag is
                // created; the argument is passed to the fragment unchanged.
                mNoticeCommunityFrag.markedAsRead(0);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice;
    }

    /**
     * getItem returns the stored instance from the shared list by position, so the pager and the
     * activity refer to the same fragment objects.
     */
    private class NoticeAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragments;

        public NoticeAdapter(FragmentManager fm, List<Fragment> fragments) {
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
