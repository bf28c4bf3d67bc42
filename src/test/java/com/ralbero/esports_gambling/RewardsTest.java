/*
 * Drives the reward screens under Robolectric through AppHost, which serves them from an
 * in-process server whose Store the tests read and change directly. Each test builds a fresh host,
 * seeds users or bets with invitee and bet, logs in as demo where needed, then launches an
 * activity, clicks views and waits for text, toasts or dialogs. It finally checks the Store:
 * balance, the freeCoupons count in demo.extra, signed days, wheel draws. Some tests call the API
 * with the session token to reach states the UI can't, such as a second claim of the same reward.
 */
package com.ralbero.esports_gambling;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.ui.activity.DailyBonusActivity;
import com.ralbero.esports_gambling.ui.activity.GuaPiAccountActivity;
import com.ralbero.esports_gambling.ui.activity.HotEventNewActivity;
import com.ralbero.esports_gambling.ui.activity.HotEventsActivity;
import com.ralbero.esports_gambling.ui.activity.InviteFriendsActivity;
import com.ralbero.esports_gambling.ui.activity.InviteFriendsDetailsActivity;
import com.ralbero.esports_gambling.ui.activity.InviteFriendsNewActivity;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.ralbero.esports_gambling.ui.activity.MainActivity;
import com.ralbero.esports_gambling.ui.activity.TurntableActivity;
import com.ralbero.esports_gambling.ui.activity.WebViewJSCallBackNoCacheActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.LocalDate;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.MatchApi;
import stubserver.RewardsApi;
import stubserver.Store;

