/*
 * Hosts a three-page pager of match lists (schedule, live, results) under a title indicator, with
 * a horizontal strip of match categories above it. The current page sets the status sent to
 * /game/list, and each reply refills the strip and marks the entry whose id equals mCategoryId.
 * Tapping a category passes its id to the current page's child fragment. A categoryId stored in
 * the SkipMatchType preferences jumps to the schedule page and preselects that category. On every
 * resume the switch list is fetched, and a matching entry stores a flag and refreshes all three
 * child fragments.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.MatchTypeListRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.MatchTypeListRefactorBean;
import com.ralbero.esports_gambling.bean.MatchTypeSwitchBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.customview.ColorFlipPagerTitleView;
import com.ralbero.esports_gambling.customview.HXLinePagerIndicator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import okhttp3.Call;
import okhttp3.MediaType;

public class HomeFrag extends XFragment {
    public static final String TAG = "HomeFrag";

    @BindView(R.id.magic_indicator_tenders)
    MagicIndicator mMagicIndicator;

    @BindView(R.id.xrlv_match_type)
    XRecyclerView mXrlvMatchType;

    @BindView(R.id.vp_home)
    ViewPager mViewPager;

    /**
     * Tab titles in page order: the indicator takes its count and labels from here, and index i
     * matches the i-th fragment added in initViewPager.
     */
    private static final String[] mTitleList = new String[]{"赛程", "即时", "赛果"};

    private List<String> mDataList = Arrays.asList(mTitleList);

    private CommonNavigatorAdapter mCommonNavigatorAdapter;

    private MatchInfoPagerAdapter mMatchInfoPagerAdapter;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    private MatchScheduleRefactorFrag mMatchScheduleRefactorFrag; //赛程

    private MatchLiveRefactorFrag mMatchLiveRefactorFrag; //即时

    private MatchResultRefactorFrag mMatchResultRefactorFrag; //赛果

    private MatchTypeListRecyclerViewAdapter mMatchTypeListRecyclerViewAdapter;
    private UserInfoRefactorBean mUserInfoRefactorBean;
    /**
     * Page last reported by onPageSelected. It starts at 0, so category taps go to the schedule
     * fragment until the first page change.
     */
    private int mCurrentPosition;
    /**
     * Status query value for /game/list, always the current page index plus one (1 schedule, 2
     * live, 3 results).
     */
    private int mStatus = 1;
    /**
     * mMatchTypeList holds the latest reply. mMatchTypeListShell is the list object the adapter
     * was built on, so it is only cleared and refilled in place, never reassigned.
     */
    private List<MatchTypeListRefactorBean.DataBean> mMatchTypeList = new ArrayList<>();
    private List<MatchTypeListRefactorBean.DataBean> mMatchTypeListShell = new ArrayList<>();
    private String mMatchType;

    /**
     * Set at the end of initData. Until then skipMatchType returns at once, because the pager and
     * child fragments do not exist yet.
     */
    private boolean mViewReady = false;
    /**
     * True only between skipMatchType's setCurrentItem(0) and the onPageSelected it causes; it
     * tells that callback to keep mCategoryId instead of resetting it.
     */
    private boolean mIsClickMOre = false;
    /**
     * Category to highlight in the strip, with 0 meaning none. It is loaded from SkipMatchType and
     * reset on ordinary page changes.
     */
    private long mCategoryId;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initData(Bundle savedInstanceState) {

        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();

        // The list request goes out before initView builds the adapter. Its reply calls
        // notifyDataSetChanged on that adapter, so this order depends on the reply arriving after
        // initView has run.
        requestData();

        initView();

        mViewReady = true;
        skipMatchType();

    }

    @Override
    public void setListener() {
        // Repeats the category jump. If this runs before initData finishes, mViewReady makes it
        // return without touching any view.
        skipMatchType();
    }

    /**
     * Example: categoryId 5 is saved and the pager is on page 2. The flag is set, and
     * setCurrentItem(0) leads onPageSelected to keep 5 and request status 1; that reply then marks
     * id 5. If the pager is already on page 0, the loop below marks id 5 in the current strip
     * directly.
     */
    private void skipMatchType() {

        if (!mViewReady) {
            return;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("SkipMatchType", Context.MODE_PRIVATE);
        // A stored 0, or no entry at all, means no jump was requested, and nothing changes.
        mCategoryId = sharedPreferences.getLong("categoryId", 0);
        if (0 != mCategoryId) {
            // If the pager is already on page 0, ViewPager fires no onPageSelected, so
            // mIsClickMOre is only set when a page change will follow.
            mIsClickMOre = mViewPager.getCurrentItem() != 0;
            mViewPager.setCurrentItem(0);
            mMatchScheduleRefactorFrag.setListener();
            // If onPageSelected has already emptied the strip, selection is left to the
            // requestMatchTypeList reply, which applies the same mCategoryId.
            if (mMatchTypeListShell == null || mMatchTypeListShell.size() <= 0) {
                return;
            }
            // Every entry whose id equals mCategoryId is marked and all others are cleared, so
            // stale marks from an earlier selection disappear.
            for (MatchTypeListRefactorBean.DataBean dataBean : mMatchTypeListShell) {
                if (mCategoryId == dataBean.getId()) {
                    dataBean.setSelected(true);
                } else {
                    dataBean.setSelected(false);
                }
            }
            if (mMatchTypeListRecyclerViewAdapter == null) {
                return;
            }
            mMatchTypeListRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts {"type":"game"} as JSON to /djswitch/list. A failure is only logged, and preferences
     * and child fragments stay unchanged.
     */
    private void requestMatchTypeSwitch() {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("type", "game");

        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST_REFACTOR + "/djswitch/list")
                .content(new Gson().toJson(dataMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        MatchTypeSwitchBean matchTypeSwitchBean = new Gson().fromJson(response, MatchTypeSwitchBean.class);
                        // A null parse result or a non-zero code ends handling without any
                        // message.
                        if (matchTypeSwitchBean == null) {
                            return;
                        }
                        if (matchTypeSwitchBean.getCode() != 0) {
                            return;
                        }
                        List<MatchTypeSwitchBean.ResultBean> result = matchTypeSwitchBean.getResult();
                        if (result == null || result.size() <= 0) {
                            return;
                        }
                        for (MatchTypeSwitchBean.ResultBean resultBean : result) {
                            String key = resultBean.getKey();
                            resultBean.getStatus();
                            // Only entries whose key equals the saved match type take effect. With
                            // the default empty string, only an empty key would match.
                            if (!mMatchType.equals(key)) {
                                continue;
                            }
                            // commit writes synchronously, so "1" is already stored when the three
                            // child fragments are told to refresh.
                            SharedPreferences sharedPreferences = context.getSharedPreferences("MatchTypeSwitch", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("switchStatus", "1");
                            editor.commit();
                            mMatchScheduleRefactorFrag.refreshMatchTypeSwitch();
                            mMatchLiveRefactorFrag.refreshMatchTypeSwitch();
                            mMatchResultRefactorFrag.refreshMatchTypeSwitch();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not just once, so the switch state is re-fetched each time the
        // screen returns. mMatchType is read first, from the preferences HomeNewFrag reads.
        mMatchType = context.getSharedPreferences("MatchType", Context.MODE_PRIVATE).getString("matchType", "");
        requestMatchTypeSwitch();
    }

    private void requestData() {
        requestMatchTypeList();
    }

    /**
     * Sends mStatus as it is at call time. onPageSelected therefore updates mStatus before calling
     * this.
     */
    private void requestMatchTypeList() {
        XLog.d(TAG, "status === " + mStatus);
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST_REFACTOR + "/game/list" + "?status=" + mStatus)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d(TAG, "error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        MatchTypeListRefactorBean matchTypeListRefactorBean = new Gson().fromJson(response, MatchTypeListRefactorBean.class);
                        // An errCode of "0" means success. Any other code shows the server message
                        // as a short toast and does not touch the strip.
                        String errCode = matchTypeListRefactorBean.getErrCode();
                        if ("0".equals(errCode)) {
                            mMatchTypeList = matchTypeListRefactorBean.getData();
                            // A missing or empty list is only logged, so the strip stays as it
                            // was, which is empty right after a page change.
                            if (mMatchTypeList == null || mMatchTypeList.size() <= 0) {
                                XLog.d("比赛类别获取失败");
                                return;
                            }
                            // Refilled in place because the adapter holds this exact list object;
                            // assigning a new list would leave the adapter showing the old one.
                            mMatchTypeListShell.clear();
                            mMatchTypeListShell.addAll(mMatchTypeList);
                            if (mMatchTypeListShell == null || mMatchTypeListShell.size() < 1) {
                                return;
                            }
                            for (MatchTypeListRefactorBean.DataBean dataBean : mMatchTypeListShell) {
                                if (mCategoryId == dataBean.getId()) {
                                    dataBean.setSelected(true);
                                } else {
                                    dataBean.setSelected(false);
                                }
                            }
                            // Depends on initView having created the adapter by the time the reply
                            // arrives.
                            mMatchTypeListRecyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            toastShort(matchTypeListRefactorBean.getMessage());
                        }
                    }
                });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        initViewPager();
        initIndicator();
        initRecyclerView();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the three titles over the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);

        mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.length;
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
                        // A title tap only moves the pager; all reloading happens in
                        // onPageSelected.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        };

        commonNavigator.setAdapter(mCommonNavigatorAdapter);

        mMagicIndicator.setNavigator(commonNavigator);
        // Binds the indicator to the pager's scroll and selection events, so it follows swipes as
        // well as title taps.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private void initViewPager() {
        // Existing child fragments are reused, so these fields keep pointing at the instances
        // handed to the pager.
        if (mMatchScheduleRefactorFrag == null) {
            mMatchScheduleRefactorFrag = new MatchScheduleRefactorFrag();
        }
        if (mMatchLiveRefactorFrag == null) {
            mMatchLiveRefactorFrag = new MatchLiveRefactorFrag();
        }
        if (mMatchResultRefactorFrag == null) {
            mMatchResultRefactorFrag = new MatchResultRefactorFrag();
        }
        // This order fixes the page indices (0 schedule, 1 live, 2 results), which mTitleList and
        // every switch on position rely on.
        fragments.add(mMatchScheduleRefactorFrag);
        fragments.add(mMatchLiveRefactorFrag);
        fragments.add(mMatchResultRefactorFrag);
        // The child fragment manager ties the pages to this fragment's lifecycle.
        mMatchInfoPagerAdapter = new MatchInfoPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(mMatchInfoPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d(TAG, "onPageScrolled : position === " + position +
                        "       positionOffset === " + positionOffset +
                        "       positionOffsetPixels === " + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "onPageSelected : position === " + position);
                mCurrentPosition = position;
                mStatus = position + 1; //1  赛程  2  即时  3  赛果
                // Emptied first so the previous page's categories are not shown while the new list
                // loads.
                mMatchTypeListShell.clear();
                mMatchTypeListRecyclerViewAdapter.notifyDataSetChanged();
                // A page-0 change started by skipMatchType keeps the chosen category and uses up
                // the flag. Any other change clears it, and page 0's fragment is reset here
                // because the switch below has no case 0.
                if (mIsClickMOre && position == 0) {
                    mIsClickMOre = false;
                } else {
                    mCategoryId = 0;
                    if (position == 0) {
                        mMatchScheduleRefactorFrag.setCategoryId(0);
                    }
                }
                requestMatchTypeList();
                // Pages 1 and 2 always drop their category filter when selected.
                switch (position) {
                    case 1:
                        mMatchLiveRefactorFrag.setCategoryId(0);
                        break;

                    case 2:
                        mMatchResultRefactorFrag.setCategoryId(0);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d(TAG, "onPageScrollStateChanged : state === " + state);
            }
        });
    }

    private void initRecyclerView() {
        if (mMatchTypeListRecyclerViewAdapter == null) {
            // Built on the shell list, which must therefore be changed in place rather than
            // replaced.
            mMatchTypeListRecyclerViewAdapter = new MatchTypeListRecyclerViewAdapter(context, mMatchTypeListShell);
        }
        mXrlvMatchType.horizontalLayoutManager(context).setAdapter(mMatchTypeListRecyclerViewAdapter);
        mMatchTypeListRecyclerViewAdapter.setOnItemClickLitener(new MatchTypeListRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The id of the tapped entry goes only to the fragment for the page in
                // mCurrentPosition; the other pages keep their filters.
                MatchTypeListRefactorBean.DataBean dataBean = mMatchTypeListShell.get(position);
                if (dataBean == null) {
                    return;
                }
                switch (mCurrentPosition) {
                    case 0:
                        mMatchScheduleRefactorFrag.setCategoryId(dataBean.getId());
                        break;

                    case 1:
                        mMatchLiveRefactorFrag.setCategoryId(dataBean.getId());
                        break;

                    case 2:
                        mMatchResultRefactorFrag.setCategoryId(dataBean.getId());
                        break;
                }

                // All entries are cleared before the tapped one is marked, so exactly one is
                // selected after a tap.
                for (MatchTypeListRefactorBean.DataBean dataBean1 : mMatchTypeListShell) {
                    dataBean1.setSelected(false);
                }
                dataBean.setSelected(true);
                mMatchTypeListRecyclerViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_home;
    }

    /**
     * Pages are served by index from the list built in initViewPager. getItem returns those stored
     * instances instead of creating new ones.
     */
    private class MatchInfoPagerAdapter extends FragmentStatePagerAdapter {

        List<Fragment> fragments;

        public MatchInfoPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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
