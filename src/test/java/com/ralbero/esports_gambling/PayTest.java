/*
 * Exercises the top-up, QR payment, account-details and guapi-account screens against the server
 * in the stubserver package. Each test builds a fresh AppHost, drives screens through clicks and
 * the page's WebCallBack bridge, and then checks the Store's top-up orders and balances. Orders
 * are created but the flow never pays them, so tests expect the demo balance to stay at 1000.
 * Links handed to other apps show up as started intents with no component; outside drains them, so
 * calling it before an action clears what came earlier.
 */
package com.ralbero.esports_gambling;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.ui.activity.AccountDetailsActivity;
import com.ralbero.esports_gambling.ui.activity.GuaPiAccountActivity;
import com.ralbero.esports_gambling.ui.activity.MainActivity;
import com.ralbero.esports_gambling.ui.activity.QrPayActivity;
import com.ralbero.esports_gambling.ui.activity.RechargeActivity;
import com.ralbero.esports_gambling.ui.activity.RechargeNewActivity;
import com.ralbero.esports_gambling.ui.activity.WebViewJSCallBackActivity;
import com.ralbero.esports_gambling.ui.activity.WebViewJSCallBackNoCacheActivity;
import com.ralbero.esports_gambling.ui.fragment.LimitDetailFrag;
import com.ralbero.esports_gambling.ui.fragment.MallFrag2;
import com.ralbero.esports_gambling.web.WebCallBack;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Top-up (billing stays unpaid), the QR payment screen, account details and the guapi account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class PayTest {
    private AppHost host;
    private Store.User demo;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // demo is only looked up here. Tests call loginAs themselves when they need a session.
        demo = host.server.store.byAccountOrMobile("demo");
    }

    @After
    public void tearDown() throws Exception {
        host.close();
    }

    static WebCallBack bridge(Activity page) {
        // Gets the object the page registered on web_view under the name WebCallBack, so tests
        // call bridge methods directly instead of running page script.
        return (WebCallBack) shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("WebCallBack");
    }

    /** The intents without a component (links opened outside) started since the last call. */
    static List<Intent> outside() {
        List<Intent> out = new ArrayList<>();
        // getNextStartedActivity removes each intent it returns, so the loop empties the queue and
        // a second call sees only newer intents.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() == null) out.add(i);
        }
        return out;
    }

    private <T extends Activity> T waitFor(Class<T> cls) {
        // On timeout, the message names the expected class and the activity actually showing.
        assertTrue("expected " + cls.getSimpleName() + ", at " + host.current(), host.waitFor(() -> cls.isInstance(host.current()), 5000));
        return cls.cast(host.current());
    }

    private RechargeNewActivity openTopUpFromMall() {
        host.loginAs("demo");
        host.launch(MainActivity.class);
        host.click(R.id.ll_mall);
        host.click(R.id.tv_recharge);
        WebViewJSCallBackActivity page = waitFor(WebViewJSCallBackActivity.class);
        // For a logged-in user, the 402 code sent through the bridge leads to RechargeNewActivity;
        // without a login it leads to LoginActivity, as a test below shows.
        bridge(page).errorCode("402");
        RechargeNewActivity screen = waitFor(RechargeNewActivity.class);
        // Waits until the top tier and the first channel are both shown, so both lists have
        // loaded.
        assertTrue(host.waitFor(() -> host.texts().contains("王者\n6480") && host.texts().contains("支付宝"), 5000));
        return screen;
    }

    private void choose(Activity screen, int channel) {
        RecyclerView rv = screen.findViewById(R.id.xrlv_recharge);
        rv.scrollToPosition(channel + 1);
        host.run(100);
        // Channel rows start at adapter position 1, so channel 1 is at position 2. The 100 ms run
        // lets the row bind, since findViewHolderForAdapterPosition returns null for an unbound
        // row.
        rv.findViewHolderForAdapterPosition(channel + 1).itemView.performClick();
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void topUpScreenShowsTiersChannelsAndService() {
        RechargeNewActivity screen = openTopUpFromMall();
        String t = host.texts();
        assertTrue(t, t.contains("瓜皮充值") && t.contains("演示玩家") && t.contains("1000.00"));
        // Each tier reads name, amount, 瓜皮 and price, with the price a tenth of the amount: 60 for
        // ¥6 up to 6480 for ¥648.
        assertTrue(t, t.matches("(?s).*青铜\n60\n瓜皮\n¥\n6\n.*王者\n6480\n瓜皮\n¥\n648\n.*"));
        ((RecyclerView) screen.findViewById(R.id.xrlv_recharge)).scrollToPosition(3);
        // This display order, 支付宝, 微信支付, 网银支付, is what choose indexes as 0, 1 and 2.
        assertTrue(host.waitFor(() -> host.texts().contains("支付宝\n跳转支付宝付款\n微信支付\n微信扫码付款\n网银支付\n银行卡在线付款\n确认支付"), 5000));

        host.click(R.id.iv_gold);
        assertEquals("黄金", dialogText(R.id.tv_dialog_title));
        // 68元 for 680瓜皮 keeps the same one-tenth ratio.
        assertEquals("68元购买黄金锦囊，到账680瓜皮", dialogText(R.id.tv_dialog_content));
        ShadowDialog.getLatestDialog().dismiss();

        TextView service = screen.findViewById(R.id.tv_client_wechat);
        Spanned text = (Spanned) service.getText();
        // Calling onClick on the first ClickableSpan in the service text acts as a touch on that
        // part of the text.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(service);
        assertTrue(host.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechet_num) != null, 5000));
        assertEquals("微信号:xgdj_kefu", dialogText(R.id.tv_wechet_num));
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.iv_wechat_qr);
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void payingOpensWhatTheOrderSaysAndLeavesTheBalance() {
        RechargeNewActivity screen = openTopUpFromMall();
        // Drains the intents started while opening the screen, so only the payment link is
        // counted.
        outside();
        host.click(R.id.ll_two_hundred);
        host.click(R.id.tv_confirm_payment);
        assertTrue(host.waitFor(() -> host.server.store.topUps.size() == 1, 5000));
        // The 300 ms run lets the app start the link after the order reply.
        host.run(300);
        List<Intent> links = outside();
        assertEquals(1, links.size());
        assertEquals(Intent.ACTION_VIEW, links.get(0).getAction());
        // With the default channel 支付宝, one order is made and the server's /h5/pay link for it
        // opens outside. Order ids start with T.
        assertTrue(links.get(0).getDataString().startsWith(host.server.url() + "/h5/pay?orderId=T"));

        choose(screen, 2);
        host.click(R.id.tv_confirm_payment);
        WebViewJSCallBackActivity page = waitFor(WebViewJSCallBackActivity.class);
        WebView web = page.findViewById(R.id.web_view);
        // Channel 2 opens a page loaded from data; 30 元 is one tenth of the 300-瓜皮 order.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("金额 30 元"));
        host.click(R.id.iv_back);
        waitFor(RechargeNewActivity.class);

        for (Store.TopUp o : host.server.store.topUps.values()) {
            assertEquals(300, o.amount, 0);
            assertFalse(o.paid);
        }
        assertEquals(2, host.server.store.topUps.size());
        assertEquals(1000, demo.balance, 0);
        // Both orders are for 300 and unpaid, and the balance stays 1000 in the Store and on
        // screen.
        assertTrue(host.waitFor(() -> host.texts().contains("瓜皮余额：\n1000.00"), 5000));
    }

    @Test
    public void topUpAsksToLogInFirstAndAgainWhenTheSessionEnded() {
        WebViewJSCallBackActivity page = host.launch(WebViewJSCallBackActivity.class, new Intent().putExtra("url", host.server.url() + "/h5/RechargeAppPage"));
        bridge(page).errorCode("402");
        waitFor(com.ralbero.esports_gambling.ui.activity.LoginActivity.class);
        // Without a login, the same 402 leads to LoginActivity with 请先登录.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        openTopUpFromMall();
        // Ending the session on the server while the app still holds the token makes the next
        // payment request fail as logged out.
        host.server.store.logout(SharedInfoRefactor.getInstance().getUserInfoRefactorBean().getToken());
        host.click(R.id.tv_confirm_payment);
        waitFor(com.ralbero.esports_gambling.ui.activity.LoginActivity.class);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(null, SharedInfoRefactor.getInstance().getUserInfoRefactorBean());
        // The app clears its stored user info, and no order was created.
        assertTrue(host.server.store.topUps.isEmpty());
    }

    @Test
    public void qrPaymentScreenShowsTheOrder() {
        RechargeNewActivity screen = openTopUpFromMall();
        // Channel 1 is 微信支付, which opens the in-app QR screen instead of an outside link.
        choose(screen, 1);
        host.click(R.id.tv_confirm_payment);
        QrPayActivity qr = waitFor(QrPayActivity.class);
        String t = host.texts();
        assertTrue(t, t.contains("微信支付\n商品：\n青铜\n金额：¥\n6.0\n"));
        String order = host.server.store.topUps.keySet().iterator().next();
        // The default tier is 青铜 at ¥6. The hint names the one order the Store holds.
        assertTrue(t, t.contains("请使用微信支付扫码支付6元，订单号" + order));
        assertNotNull(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap());
        host.click(R.id.iv_back);
        waitFor(RechargeNewActivity.class);
    }

    @Test
    public void topUpWithFewerTiersShowsThemAndOrdersTheChosenOne() {
        JsonArray tiers = host.server.store.seed.getAsJsonObject("recharge").getAsJsonArray("tiers");
        tiers.remove(5);
        // Index 5 is removed before index 4, so the first removal does not shift the second. The
        // change is made before the screen fetches the tiers.
        tiers.remove(4);
        host.loginAs("demo");
        RechargeNewActivity screen = host.launch(RechargeNewActivity.class);
        assertTrue(host.waitFor(() -> host.texts().contains("铂金\n1280") && host.texts().contains("支付宝"), 5000));
        host.click(R.id.ll_five_thousand);
        host.click(R.id.iv_supremacy);
        host.click(R.id.ll_one_thousand);
        choose(screen, 1);
        host.click(R.id.tv_confirm_payment);
        waitFor(QrPayActivity.class);
        assertTrue(host.texts(), host.texts().contains("微信支付\n商品：\n铂金\n金额：¥\n128.0\n"));
        // Only the last tier tap decides the order: 铂金, 1280 at ¥128.
        assertEquals(1280, host.server.store.topUps.values().iterator().next().amount, 0);
    }

    @Test
    public void accountDetailsListTopUpsAndSpendingPaged() {
        host.server.store.markPaid(host.server.store.newTopUp(demo, 300, "白银").id);
        // One paid top-up of 300 and twelve spending records of −1 to −12, which gives a full page
        // of 10 and a second page of 2.
        for (int i = 1; i <= 12; i++) host.server.store.record(demo, -i, "竞猜投注");
        host.loginAs("demo");
        host.launch(MainActivity.class);
        host.click(R.id.ll_account);
        host.click(R.id.rl_zhmx);
        AccountDetailsActivity details = waitFor(AccountDetailsActivity.class);
        assertTrue(host.waitFor(() -> host.texts().contains("瓜皮充值\n"), 5000));
        assertTrue(host.texts(), host.texts().contains("账户明细\n充值记录\n消费记录\n瓜皮充值\n") && host.texts().contains("300.00"));

        ((ViewPager) details.findViewById(R.id.vp_account_details)).setCurrentItem(1);
        RecyclerView[] list = new RecyclerView[1];
        // The one-element array lets the lambda keep the list it finds. seedsList gives null until
        // the LimitDetailFrag has a view, and the wait keeps retrying.
        assertTrue(host.waitFor(() -> (list[0] = seedsList(details)) != null && list[0].getAdapter().getItemCount() >= 10, 5000));
        assertEquals(10, list[0].getAdapter().getItemCount());
        list[0].scrollBy(0, 5000);
        // The first page holds exactly 10, and scrolling to the end loads the last 2.
        assertTrue(host.waitFor(() -> list[0].getAdapter().getItemCount() == 12, 5000));
        list[0].scrollBy(0, 5000);
        assertTrue(host.waitFor(() -> host.texts().contains("竞猜投注\n") && host.texts().contains("-1.00瓜子"), 5000));
    }

    /** Account details, opened on its spending record (消费记录). */
    static AccountDetailsActivity spendingRecord(AppHost host) {
        // Switches the pager to page 1 without waiting for its list to load.
        AccountDetailsActivity details = host.launch(AccountDetailsActivity.class);
        ((ViewPager) details.findViewById(R.id.vp_account_details)).setCurrentItem(1);
        return details;
    }

    private static RecyclerView seedsList(AccountDetailsActivity details) {
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            // Only a LimitDetailFrag with a view counts; if none has one yet, callers get null and
            // must retry.
            if (f instanceof LimitDetailFrag && f.getView() != null) {
                return ((XRecyclerContentLayout) f.getView().findViewById(R.id.contentLayout)).getRecyclerView();
            }
        }
        return null;
    }

    @Test
    public void accountDetailsOfANewUserAreEmpty() {
        host.server.store.addUser("newbie", null, "13900000001");
        host.loginAs("newbie");
        host.launch(AccountDetailsActivity.class);
        assertTrue(host.waitFor(() -> host.texts().contains("暂无数据"), 5000));
        // A user with no top-ups or records sees 暂无数据 and no 瓜皮充值 row.
        assertFalse(host.texts().contains("瓜皮充值"));
    }

    @Test
    public void guapiAccountShowsBalancesActivitiesAndReturnsToTheMall() {
        host.loginAs("demo");
        MainActivity main = host.launch(MainActivity.class);
        host.click(R.id.ll_account);
        host.click(R.id.ll_guapi);
        waitFor(GuaPiAccountActivity.class);
        assertTrue(host.waitFor(() -> host.texts().contains("首次竞猜\n完成可得20瓜皮"), 5000));
        String t = host.texts();
        assertTrue(t, t.startsWith("我的瓜皮\n瓜皮余额\n1000.00\n可用瓜皮\n1000.00\n兑换\n充值\n赚瓜皮\n邀请好友得瓜皮\n"));

        host.click(R.id.iv_share);
        WebViewJSCallBackNoCacheActivity help = waitFor(WebViewJSCallBackNoCacheActivity.class);
        assertTrue(shadowOf((WebView) help.findViewById(R.id.web_view)).getLastLoadedUrl().startsWith("http://activity.example/novabout?token="));
        host.click(R.id.iv_back);
        waitFor(GuaPiAccountActivity.class);
        host.click(R.id.fl_chongzhi);
        WebViewJSCallBackActivity topUp = waitFor(WebViewJSCallBackActivity.class);
        // Both the invite page and the top-up page carry the session token in their URLs.
        assertTrue(shadowOf((WebView) topUp.findViewById(R.id.web_view)).getLastLoadedUrl().startsWith(host.server.url() + "/h5/RechargeAppPage?token="));
        host.click(R.id.iv_back);
        waitFor(GuaPiAccountActivity.class);

        host.click(R.id.tv_qq);
        assertEquals("请检查是否安装QQ", ShadowToast.getTextOfLatestToast());
        // With checkActivities(true), Robolectric fails to start any activity that no installed
        // app handles, which brings up the WeChat toast. It is turned off again so later screens
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        host.click(R.id.tv_wechat);
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        host.click(R.id.fl_duihuan);
        waitFor(MainActivity.class);
        // The exchange button goes back to MainActivity, and the wait checks that MallFrag2 is the
        // visible fragment.
        assertTrue(host.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MallFrag2 && f.isVisible()) return true;
            }
            return false;
        }, 5000));
    }

    @Test
    public void olderTopUpScreenChecksTheAmountThenOrdersItUnpaid() {
        host.loginAs("demo");
        RechargeActivity screen = host.launch(RechargeActivity.class);
        assertTrue(host.waitFor(() -> host.texts().contains("演示玩家\n瓜皮余额：\n1000.00"), 5000));
        EditText amount = screen.findViewById(R.id.et_amount);
        host.click(R.id.ll_one_hundred);
        // The quick-pick views write into the amount field: ll_one_hundred writes 50 and
        // ll_five_thousand writes 5000.
        assertEquals("50", amount.getText().toString());
        host.click(R.id.ll_five_thousand);
        assertEquals("5000", amount.getText().toString());

        // Each pair is an amount and the toast it must raise: empty, 0 below the 1 minimum, and
        // 5001 above the 5000 cap.
        String[][] checks = {{"", "请输入充值金额"}, {"0", "请输入至少1元以上"}, {"5001", "单次充值不能高于5000"}};
        for (String[] c : checks) {
            amount.setText(c[0]);
            host.click(R.id.tv_confirm_payment);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        outside();
        amount.setText("5000");
        host.click(R.id.tv_confirm_payment);
        assertTrue(host.waitFor(() -> host.server.store.topUps.size() == 1, 5000));
        host.run(300);
        Store.TopUp order = host.server.store.topUps.values().iterator().next();
        // 5000 entered makes an order of 50000, ten per yuan, and the outside link carries that
        // order's id.
        assertEquals(50000, order.amount, 0);
        assertEquals(host.server.url() + "/h5/pay?orderId=" + order.id, outside().get(0).getDataString());

        host.click(R.id.rl_unionpay);
        amount.setText("30");
        host.click(R.id.tv_confirm_payment);
        WebViewJSCallBackActivity page = waitFor(WebViewJSCallBackActivity.class);
        // rl_unionpay switches to bank payment, which opens a data-loaded page for the 30 entered.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("金额 30 元"));
        assertEquals(2, host.server.store.topUps.size());
        for (Store.TopUp o : host.server.store.topUps.values()) assertFalse(o.paid);
        // Neither order is paid, so the balance stays 1000.
        assertEquals(1000, demo.balance, 0);
    }
}
