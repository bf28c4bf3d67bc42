package com.ralbero.esports_gambling;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.customview.MarqueeTextView;
import com.ralbero.esports_gambling.ui.activity.CommunityActivity;
import com.ralbero.esports_gambling.ui.activity.HotEventDetailNewActivity;
import com.ralbero.esports_gambling.ui.activity.HotEventNewActivity;
import com.ralbero.esports_gambling.ui.activity.InviteFriendsNewActivity;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.ralbero.esports_gambling.ui.activity.MainActivity;
import com.ralbero.esports_gambling.ui.activity.MallGoodsDetailActivity;
import com.ralbero.esports_gambling.ui.activity.MatchInfoDetailRefactorActivity;
import com.ralbero.esports_gambling.ui.activity.WebViewJSCallBackNoCacheActivity;
import com.ralbero.esports_gambling.ui.fragment.ConsultationFrag;
import com.ralbero.esports_gambling.ui.fragment.HomeFrag;
import com.ralbero.esports_gambling.ui.fragment.HomeNewFrag;
import com.ralbero.esports_gambling.ui.fragment.MallFrag2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;
import stubserver.HomeApi;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (HomeNewFrag) as a user meets it: feed, taps, header, popup and sign-in, version check, marquee, service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HomeTest {
    /**
     * The running test's host; tests that restart the app close it and reassign it, so tearDown
     * sees only the last one.
     */
    AppHost host;

    /** Starts the app from the launcher (guide already seen), logged in as demo when asked, up to the home feed. */
    static AppHost start(boolean loggedIn) throws Exception {
        // Written with commit before the launch so the first screen already reads hasVisit as
        // true.
        RuntimeEnvironment.getApplication().getSharedPreferences("firstGuide", Context.MODE_PRIVATE).edit().putBoolean("hasVisit", true).commit();
        AppHost host = new AppHost();
        // Login goes before the launch so the stored user and token are in place when the first
        // screens read them.
        if (loggedIn) host.loginAs("demo");
        host.launchApp();
        // Up to 8 s for MainActivity with the home feed's product heading among the visible texts;
        // returning earlier would let tests tap views whose data has not arrived.
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity && host.texts().contains("热门商品"), 8000));
        return host;
    }

    static void dismissDialogs() {
        // Closes every dialog still showing, such as the popup a logged-in start brings up, so
        // later taps reach the home screen under it.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) d.dismiss();
    }

    /** Back from a screen the home opened. */
    static void back(AppHost host) {
        // finish only marks the screen; the idle inside waitFor lets the host destroy it and
        // resume the one beneath.
        host.current().finish();
        host.waitFor(() -> host.current() instanceof MainActivity, 2000);
    }

    static Fragment shown(AppHost host, Class<?> cls) {
        // The tab in front is taken to be the first fragment of this class that is not hidden;
        // null if every such fragment is hidden or absent.
        for (Fragment f : ((MainActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && !f.isHidden()) return f;
        }
        return null;
    }

    /** Pull to refresh: the drag starts the spinner; the library's call to the listener at the end of its animation is made here (no view animation runs under Robolectric). */
    static void pull(AppHost host, SwipeRefreshLayout v) throws Exception {
        // One down at y 5, then moves every 30 px up to 1475 (50 moves), then an up at 1500, with
        // event times rising along the drag so the layout reads one continuous pull.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 5, 0));
        for (int y = 5; y <= 1500; y += 30) v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1600, MotionEvent.ACTION_UP, 50, 1500, 0));
        // The drag alone must have turned the spinner on; otherwise the gesture never reached the
        // layout.
        assertTrue(v.isRefreshing());
        // The private mListener is read by reflection so onRefresh can be called directly,
        // standing in for the library's call after its animation.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(v)).onRefresh();
        // Up to 3 s for the screen's refresh handling to turn the spinner off again.
        host.waitFor(() -> !v.isRefreshing(), 3000);
    }

    static View withText(View root, String text) {
        // Depth-first, returning the first text view whose text equals the given one; unlike
        // AppHost.find it does not check that the view is shown.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the view showing this text on the current screen (or the nearest clickable parent of it). */
    static void tap(AppHost host, String text) {
        tap(host, host.current().getWindow().getDecorView(), text);
    }

    /** Taps the view under root showing this text (or the nearest clickable parent of it). */
    static void tap(AppHost host, View root, String text) {
        // Waits up to 3 s for the text to appear, since the feed may still be loading; if it never
        // does, v below is null.
        host.waitFor(() -> withText(root, text) != null, 3000);
        View v = withText(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        host.click(v);
    }

    @After
    public void tearDown() throws Exception {
        // host is null when start failed before assigning it.
        if (host != null) host.close();
    }

    @Test
    public void feedShowsAdvertsMatchesAndProductsRefreshesAndEmptiesToTheMall() throws Exception {
        // Logged out; every seeded game, team, odds, status, advert and product text must appear
        // on one screen.
        host = start(false);
        String texts = host.texts();
        for (String s : new String[]{"英雄联盟", "刀塔2", "RNG", "EDG", "1.75", "LPL/BO3", "未开始", "IG", "进行中", "LGD", "小喇叭", "10瓜皮", "战队T恤"}) {
            assertTrue(s, texts.contains(s));
        }
        assertFalse(texts.contains("国际邀请赛"));
        // The advert pager's adapter must report 2 * 20 pages.
        assertEquals(2 * 20, ((ViewPager) host.current().findViewById(R.id.vp_head)).getAdapter().getCount());

        // Sets status 1 on seeded match 50002 so the next refresh must show that match with a
        // different status.
        for (com.google.gson.JsonElement m : host.server.store.seed("matches")) {
            if (m.getAsJsonObject().get("id").getAsInt() == 50002) m.getAsJsonObject().addProperty("status", 1);
        }
        pull(host, host.current().findViewById(R.id.swipeLayout));
        // (?s) lets . span lines; the match must show as consecutive lines: LGD, 1.6, TI/BO3, one
        // line without spaces, then the status text.
        assertTrue(host.waitFor(() -> host.texts().matches("(?s).*LGD\n1.6\nTI/BO3\n\\S+\n进行中.*"), 3000));

        // Empties matches, products and the home adverts so the next refresh has nothing to list
        // and the empty view must appear.
        host.server.store.seed.add("matches", new JsonArray());
        host.server.store.seed.add("products", new JsonArray());
        ((HomeApi) host.server.store.area("home", () -> null)).home.add("adverts", new JsonArray());
        pull(host, host.current().findViewById(R.id.swipeLayout));
        assertTrue(host.waitFor(() -> host.current().findViewById(R.id.fl_empty).getVisibility() == View.VISIBLE, 3000));
        // The empty view's button must switch to the mall tab.
        host.click(R.id.tv_change);
        assertTrue(shown(host, MallFrag2.class) != null);
    }

    @Test
    public void tapsOpenAdvertsMatchesProductsAndShortcuts() throws Exception {
        host = start(true);
        // Logged in, so the popup shows; it is closed first so the taps reach the feed.
        dismissDialogs();
        ViewPager pager = host.current().findViewById(R.id.vp_head);
        // Jumps without animation so page() finds the child lined up with the scroll offset right
        // away; page 20 opens the invite screen, page 21 the web page.
        pager.setCurrentItem(20, false);
        host.click(page(pager));
        assertTrue(host.current() instanceof InviteFriendsNewActivity);
        back(host);
        pager.setCurrentItem(21, false);
        host.click(page(pager));
        assertTrue(host.current() instanceof WebViewJSCallBackNoCacheActivity);
        assertEquals(host.server.url() + "/h5/news/401", host.current().getIntent().getStringExtra("url"));
        back(host);

        // Tapping a team name opens the match detail with the match's id, team names, away odds
        // and status as extras.
        tap(host, "EDG");
        Intent detail = host.current().getIntent();
        assertTrue(host.current() instanceof MatchInfoDetailRefactorActivity);
        assertEquals("50001", detail.getStringExtra("matchID"));
        assertEquals("RNG", detail.getStringExtra("homeTeamName"));
        assertEquals("EDG", detail.getStringExtra("awayTeamName"));
        assertEquals("2.05", detail.getStringExtra("vistingTeamOddValue"));
        assertEquals(1, detail.getIntExtra("matchStatus", 0));
        back(host);

        tap(host, "战队T恤");
        assertTrue(host.current() instanceof MallGoodsDetailActivity);
        assertEquals(304L, host.current().getIntent().getLongExtra("goodId", 0));
        assertEquals("4", host.current().getIntent().getStringExtra("categoryId"));
        back(host);

        // Each shortcut either opens a screen or switches tab; ll_home returns to the home tab
        // between tab switches.
        tap(host, "社区");
        assertTrue(host.current() instanceof CommunityActivity);
        back(host);
        tap(host, "优惠");
        assertTrue(host.current() instanceof HotEventNewActivity);
        back(host);
        tap(host, "电竞");
        assertTrue(shown(host, HomeFrag.class) != null);
        host.click(R.id.ll_home);
        tap(host, "商城");
        assertTrue(shown(host, MallFrag2.class) != null);
        host.click(R.id.ll_home);
        host.click(R.id.tv_shuju);
        assertTrue(shown(host, ConsultationFrag.class) != null);
        // The data tab's label must take the pressed colour.
        assertEquals(host.current().getResources().getColor(R.color.tab_tv_press),
                ((TextView) host.current().findViewById(R.id.tv_consultation)).getCurrentTextColor());
    }

    /** The advert page in view. */
    static View page(ViewPager pager) {
        // The page in view is the child whose left edge equals the pager's scroll offset; null
        // when none lines up.
        for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        return null;
    }

    @Test
    public void moreOfAGameOpensTheMatchesTabFilteredToIt() throws Exception {
        host = start(false);
        // The game's section title and its more button share a parent, so the button is found
        // through the title.
        View title = withText(host.current().getWindow().getDecorView(), "刀塔2");
        host.click(((View) title.getParent()).findViewById(R.id.tv_more));
        assertTrue(shown(host, HomeFrag.class) != null);
        // Up to 3 s for the matches tab to list only that game's match.
        assertTrue(host.waitFor(() -> host.texts().contains("LGD") && !host.texts().contains("RNG"), 3000));
        // The tapped game's category id, 0 here, is left in SkipMatchType for the matches tab.
        assertEquals(0, host.current().getSharedPreferences("SkipMatchType", Context.MODE_PRIVATE).getLong("categoryId", -1));
    }

    @Test
    public void headerShowsLogInOrTheBalanceAndOpensLogInOrTheMineTab() throws Exception {
        host = start(false);
        // Logged out, the header shows the log-in label, and both it and a shortcut lead to
        // LoginActivity.
        assertEquals("登录/注册", ((TextView) host.current().findViewById(R.id.tv_username)).getText().toString());
        host.click(R.id.tv_username);
        assertTrue(host.current() instanceof LoginActivity);
        back(host);
        tap(host, "优惠");
        assertTrue(host.current() instanceof LoginActivity);
        // Closed here because start below builds a new host and the field is overwritten.
        host.close();

        host = start(true);
        // Logged in, the header shows demo's balance of 1000.0, and the avatar opens the mine tab.
        assertEquals("1000.0", ((TextView) host.current().findViewById(R.id.tv_username)).getText().toString());
        host.click(R.id.iv_head);
        assertTrue(shown(host, com.ralbero.esports_gambling.ui.fragment.AccountNewFrag.class) != null);
    }

    @Test
    public void popupOpensTheEventAndNextShowingOffersTheDailySignIn() throws Exception {
        host = start(true);
        assertTrue(host.waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000));   // its own request
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // Tapping the popup's image closes it and opens the event page with the url and event id
        // from the server.
        host.click(popup.findViewById(R.id.iv_event));
        assertFalse(popup.isShowing());
        assertTrue(host.current() instanceof HotEventDetailNewActivity);
        assertEquals(host.server.url() + "/h5/sign", host.current().getIntent().getStringExtra("myUrl"));
        assertEquals(39, host.current().getIntent().getIntExtra("eventId", 0));
        back(host);

        Store.User demo = host.server.store.byAccountOrMobile("demo");
        // A second MainActivity is the next showing; it must bring up a different dialog, the
        // daily sign-in.
        host.launch(MainActivity.class);
        assertTrue(host.waitFor(() -> ShadowDialog.getLatestDialog() != popup && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog sign = ShadowDialog.getLatestDialog();
        TextView button = sign.findViewById(R.id.tv_sign_in);
        assertEquals("立即签到", button.getText().toString());
        host.click(button);
        // The button's text changes once the server has accepted the sign-in.
        assertTrue(host.waitFor(() -> "已签到".contentEquals(button.getText()), 3000));
        assertTrue(demo.balance > 1000);
        // The balance stored on the device must catch up with the server's new balance.
        assertTrue(host.waitFor(() -> SharedInfoRefactor.getInstance().getUserInfoRefactorBean().getData().getBalance() == demo.balance, 3000));
        // A second tap must not pay again: the server balance stays at what the first sign-in
        // left.
        double paid = demo.balance;
        host.click(button);
        assertEquals(paid, demo.balance, 0);
    }

    @Test
    public void anExpiredSessionSendsTheUserToLogIn() throws Exception {
        // Same setup as start, but the token is revoked on the server before the launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("firstGuide", Context.MODE_PRIVATE).edit().putBoolean("hasVisit", true).commit();
        host = new AppHost();
        host.loginAs("demo");
        host.server.store.logout(SharedInfoRefactor.getInstance().getUserInfoRefactorBean().getToken());
        host.launchApp();
        assertTrue(host.waitFor(() -> host.current() instanceof LoginActivity, 8000));
        // Being sent to log in also clears the stored user.
        assertNull(SharedInfoRefactor.getInstance().getUserInfoRefactorBean());
    }

    @Test
    public void versionCheckOffersOnlyTheServersNewerBuild() throws Exception {
        host = start(false);
        RecordedRequest r;
        String asked = null;
        // Drains every request the server recorded, waiting 10 ms each, keeping the last
        // initPlatform path.
        while ((r = host.server.server.takeRequest(10, TimeUnit.MILLISECONDS)) != null) {
            if (r.getPath().startsWith("/v2/configure/initPlatform")) asked = r.getPath();
        }
        // The app must report its own version 1 as a query parameter.
        assertTrue(asked, asked.contains("version=1&platform=Android"));
        // Once every call has answered, no dialog may offer a new version while the server's build
        // is not newer.
        assertTrue(host.waitFor(() -> AppHost.runningCalls() == 0, 5000));
        for (Dialog d : ShadowDialog.getShownDialogs()) assertNull(withText(d.getWindow().getDecorView(), "发现新版本"));
        host.close();

        host = new AppHost();
        // A server build numbered 2, newer than the app's 1, must bring up the update dialog
        // within 8 s.
        host.server.store.seed.getAsJsonObject("app").addProperty("versionCode", 2);
        host.launchApp();
        assertTrue(host.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && withText(d.getWindow().getDecorView(), "发现新版本") != null), 8000));
    }

    @Test
    public void marqueeScrollsPushedMessagesOneAfterTheOther() throws Exception {
        host = start(false);
        // The marquee takes messages only after the app has registered its long connection with a
        // tagOid.
        assertTrue(host.waitFor(() -> host.server.store.sockets.values().stream().anyMatch(s -> s.has("tagOid")), 4000));
        MarqueeTextView marquee = host.current().findViewById(R.id.mqtv_trumpet);
        host.server.broadcast(1, "演示玩家：RNG必胜！");
        host.server.broadcast(2, "欢迎来到电竞");
        assertTrue(host.waitFor(() -> "演示玩家：RNG必胜！".contentEquals(marquee.getText()), 3000));
        assertEquals(View.VISIBLE, host.current().findViewById(R.id.ll_trumpet).getVisibility());
        // Fifteen seconds of looper time lets the marquee finish the first message and show the
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("欢迎来到电竞", marquee.getText().toString());

        pull(host, host.current().findViewById(R.id.swipeLayout));
        // Looked up again after the refresh, since the old view need not be the one that now shows
        // messages.
        MarqueeTextView fresh = host.current().findViewById(R.id.mqtv_trumpet);
        host.server.broadcast(1, "刷新后的喇叭");
        // Up to 300 steps of 100 ms, 30 s of looper time, for the new message to show.
        for (int i = 0; i < 300 && !"刷新后的喇叭".contentEquals(fresh.getText()); i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("刷新后的喇叭", fresh.getText().toString());

        host.current().finish();   // leaving the app closes the long connection
        assertTrue(host.waitFor(() -> host.server.store.sockets.isEmpty(), 3000));
    }

    @Test
    public void serviceOpensTheChatOrTheLogIn() throws Exception {
        // Logged out, the service icon leads to log in; logged in, it opens the chat titled from
        // the app's extras.
        host = start(false);
        host.click(R.id.iv_service);
        assertTrue(host.current() instanceof LoginActivity);
        host.close();

        host = start(true);
        host.click(R.id.iv_service);
        assertTrue(host.current() instanceof ChatActivity);
        assertEquals("西瓜客服", host.current().getIntent().getStringExtra("titleName"));
    }
}