import static com.ralbero.esports_gambling.AppHost.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Daily rewards and sign-in, the lucky wheel, invites and hot events, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {
    private AppHost host;
    /**
     * The same Store the server answers from, so a change here shows up in the app's next
     * response, and assertions see what the app's requests did.
     */
    private Store store;
    /**
     * Seeded account for the logged-in tests; the balance assertions take it to start at 1000.
     */
    private Store.User demo;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        store = host.server.store;
        demo = store.byAccountOrMobile("demo");
    }

    @After
    public void tearDown() throws Exception {
        // Each test builds its own host in setUp, so this closes only that one.
        host.close();
    }

    /** A user who registered with demo's code and then placed bets of these stakes. */
    private Store.User invitee(String name, double... stakes) {
        // Password is the SHA-256 of "123456"; the mobile ends in the name's length.
        Store.User u = store.addUser(name, Store.sha256("123456"), "1390000000" + name.length());
        // This link to demo is what the invite screens and the tier claims count.
        u.invitedBy = demo.id;
        // Each stake becomes a separate bet, so stakes 200 and 300 give a total of 500.
        for (double stake : stakes) bet(u, stake);
        return u;
    }

    /** A bet u placed on RNG to win match 50006. */
    private void bet(Store.User u, double stake) {
        // Writes the bet straight into the store's bet list with fixed match, market and outcome
        // ids and odds 1.6; the user's balance is not touched.
        MatchApi.Bet b = new MatchApi.Bet();
        b.id = store.nextId();
        b.userId = u.id;
        b.matchId = 50006;
        b.marketId = 61001;
        b.outcomeId = 71001;
        b.amount = stake;
        b.odds = 1.6;
        MatchApi.bets(store).add(b);
    }

    private TextView waitText(String text) {
        // On timeout the message carries every text on screen, so a mismatch shows what was there.
        assertTrue("no " + text + " in\n" + host.texts(), host.waitFor(() -> find(root(), text) != null, 5000));
        return find(root(), text);
    }

    private View root() {
        // The activity's decor view only; a dialog has its own window, so dialog views are reached
        // through the Dialog instead.
        return host.current().getWindow().getDecorView();
    }

    private boolean toasted(String text) {
        // Only the latest toast is compared, so one replaced by a later toast never matches.
        return host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    private Dialog waitDialog(int id) {
        // Requiring the id inside the dialog keeps an older, unrelated dialog from satisfying the
        // wait.
        assertTrue(host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null, 5000));
        return ShadowDialog.getLatestDialog();
    }

    private Dialog openSignIn() {
        host.launch(DailyBonusActivity.class);
        // The sign-in dialog opens from this link on the daily bonus screen and is recognised by
        // its tv_sign_in button.
        host.click(waitText("查看"));
        return waitDialog(R.id.tv_sign_in);
    }

    @Test
    public void dailyRewardsSignInMarksTodayAndPaysOnce() {
        host.loginAs("demo");
        Dialog d = openSignIn();
        assertNotNull(find(root(), "每日签到"));
        TextView button = d.findViewById(R.id.tv_sign_in);
        assertEquals("立即签到", button.getText().toString());
        host.click(button);
        assertTrue(host.waitFor(() -> "已签到".contentEquals(button.getText()), 5000));
        // Monday gives 0 and Sunday 6; on a Wednesday getValue is 3, so index 2 picks tv_jifen3
        // and SIGN_AWARD[2].
        int day = LocalDate.now().getDayOfWeek().getValue() - 1;
        TextView reward = d.findViewById(new int[]{R.id.tv_jifen1, R.id.tv_jifen2, R.id.tv_jifen3, R.id.tv_jifen4,
                R.id.tv_jifen5, R.id.tv_jifen6, R.id.tv_jifen7}[day]);
        assertEquals(RewardsApi.SIGN_AWARD[day], reward.getText().toString());
        assertTrue(RewardsApi.signedDays(demo).contains(LocalDate.now().toString()));
        // A day whose coin award is 0 pays a free coupon instead: balance stays 1000 and
        // freeCoupons becomes 1; on other days freeCoupons stays absent, hence the null.
        boolean coupon = RewardsApi.SIGN_COIN[day] == 0;
        assertEquals(1000 + RewardsApi.SIGN_COIN[day], demo.balance, 0.001);
        assertEquals(coupon ? 1 : null, demo.extra.get("freeCoupons"));

        host.click(d.findViewById(R.id.tv_dialog_close));
        // A reopened dialog fetches state again, so it must already show the signed label.
        Dialog again = openSignIn();
        assertEquals("已签到", ((TextView) again.findViewById(R.id.tv_sign_in)).getText().toString());
    }

    @Test
    public void signInAlreadyDoneElsewhereShowsTheRefusalAndPaysNothing() throws Exception {
        host.loginAs("demo");
        String token = SharedInfoRefactor.getInstance().getUserInfoRefactorBean().getToken();
        Dialog d = openSignIn();
        // Signs in through the API while the dialog still shows the old unsigned state, so the
        // click below reaches the server's refusal.
        assertEquals(0, host.call(token, "/api/userSign/signIn", null).get("code").getAsInt());
        double paid = demo.balance;
        host.click(d.findViewById(R.id.tv_sign_in));
        assertTrue(toasted("今日已签到"));
        assertEquals(paid, demo.balance, 0.001);
        // The refused click adds no second day and no second payment.
        assertEquals(1, RewardsApi.signedDays(demo).size());
    }

    @Test
    public void dailyRewardsWithAnExpiredSessionAsksToLogIn() {
        host.loginAs("demo");
        String token = SharedInfoRefactor.getInstance().getUserInfoRefactorBean().getToken();
        // The server drops the session while the app still holds the token, so the screen's first
        // request fails and the app sends the user to login.
        store.logout(token);
        host.launch(DailyBonusActivity.class);
        assertTrue(toasted("登录已失效，请重新登录"));
        assertTrue(host.waitFor(() -> host.current() instanceof LoginActivity, 5000));
    }

    private int coupons() {
        Object n = demo.extra.get("freeCoupons");
        // freeCoupons is stored as an Integer or absent; absent counts as 0.
        return n == null ? 0 : (Integer) n;
    }

    private TurntableActivity openWheel() {
        TurntableActivity a = host.launch(TurntableActivity.class);
        // The pointer is the wheel view's second child; a drawable on it is taken as the sign that
        // the wheel has finished loading, which may take up to 10 s.
        View pointer = ((ViewGroup) a.findViewById(R.id.wheelSurfView)).getChildAt(1);
        assertTrue("wheel not drawn", host.waitFor(() -> ((android.widget.ImageView) pointer).getDrawable() != null, 10000));
        return a;
    }

    /** One spin through the pointer; checks what it cost, what it paid and the prize dialog. */
    private void spin(TurntableActivity a) {
        // Captured before the click, so the new draw is the one at index before.
        List<RewardsApi.Draw> draws = store.area("dialDraws", java.util.ArrayList::new);
        int coupons = coupons(), before = draws.size();
        double balance = demo.balance;
        host.click(((ViewGroup) a.findViewById(R.id.wheelSurfView)).getChildAt(1));
        Dialog d = waitDialog(R.id.tv_dialog_content);
        assertEquals(before + 1, draws.size());
        RewardsApi.Draw draw = draws.get(before);
        // Prize details come from the seed by the draw's index, so a coin amount is the seed's
        // value, not the draw's.
        JsonObject prize = store.seed.getAsJsonObject("turntable").getAsJsonArray("prizes").get(draw.index).getAsJsonObject();
        // The dialog spaces out the prize name one character at a time: "5瓜皮" must read "5 瓜 皮".
        assertEquals(String.join(" ", draw.prize.split("")), ((TextView) d.findViewById(R.id.tv_dialog_content)).getText().toString());
        double coin = "coin".equals(draw.type) ? prize.get("amount").getAsDouble() : 0;
        int won = "coupon".equals(draw.type) ? 1 : 0;
        // A spin costs 10 unless a coupon is held; with 1 coupon and a 5-coin win the balance
        // rises by 5, with no coupon and no win it falls by 10.
        assertEquals(balance + coin - (coupons > 0 ? 0 : 10), demo.balance, 0.001);
        // One coupon is spent if any, and a coupon prize adds one: 1 coupon and a coupon win leave
        // 1, 0 coupons and a coin win leave 0.
        assertEquals(Math.max(coupons - 1, 0) + won, coupons());
        host.click(d.findViewById(R.id.tv_ensure));
        assertFalse(d.isShowing());
    }

    @Test
    public void luckyWheelSpendsACouponFirstThenThePriceAndListsTheWin() {
        // Set before login so the first spin should use the coupon rather than the 10 price.
        demo.extra.put("freeCoupons", 1);
        host.loginAs("demo");
        TurntableActivity a = openWheel();
        assertNotNull(find(root(), "每次抽奖消耗10瓜皮或1张免费券。"));
        spin(a);
        // The first spin may have won a coupon; clearing it makes the second spin a paid one.
        demo.extra.put("freeCoupons", 0);
        spin(a);
        host.click(R.id.tv_winners_list_mini);
        RewardsApi.Draw last = null;
        // The winners list shows the latest draw that won something, in brackets; when both spins
        // were "none" there is nothing to look for.
        for (RewardsApi.Draw d : store.<List<RewardsApi.Draw>>area("dialDraws", null)) if (!"none".equals(d.type)) last = d;
        if (last != null) waitText("【" + last.prize + "】");
    }

    @Test
    public void luckyWheelGoodsPrizeLandsInMyGoods() {
        for (JsonElement e : store.seed.getAsJsonObject("turntable").getAsJsonArray("prizes")) {
            // Zeroes the weight of every prize except the goods prize, so the spin is expected to
            // land on it.
            if (!"小喇叭".equals(e.getAsJsonObject().get("name").getAsString())) e.getAsJsonObject().addProperty("weight", 0);
        }
        host.loginAs("demo");
        spin(openWheel());
        MallTest.mallTab(host);
        MallTest.tap(host, "我的商品");
        waitText("小喇叭");
        // host.texts() joins texts with newlines, so this checks the goods row lists the name
        // followed by its source.
        assertTrue(host.texts(), host.texts().contains("小喇叭\n幸运转盘\n"));
    }

    @Test
    public void luckyWheelWithAPrizeWithoutImageIsDrawnAndSpins() {
        for (JsonElement e : store.seed.getAsJsonObject("turntable").getAsJsonArray("prizes")) {
            // Blanks one prize's image and keeps weight only on the 5-coin prize, checking that
            // the wheel still draws and spins with an empty image.
            if ("谢谢参与".equals(e.getAsJsonObject().get("name").getAsString())) e.getAsJsonObject().addProperty("image", "");
            if (!"5瓜皮".equals(e.getAsJsonObject().get("name").getAsString())) e.getAsJsonObject().addProperty("weight", 0);
        }
        host.loginAs("demo");
        spin(openWheel());
    }

    @Test
    public void luckyWheelLoggedOutAsksToLogIn() {
        // Not logged in; the wheel still loads, but spinning is refused on the client.
        TurntableActivity a = openWheel();
        host.click(((ViewGroup) a.findViewById(R.id.wheelSurfView)).getChildAt(1));
        assertTrue(toasted("请先登录"));
        assertTrue(host.waitFor(() -> host.current() instanceof LoginActivity, 5000));
    }

    @Test
    public void luckyWheelWithoutCouponOrBalanceShowsTheRefusal() throws Exception {
        // 5 is below the 10 price and no coupons are held, so the spin must be refused.
        demo.balance = demo.usableBalance = 5;
        host.loginAs("demo");
        String token = SharedInfoRefactor.getInstance().getUserInfoRefactorBean().getToken();
        TurntableActivity a = openWheel();
        host.click(((ViewGroup) a.findViewById(R.id.wheelSurfView)).getChildAt(1));
        assertTrue(toasted("瓜皮不足，无法抽奖"));
        assertEquals(5, demo.balance, 0.001);
        // A refused spin records no draw.
        assertTrue(store.<List<?>>area("dialDraws", null).isEmpty());
        // The wheel must be clickable again after the refusal so the user can retry.
        assertTrue(a.findViewById(R.id.wheelSurfView).isClickable());
        // The server itself answers the same spin with code 500.
        assertEquals(500, host.call(token, "/api/djdial/bonus/rotary", null).get("code").getAsInt());
    }

    private void openMineTab() {
        host.launch(MainActivity.class);
        host.click(R.id.ll_account);
        // fl_yqhy appearing shows the account tab is laid out.
        assertTrue(host.waitFor(() -> host.current().findViewById(R.id.fl_yqhy) != null, 5000));
    }

    private InviteFriendsNewActivity openInviteFromMineTab() {
        openMineTab();
        host.click(R.id.fl_yqhy);
        assertTrue(host.waitFor(() -> host.current() instanceof InviteFriendsNewActivity, 5000));
        return (InviteFriendsNewActivity) host.current();
    }

    @Test
    public void inviteFriendsShowsTheCountAndPaysAClaimableTierOnce() throws Exception {
        // friend1's bets total 500 and friend2's 100; only friend1 counts as a valid invitee, as
        // 500 is the threshold shown in the details list.
        invitee("friend1", 200, 300);
        invitee("friend2", 100);
        host.loginAs("demo");
        String token = SharedInfoRefactor.getInstance().getUserInfoRefactorBean().getToken();
        InviteFriendsNewActivity a = openInviteFromMineTab();
        // 1 valid of 20 needed, drawn as progress 5.
        waitText("1/20");
        assertEquals(5, ((ProgressBar) a.findViewById(R.id.progressBar)).getProgress());
        waitText("领取奖励");
        // Three tiers remain unreached; the count stays 3 after the claim because only the
        // claimable tier changes.
        assertEquals(3, countTexts(root(), "去完成"));

        host.click(R.id.tv_invitation_code);
        assertTrue(toasted("复制成功"));
        // Tapping the code copies demo's invitation code to the clipboard.
        assertEquals("DEMO01", ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        // The rule section toggles: the first tap shows it and relabels the toggle, the second
        // hides it.
        host.click(R.id.ll_up_down_rule);
        assertTrue(a.findViewById(R.id.ll_rule).isShown());
        assertEquals("收起活动规则", ((TextView) a.findViewById(R.id.tv_up_down_rule)).getText().toString());
        host.click(R.id.ll_up_down_rule);
        assertFalse(a.findViewById(R.id.ll_rule).isShown());

        host.click(waitText("领取奖励"));
        assertTrue(toasted("领奖成功"));
        waitText("已领取");
        assertEquals(3, countTexts(root(), "去完成"));
        // 1000 plus the 38.8 paid by the first tier.
        assertEquals(1038.8, demo.balance, 0.001);
        JsonObject again = host.call(token, "/v2/invite/receiveAward?levelId=1", null);
        // A second claim through the API returns errCode "1" and pays nothing.
        assertEquals("1", again.get("errCode").getAsString());
        assertEquals(1038.8, demo.balance, 0.001);

        host.click(R.id.iv_qq);
        // Under Robolectric the QQ share reports a cancel; the WeChat tap must leave the user on
        // this screen.
        assertTrue(toasted("分享取消"));
        host.click(R.id.iv_wechat);
        assertTrue(host.current() instanceof InviteFriendsNewActivity);
    }

    private static int countTexts(View v, String text) {
        // Counts exact matches that are shown, so hidden rows are ignored; it walks every child
        // recursively.
        int n = v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown() ? 1 : 0;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += countTexts(((ViewGroup) v).getChildAt(i), text);
        return n;
    }

    @Test
    public void inviteTierNotReachedIsNotPaid() throws Exception {
        host.loginAs("demo");
        String token = SharedInfoRefactor.getInstance().getUserInfoRefactorBean().getToken();
        JsonObject o = host.call(token, "/v2/invite/receiveAward?levelId=1", null);
        // With no invitees the call is accepted (errCode "0") but data is false and nothing is
        // paid, unlike the errCode "1" of a repeated claim.
        assertEquals("0", o.get("errCode").getAsString());
        assertFalse(o.get("data").getAsBoolean());
        assertEquals(1000, demo.balance, 0.001);
    }

    @Test
    public void validInviteesListsTheInvitedFriendsWithWhatTheyBet() {
        // friend1 bets 600 in total and friend2 none, which the list shows as "600.0/500" and
        // "0.0/500".
        invitee("friend1", 200, 400);
        invitee("friend2");
        host.loginAs("demo");
        openInviteFromMineTab();
        host.click(R.id.iv_show_detils);
        assertTrue(host.waitFor(() -> host.current() instanceof InviteFriendsDetailsActivity, 5000));
        waitText("有效邀请人数");
        waitText("friend1");
        waitText("600.0/500");
        waitText("friend2");
        waitText("0.0/500");
    }

    @Test
    public void validInviteesEmptyShowsTheEmptyView() {
        host.loginAs("demo");
        host.launch(InviteFriendsDetailsActivity.class);
        waitText("暂无数据");
    }

    @Test
    public void olderInviteScreenShowsCodeRewardAndTotals() throws Exception {
        invitee("friend1", 500);
        host.loginAs("demo");
        String token = SharedInfoRefactor.getInstance().getUserInfoRefactorBean().getToken();
        // Claims the first tier before opening the screen so the cumulative gain reads 38.8;
        // friend1's single 500 bet just meets the threshold.
        host.call(token, "/v2/invite/receiveAward?levelId=1", null);
        InviteFriendsActivity a = host.launch(InviteFriendsActivity.class);
        waitText("邀请码：DEMO01");
        waitText("好友填写你的邀请码完成注册\n你将获得50瓜子奖励");
        assertTrue(host.waitFor(() -> "1".contentEquals(((TextView) a.findViewById(R.id.tv_invite_friends_num)).getText())
                && "38.8".contentEquals(((TextView) a.findViewById(R.id.tv_cumulative_gain)).getText()), 5000));
        host.click(R.id.tv_invitation_code);
        assertTrue(toasted("复制成功"));
        host.click(R.id.tv_show_detils);
        assertTrue(host.waitFor(() -> host.current() instanceof InviteFriendsDetailsActivity, 5000));
    }

    @Test
    public void hotEventsListActivitiesAndTasksAndOpenTheirPages() {
        host.loginAs("demo");
        openMineTab();
        host.click(R.id.fl_yhhd);
        assertTrue(host.waitFor(() -> host.current() instanceof HotEventNewActivity, 5000));
        host.click(waitText("任务"));
        waitText("首次竞猜");
        assertNull(find(root(), "领取瓜皮"));
        host.click(waitText("活动"));
        // Clicks the row holding the title rather than the title text.
        host.click((View) waitText("邀请好友得瓜皮").getParent());
        assertTrue(host.waitFor(() -> host.current() instanceof WebViewJSCallBackNoCacheActivity, 5000));
        assertEquals(host.server.url() + "/h5/invite", host.current().getIntent().getStringExtra("url"));
        // The activityId extra carries the extra query text "&status=0" after the id.
        assertEquals("38&status=0", host.current().getIntent().getStringExtra("activityId"));
    }

    /** The page a web screen loaded, fetched as its WebView would (a POST submits the page's form). */
    private static String page(WebViewJSCallBackNoCacheActivity a, boolean post) throws IOException {
        // Robolectric's WebView loads nothing, so the page is fetched here from the URL the
        // activity asked it to load.
        String url = shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl();
        Request.Builder r = new Request.Builder().url(url);
        // An empty POST body stands for submitting the page's form.
        if (post) r.post(RequestBody.create(null, new byte[0]));
        return new OkHttpClient().newCall(r.build()).execute().body().string();
    }

    @Test
    public void firstBetTaskIsClaimableAfterABetAndPaidOnce() throws Exception {
        // A bet made before login makes the first-bet task claimable.
        bet(demo, 100);
        host.loginAs("demo");
        openMineTab();
        host.click(R.id.fl_yhhd);
        assertTrue(host.waitFor(() -> host.current() instanceof HotEventNewActivity, 5000));
        host.click(waitText("任务"));
        host.click(waitText("领取瓜皮"));
        assertTrue(host.waitFor(() -> host.current() instanceof WebViewJSCallBackNoCacheActivity, 5000));
        WebViewJSCallBackNoCacheActivity task = (WebViewJSCallBackNoCacheActivity) host.current();
        // A GET shows the claim button; the first POST claims and answers with the done text.
        assertTrue(page(task, false).contains("<button>领取瓜皮</button>"));
        assertTrue(page(task, true).contains("已完成"));
        // A second POST must not pay again: 1000 plus 20 once gives 1020.
        page(task, true);
        assertEquals(1020, demo.balance, 0.001);

        host.click(R.id.iv_back);
        assertTrue(host.waitFor(() -> host.current() instanceof HotEventNewActivity, 5000));
        // Back on the list the task shows as done and its claim button is gone.
        waitText("已完成");
        assertNull(find(root(), "领取瓜皮"));
        host.launch(GuaPiAccountActivity.class);
        // The account history lists the task with its 20-coin reward as done.
        assertTrue(host.texts(), host.waitFor(() -> host.texts().contains("首次竞猜\n完成可得20瓜皮\n已完成"), 5000));
    }

    @Test
    public void olderHotEventsScreenListsAllAndOpensWithSharing() {
        // The older events screen needs no login.
        host.launch(HotEventsActivity.class);
        waitText("活动标题：邀请好友得瓜皮");
        host.click((View) waitText("活动标题：每日签到").getParent());
        assertTrue(host.waitFor(() -> host.current() instanceof WebViewJSCallBackNoCacheActivity, 5000));
        assertEquals(host.server.url() + "/h5/sign", host.current().getIntent().getStringExtra("url"));
        // Pages opened from this screen carry share set to true.
        assertTrue(host.current().getIntent().getBooleanExtra("share", false));
    }
}
