/*
 * Robolectric tests for the app's web screens, which drive each screen through its WebView shadow
 * instead of a real page. They check the URL each screen builds from its intent extras and the
 * login token, and where links to other hosts go. They also cover back-key handling, the share
 * sheet, page alert and confirm dialogs, and the JavaScript bridge a page calls. Each test gets a
 * fresh AppHost, built in setUp and closed in tearDown, whose server supplies the base page URL.
 * Helpers fake what a loaded page would report, such as its title and history, and route() reduces
 * a bridge call to a short string so routing tables can be compared row by row.
 */
package com.ralbero.esports_gambling;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ralbero.esports_gambling.custom.MyApplication;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.qqapi.BaseUiListener;
import com.ralbero.esports_gambling.ui.activity.AccountDetailsActivity;
import com.ralbero.esports_gambling.ui.activity.MainActivity;
import com.ralbero.esports_gambling.ui.activity.QrPayActivity;
import com.ralbero.esports_gambling.ui.activity.WebViewDownloadActivity;
import com.ralbero.esports_gambling.ui.activity.WebViewJSCallBackActivity;
import com.ralbero.esports_gambling.ui.activity.WebViewJSCallBackNoCache2Activity;
import com.ralbero.esports_gambling.ui.activity.WebViewJSCallBackNoCache3Activity;
import com.ralbero.esports_gambling.ui.activity.WebViewJSCallBackNoCacheActivity;
import com.ralbero.esports_gambling.web.WebCallBack;
import com.tencent.tauth.UiError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.Consumer;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web screens, the WebCallBack bridge as a page calls it, the share sheet and the pages' alert/confirm. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class WebBridgeTest {
    private AppHost host;
    private String page;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Tests append paths and queries to this server URL and compare the results with what
        // screens actually load.
        page = host.server.url() + "/h5/page";
    }

    @After
    public void tearDown() throws Exception {
        host.close();
    }

    private String token() {
        // Reads the token from the shared user-info singleton, so it only matches loaded URLs when
        // called after loginAs.
        return SharedInfoRefactor.getInstance().getUserInfoRefactorBean().getToken();
    }

    private static WebView web(Activity a) {
        return a.findViewById(R.id.web_view);
    }

    /** What the WebView does once a page has loaded: reports its title. */
    private static void pageTitle(Activity a, String title) {
        shadowOf(web(a)).getWebChromeClient().onReceivedTitle(web(a), title);
    }

    /** What the WebView keeps when its page loaded and then a link in it was followed. */
    private static void followLink(Activity a, String next) {
        // Pushing the last loaded URL and then the next one leaves two history entries, so the
        // WebView can go back exactly once before the screen itself handles back.
        shadowOf(web(a)).pushEntryToHistory(shadowOf(web(a)).getLastLoadedUrl());
        shadowOf(web(a)).pushEntryToHistory(next);
    }

    /** The back key as a focused WebView gets it (its key listener first), else the screen. */
    private static void pressBack(Activity a) {
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // View has no getter for its key listener, so it is read from the private listener info by
        // reflection; the screen must have set one or onKey fails on null.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(web(a), "mListenerInfo"), "mOnKeyListener");
        // The activity only sees the key, down then up, when the WebView's listener does not
        // consume it, as with a focused view.
        if (!keys.onKey(web(a), KeyEvent.KEYCODE_BACK, down)) {
            a.dispatchKeyEvent(down);
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    private static Activity open(Class<? extends Activity> cls, Intent extras) {
        // setClass changes the caller's Intent in place, so a reused Intent is simply re-aimed at
        // each class; setup() runs create, start and resume, so the first load has happened on
        // return.
        return Robolectric.buildActivity(cls, extras.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    private String loaded(Class<? extends Activity> cls, Intent extras) {
        return shadowOf(web(open(cls, extras))).getLastLoadedUrl();
    }

    /** A page calls the bridge; the screen it opens (not followed) and whether the page closed. */
    private String route(Consumer<WebCallBack> call) {
        // Each call opens its own screen, so rows in a routing table cannot affect one another.
        Activity a = open(WebViewJSCallBackActivity.class, new Intent().putExtra("url", page));
        call.accept(PayTest.bridge(a));
        // Runs anything the bridge posted to the main thread before the started screens are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        // The for-result queue is popped and discarded, so a screen started for result leaves
        // nothing queued.
        shadowOf(a).getNextStartedActivityForResult();
        // For example ".ui.activity.LoginActivity" becomes "LoginActivity". The result is "-" when
        // nothing was started, with " closed" added when the bridge screen finished, as in "-
        // closed".
        return (next == null ? "-" : next.getComponent().getShortClassName().replace(".ui.activity.", ""))
                + (a.isFinishing() ? " closed" : "");
    }

    @Test
    public void pageOpensWithTokenTitleAndGoesBackThenCloses() {
        host.loginAs("demo");
        host.launch(MainActivity.class);
        host.click(R.id.ll_account);
        host.click(R.id.ll_recharge);
        assertTrue(host.waitFor(() -> host.current() instanceof WebViewJSCallBackActivity, 5000));
        Activity a = host.current();
        // The recharge page is the server URL plus "/h5/RechargeAppPage", with the logged-in token
        // as its only query.
        assertEquals(host.server.url() + "/h5/RechargeAppPage?token=" + token(), shadowOf(web(a)).getLastLoadedUrl());
        pageTitle(a, "瓜皮商城");
        // Here the reported page title does not replace the header text, and no share icon is
        // shown.
        assertEquals("充值", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.iv_share).getVisibility());

        followLink(a, page + "/next");
        pressBack(a);
        host.idle();
        // The first back goes back inside the page, calling goBack once and leaving the screen
        // open.
        assertEquals(1, shadowOf(web(a)).getGoBackInvocations());
        assertFalse(a.isFinishing());
        // With no history left, the second back closes the screen and returns to MainActivity.
        pressBack(a);
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity, 5000));
    }

    @Test
    public void urlsAreBuiltWithTokenActivityIdAndParameter() {
        Intent plain = new Intent().putExtra("url", page);
        Intent query = new Intent().putExtra("url", page + "?a=1");
        // Logged out, no token is appended, and an existing query is kept as it is.
        assertEquals(page, loaded(WebViewJSCallBackActivity.class, plain));
        assertEquals(page, loaded(WebViewJSCallBackNoCacheActivity.class, plain));
        assertEquals(page + "?a=1", loaded(WebViewJSCallBackNoCache3Activity.class, query));

        host.loginAs("demo");
        String t = token();
        // The token is joined with "?" or "&" depending on whether the URL already has a query, so
        // "page?a=1" becomes "page?a=1&token=t".
        assertEquals(page + "?token=" + t, loaded(WebViewJSCallBackActivity.class, plain));
        assertEquals(page + "?token=" + t, loaded(WebViewJSCallBackNoCacheActivity.class, plain));
        assertEquals(page + "?a=1&token=" + t, loaded(WebViewJSCallBackNoCacheActivity.class, query));
        // The activityId extra is appended raw after the token, so "38&status=0" arrives as two
        // parameters.
        assertEquals(page + "?token=" + t + "&activityId=38&status=0",
                loaded(WebViewJSCallBackNoCacheActivity.class, new Intent(plain).putExtra("activityId", "38&status=0")));
        // With a parameter extra this screen appends only parameter=7, with no token even while
        // logged in.
        assertEquals(page + "?parameter=7", loaded(WebViewJSCallBackNoCacheActivity.class, new Intent(plain).putExtra("parameter", "7")));
        assertEquals(page + "?a=1&parameter=7", loaded(WebViewJSCallBackNoCache2Activity.class, new Intent(query).putExtra("parameter", "7")));
        assertEquals(page + "?a=1&token=" + t, loaded(WebViewJSCallBackNoCache2Activity.class, query));
        assertEquals(page + "?token=" + t, loaded(WebViewJSCallBackNoCache3Activity.class, plain));
        // An existing token in the URL stops a second one from being added.
        assertEquals(page + "?token=old", loaded(WebViewJSCallBackNoCache3Activity.class, new Intent().putExtra("url", page + "?token=old")));
        // The download screen loads the URL unchanged even when logged in.
        assertEquals(page, loaded(WebViewDownloadActivity.class, plain));

        // With html set, the url extra is handed to the WebView as data, not as an address, and
        // the reported title does become the header.
        Activity html = open(WebViewJSCallBackNoCacheActivity.class, new Intent().putExtra("url", "<p>支付</p>").putExtra("html", true));
        assertEquals("<p>支付</p>", shadowOf(web(html)).getLastLoadData().data);
        pageTitle(html, "网页标题");
        assertEquals("网页标题", ((TextView) html.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void linksToOtherSitesLeaveTheBridgedPages() {
        Class<?>[] screens = {WebViewJSCallBackActivity.class, WebViewJSCallBackNoCacheActivity.class,
                WebViewJSCallBackNoCache2Activity.class, WebViewJSCallBackNoCache3Activity.class};
        for (Class<?> cls : screens) {
            // asSubclass is needed because the array holds Class<?> while open() takes Activity
            // subclasses.
            Activity a = open(cls.asSubclass(Activity.class), new Intent().putExtra("url", page));
            WebViewClient client = shadowOf(web(a)).getWebViewClient();
            // A link under the same server stays in the WebView (false). A link to another host is
            // taken over (true) and started as an activity whose data is that URL.
            assertFalse(cls.getSimpleName(), client.shouldOverrideUrlLoading(web(a), page + "/next"));
            assertTrue(cls.getSimpleName(), client.shouldOverrideUrlLoading(web(a), "http://other.example/page"));
            assertEquals("http://other.example/page", shadowOf(a).getNextStartedActivity().getDataString());
        }
        Activity snippet = open(WebViewJSCallBackActivity.class, new Intent().putExtra("url", "<form></form>").putExtra("html", true));
        // A screen showing an HTML snippet lets even another host's URL load inside the WebView.
        assertFalse(shadowOf(web(snippet)).getWebViewClient().shouldOverrideUrlLoading(web(snippet), "https://bank.example/pay"));
    }

    @Test
    public void downloadPageShowsTitleAndGoesBackThenCloses() {
        WebViewDownloadActivity a = host.launch(WebViewDownloadActivity.class, new Intent().putExtra("url", page));
        pageTitle(a, "下载页");
        assertEquals("下载页", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        followLink(a, page + "/apk");
        // This screen's own onBackPressed is called directly instead of going through the WebView
        // key listener.
        a.onBackPressed();
        assertEquals(1, shadowOf(web(a)).getGoBackInvocations());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void shareSheetSendsToWeChatAndQq() {
        host.loginAs("demo");
        Activity a = host.launch(WebViewJSCallBackNoCacheActivity.class, new Intent().putExtra("url", page).putExtra("title", "活动")
                .putExtra("share", true).putExtra("shareUrl", page).putExtra("shareTitle", "活动").putExtra("shareContent", "来玩"));
        pageTitle(a, "页面");
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_share).getVisibility());
        host.click(R.id.iv_share);
        // From here on, starting an intent that no declared activity resolves throws instead of
        // being quietly recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());

        // The first two share buttons start no activity and leave the sheet open, but they set
        // hot_events in the "HotEvents" preferences.
        sheet.findViewById(R.id.iv_wechat).performClick();
        sheet.findViewById(R.id.iv_friendvertising).performClick();
        assertTrue(a.getSharedPreferences("HotEvents", Context.MODE_PRIVATE).getBoolean("hot_events", false));
        assertTrue(sheet.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());

        // In the test environment the third button reports a cancel toast at once.
        sheet.findViewById(R.id.iv_qq).performClick();
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        // The listener is taken from a private field so its error and complete callbacks can be
        // driven directly, each with its own toast.
        BaseUiListener qq = ReflectionHelpers.getField(a, "mBaseUiListener");
        qq.onError(new UiError());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        qq.onComplete(null);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bridgeRoutesTasksAndLogInFirst() {
        // Maps each task number to the expected route() string while logged out. Account tasks go
        // to LoginActivity, task 17 leaves the page open, and task 2 starts nothing and keeps the
        // page.
        String[][] loggedOut = {{"1", "MainActivity closed"}, {"3", "WebViewJSCallBackActivity closed"},
                {"4", "LoginActivity closed"}, {"5", "LoginActivity closed"}, {"6", "HotEventNewActivity closed"},
                {"7", "LoginActivity closed"}, {"8", "LoginActivity closed"}, {"9", "CommunityActivity closed"},
                {"10", "MainActivity closed"}, {"12", "LoginActivity closed"}, {"15", "RegisterActivity closed"},
                {"16", "LoginActivity closed"}, {"17", "LoginActivity"}, {"2", "-"}};
        for (String[] c : loggedOut) {
            assertEquals("task " + c[0], c[1], route(b -> b.taskRouting(Integer.parseInt(c[0]))));
        }
        // Both static flags start true, and the logged-in rows below are run with both switched
        // off.
        assertTrue(MyApplication.isProduct && MyApplication.isMall);
        MyApplication.isProduct = MyApplication.isMall = false;
        host.loginAs("demo");
        String[][] loggedIn = {{"4", "AccountDetailsActivity closed"}, {"5", "AccountDetailsActivity closed"},
                {"7", "InviteFriendsNewActivity closed"}, {"8", "EventsQuizzesActivity closed"},
                {"12", "GoodsExchangeRecordActivity closed"}};
        for (String[] c : loggedIn) {
            assertEquals("task " + c[0], c[1], route(b -> b.taskRouting(Integer.parseInt(c[0]))));
        }
        // Error codes and forecastMatch start a screen but keep the page open, while webRechWith
        // and homefragment close it without starting anything.
        assertEquals("LoginActivity", route(b -> b.errorCode("401")));
        assertEquals("RechargeNewActivity", route(b -> b.errorCode("402")));
        assertEquals("MainActivity", route(b -> b.forecastMatch("1")));
        assertEquals("ForecastActivity", route(b -> b.forecastMatch("2")));
        assertEquals("- closed", route(WebCallBack::webRechWith));
        assertEquals("- closed", route(WebCallBack::homefragment));
    }

    @Test
    public void bridgeTaskOpensItsScreenAndClosesWithResult() {
        host.loginAs("demo");
        Activity a = host.launch(WebViewJSCallBackActivity.class, new Intent().putExtra("url", page));
        PayTest.bridge(a).taskRouting(4);
        assertTrue(host.waitFor(() -> host.current() instanceof AccountDetailsActivity, 5000));
        // Once the task screen is current, the bridge screen has gone through destroy, not just
        // finish.
        assertTrue(a.isDestroyed());

        Activity b = host.launch(WebViewJSCallBackActivity.class, new Intent().putExtra("url", page));
        PayTest.bridge(b).webRechWith();
        assertTrue(host.waitFor(b::isDestroyed, 5000));
        // webRechWith ends the screen with result code 1.
        assertEquals(1, shadowOf(b).getResultCode());
    }

    @Test
    public void bridgeRechargeFollowsTheType() {
        host.loginAs("demo");
        Activity a = host.launch(WebViewJSCallBackActivity.class, new Intent().putExtra("url", page));
        PayTest.outside();
        // Type "0" sends the given URL out as an intent's data, which is read after 200 ms of
        // running.
        PayTest.bridge(a).recharge("支付宝", page + "/alipay", "0", "", "30", "白银");
        host.run(200);
        assertEquals(page + "/alipay", PayTest.outside().get(0).getDataString());

        // webRecharge type "1" opens a second bridge screen that loads the given HTML with
        // loadDataWithBaseURL.
        PayTest.bridge(a).webRecharge("1", "<p>网银</p>", "网银支付", "白银", "30", "");
        assertTrue(host.waitFor(() -> host.current() instanceof WebViewJSCallBackActivity && host.current() != a, 5000));
        assertEquals("<p>网银</p>", shadowOf(web(host.current())).getLastLoadDataWithBaseURL().data);
        host.click(R.id.iv_back);

        PayTest.bridge(a).recharge("微信支付", page + "/qr", "2", "扫码支付", "30", "白银");
        assertTrue(host.waitFor(() -> host.current() instanceof QrPayActivity, 5000));
        // The QR screen shows the method, the goods, the amount parsed to a number ("30" shows as
        // "30.0") and the hint, in that order.
        assertTrue(host.texts(), host.texts().contains("微信支付\n商品：\n白银\n金额：¥\n30.0\n扫码支付"));
        host.click(R.id.iv_back);
        PayTest.bridge(a).webRecharge("2", page + "/qr", "微信支付", "黄金", "12.5", "扫码支付");
        assertTrue(host.waitFor(() -> host.current() instanceof QrPayActivity && host.texts().contains("12.5"), 5000));
        host.click(R.id.iv_back);

        // Clears earlier toasts so the wait below can only match a toast from this payment.
        ShadowToast.reset();
        PayTest.bridge(a).webRecharge("3", "app_id=1&biz_content=%7B%7D", "支付宝", "黄金", "68", "");
        assertTrue(host.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A failed type "3" payment leaves no top-up recorded on the server.
        assertTrue(host.server.store.topUps.isEmpty());
    }

    @Test
    public void pageAlertAndConfirmShowTheAppDialog() {
        Activity a = host.launch(WebViewJSCallBackNoCache2Activity.class, new Intent().putExtra("url", page).putExtra("title", "竞猜"));
        boolean[] done = new boolean[1];
        // The JsResult listener flags the test once the page's dialog resolves it.
        JsResult alert = new JsResult(r -> done[0] = true);
        shadowOf(web(a)).getWebChromeClient().onJsAlert(web(a), page, "提交成功", alert);
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog title comes from the screen's title extra and the message from the alert
        // text, and an alert has no cancel button.
        assertEquals("竞猜", ((TextView) d.findViewById(R.id.dialog_tv_title)).getText().toString());
        assertEquals("提交成功", ((TextView) d.findViewById(R.id.dialog_tv_hint)).getText().toString());
        assertEquals(View.GONE, d.findViewById(R.id.dialog_btn_cancel).getVisibility());
        d.findViewById(R.id.dialog_btn_ensure).performClick();
        // Pressing ensure confirms the result, which reports true, and dismisses the dialog.
        assertTrue(done[0] && alert.getResult());
        assertFalse(d.isShowing());

        JsResult confirm = new JsResult(r -> { });
        shadowOf(web(a)).getWebChromeClient().onJsConfirm(web(a), page, "确定离开？", confirm);
        Dialog c = ShadowDialog.getLatestDialog();
        assertEquals("确定离开？", ((TextView) c.findViewById(R.id.dialog_tv_hint)).getText().toString());
        // Cancelling a confirm leaves the result false and also dismisses the dialog.
        c.findViewById(R.id.dialog_btn_cancel).performClick();
        assertFalse(confirm.getResult());
        assertFalse(c.isShowing());
    }
}
