/*
 * Runs the app's main screen as bottom-tab navigation, where each of five tab bars maps to a
 * fragment shown in fl_content. initData logs OpenInstall install and wake-up data, starts looping
 * background music if a saved preference is on, and reads a saved version switch that picks the
 * first tab. It also registers a local receiver that turns the music on or off. Every tab switch
 * begins a transaction, hides each fragment created so far, adds or shows the target, and calls
 * initBtm to move the highlight. onResume reads flags on MyApplication to jump to a requested tab
 * when the screen comes back.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.custom.MyApplication;
import com.ralbero.esports_gambling.ui.fragment.AccountNewFrag;
import com.ralbero.esports_gambling.ui.fragment.ConsultationFrag;
import com.ralbero.esports_gambling.ui.fragment.HomeFrag;
import com.ralbero.esports_gambling.ui.fragment.HomeNewFrag;
import com.ralbero.esports_gambling.ui.fragment.MallFrag2;
import com.ralbero.esports_gambling.utils.ActivityUtils;

public class MainActivity extends XActivity {
    public static final String TAG = "MainActivity";
    /**
     * Holds this activity, used for reading preferences and sending analytics events.
     */
    private Context context = this;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    private FragmentManager fragmentMgr;
    /**
     * Reassigned on every tab switch, because a transaction can be committed only once; each
     * switch begins a fresh one from fragmentMgr.
     */
    private FragmentTransaction fragmentTs;
    @BindView(R.id.ll_home)
    LinearLayout ll_home;
    @BindView(R.id.ll_mall)
    LinearLayout ll_mall;
    @BindView(R.id.ll_account)
    LinearLayout ll_account;
    @BindView(R.id.ll_community)
    LinearLayout ll_more;
    @BindView(R.id.iv_home)
    ImageView iv_home;
    @BindView(R.id.iv_mall)
    ImageView iv_list;
    @BindView(R.id.iv_account)
    ImageView iv_account;
    @BindView(R.id.iv_community)
    ImageView iv_more;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.tv_mall)
    TextView tv_list;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_community)
    TextView tv_more;
    /**
     * Highlight state shared by initBtm and onClick: previousIv and previousTv are the selected
     * tab's icon and label, previous_iv is the normal background resource to put back on that icon
     * when another tab is chosen, and previousV is the selected tab bar.
     */
    private ImageView previousIv;
    private TextView previousTv;
    private Integer previous_iv;
    private View previousV;
    /**
     * Fragment fields stay null until their tab is first shown; after that the same instance is
     * hidden and shown again, so its state survives tab switches.
     */
    public HomeFrag mHomeFrag;
    private MallFrag2 mMallFrag;
    private HomeNewFrag mHomeNewFrag;
    private AccountNewFrag mAccountFrag;
    /**
     * Null whenever no music is playing: playMusic creates the player and stopMusic releases it
     * and clears the field.
     */
    private MediaPlayer mMediaPlayer;
    private MusicBroadcastReceiver mMusicBroadcastReceiver;

    /**
     * "1" starts the screen on the consultation tab with the home tab bar hidden; any other value,
     * including the empty default, starts on the home tab.
     */
    private String mVersionSwitchStatus;

    @BindView(R.id.ll_consultation)
    LinearLayout ll_consultation; //咨询
    @BindView(R.id.iv_consultation)
    ImageView iv_consultation;
    @BindView(R.id.tv_consultation)
    TextView tv_consultation;

    private ConsultationFrag mConsultationFrag;
    @BindView(R.id.ll_act_main)
    RelativeLayout ll_act_main;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityUtils.registerActivityOnCreate(this);
        //OpenInstall获取唤醒参数
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
        //OpenInstall获取安装参数
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                //获取渠道数据
                String channelCode = appData.getChannel();
                //获取自定义数据
                String bindData = appData.getData();
                // The install record's channel and custom data are read, and the whole record is
                // logged.
                Log.d("OpenInstall", "getInstall : installData = " + appData.toString());
            }
        });
        //检测是否有背景音乐
        SharedPreferences pre = MainActivity.this.getSharedPreferences("music", MODE_PRIVATE);
        // The flag defaults to false, so music stays off until something stores true under this
        // key.
        boolean isOpened = pre.getBoolean("yinyue", false);
        if (isOpened) {
            playMusic();
        }
        //获取版本开关状态
        getVersionSwitch();
        //初始化默认加载的fragment
        fragmentMgr = getSupportFragmentManager();
        initFragment();
        //动态注册Broadcast
        mMusicBroadcastReceiver = new MusicBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("yinyueAction");
        // Registered through LocalBroadcastManager, so only in-app broadcasts with the action
        // "yinyueAction" arrive here; it is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMusicBroadcastReceiver, intentFilter);

    }

    private void getVersionSwitch() {
        SharedPreferences pre = context.getSharedPreferences("VersionSwitch", MODE_PRIVATE);
        mVersionSwitchStatus = pre.getString("versionSwitchStatus", "");
    }

    /**
     * Uses the "state" extra: "open" starts the music, and any other value, or a missing extra
     * (null), stops it. Calling equals on the literal keeps a null extra from throwing.
     */
    public class MusicBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String name = intent.getStringExtra("state");
            if ("open".equals(name)) {
                playMusic();
            } else {
                stopMusic();
            }
        }
    }

    private void playMusic() {
        // The player is created once and reused, and seekTo(0) restarts the track from the
        // beginning on every call, even if it is already playing.
        if (mMediaPlayer == null)
            mMediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.bgm);
        mMediaPlayer.setLooping(true);
        mMediaPlayer.seekTo(0);
        mMediaPlayer.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1212 returning result 1213 switches to the mall tab; any other pair is
        // ignored.
        if (requestCode == 1212) {
            if (resultCode == 1213) {
                clickItemShangcheng();
            }
        }
    }

    private void stopMusic() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            // A released player cannot be started again, so the field is nulled and the next
            // playMusic builds a new one.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销Broadcast
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMusicBroadcastReceiver);
        stopMusic();
        // Dropped only after the receiver and player are cleaned up.
        wakeUpAdapter = null;
    }


    /**
     * OpenInstall获取唤醒参数
     */
    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            //获取渠道数据
            String channelCode = appData.getChannel();
            //获取绑定数据
            String bindData = appData.getData();
            Log.d("OpenInstall", "getWakeUp : wakeupData = " + appData.toString());
        }
    };

    public void initFragment() {
        // With status "1", the home tab bar is hidden and the consultation fragment becomes the
        // first page. Otherwise the home fragment is used and the consultation tab stays
        // reachable.
        if ("1".equals(mVersionSwitchStatus)) {
            ll_home.setVisibility(View.GONE);
            mConsultationFrag = new ConsultationFrag();
            fragmentTs = fragmentMgr.beginTransaction();
            // After the activity is recreated, the fragment manager restores the fragments that
            // were in fl_content. No field points to them, so they are removed in the same
            // transaction to keep them from stacking under the new instance.
            removeRestoredFragments(fragmentTs);
            fragmentTs.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragmentTs.add(R.id.fl_content, mConsultationFrag, "fragment_name");
            initBtm(ll_consultation, R.id.iv_consultation, R.id.tv_consultation, R.drawable.bottom_data_style, R.mipmap.tab_data_click);
            // commitAllowingStateLoss commits even after state has been saved, at the cost of the
            // transaction not being kept if the activity is restored.
            fragmentTs.commitAllowingStateLoss();
        } else {
            mHomeNewFrag = new HomeNewFrag();
            fragmentTs = fragmentMgr.beginTransaction();
            removeRestoredFragments(fragmentTs);
            fragmentTs.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragmentTs.add(R.id.fl_content, mHomeNewFrag, "fragment_name");
            initBtm(ll_home, R.id.iv_home, R.id.tv_home, R.drawable.bottom_homenew_style, R.mipmap.tab_homenew_click);
            fragmentTs.commitAllowingStateLoss();
        }
    }

    private void removeRestoredFragments(FragmentTransaction fragmentTransaction) {
        // Fragments whose container id is fl_content are the ones this screen placed there. A null
        // list means there is nothing to remove.
        List<Fragment> fragments = fragmentMgr.getFragments();
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.getId() == R.id.fl_content) {
                fragmentTransaction.remove(fragment);
            }
        }
    }

    //初始化颜色和图标
    private void initBtm(View v, int iv, int tv, int previousIv, int int_tv) {
        // v is the tab bar being selected, iv and tv are the ids of its icon and label, the
        // parameter previousIv (which shadows the field) is that icon's normal background, and
        // int_tv is its selected image. For example, going from home to mall resets the home icon
        // to bottom_homenew_style and its label to tab_tv_normal, then sets the mall icon to
        // tab_mall_click and its label to tab_tv_press.
        previousV = v;
        // On the first call the field this.previousIv is null, so the check stops there before the
        // Integer previous_iv is unboxed and nothing is reset.
        if (this.previousIv != null && previous_iv != 0) {
            this.previousIv.setBackgroundResource(previous_iv);
        }
        if (previousTv != null) {
            previousTv.setTextColor(getResources().getColor(R.color.tab_tv_normal));
        }
        this.previousIv = (ImageView) findViewById(iv);
        this.previousTv = (TextView) findViewById(tv);
        // The parameter is saved here so the next call can put this icon's normal background back.
        previous_iv = previousIv;
        this.previousIv.setBackgroundResource(int_tv);
        this.previousTv.setTextColor(getResources().getColor(R.color.tab_tv_press));
    }

    /**
     * Public route to the mall tab, used by onActivityResult. It works like a mall tab click but
     * skips the check for an already selected tab.
     */
    public void clickItemShangcheng() {
        fragmentTs = fragmentMgr.beginTransaction();
        hideAllFragment(fragmentTs);
        MobclickAgent.onEvent(context, "clickMall");
        if (mMallFrag == null) {
            mMallFrag = new MallFrag2();
            fragmentTs.add(R.id.fl_content, mMallFrag);
        } else {
            fragmentTs.show(mMallFrag);
        }
        initBtm(ll_mall, R.id.iv_mall, R.id.tv_mall, R.drawable.bottom_mall_style, R.mipmap.tab_mall_click);
        fragmentTs.commitAllowingStateLoss();
    }

    /**
     * Public route to the community tab holding HomeFrag. For type "SkipMatchType", setListener is
     * called on mHomeFrag after the commit has been scheduled.
     */
    public void clickItemDianJing(String type) {
        fragmentTs = fragmentMgr.beginTransaction();
        hideAllFragment(fragmentTs);
        MobclickAgent.onEvent(context, "clickForum");
        if (mHomeFrag == null) {
            mHomeFrag = new HomeFrag();
            fragmentTs.add(R.id.fl_content, mHomeFrag);
        } else {
            fragmentTs.show(mHomeFrag);
        }
        initBtm(ll_more, R.id.iv_community, R.id.tv_community, R.drawable.bottom_home_style, R.mipmap.tab_home_click);
        fragmentTs.commitAllowingStateLoss();
        if ("SkipMatchType".equals(type)) {
            mHomeFrag.setListener();
        }
    }

    public void clickItemShuJu() {
        fragmentTs = fragmentMgr.beginTransaction();
        hideAllFragment(fragmentTs);
        if (mConsultationFrag == null) {
            mConsultationFrag = new ConsultationFrag();
            fragmentTs.add(R.id.fl_content, mConsultationFrag);
        } else {
            fragmentTs.show(mConsultationFrag);
        }
        initBtm(ll_consultation, R.id.iv_consultation, R.id.tv_consultation, R.drawable.bottom_data_style, R.mipmap.tab_data_click);
        fragmentTs.commitAllowingStateLoss();
    }

    public void clickItemWode() {
        fragmentTs = fragmentMgr.beginTransaction();
        hideAllFragment(fragmentTs);
        if (mAccountFrag == null) {
            mAccountFrag = new AccountNewFrag();
            fragmentTs.add(R.id.fl_content, mAccountFrag);
        } else {
            fragmentTs.show(mAccountFrag);
        }
        initBtm(ll_account, R.id.iv_account, R.id.tv_account, R.drawable.bottom_account_style, R.mipmap.tab_account_click);
        fragmentTs.commitAllowingStateLoss();
    }

    @OnClick({R.id.ll_home, R.id.ll_community, R.id.ll_account, R.id.ll_mall, R.id.ll_consultation})
    public void onClick(View v) {
        // initFragment sets previousV during initData, so it exists by the time a click arrives.
        // Tapping the tab that is already selected returns without starting a transaction.
        if (previousV.getId() == v.getId()) {
            return;
        }
        fragmentTs = fragmentMgr.beginTransaction();
        // Hiding everything and then showing one fragment leaves at most one visible in
        // fl_content.
        hideAllFragment(fragmentTs);
        // Each case follows the same pattern: create and add its fragment on first use or show the
        // existing one, move the highlight, then commit. Only the community and mall cases send an
        // analytics event.
        switch (v.getId()) {
            case R.id.ll_home: //资讯
                if (mHomeNewFrag == null) {
                    mHomeNewFrag = new HomeNewFrag();
                    fragmentTs.add(R.id.fl_content, mHomeNewFrag);
                } else {
                    fragmentTs.show(mHomeNewFrag);
                }
                initBtm(v, R.id.iv_home, R.id.tv_home, R.drawable.bottom_homenew_style, R.mipmap.tab_homenew_click);
                fragmentTs.commitAllowingStateLoss();
                break;
            case R.id.ll_community: //首页动态
                MobclickAgent.onEvent(context, "clickForum");
                if (mHomeFrag == null) {
                    mHomeFrag = new HomeFrag();
                    fragmentTs.add(R.id.fl_content, mHomeFrag);
                } else {
                    fragmentTs.show(mHomeFrag);
                }
                initBtm(v, R.id.iv_community, R.id.tv_community, R.drawable.bottom_home_style, R.mipmap.tab_home_click);
                fragmentTs.commitAllowingStateLoss();
                break;
            case R.id.ll_mall:
                MobclickAgent.onEvent(context, "clickMall");
                if (mMallFrag == null) {
                    mMallFrag = new MallFrag2();
                    fragmentTs.add(R.id.fl_content, mMallFrag);
                } else {
                    fragmentTs.show(mMallFrag);
                }
                initBtm(v, R.id.iv_mall, R.id.tv_mall, R.drawable.bottom_mall_style, R.mipmap.tab_mall_click);
                fragmentTs.commitAllowingStateLoss();
                break;
            case R.id.ll_account:
                if (mAccountFrag == null) {
                    mAccountFrag = new AccountNewFrag();
                    fragmentTs.add(R.id.fl_content, mAccountFrag);
                } else {
                    fragmentTs.show(mAccountFrag);
                }
                initBtm(v, R.id.iv_account, R.id.tv_account, R.drawable.bottom_account_style, R.mipmap.tab_account_click);
                fragmentTs.commitAllowingStateLoss();
                break;
            case R.id.ll_consultation:
                if (mConsultationFrag == null) {
                    mConsultationFrag = new ConsultationFrag();
                    fragmentTs.add(R.id.fl_content, mConsultationFrag);
                } else {
                    fragmentTs.show(mConsultationFrag);
                }
                initBtm(v, R.id.iv_consultation, R.id.tv_consultation, R.drawable.bottom_data_style, R.mipmap.tab_data_click);
                fragmentTs.commitAllowingStateLoss();
                break;
        }
    }

    private void hideAllFragment(FragmentTransaction fragmentTransaction) {
        // Only fragments created by this activity are hidden; null fields are skipped, so this is
        // valid before any tab has been opened.
        if (mHomeNewFrag != null) {
            fragmentTransaction.hide(mHomeNewFrag);
        }
        if (mMallFrag != null) {
            fragmentTransaction.hide(mMallFrag);
        }
        if (mAccountFrag != null) {
            fragmentTransaction.hide(mAccountFrag);
        }
        if (mHomeFrag != null) {
            fragmentTransaction.hide(mHomeFrag);
        }
        if (mConsultationFrag != null) {
            fragmentTransaction.hide(mConsultationFrag);
        }
    }

    public void skipToMall() {
        // Same steps as clickItemShangcheng, but without the analytics event.
        fragmentTs = fragmentMgr.beginTransaction();
        hideAllFragment(fragmentTs);
        if (mMallFrag == null) {
            mMallFrag = new MallFrag2();
            fragmentTs.add(R.id.fl_content, mMallFrag);
        } else {
            fragmentTs.show(mMallFrag);
        }
        initBtm(ll_mall, R.id.iv_mall, R.id.tv_mall, R.drawable.bottom_mall_style, R.mipmap.tab_mall_click);
        fragmentTs.commitAllowingStateLoss();
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the down event of the back key is intercepted, handed to ActivityUtils.onExit and
        // consumed. Every other key and action goes to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                ActivityUtils.onExit();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Flags are checked in a fixed order: home, mall, product, consultation, account. Only the
        // first true one is cleared and acted on. If isMall and isAccount are both true, the mall
        // opens now and the account tab opens on a later resume.
        if (MyApplication.getInstance().isHome) {
            MyApplication.getInstance().isHome = false;
            fragmentTs = fragmentMgr.beginTransaction();
            hideAllFragment(fragmentTs);
            if (mHomeNewFrag == null) {
                mHomeNewFrag = new HomeNewFrag();
                fragmentTs.add(R.id.fl_content, mHomeNewFrag);
            } else {
                fragmentTs.show(mHomeNewFrag);
            }
            initBtm(ll_home, R.id.iv_home, R.id.tv_home, R.drawable.bottom_homenew_style, R.mipmap.tab_homenew_click);
            // commit is used here rather than commitAllowingStateLoss. In onResume the activity's
            // state has already been restored.
            fragmentTs.commit();
        } else if (MyApplication.getInstance().isMall) {
            MyApplication.getInstance().isMall = false;
            fragmentTs = fragmentMgr.beginTransaction();
            hideAllFragment(fragmentTs);
            if (mMallFrag == null) {
                mMallFrag = new MallFrag2();
                fragmentTs.add(R.id.fl_content, mMallFrag);
            } else {
                fragmentTs.show(mMallFrag);
            }
            fragmentTs.show(mMallFrag);
            initBtm(ll_mall, R.id.iv_mall, R.id.tv_mall, R.drawable.bottom_mall_style, R.mipmap.tab_mall_click);
            fragmentTs.commit();
        } else if (MyApplication.getInstance().isProduct) {
            MyApplication.getInstance().isProduct = false;
            fragmentTs = fragmentMgr.beginTransaction();
            hideAllFragment(fragmentTs);
            // The isProduct flag leads to the community tab and its HomeFrag.
            if (mHomeFrag == null) {
                mHomeFrag = new HomeFrag();
                fragmentTs.add(R.id.fl_content, mHomeFrag);
            } else {
                fragmentTs.show(mHomeFrag);
            }
            initBtm(ll_more, R.id.iv_community, R.id.tv_community, R.drawable.bottom_home_style, R.mipmap.tab_home_click);
            fragmentTs.commit();
        } else if (MyApplication.getInstance().isConsultation) {
            MyApplication.getInstance().isConsultation = false;
            fragmentTs = fragmentMgr.beginTransaction();
            hideAllFragment(fragmentTs);
            if (mConsultationFrag == null) {
                mConsultationFrag = new ConsultationFrag();
                fragmentTs.add(R.id.fl_content, mConsultationFrag);
            } else {
                fragmentTs.show(mConsultationFrag);
            }
            fragmentTs.show(mConsultationFrag);
            initBtm(ll_consultation, R.id.iv_consultation, R.id.tv_consultation, R.drawable.bottom_data_style, R.mipmap.tab_data_click);
            fragmentTs.commit();
        } else if (MyApplication.getInstance().isAccount) {
            MyApplication.getInstance().isAccount = false;
            fragmentTs = fragmentMgr.beginTransaction();
            hideAllFragment(fragmentTs);
            if (mAccountFrag == null) {
                mAccountFrag = new AccountNewFrag();
                fragmentTs.add(R.id.fl_content, mAccountFrag);
            } else {
                fragmentTs.show(mAccountFrag);
            }
            fragmentTs.show(mAccountFrag);
            initBtm(ll_account, R.id.iv_account, R.id.tv_account, R.drawable.bottom_account_style, R.mipmap.tab_account_click);
            fragmentTs.commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads wake-up data from the incoming intent. setIntent makes later getIntent calls
        // return this intent instead of the launching one.
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
        setIntent(intent);
    }

    //权限获取
    private void requestPermissions() {

    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
