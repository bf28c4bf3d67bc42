/*
 * Robolectric tests of the mall tab: the catalogue header and sections, the product and "more"
 * screens, the exchange dialog with its per-category fields and limits, and buying coconut points
 * with guapi. Each test gets a fresh AppHost in setUp. Tests change the stub server's store
 * directly (balances, stock, cocoStatus) and read it back to check what the server recorded. tap
 * picks the right way to click each kind of cell. dialogText and collect flatten the visible text
 * into newline-joined strings that the assertions match in layout order.
 */
package com.ralbero.esports_gambling;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralbero.esports_gambling.ui.activity.BalanceExchangeActivity;
import com.ralbero.esports_gambling.ui.activity.ChangeYeZiFenActivity;
import com.ralbero.esports_gambling.ui.activity.GoodsExchangeRecordActivity;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.ralbero.esports_gambling.ui.activity.MainActivity;
import com.ralbero.esports_gambling.ui.activity.MallGoodsDetailActivity;
import com.ralbero.esports_gambling.ui.activity.MallMoreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.MallApi;
import stubserver.Store;

import static com.ralbero.esports_gambling.AppHost.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The mall tab, its goods and their exchange. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {
    AppHost host;
    /**
     * The same object as host.server.store. Tests seed and inspect server state through it.
     */
    Store store;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        store = host.server.store;
    }

    @After
    public void tearDown() throws Exception {
        host.close();
    }

    /** The main screen with its mall tab picked and the catalogue shown. */
    static Activity mallTab(AppHost host) {
        // Starts MainActivity directly with an empty intent, selects the mall tab and waits for a
        // section title as proof that the catalogue has loaded.
        host.launch(MainActivity.class, new Intent());
        host.click(R.id.ll_mall);
        assertTrue(host.waitFor(() -> host.texts().contains("实物周边"), 5000));
        return host.current();
    }

    /** Taps the shown text on the current screen (or its dialog): a grid cell, a product cell's image, else the text. */
    static void tap(AppHost host, String text) {
        // Text in a showing dialog is searched first, because the dialog covers the activity.
        // Otherwise the current screen is searched.
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d != null && d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
        if (t == null) t = find(host.current().getWindow().getDecorView(), text);
        View cell = (View) t.getParent();
        // Grid cells respond through the AdapterView's item listener rather than a click listener,
        // so the item click is sent with the cell's own position.
        if (cell.getParent() instanceof AdapterView) {
            AdapterView<?> g = (AdapterView<?>) cell.getParent();
            g.performItemClick(cell, g.getPositionForView(cell), 0);
            // performItemClick bypasses host.click, so the looper is idled here to let the
            // resulting work run.
            host.idle();
        } else if (cell instanceof ViewGroup && ((ViewGroup) cell).getChildAt(0) instanceof ImageView
                && ((ViewGroup) cell).getChildAt(0).hasOnClickListeners()) {
            // For a product cell, the listener sits on its first child, an ImageView, rather than
            // on the name.
            host.click(((ViewGroup) cell).getChildAt(0));
        } else {
            // Clicks the text if it has a listener, otherwise its parent. For example, 确认兑换 in a
            // dialog is clicked directly when it carries a listener.
            host.click(t.hasOnClickListeners() ? t : cell);
        }
    }

    static String toast() {
        // Returns null if no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void mallTabShowsHeaderAndSectionsAndOpensItsEntries() {
        mallTab(host);
        String shown = host.texts();
        // Texts are joined with newlines in layout order, so one substring checks both the values
        // and the order of the header cells.
        assertTrue(shown, shown.contains("登录/注册\n充值\n0.0\n可兑瓜皮\n0.0\n我的瓜皮"));
        assertTrue(shown, shown.contains("虚拟道具\n更多 >\n小喇叭\n10瓜皮"));
        assertTrue(shown, shown.contains("腾讯视频月卡\n200瓜皮\n英雄联盟"));   // eight of twelve in the grid
        tap(host, "登录/注册");
        assertTrue(host.current() instanceof LoginActivity);
    }

    @Test
    public void loggedInMallTabOpensGoodsMoreMyGoodsTopUpHelpAndCoconutMall() {
        host.loginAs("demo");
        Activity main = mallTab(host);
        // When logged in, the header shows the user's name and both balances with two decimals.
        assertTrue(host.waitFor(() -> host.texts().contains("演示玩家\n充值\n1000.00\n可兑瓜皮\n1000.00\n我的瓜皮"), 5000));
        tap(host, "LOL皮肤 源计划");
        assertTrue(host.waitFor(() -> host.texts().contains("LOL皮肤 源计划\n200瓜皮\n商品介绍"), 5000));
        assertEquals(315, host.current().getIntent().getLongExtra("goodId", 0));
        assertEquals("3", host.current().getIntent().getStringExtra("categoryId"));
        host.click(R.id.iv_back);
        tap(host, "白银头像框");
        assertEquals(306, host.current().getIntent().getLongExtra("goodId", 0));
        host.click(R.id.iv_back);
        tap(host, "更多 >");
        assertTrue(host.current() instanceof MallMoreActivity);
        assertEquals("2", host.current().getIntent().getStringExtra("catalogId"));
        host.click(R.id.iv_back);
        tap(host, "我的商品");
        assertTrue(host.current() instanceof GoodsExchangeRecordActivity);
        host.click(R.id.iv_back);
        tap(host, "充值");
        assertTrue(host.current().getIntent().getStringExtra("url").endsWith("/h5/RechargeAppPage"));
        // The recharge and help screens are finished directly, followed by an idle, so the mall
        // tab is back on top.
        host.current().finish();
        host.idle();
        host.click(R.id.iv_share);
        assertEquals("商品兑换说明", host.current().getIntent().getStringExtra("title"));
        host.current().finish();
        host.idle();

        // Changes the flag only on the server. Switching tabs away and back reloads the mall,
        // which then shows the coconut entries and hides 我的商品.
        MallApi.mall(store).cocoStatus = 1;
        host.click(R.id.ll_home);
        host.click(R.id.ll_mall);
        assertTrue(host.waitFor(() -> host.texts().contains("可兑椰子分\n我的充值\n地址管理\n椰子商城"), 5000));
        assertTrue(!host.texts().contains("我的商品"));
        tap(host, "话费充值");
        assertTrue(host.texts(), dialogText().contains("当前未注册椰子商城"));
        tap(host, "确定");
        // Confirming the unregistered prompt opens a page whose URL carries id=3.
        assertTrue(host.waitFor(() -> host.current() != main, 5000));
        assertEquals(store.base + "/h5/cocoMall?id=3", host.current().getIntent().getStringExtra("url"));
    }

    @Test
    public void moreGoodsPagesTheCatalogueAndOpensAProduct() {
        host.loginAs("demo");
        mallTab(host);
        tap(host, "更多 >");
        RecyclerView list = ((XRecyclerContentLayout) host.current().findViewById(R.id.contentLayout)).getRecyclerView();
        // The first page loads 10 items. The scroll brings a second page up to 12, and a further
        // scroll with 300 ms of running must load nothing more.
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 10, 5000));
        assertTrue(host.texts(), host.waitFor(() -> host.texts().startsWith("热门兑换\n我的瓜皮：\n1000.00\n充值\n热门\n小喇叭\n10瓜皮"), 5000));
        list.scrollBy(0, 5000);
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 12, 5000));
        list.scrollBy(0, 5000);
        host.run(300);
        assertEquals(12, list.getAdapter().getItemCount());
        tap(host, "话费30元");
        assertTrue(host.current() instanceof MallGoodsDetailActivity);
        assertTrue(host.waitFor(() -> host.texts().contains("话费30元\n320瓜皮\n商品介绍\n兑换后充值到手机"), 5000));
    }

    /** Opens the product from the mall tab and its exchange dialog. */
    Dialog exchangeDialog(String name) {
        tap(host, name);
        // The newline stops the name from matching as a prefix of a longer product name.
        assertTrue(host.waitFor(() -> host.texts().contains(name + "\n"), 5000));
        host.run(200);
        host.click(R.id.tv_confirm_exchange);
        assertTrue(host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_qq_number) != null, 5000));   // not the home tab's popup
        Dialog d = ShadowDialog.getLatestDialog();
        // Clears all three fields so values saved from an earlier exchange do not reach the next
        // check.
        for (int id : new int[]{R.id.et_qq_number, R.id.et_phone_number, R.id.et_steam}) host.type(d.findViewById(id), "");
        ((Spinner) d.findViewById(R.id.sp_area)).setSelection(0, false);   // whatever address was saved
        host.idle();
        return d;
    }

    /** The n-th LoL area as the exchange sends it, "id:name". */
    String area(int n) {
        // n counts from 1, so area(1) reads seed index 0. In the exchange test, spinner position 1
        // stores area(1), because position 0 is the 请选择 prompt.
        JsonObject a = store.seed("areas").get(n - 1).getAsJsonObject();
        return a.get("id").getAsString() + ":" + a.get("name").getAsString();
    }

    @Test
    public void exchangeOrdersTheGoodsWithTheCategoryFields() {
        Store.User u = host.loginAs("demo");
        mallTab(host);
        Dialog d = exchangeDialog("LOL皮肤 星之守护者");
        // This category shows the area spinner, QQ and phone fields, with a stock of 20.
        assertTrue(dialogText(), dialogText().startsWith("兑换商品\n兑换数量\n-\n1\n+\n(库存20件)\nLOL大区\n请选择\nQQ号\n手机号\n取消\n确认兑换"));
        ((Spinner) d.findViewById(R.id.sp_area)).setSelection(1, false);
        host.idle();
        host.type(d.findViewById(R.id.et_qq_number), "12345678");
        host.type(d.findViewById(R.id.et_phone_number), "13800000000");
        // Plus raises the quantity to 2. Working from the results: 1000 − 2 × 300 leaves 400 in
        // both balances, and stock goes from 20 to 18.
        host.click(d.findViewById(R.id.tv_plus));
        tap(host, "确认兑换");
        assertTrue(host.waitFor(() -> !d.isShowing(), 5000));
        assertEquals("兑换成功", toast());
        assertEquals(400, u.balance, 0.001);
        assertEquals(400, u.usableBalance, 0.001);
        assertEquals(18, stock(303));
        MallApi.Goods g = MallApi.mall(store).unused.get(0);
        // The fields are joined with spaces. The trailing space comes from steam being an empty
        // string for this category.
        assertEquals("LOL皮肤 星之守护者 2 " + area(1) + " 12345678 13800000000 ", g.name + " " + g.amount + " " + g.lolArea + " " + g.qq + " " + g.mobile + " " + g.steam);

        host.click(R.id.iv_back);
        tap(host, "我的商品");
        assertTrue(host.waitFor(() -> host.texts().contains("LOL皮肤 星之守护者\n商城兑换"), 5000));
        assertTrue(host.texts(), host.texts().contains("数量：\n2\n使用\nLOL大区：\n" + area(1).split(":")[1] + "\nQQ号：\n12345678"));
    }

    @Test
    public void exchangeDialogBoundsTheQuantityByStockAndBalance() {
        Store.User u = host.loginAs("demo");
        mallTab(host);
        Dialog d = exchangeDialog("战队T恤");
        EditText num = d.findViewById(R.id.et_num);
        assertTrue(dialogText(), dialogText().contains("(库存5件)\nQQ号\n手机号\n取消"));
        // Typing 12 is clamped to the stock of 5, and plus stays at 5. Six minus clicks from 5
        // stop at 0 rather than going negative.
        host.type(num, "12");
        assertEquals("5", num.getText().toString());
        host.click(d.findViewById(R.id.tv_plus));
        assertEquals("5", num.getText().toString());
        for (int i = 0; i < 6; i++) host.click(d.findViewById(R.id.tv_minus));
        assertEquals("0", num.getText().toString());
        host.type(d.findViewById(R.id.et_qq_number), "12345");
        host.type(d.findViewById(R.id.et_phone_number), "13800000000");
        tap(host, "确认兑换");
        assertEquals("请选择兑换数量", toast());
        host.type(num, "2");
        tap(host, "确认兑换");
        // The quantity of 2 is refused for lack of usable guapi and the dialog stays open. The
        // single exchange that follows leaves usable at 200, so the price is 800, and 2 × 800 =
        // 1600 exceeds 1000.
        assertTrue(host.waitFor(() -> "可用瓜皮不足".equals(toast()), 5000));
        assertTrue(d.isShowing());
        assertEquals(1000, u.balance, 0.001);
        host.type(num, "1");
        tap(host, "确认兑换");
        assertTrue(host.waitFor(() -> "兑换成功".equals(toast()), 5000));
        assertEquals(200, u.usableBalance, 0.001);
        assertEquals(4, stock(304));
        host.run(300);
        host.click(R.id.tv_confirm_exchange);
        // Reopening the dialog must show the stock reduced from 5 to 4. The dialog must be a new
        // one, not the closed instance.
        assertTrue(host.waitFor(() -> ShadowDialog.getLatestDialog() != d && dialogText().contains("(库存4件)"), 5000));
    }

    @Test
    public void exchangeDialogChecksTheFieldsOfEachCategory() {
        Store.User u = host.loginAs("demo");
        mallTab(host);
        // Validation runs in order: area, empty QQ, phone number, then QQ format. No order is
        // recorded while any check fails.
        Dialog d = exchangeDialog("LOL皮肤 源计划");
        tap(host, "确认兑换");
        assertEquals("请选择LOL区", toast());
        ((Spinner) d.findViewById(R.id.sp_area)).setSelection(4, false);
        host.idle();
        tap(host, "确认兑换");
        assertEquals("QQ号不能为空", toast());
        host.type(d.findViewById(R.id.et_qq_number), "12");
        // A 7-digit phone fails before the 2-digit QQ is checked. Once the phone is valid, the QQ
        // fails.
        host.type(d.findViewById(R.id.et_phone_number), "1380000");
        tap(host, "确认兑换");
        assertEquals("手机号错误", toast());
        host.type(d.findViewById(R.id.et_phone_number), "13800000000");
        tap(host, "确认兑换");
        assertEquals("QQ号不正确", toast());
        assertTrue(MallApi.mall(store).unused.isEmpty());
        tap(host, "取消");
        host.click(R.id.iv_back);

        Dialog steam = exchangeDialog("CS:GO 印花胶囊");
        String fields = dialogText();
        // This category shows Steam and QQ fields but no area or phone.
        assertTrue(fields, fields.contains("Steam号\nQQ号\n取消") && !fields.contains("LOL大区") && !fields.contains("手机号"));
        host.type(steam.findViewById(R.id.et_qq_number), "123456");
        tap(host, "确认兑换");
        assertEquals("Steam号不能为空", toast());
        host.type(steam.findViewById(R.id.et_steam), "steam_fan");
        tap(host, "确认兑换");
        assertTrue(host.waitFor(() -> "兑换成功".equals(toast()), 5000));
        MallApi.Goods g = MallApi.mall(store).unused.get(0);
        assertEquals("steam_fan|123456||", g.steam + "|" + g.qq + "|" + g.mobile + "|" + g.lolArea);
        // 1000 − 60 = 940, which matches the −60.00 entry the spending-record test expects for
        // this product.
        assertEquals(940, u.balance, 0.001);
    }

    @Test
    public void exchangesShowInTheSpendingRecordNewestFirst() {
        Store.User u = host.loginAs("demo");
        // Giving the user 300 seeds lets the 200-seed exchange on BalanceExchangeActivity go
        // through. The spending record then lists both entries.
        u.melonSeed = 300;
        mallTab(host);
        Dialog d = exchangeDialog("CS:GO 印花胶囊");
        host.type(d.findViewById(R.id.et_qq_number), "123456");
        host.type(d.findViewById(R.id.et_steam), "steam_fan");
        tap(host, "确认兑换");
        assertTrue(host.waitFor(() -> "兑换成功".equals(toast()), 5000));
        Activity seeds = host.launch(BalanceExchangeActivity.class);
        host.type(seeds.findViewById(R.id.et_duihuan_guazi), "200");
        host.click(R.id.tv_commit);
        assertTrue(host.waitFor(seeds::isFinishing, 5000));

        // Opens the spending record through PayTest's helper.
        PayTest.spendingRecord(host);
        assertTrue(host.texts(), host.waitFor(() -> host.texts().contains("瓜皮兑换\n")
                && host.texts().contains("-200.00瓜子\n兑换道具\n") && host.texts().contains("-60.00瓜子"), 5000));
    }

    @Test
    public void guapiBuyCoconutPointsWithTheChecksOfTheScreen() {
        Store.User u = host.loginAs("demo");
        MallApi.mall(store).cocoStatus = 1;
        Activity main = mallTab(host);
        tap(host, "可兑椰子分");
        assertTrue(dialogText().contains("当前未注册椰子商城"));
        tap(host, "确定");
        assertTrue(host.current() instanceof ChangeYeZiFenActivity);
        // The screen shows usable guapi 1000.0 and two preset amounts, 108 and 288. Picking 288
        // yields 288 points, one per guapi.
        assertTrue(host.texts(), host.texts().contains("瓜皮兑换椰子分\n可兑瓜皮：\n1000.0\n108\n288"));
        EditText amount = host.current().findViewById(R.id.et_change);
        TextView limit = host.current().findViewById(R.id.tv_limit);
        tap(host, "288");
        assertEquals("288", amount.getText().toString());
        assertTrue(host.texts().contains("可得椰子分：\n288"));
        // 50 is below the minimum, so the amount is reset to 108 and the limit text is shown.
        // Typing again hides it.
        host.type(amount, "50");
        tap(host, "立即兑换");
        assertEquals("108", amount.getText().toString());
        assertTrue(limit.isShown() && "单笔兑换最低108".contentEquals(limit.getText()));
        host.type(amount, "2000");
        assertTrue(!limit.isShown());
        tap(host, "立即兑换");
        // 2000 exceeds the balance, so the screen shows its message and the server is never
        // charged.
        assertEquals("可兑瓜皮数大于账户余额", limit.getText().toString());
        assertEquals(0, u.coco);
        host.type(amount, "300");
        tap(host, "立即兑换");
        assertTrue(host.waitFor(() -> host.current() == main, 10000));
        assertEquals("兑换成功", toast());
        // 300 guapi buy 300 points: balance and usable both fall from 1000 to 700.
        assertEquals("300 700.0 700.0", u.coco + " " + u.balance + " " + u.usableBalance);
        // The second visit goes straight to the screen, with no unregistered prompt.
        tap(host, "可兑椰子分");
        assertTrue(host.current() instanceof ChangeYeZiFenActivity);
        host.click(R.id.iv_back);

        // Usable is lowered on the server and the user logs in again so the client reloads it. 108
        // then exceeds 100 and no points are added.
        u.usableBalance = 100;
        host.loginAs("demo");
        host.current().finish();
        mallTab(host);
        tap(host, "可兑椰子分");
        host.type(host.current().findViewById(R.id.et_change), "108");
        tap(host, "立即兑换");
        assertTrue(host.texts().contains("可兑瓜皮余额不足，单笔兑换最低108"));
        assertEquals(300, u.coco);
    }

    @Test
    public void guapiBuyCoconutPointsKeepsTheScreenOnAnOverlongAmount() {
        Store.User u = host.loginAs("demo");
        MallApi.mall(store).cocoStatus = 1;
        mallTab(host);
        tap(host, "可兑椰子分");
        tap(host, "确定");
        assertTrue(host.current() instanceof ChangeYeZiFenActivity);
        // An 11-digit amount must leave the screen open with the button enabled again and nothing
        // charged.
        host.type(host.current().findViewById(R.id.et_change), "99999999999");
        tap(host, "立即兑换");
        assertTrue(host.current() instanceof ChangeYeZiFenActivity);
        assertTrue(host.current().findViewById(R.id.tv_change).isEnabled());
        assertEquals(0, u.coco);
        assertEquals(1000, u.usableBalance, 0.001);
    }

    int stock(long productId) {
        // Reads stock from the server seed, and returns −1 if no product has this id.
        for (JsonElement e : store.seed("products")) {
            if (e.getAsJsonObject().get("id").getAsLong() == productId) return e.getAsJsonObject().get("stock").getAsInt();
        }
        return -1;
    }

    static String dialogText() {
        StringBuilder sb = new StringBuilder();
        // Reads the latest dialog, whether or not it is still showing. It throws if no dialog was
        // ever shown.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sb);
        return sb.toString();
    }

    static void collect(View v, StringBuilder sb) {
        // isShown is false if the view or any ancestor is hidden, so whole hidden branches are
        // skipped. Non-empty texts are then added depth-first in layout order.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }
}
