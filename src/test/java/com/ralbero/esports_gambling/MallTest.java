package com.ralbero.esports_gambling;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.ralbero.esports_gambling.ui.activity.MainActivity;
import com.ralbero.esports_gambling.ui.activity.GoodsExchangeRecordActivity;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The mall tab, its goods and their exchange. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {
    AppHost host;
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

    /** Stores the demo user as LoginActivity does after /user/login and /user/getUser. */
    static Store.User login(AppHost host) {
        Store.User u = host.server.store.byAccountOrMobile("demo");
        UserInfoRefactorBean b = new Gson().fromJson("{\"errCode\":\"0\",\"data\":" + u.json() + "}", UserInfoRefactorBean.class);
        b.setToken(host.server.store.login(u));
        SharedInfoRefactor.getInstance().setUserInfoRefactorBean(b);
        return u;
    }

    /** The main screen with its mall tab picked and the catalogue shown. */
    static Activity mallTab(AppHost host) {
        host.launch(MainActivity.class, new Intent());
        host.click(R.id.ll_mall);
        assertTrue(host.waitFor(() -> host.texts().contains("实物周边"), 5000));
        return host.current();
    }

    static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the shown text on the current screen (or its dialog): a grid cell, a product cell's image, else the text. */
    static void tap(AppHost host, String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d != null && d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
        if (t == null) t = find(host.current().getWindow().getDecorView(), text);
        View cell = (View) t.getParent();
        if (cell.getParent() instanceof AdapterView) {
            AdapterView<?> g = (AdapterView<?>) cell.getParent();
            g.performItemClick(cell, g.getPositionForView(cell), 0);
            host.idle();
        } else if (cell instanceof ViewGroup && ((ViewGroup) cell).getChildAt(0) instanceof ImageView
                && ((ViewGroup) cell).getChildAt(0).hasOnClickListeners()) {
            host.click(((ViewGroup) cell).getChildAt(0));
        } else {
            host.click(t.hasOnClickListeners() ? t : cell);
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void type(AppHost host, View v, String text) {
        ((EditText) v).setText(text);
        host.idle();
    }

    @Test
    public void mallTabShowsHeaderAndSectionsAndOpensItsEntries() {
        mallTab(host);
        String shown = host.texts();
        assertTrue(shown, shown.contains("登录/注册\n充值\n0.0\n可兑瓜皮\n0.0\n我的瓜皮"));
        assertTrue(shown, shown.contains("虚拟道具\n更多 >\n小喇叭\n10瓜皮"));
        assertTrue(shown, shown.contains("腾讯视频月卡\n200瓜皮\n英雄联盟"));   // eight of twelve in the grid
        tap(host, "登录/注册");
        assertTrue(host.current() instanceof LoginActivity);
    }

    @Test
    public void loggedInMallTabOpensGoodsMoreMyGoodsTopUpHelpAndCoconutMall() {
        login(host);
        Activity main = mallTab(host);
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
        host.current().finish();
        host.idle();
        host.click(R.id.iv_share);
        assertEquals("商品兑换说明", host.current().getIntent().getStringExtra("title"));
        host.current().finish();
        host.idle();

        MallApi.mall(store).cocoStatus = 1;
        host.click(R.id.ll_home);
        host.click(R.id.ll_mall);
        assertTrue(host.waitFor(() -> host.texts().contains("可兑椰子分\n我的充值\n地址管理\n椰子商城"), 5000));
        assertTrue(!host.texts().contains("我的商品"));
        tap(host, "话费充值");
        assertTrue(host.texts(), dialogText().contains("当前未注册椰子商城"));
        tap(host, "确定");
        assertTrue(host.waitFor(() -> host.current() != main, 5000));
        assertEquals(store.base + "/h5/cocoMall?id=3", host.current().getIntent().getStringExtra("url"));
    }

    static String dialogText() {
        StringBuilder sb = new StringBuilder();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sb);
        return sb.toString();
    }

    static void collect(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }
}
