/*
 * Tests app start and the main screen under Robolectric through AppHost: the splash and first-run
 * guide, tab switching, the static MyApplication flags that pick a tab on resume, back-to-exit
 * timing, the music switch, settings navigation and install attribution. Tests launch activities,
 * click views and move the main looper on with host.run or host.idle, then check the shown
 * fragment, SharedPreferences, toasts, a private field and the log.
 */
package com.ralbero.esports_gambling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbero.esports_gambling.custom.MyApplication;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.ui.activity.AboutUsActivity;
import com.ralbero.esports_gambling.ui.activity.FirstGuideActivity;
import com.ralbero.esports_gambling.ui.activity.LoadingActivity;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.ralbero.esports_gambling.ui.activity.MainActivity;
import com.ralbero.esports_gambling.ui.activity.PlayMethod2Activity;
import com.ralbero.esports_gambling.ui.activity.PlayMethodActivity;
import com.ralbero.esports_gambling.ui.activity.SetActivity;
import com.ralbero.esports_gambling.ui.fragment.AccountNewFrag;
import com.ralbero.esports_gambling.ui.fragment.ConsultationFrag;
import com.ralbero.esports_gambling.ui.fragment.HomeFrag;
import com.ralbero.esports_gambling.ui.fragment.HomeNewFrag;
import com.ralbero.esports_gambling.ui.fragment.MallFrag2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The start and the main screen: splash, guide, the five tabs, back to exit, music and settings. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // These flags are static; clearing them here keeps one test's tab choice, such as
        // isProduct, out of the next.
        MyApplication.isHome = MyApplication.isMall = MyApplication.isProduct = false;
        MyApplication.isConsultation = MyApplication.isAccount = false;
    }

    @After
    public void tearDown() throws Exception {
        host.close();
    }

    private Context app() {
        return MyApplication.getInstance();
    }

    /**
     * Returns the first fragment in fl_content that is not hidden, or null when every one is
     * hidden.
     */
    private Fragment shown(Activity main) {
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_content && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    private int color(int id) {
        return ((TextView) host.current().findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void splashShowsVersionStoresSwitchAndOpensGuideOnFirstRun() {
        // The splash must show the version before moving on; the guide is waited for for up to 6
        // s.
        host.launchApp();
        assertTrue(host.texts().contains("当前版本 1.0.0"));
        assertTrue(host.waitFor(() -> host.current() instanceof FirstGuideActivity, 6000));
        // First run stores the version switch as "0".
        assertEquals("0", app().getSharedPreferences("VersionSwitch", 0).getString("versionSwitchStatus", null));
    }

    @Test
    public void splashToastsWhenPhonePermissionIsDenied() {
        LoadingActivity splash = (LoadingActivity) host.launchApp();
        // Feeds a denial for request code 1 straight into the splash's callback.
        splash.onRequestPermissionsResult(1, new String[]{"android.permission.READ_PHONE_STATE"},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有获取访问手机信息权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guideEndsOnItsLastPageAndTheNextStartSkipsIt() {
        host.launchApp();
        assertTrue(host.waitFor(() -> host.current() instanceof FirstGuideActivity, 6000));
        ViewPager pager = host.current().findViewById(R.id.vp_guide);
        LinearLayout dots = host.current().findViewById(R.id.ll_indictor);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        // Jumps to the last of three pages; idle lets the page-change handling run, which hides
        // the dot indicator.
        pager.setCurrentItem(2);
        host.idle();
        assertEquals(View.GONE, dots.getChildAt(0).getVisibility());
        // Tapping the last page ends the guide, opens the main screen and records hasVisit.
        host.click(currentPage(pager));
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity, 3000));
        assertTrue(app().getSharedPreferences("firstGuide", 0).getBoolean("hasVisit", false));

        // With hasVisit now true, a second start goes straight to the main screen.
        host.launchApp();
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity && !host.current().isFinishing()
                && host.current() != null, 6000));
    }

    /**
     * Pages sit side by side one pager width apart, so item 2 in a 480 px pager starts at left
     * 960; returns null if no child sits there.
     */
    private View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void mainScreenSwitchesTabsKeepingEachFragment() {
        Activity main = host.launch(MainActivity.class);
        assertTrue(shown(main) instanceof HomeNewFrag);
        Fragment home = shown(main);
        host.click(R.id.ll_community);
        assertTrue(shown(main) instanceof HomeFrag);
        host.click(R.id.ll_mall);
        assertTrue(shown(main) instanceof MallFrag2);
        host.click(R.id.ll_account);
        assertTrue(shown(main) instanceof AccountNewFrag);
        host.click(R.id.ll_consultation);
        assertTrue(shown(main) instanceof ConsultationFrag);
        // A second tap on the current tab keeps the same fragment on show.
        host.click(R.id.ll_consultation);
        assertTrue(shown(main) instanceof ConsultationFrag);
        host.click(R.id.ll_home);
        // The same instance returns, so switching tabs keeps each fragment instead of recreating
        // it.
        assertSame(home, shown(main));
        assertEquals(app().getResources().getColor(R.color.tab_tv_press), color(R.id.tv_home));
        assertEquals(app().getResources().getColor(R.color.tab_tv_normal), color(R.id.tv_consultation));
    }

    @Test
    public void switchOneStartsOnTheDataTabWithHomeHidden() {
        // commit writes synchronously, so MainActivity reads "1" when it starts.
        app().getSharedPreferences("VersionSwitch", 0).edit().putString("versionSwitchStatus", "1").commit();
        Activity main = host.launch(MainActivity.class);
        assertTrue(shown(main) instanceof ConsultationFrag);
        assertEquals(View.GONE, main.findViewById(R.id.ll_home).getVisibility());
    }

    @Test
    public void flagsOpenTheirTabOnResumeAndHighlightIt() {
        Activity main = host.launch(MainActivity.class);
        // Set while another activity covers the main screen; finishing it resumes main, which
        // opens the community tab, highlights it and clears the flag.
        MyApplication.isProduct = true;
        host.launch(AboutUsActivity.class);
        host.current().finish();
        host.idle();
        assertTrue(shown(main) instanceof HomeFrag);
        assertFalse(MyApplication.isProduct);
        assertEquals(app().getResources().getColor(R.color.tab_tv_press), color(R.id.tv_community));
        host.click(R.id.ll_home);
        assertTrue(shown(main) instanceof HomeNewFrag);
    }

    @Test
    public void guapiExchangeResultOpensTheMall() {
        Activity main = host.launch(MainActivity.class);
        // Request code 1212 answered with result 1213 makes main switch to the mall tab.
        main.startActivityForResult(new Intent(main, AboutUsActivity.class), 1212);
        host.idle();
        host.current().setResult(1213);
        host.current().finish();
        host.idle();
        assertTrue(shown(main) instanceof MallFrag2);
    }

    @Test
    public void backTwiceWithinThreeSecondsExits() {
        host.launch(MainActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        host.current().dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // 3100 ms passes the 3 s window, so the next press starts over with the toast instead of
        // exiting.
        host.run(3100);
        ShadowToast.reset();
        host.current().dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        SecurityManager before = System.getSecurityManager();
        // Permits everything except System.exit, which is turned into an exception so the JVM
        // keeps running and the status can be checked.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The third press comes within 3 s of the second, so it finishes the activity and
            // calls exit with 0.
            host.current().dispatchKeyEvent(back);
            throw new AssertionError("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
            assertTrue(host.current().isFinishing());
        } finally {
            // Restores the previous manager even when the assertions fail.
            System.setSecurityManager(before);
        }
    }

    @Test
    public void musicFollowsTheSettingsSwitch() {
        Activity main = host.launch(MainActivity.class);
        host.launch(SetActivity.class);
        host.click(R.id.iv_yinyue);
        // The first tap stores the music preference as true and starts the main screen's player;
        // the second stores false and stops it.
        assertTrue(app().getSharedPreferences("music", 0).getBoolean("yinyue", false));
        assertTrue(playing(main));
        host.click(R.id.iv_yinyue);
        assertFalse(app().getSharedPreferences("music", 0).getBoolean("yinyue", true));
        assertFalse(playing(main));
    }

    private static boolean playing(Activity main) {
        try {
            // Reads the main screen's private player by reflection; a missing player counts as not
            // playing.
            java.lang.reflect.Field f = MainActivity.class.getDeclaredField("mMediaPlayer");
            f.setAccessible(true);
            android.media.MediaPlayer player = (android.media.MediaPlayer) f.get(main);
            return player != null && player.isPlaying();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void settingsOpenTheGuidesAndLogOut() {
        host.loginAs("demo");
        host.launch(SetActivity.class);
        host.click(R.id.rl_new_guidelines);
        assertTrue(host.current() instanceof PlayMethodActivity);
        ViewPager steps = host.current().findViewById(R.id.vp_guide);
        // Six taps leave the pager on item 4, so taps past that item don't move it.
        for (int i = 0; i < 6; i++) {
            host.click(currentPage(steps));
        }
        assertEquals(4, steps.getCurrentItem());
        host.click(R.id.iv_back);
        host.click(R.id.rl_rule_description);
        assertTrue(host.current() instanceof PlayMethod2Activity);
        assertEquals(2, ((ViewPager) host.current().findViewById(R.id.vp_my_goods)).getAdapter().getCount());
        host.click(R.id.iv_back);
        host.click(R.id.rl_about_us);
        assertTrue(host.current() instanceof AboutUsActivity);
        host.click(R.id.iv_back);
        host.click(R.id.tv_exit);
        assertTrue(host.waitFor(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Logging out clears the stored user.
        assertNull(SharedInfoRefactor.getInstance().getUserInfoRefactorBean());
    }

    @Test
    public void settingsSendALoggedOutUserToLogIn() {
        host.launch(SetActivity.class);
        // When logged out, both my posts and my goods open login instead; finishing login returns
        // to settings for the second check.
        host.click(R.id.rl_my_tiezi);
        assertTrue(host.current() instanceof LoginActivity);
        host.current().finish();
        host.idle();
        host.click(R.id.rl_my_goods);
        assertTrue(host.current() instanceof LoginActivity);
    }

    @Test
    public void installAttributionRunsThroughTheSdk() {
        host.launch(MainActivity.class);
        // Gives the install SDK 500 ms, then looks for its getInstall call in the OpenInstall log
        // tag.
        host.run(500);
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OpenInstall")) {
            logged |= item.msg.contains("getInstall");
        }
        assertTrue(logged);
    }
}
