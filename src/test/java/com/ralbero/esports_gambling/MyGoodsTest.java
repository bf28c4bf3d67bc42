/*
 * Drives the my-goods screens against the server in the stubserver package under Robolectric. Each
 * test seeds goods into the server's Store, opens a screen through the mall tab or by intent, taps
 * rows, and then checks both what the screen shows and what the Store now holds. setUp builds a
 * fresh AppHost and logs in as demo before every test, and tearDown closes it, so Store contents
 * never carry from one test to the next. The helpers are used in order: owned seeds goods, myGoods
 * opens the screen, and list and rowButton then find lists and rows on it.
 */
package com.ralbero.esports_gambling;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.bean.GetLabelBean;
import com.ralbero.esports_gambling.ui.activity.BalanceExchangeActivity;
import com.ralbero.esports_gambling.ui.activity.ExchangeVirtualGoodsActivity;
import com.ralbero.esports_gambling.ui.activity.GoodsExchangeRecordActivity;
import com.ralbero.esports_gambling.ui.activity.UseTrumpetActivity;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import stubserver.MallApi;
import stubserver.Store;

import static com.ralbero.esports_gambling.AppHost.find;
import static com.ralbero.esports_gambling.MallTest.dialogText;
import static com.ralbero.esports_gambling.MallTest.tap;
import static com.ralbero.esports_gambling.MallTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My goods: using, revoking, horns, and the exchange screens opened by intent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MyGoodsTest {
    AppHost host;
    Store store;
    Store.User u;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        store = host.server.store;
        u = host.loginAs("demo");
    }

    @After
    public void tearDown() throws Exception {
        host.close();
    }

    /** Goods the user exchanged earlier. */
    MallApi.Goods owned(long productId, int amount, int price) {
        // grant does not take a price, so the price is set on the returned goods afterwards.
        // Revoking refunds from it. 商城兑换 is the source text that rows later show under the goods
        // name.
        MallApi.Goods g = MallApi.grant(store, u, productId, amount, "商城兑换");
        g.price = price;
        return g;
    }

    /** My goods, reached from the mall tab. */
    Activity myGoods() {
        MallTest.mallTab(host);
        tap(host, "我的商品");
        // Fails right here if the tap did not open GoodsExchangeRecordActivity, so the later
        // helpers can take host.current() to be the goods screen.
        assertTrue(host.current() instanceof GoodsExchangeRecordActivity);
        return host.current();
    }

    /** The list of the page (0 unused, 1 used). */
    XRecyclerView list(int page) {
        View v = host.current().findViewById(R.id.vp_my_goods);
        // The child index of vp_my_goods is used as the page index, so page 0 is the unused tab
        // and page 1 the used tab. Each page's recycler view sits inside its contentLayout.
        XRecyclerContentLayout c = (XRecyclerContentLayout) ((ViewGroup) v).getChildAt(page).findViewById(R.id.contentLayout);
        return c.getRecyclerView();
    }

    /** Taps the row button (use, revoke, order details) of the row showing this goods name. */
    void rowButton(String name, String button) {
        TextView t = find(host.current().getWindow().getDecorView(), name);
        View row = t;
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        TextView b = row.findViewById(R.id.tv_use);
        // Every row has one tv_use button whose label follows the row state (使用, 订单详情, 撤回兑换, 已撤回).
        // The label is checked before clicking, so a row in the wrong state fails the test.
        assertEquals(button, b.getText().toString());
        host.click(b);
    }

    @Test
    public void myGoodsUsesAnItemAndRevokesAPendingExchange() {
        owned(302, 1, 50);
        // Amount 2 at price 300. Revoking it later refunds 2 × 300 = 600 on top of the starting
        // 1000, which gives the 1600 checked below.
        owned(303, 2, 300);
        myGoods();
        assertTrue(host.waitFor(() -> host.texts().contains("LOL皮肤 星之守护者\n商城兑换"), 5000));
        assertTrue(host.texts(), host.texts().startsWith("我的商品\n未使用\n已使用\n订单号：\n"));
        rowButton("黄金头像框", "使用");
        assertTrue(host.waitFor(() -> "使用成功".equals(toast()), 5000));
        assertEquals(1, list(0).getAdapter().getItemCount());
        // Using the frame takes effect at once: its row leaves the unused list, and the Store sets
        // the user's frame to the image URL under store.base.
        assertEquals(store.base + "/img/frame.png", u.frame);
        rowButton("LOL皮肤 星之守护者", "使用");
        assertTrue(host.waitFor(() -> "已提交，等待发放".equals(toast()), 5000));
        // The skin is only submitted for review, but its row also leaves the unused list, which
        // leaves it empty.
        assertEquals(0, list(0).getAdapter().getItemCount());

        tap(host, "已使用");
        // onRefresh makes the used page fetch, and the wait gives the reply time to fill both used
        // rows.
        list(1).onRefresh();
        assertTrue(host.waitFor(() -> list(1).getAdapter().getItemCount() == 2, 5000));
        assertTrue(host.texts(), host.texts().contains("审核中\nLOL皮肤 星之守护者\n商城兑换"));
        rowButton("黄金头像框", "订单详情");
        // The order number is E followed by digits, and the use time is 19 characters of digits,
        // dashes, colons and spaces.
        assertTrue(dialogText(), dialogText().matches("(?s)订单详情\n订单编号：E\\d+\n使用时间：[-0-9: ]{19}\n物品来源：商城兑换\n物品数量：1\n"));
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_dialog_cancel).performClick();
        rowButton("LOL皮肤 星之守护者", "撤回兑换");
        // The confirmation text uses \r\n line breaks, so the match must include them.
        assertTrue(dialogText().contains("当前商品兑换正在审核\r\n是否确定撤回?"));
        tap(host, "确定");
        assertTrue(host.waitFor(() -> host.texts().contains("已撤回\nLOL皮肤 星之守护者"), 5000));
        assertEquals(1600, u.balance, 0.001);
        // After the revoke, the Store entry's proStatus is 3 and the row reads 已撤回.
        assertEquals(3, MallApi.mall(store).used.get(0).proStatus);
        rowButton("LOL皮肤 星之守护者", "已撤回");
        // A revoked row's button leaves no dialog showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void revokingFollowsWhatTheServerDecidedMeanwhile() {
        // All three goods are used first. Their Store status is then changed while the list still
        // shows 撤回兑换, so each revoke must report what the Store now holds.
        MallApi.Goods refused = owned(317, 1, 60), shipped = owned(303, 1, 300), pending = owned(318, 1, 500);
        myGoods();
        assertTrue(host.waitFor(() -> list(0).getAdapter().getItemCount() == 3, 5000));
        for (String name : new String[]{"DOTA2 至宝", "LOL皮肤 星之守护者", "CS:GO 印花胶囊"}) {
            // left is taken before each tap so the lambda gets an effectively final value. The
            // wait then expects exactly one row to go per use.
            int left = list(0).getAdapter().getItemCount() - 1;
            rowButton(name, "使用");
            assertTrue(host.waitFor(() -> list(0).getAdapter().getItemCount() == left, 5000));
        }
        tap(host, "已使用");
        list(1).onRefresh();
        // split gives one more piece than there are labels, so a length of 4 means all three rows
        // offer 撤回兑换.
        assertTrue(host.waitFor(() -> host.texts().split("撤回兑换").length == 4, 5000));
        refused.proStatus = 2;
        shipped.proStatus = 1;

        rowButton("CS:GO 印花胶囊", "撤回兑换");
        tap(host, "确定");
        // With proStatus 2 the revoke turns the row into 拒绝发放.
        assertTrue(host.waitFor(() -> host.texts().contains("拒绝发放\nCS:GO 印花胶囊"), 5000));
        rowButton("LOL皮肤 星之守护者", "撤回兑换");
        tap(host, "确定");
        assertTrue(host.waitFor(() -> "该兑换已处理，无法撤回".equals(toast()), 5000));
        // With proStatus 1 the revoke is refused with a toast, and no refund is made, so the
        // balance stays 1000.
        assertEquals(1000, u.balance, 0.001);
        rowButton("DOTA2 至宝", "撤回兑换");
        tap(host, "确定");
        assertTrue(host.waitFor(() -> host.texts().contains("已撤回\nDOTA2 至宝"), 5000));
        assertEquals(1500, u.usableBalance, 0.001);
        // Only the pending goods is refunded: 1000 + 500 = 1500 in usableBalance, and its
        // proStatus becomes 3.
        assertEquals(3, pending.proStatus);
    }

    @Test
    public void usingTwoGoodsInQuickSuccessionRemovesThoseTwoRows() throws Exception {
        owned(317, 1, 60);
        owned(303, 1, 300);
        owned(318, 1, 500);
        myGoods();
        assertTrue(host.waitFor(() -> list(0).getAdapter().getItemCount() == 3, 5000));
        host.idle();
        TextView first = list(0).getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_use);
        TextView second = list(0).getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_use);
        // The buttons of the first two rows and the name of the third row are read before any row
        // moves.
        String third = ((TextView) list(0).getLayoutManager().findViewByPosition(2).findViewById(R.id.tv_good_name)).getText().toString();
        first.performClick();
        // the first answer is in before the second tap, and the screen handles it after that tap
        while (OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0) Thread.sleep(20);
        NoDoubleClickUtils.initLastClickTime();
        second.performClick();
        assertTrue(host.waitFor(() -> MallApi.mall(store).unused.size() == 1 && list(0).getAdapter().getItemCount() == 1, 5000));
        host.idle();
        // The one remaining row must be the original third one, which shows that each reply
        // removed its own row and not whatever sat at its old position.
        assertEquals(third, ((TextView) list(0).getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_good_name)).getText().toString());
    }

    @Test
    public void myGoodsListsArePaged() {
        // Twelve goods make one full page of 10 and a second page of 2.
        for (int i = 0; i < 12; i++) owned(307, 1, 100);
        myGoods();
        assertTrue(host.waitFor(() -> list(0).getAdapter().getItemCount() == 10, 5000));
        // Scrolling past the end loads the next page, taking the count from 10 to 12.
        list(0).scrollBy(0, 10000);
        assertTrue(host.waitFor(() -> list(0).getAdapter().getItemCount() == 12, 5000));
        list(0).scrollBy(0, 10000);
        host.idle();
        // Position 11 must show the 12th Store entry's order number, so the pages were appended in
        // Store order.
        assertEquals(MallApi.mall(store).unused.get(11).sn, ((TextView) list(0).getLayoutManager()
                .findViewByPosition(11).findViewById(R.id.tv_order_number)).getText().toString());
    }

    @Test
    public void aFullPageWithNothingAfterItKeepsItsRows() {
        // Exactly 10 goods fill the first page with nothing left after them. The load at the end
        // must keep the 10 rows and leave the list visible.
        for (int i = 0; i < 10; i++) owned(307, 1, 100);
        myGoods();
        assertTrue(host.waitFor(() -> list(0).getAdapter().getItemCount() == 10, 5000));
        list(0).scrollBy(0, 10000);
        host.run(1000);
        assertEquals(10, list(0).getAdapter().getItemCount());
        assertTrue(list(0).isShown());
        assertTrue(host.texts(), host.texts().contains("Q币10元"));
    }

    @Test
    public void usedGoodsComingBackShowEachRowOnce() {
        MallApi.Mall m = MallApi.mall(store);
        for (int i = 0; i < 12; i++) {
            MallApi.Goods g = owned(307, 1, 100);
            m.unused.remove(g);
            g.proStatus = 1;
            // Each goods is moved by hand to the front of used with proStatus 1, so the used list
            // holds 12 without going through the screen.
            m.used.add(0, g);
        }
        myGoods();
        tap(host, "已使用");
        assertTrue(host.waitFor(() -> list(1).getAdapter().getItemCount() == 10, 5000));
        list(1).scrollBy(0, 10000);
        assertTrue(host.waitFor(() -> list(1).getAdapter().getItemCount() == 12, 5000));
        host.launch(GoodsExchangeRecordActivity.class);
        // Launching and finishing a second goods screen brings the first one back to the front.
        // After that, its used page holds only its first 10 rows again.
        host.current().finish();
        host.run(1000);
        assertEquals(10, list(1).getAdapter().getItemCount());
        list(1).scrollBy(0, -10000);
        list(1).scrollBy(0, 10000);
        assertTrue(host.waitFor(() -> list(1).getAdapter().getItemCount() == 12, 5000));
        host.run(500);
        // After page two loads again, the count must still be 12 after another 500 ms, so no row
        // was added twice.
        assertEquals(12, list(1).getAdapter().getItemCount());
    }

    @Test
    public void aHornSendsItsTextOnTheLiveConnection() throws Exception {
        // CopyOnWriteArrayList is used because onMessage runs on OkHttp's socket thread while the
        // test thread reads the list.
        List<String> heard = new CopyOnWriteArrayList<>();
        // Listens on the server's /ws socket, with ws in place of http in the base URL, to hear
        // what a horn broadcasts.
        WebSocket ws = new OkHttpClient().newWebSocket(new Request.Builder().url(store.base.replace("http", "ws") + "/ws").build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        heard.add(text);
                    }
                });
        owned(305, 1, 50);
        owned(301, 2, 10);
        Activity goods = myGoods();
        assertTrue(host.waitFor(() -> list(0).getAdapter().getItemCount() == 2, 5000));
        rowButton("小喇叭", "使用");
        assertTrue(host.current() instanceof UseTrumpetActivity);
        List<String> games = new ArrayList<>();   // the game tags; a small horn offers all but the first
        String tags = new OkHttpClient().newCall(new Request.Builder().url(store.base + "/api/djtagarticle/list").build()).execute().body().string();
        // The expected picker entries come from the server's own tag list, filtered to tagType 1.
        for (GetLabelBean.ListBean t : new Gson().fromJson(tags, GetLabelBean.class).getList()) if (t.getTagType() == 1) games.add(t.getTagContent());
        String last = games.get(games.size() - 1);
        // The small-horn screen preselects the game at index 1 and starts with a 0/40 counter.
        assertTrue(host.waitFor(() -> host.texts().startsWith("小喇叭\n所属游戏\n" + games.get(1) + "\n>\n0/40\n发送"), 5000));
        host.click(R.id.ll_game_type);
        // The picker lists the games from index 1 to the end. The 取消 entry is removed before
        // comparing.
        assertEquals("所属游戏\n" + String.join("\n", games.subList(1, games.size())) + "\n", dialogText().replace("取消\n", ""));
        tap(host, last);
        assertEquals(last, ((TextView) host.current().findViewById(R.id.tv_game_type)).getText().toString());
        host.click(R.id.tv_commit);
        assertEquals("请输入喇叭内容", toast());
        // 8 characters plus 20 × 加油 makes 48. The field keeps 40, shows a toast about the limit,
        // and reads 40/40.
        String text = "今晚LGD必胜！" + "加油".repeat(20);
        host.type(host.current().findViewById(R.id.et_trumpet_content), text);
        assertEquals("您最多能输入40个字", toast());
        assertTrue(host.texts().contains("40/40"));
        host.click(R.id.tv_commit);
        assertTrue(host.waitFor(() -> host.current() == goods, 5000));
        assertTrue(host.waitFor(() -> heard.size() == 1, 5000));
        // The message is JSON with level 2 for the small horn, and mesg is the display name 演示玩家,
        // a colon and the first 40 characters.
        assertEquals("{\"level\":2,\"mesg\":\"演示玩家：" + text.substring(0, 40) + "\"}", heard.get(0));
        assertTrue(host.waitFor(() -> host.texts().contains("小喇叭\n商城兑换") && host.texts().contains("数量：\n1\n"), 5000));

        rowButton("大喇叭", "使用");
        assertTrue(host.waitFor(() -> host.texts().startsWith("大喇叭\n所属游戏\n全部游戏\n"), 5000));
        host.click(R.id.ll_game_type);
        // The big horn is fixed to 全部游戏, so tapping the game row opens no 所属游戏 picker.
        assertTrue(ShadowDialog.getLatestDialog() == null || !dialogText().contains("所属游戏"));
        host.type(host.current().findViewById(R.id.et_trumpet_content), "全服开黑");
        host.click(R.id.tv_commit);
        assertTrue(host.waitFor(() -> heard.size() == 2, 5000));
        assertEquals("{\"level\":1,\"mesg\":\"演示玩家：全服开黑\"}", heard.get(1));
        // The big horn broadcasts at level 1, and both horns end up in the used list.
        assertEquals(2, MallApi.mall(store).used.size());
        ws.close(1000, null);
    }

    @Test
    public void virtualGoodsAndBalanceExchangeScreensCheckAndSubmit() {
        MallApi.Goods g = owned(307, 1, 100);
        host.launch(ExchangeVirtualGoodsActivity.class, new Intent().putExtra("goodId", g.id).putExtra("goodType", "virtual"));
        assertTrue(host.texts().startsWith("游戏账号\n"));
        host.click(R.id.tv_commit);
        assertEquals("请输入游戏账号", toast());
        // The account is typed with spaces around it, and the Store receives fan123 without them.
        host.type(host.current().findViewById(R.id.et_game_account), "  fan123 ");
        host.click(R.id.tv_commit);
        assertEquals("请输入所在区服", toast());
        host.type(host.current().findViewById(R.id.et_game_area), "电信一区");
        Activity screen = host.current();
        host.click(R.id.tv_commit);
        assertTrue(host.waitFor(screen::isFinishing, 5000));
        assertEquals("兑换成功", toast());
        // The screen finishes with RESULT_OK, and the used goods stores the account, the area and
        // proStatus 0.
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(screen).getResultCode());
        MallApi.Goods used = MallApi.mall(store).used.get(0);
        assertEquals("fan123 电信一区 0", used.gameAccount + " " + used.gameArea + " " + used.proStatus);

        u.melonSeed = 500;
        host.launch(BalanceExchangeActivity.class, new Intent());
        assertTrue(host.texts(), host.texts().startsWith("瓜皮兑换\n可用瓜皮：\n1000.0\n"));
        EditText seeds = host.current().findViewById(R.id.et_duihuan_guazi);
        host.type(seeds, "600");
        // The received field mirrors the seeds one to one: 600 seeds show 600.
        assertEquals("600", ((TextView) host.current().findViewById(R.id.et_dedao_guapi)).getText().toString());
        host.click(R.id.tv_commit);
        // 600 is more than the 500 seeds set above, so it is rejected.
        assertTrue(host.waitFor(() -> "瓜子余额不足".equals(toast()), 5000));
        host.type(seeds, "200");
        Activity balance = host.current();
        host.click(R.id.tv_commit);
        assertTrue(host.waitFor(balance::isFinishing, 5000));
        // 200 seeds move to the balance: 500 − 200 = 300 seeds and 1000 + 200 = 1200.0.
        assertEquals("300 1200.0", u.melonSeed + " " + u.balance);
    }
}
