/*
 * Drives the match detail screen, the bet slip and the bet records through the UI against a stub
 * server whose Store the tests also edit directly, to change odds, statuses and match times or to
 * plant bets. Each test gets a new AppHost in setUp and closes it in tearDown, so nothing carries
 * from one test to the next. openDetail and cell find odds on the ViewPager page being shown.
 * openSlip and the row helpers work the slip's own keypads, and bet, openRecords, list and settled
 * read the records screen. The amounts asserted follow from stake times odds and from the demo
 * user's starting balance of 1000.
 */
package com.ralbero.esports_gambling;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralbero.esports_gambling.ui.activity.BettingNewActivity;
import com.ralbero.esports_gambling.ui.activity.EventsQuizzesActivity;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.ralbero.esports_gambling.ui.activity.MainActivity;
import com.ralbero.esports_gambling.ui.activity.MatchInfoDetailRefactorActivity;
import com.ralbero.esports_gambling.ui.activity.PlayMethod2Activity;
import com.ralbero.esports_gambling.ui.fragment.MatchInfoListFrag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import cn.droidlover.xrecyclerview.XRecyclerView;
import stubserver.MatchApi;
import stubserver.Store;

import static com.ralbero.esports_gambling.AppHost.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Match detail, picking odds, the bet slip, bet records and their settlement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class MatchBetTest {
    /**
     * New for every test; tearDown closes it.
     */
    private AppHost host;
    /**
     * The stub server's data, which the app also reads, so an edit here reaches the app on its
     * next request.
     */
    private Store store;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        store = host.server.store;
    }

    @After
    public void tearDown() throws Exception {
        host.close();
    }

    /** Opens the detail the way a match row does (IndexMatchListViewAdapter's extras). */
    private MatchInfoDetailRefactorActivity openDetail() {
        // The same extras a match row passes; matchStatus 1 is what the header shows as 未开始 in the
        // detail test.
        Intent i = new Intent().putExtra("matchID", "50006").putExtra("homeTeamName", "RNG").putExtra("awayTeamName", "IG")
                .putExtra("homeTeamOddValue", "1.60").putExtra("vistingTeamOddValue", "2.30").putExtra("matchStatus", 1);
        MatchInfoDetailRefactorActivity a = host.launch(MatchInfoDetailRefactorActivity.class, i);
        // The 获胜者 market title appearing is taken as the sign that the markets have loaded;
        // openDetail fails if it is not there within 5 s.
        assertTrue(host.waitFor(() -> host.texts().contains("获胜者"), 5000));
        return a;
    }

    /** The odd cell titled title in the first market named market on the page shown. */
    private View cell(String market, String title) {
        ViewPager vp = host.current().findViewById(R.id.vp_match_info_details);
        // The fragment of the current ViewPager item, so only the page on screen is searched.
        View page = ((android.support.v4.app.Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem())).getView();
        // Climbs one parent from the market title to reach its block, so a title reused in another
        // market is not matched, then one parent from the odd title to reach the clickable cell.
        return (View) find((View) find(page, market).getParent(), title).getParent();
    }

    private JsonObject[] odd(long market, long odd) {
        // The tests index the returned array: [1] holds the odd's status and [2] its value, and
        // the app is served those edits on its next request.
        return MatchApi.find(store, market, odd);
    }

    private BettingNewActivity openSlip(String[]... picks) {
        // Each pick is a {market, title} pair, clicked in the order given, which is also the order
        // of the slip's rows.
        for (String[] p : picks) host.click(cell(p[0], p[1]));
        host.click(R.id.rl_shopping_list);
        BettingNewActivity slip = (BettingNewActivity) host.current();
        // The slip shows its 单注限额5000 limit text once it has loaded, and later assertions rely on
        // that limit.
        assertTrue(host.waitFor(() -> host.texts().contains("单注限额5000"), 5000));
        return slip;
    }

    private View row(int i) {
        // Looked up again on every call, so the indexes follow deletions.
        return ((ViewGroup) host.current().findViewById(R.id.ll_data)).getChildAt(i);
    }

    private void typeInRow(int i, String digits) {
        // The click shows the row's own keypad, and focus is requested too so that the key presses
        // reach this row's field.
        host.click(row(i).findViewById(R.id.et_amount));
        row(i).findViewById(R.id.et_amount).requestFocus();
        for (char c : digits.toCharArray()) {
            // Each key is found by the id name tv_ followed by the character, so digits may hold
            // only characters that have such a key; getIdentifier gives 0 for an unknown name.
            host.click(row(i).findViewById(host.current().getResources().getIdentifier("tv_" + c, "id", host.current().getPackageName())));
        }
    }

    private String rowText(int i, int id) {
        return ((TextView) row(i).findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsHeaderAndOnePageOfMarketsPerMap() {
        MatchInfoDetailRefactorActivity a = openDetail();
        String t = host.texts();
        // 未开始 is the header text for matchStatus 1 sent by openDetail; the three map tabs follow
        // 全场.
        for (String s : new String[]{"英雄联盟职业联赛", "LPL", "RNG", "IG", "未开始", "1.60", "2.30", "全场", "第1局", "第2局", "第3局"}) {
            assertTrue(s + " in\n" + t, t.contains(s));
        }
        // Raises the RNG odd of the 获胜者 market on the server only; the screen keeps 1.60 until it
        // reloads.
        odd(61001, 71001)[2].addProperty("value", "1.65");
        // 44 s of main-looper time does not bring the reload and one second more does, which
        // places the refresh period between 44 and 45 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(44));
        assertFalse(host.waitFor(() -> host.texts().contains("1.65"), 300));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(host.waitFor(() -> host.texts().contains("1.65"), 5000));

        ViewPager vp = a.findViewById(R.id.vp_match_info_details);
        // One page for 全场 and one for each map of the best of three.
        assertEquals(4, vp.getAdapter().getCount());
        vp.setCurrentItem(2);
        host.idle();
        View page = ((android.support.v4.app.Fragment) vp.getAdapter().instantiateItem(vp, 2)).getView();
        // Page 2 holds only the second map's markets, so the third map's title must be absent.
        assertNotNull(find(page, "第二局获胜者"));
        assertNull(find(page, "第三局获胜者"));
        vp.setCurrentItem(3);
        host.idle();
        // The third map's 获胜者 market is locked: the lock icon takes the place of the RNG odds.
        View locked = cell("第三局获胜者", "RNG");
        assertEquals(View.VISIBLE, locked.findViewById(R.id.iv_icon_lock_left).getVisibility());
        assertEquals(View.GONE, locked.findViewById(R.id.ll_odds_left).getVisibility());

        vp.setCurrentItem(0);
        host.idle();
        XRecyclerView rv = ((MatchInfoListFrag) vp.getAdapter().instantiateItem(vp, 0)).mContentLayout.getRecyclerView();
        // A 400 px scroll down the 全场 list, with 800 ms for it to finish, makes the back-to-top
        // button appear, and clicking it returns to the first item.
        rv.smoothScrollBy(0, 400);
        host.run(800);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_to_top).getVisibility());
        host.click(R.id.iv_to_top);
        assertEquals(0, ((android.support.v7.widget.LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());

        // The share icon leads to PlayMethod2Activity, and its 玩法介绍 title is checked.
        host.click(R.id.iv_share);
        assertTrue(host.current() instanceof PlayMethod2Activity);
        assertTrue(host.texts().contains("玩法介绍"));
    }

    @Test
    public void pickingOddsFillsTheSlipBadge() {
        openDetail();
        // Picking an odd while logged out opens LoginActivity instead of adding the pick.
        host.click(cell("获胜者", "RNG"));
        assertTrue(host.current() instanceof LoginActivity);
        // The login screen is closed by hand and the session is set through loginAs, so the detail
        // is back on top with a user logged in.
        host.current().finish();
        host.idle();
        host.loginAs("demo");
        View badge = host.current().findViewById(R.id.rl_shopping_list);
        assertEquals(View.GONE, badge.getVisibility());

        host.click(cell("获胜者", "RNG"));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", host.text(R.id.tv_list_num));
        // A second tap on the same cell removes the pick, and the badge hides once the slip is
        // empty.
        host.click(cell("获胜者", "RNG"));
        assertEquals(View.GONE, badge.getVisibility());

        // Eleven different picks: the slip stops at ten, and the eleventh tap only raises the
        // 最多只能选择10个盘口 toast.
        String[][] picks = {{"获胜者", "RNG"}, {"获胜者", "IG"}, {"让分 -1.5", "RNG -1.5"}, {"让分 -1.5", "IG +1.5"},
                {"总局数", "大于2.5"}, {"总局数", "小于2.5"}, {"第一局获胜者", "RNG"}, {"第一局获胜者", "IG"},
                {"第一局一血", "RNG"}, {"第一局一血", "IG"}, {"第一局击杀数", "20-30"}};
        for (String[] p : picks) host.click(cell(p[0], p[1]));
        assertEquals("10", host.text(R.id.tv_list_num));
        assertEquals("最多只能选择10个盘口", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingTheSlipKeepsThePicks() {
        host.loginAs("demo");
        openDetail();
        openSlip(new String[]{"获胜者", "RNG"}, new String[]{"总局数", "大于2.5"});
        assertEquals("2", host.text(R.id.tv_size));
        // iv_close_down leaves the slip but keeps the picks, as the badge count and a reopened
        // slip with 2 rows show.
        host.click(R.id.iv_close_down);
        assertTrue(host.current() instanceof MatchInfoDetailRefactorActivity);
        assertEquals(View.VISIBLE, host.current().findViewById(R.id.rl_shopping_list).getVisibility());
        assertEquals("2", host.text(R.id.tv_list_num));
        host.click(R.id.rl_shopping_list);
        assertTrue(host.waitFor(() -> "2".equals(host.text(R.id.tv_size)), 5000));
    }

    @Test
    public void betSlipTakesStakesAndPlacesTheBets() {
        Store.User demo = host.loginAs("demo");
        openDetail();
        openSlip(new String[]{"获胜者", "RNG"}, new String[]{"让分 -1.5", "IG +1.5"});
        assertEquals("2", host.text(R.id.tv_size));

        // Committing with empty stakes is refused with a toast.
        host.click(R.id.tv_bet_commit);
        assertEquals("请为所有订单投注金额", ShadowToast.getTextOfLatestToast());

        // 100 at 1.60 gives a return of 160.00, both in the row and in the total tv_count.
        typeInRow(0, "100");
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.ll_keyborad).getVisibility());
        assertEquals("100", rowText(0, R.id.et_amount));
        assertEquals("160.00", rowText(0, R.id.tv_amount));
        assertEquals("160.00", host.text(R.id.tv_count));

        // Focusing the total field shows ll_keyborad_total, whose keys set one stake on every row.
        host.current().findViewById(R.id.et_total_amount).requestFocus();
        host.idle();
        assertEquals(View.VISIBLE, host.current().findViewById(R.id.ll_keyborad_total).getVisibility());
        // Typing 50 there also overwrites row 0's 100: row 1 at 1.55 returns 77.50, and the total
        // becomes 80.00 + 77.50 = 157.50.
        host.click(R.id.tv_5_total);
        host.click(R.id.tv_0_total);
        assertEquals("50", rowText(1, R.id.et_amount));
        assertEquals("77.50", rowText(1, R.id.tv_amount));
        assertEquals("157.50", host.text(R.id.tv_count));

        // Deleting row 1 leaves one row and a total of 50 × 1.60 = 80.00.
        host.click(row(1).findViewById(R.id.iv_delete));
        assertEquals("1", host.text(R.id.tv_size));
        assertEquals("80.00", host.text(R.id.tv_count));

        // A successful commit goes back to the detail, empties the slip and takes 50 from the
        // balance of 1000, leaving 950.
        host.click(R.id.tv_bet_commit);
        assertTrue(host.waitFor(() -> host.current() instanceof MatchInfoDetailRefactorActivity, 5000));
        assertEquals("投注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, host.current().findViewById(R.id.rl_shopping_list).getVisibility());
        assertEquals(950, demo.balance, 0.001);
        // The stored bet keeps the odds it was placed at, 1.6.
        List<MatchApi.Bet> bets = MatchApi.bets(store);
        assertEquals(1, bets.size());
        assertEquals(71001, bets.get(0).outcomeId);
        assertEquals(50, bets.get(0).amount, 0.001);
        assertEquals(1.6, bets.get(0).odds, 0.001);
    }

    @Test
    public void removedLockedAndChangedOddsAreAcceptedStepByStep() {
        Store.User demo = host.loginAs("demo");
        openDetail();
        openSlip(new String[]{"获胜者", "RNG"}, new String[]{"第一局一血", "RNG"}, new String[]{"让分 -1.5", "RNG -1.5"},
                new String[]{"总局数", "大于2.5"});
        host.current().findViewById(R.id.et_total_amount).requestFocus();
        // tv_10_total puts a stake of 10 on each of the four rows.
        host.click(R.id.tv_10_total);
        // Three changes on the server before the commit: status 2 on row 0's odd 71001, status 1
        // on 71003, and a new value of 2.00 on row 3's odd 71005.
        odd(61001, 71001)[1].addProperty("status", 2);
        odd(61002, 71003)[1].addProperty("status", 1);
        odd(61003, 71005)[2].addProperty("value", "2.00");

        // The first commit is answered one step at a time, with the status 2 removal first; the
        // changed odd is already shown, 10 × 2.0 = 20.0 in row 3, while row 2 keeps 2.40.
        host.click(R.id.tv_bet_commit);
        assertTrue(host.waitFor(() -> "接受盘口移除".equals(host.text(R.id.tv_bet_commit)), 5000));
        assertEquals("2.0", rowText(3, R.id.tv_bet_rate));
        assertEquals("20.0", rowText(3, R.id.tv_amount));
        assertEquals("2.40", rowText(2, R.id.tv_bet_rate));

        // Accepting the removal drops row 0 and leaves three rows, and the button then asks to
        // accept the lock.
        host.click(R.id.tv_bet_commit);
        assertTrue(host.waitFor(() -> "接受盘口锁闭".equals(host.text(R.id.tv_bet_commit)), 5000));
        assertEquals("3", host.text(R.id.tv_size));

        // Accepting the lock places only the two open rows, 71013 and 71005, the second at the new
        // odds of 2.0, so the balance ends at 1000 − 2 × 10 = 980.
        host.click(R.id.tv_bet_commit);
        assertTrue(host.waitFor(() -> host.current() instanceof MatchInfoDetailRefactorActivity, 5000));
        assertEquals("投注成功", ShadowToast.getTextOfLatestToast());
        List<MatchApi.Bet> bets = MatchApi.bets(store);
        assertEquals(2, bets.size());
        assertEquals(71013, bets.get(0).outcomeId);
        assertEquals(71005, bets.get(1).outcomeId);
        assertEquals(2.0, bets.get(1).odds, 0.001);
        assertEquals(980, demo.balance, 0.001);
    }

    @Test
    public void deletingARowBeforeAcceptingChecksTheSlipAgain() {
        Store.User demo = host.loginAs("demo");
        openDetail();
        // Three rows, each staked 10; only 71003 is given status 2 before the commit.
        openSlip(new String[]{"获胜者", "RNG"}, new String[]{"让分 -1.5", "RNG -1.5"}, new String[]{"总局数", "大于2.5"});
        host.current().findViewById(R.id.et_total_amount).requestFocus();
        host.click(R.id.tv_10_total);
        odd(61002, 71003)[1].addProperty("status", 2);

        host.click(R.id.tv_bet_commit);
        assertTrue(host.waitFor(() -> "接受盘口移除".equals(host.text(R.id.tv_bet_commit)), 5000));
        // Deleting row 0 by hand while the removal prompt is up does not count as accepting it.
        host.click(row(0).findViewById(R.id.iv_delete));
        assertEquals("2", host.text(R.id.tv_size));

        // The next commit checks the slip again and repeats the removal prompt, with two rows
        // left.
        host.click(R.id.tv_bet_commit);
        assertTrue(host.waitFor(() -> "接受盘口移除".equals(host.text(R.id.tv_bet_commit)), 5000));
        assertEquals("2", host.text(R.id.tv_size));
        assertEquals("RNG -1.5", rowText(0, R.id.tv_team));
        assertEquals("大于2.5", rowText(1, R.id.tv_team));

        // Accepting now places only 71005 for 10, which shows that 71003 was the RNG -1.5 row; the
        // balance ends at 990.
        host.click(R.id.tv_bet_commit);
        assertTrue(host.waitFor(() -> host.current() instanceof MatchInfoDetailRefactorActivity, 5000));
        assertEquals("投注成功", ShadowToast.getTextOfLatestToast());
        List<MatchApi.Bet> bets = MatchApi.bets(store);
        assertEquals(1, bets.size());
        assertEquals(71005, bets.get(0).outcomeId);
        assertEquals(10, bets.get(0).amount, 0.001);
        assertEquals(990, demo.balance, 0.001);
    }

    @Test
    public void failedRowsStayWithTheirMessages() {
        Store.User demo = host.loginAs("demo");
        openDetail();
        openSlip(new String[]{"获胜者", "RNG"}, new String[]{"获胜者", "IG"}, new String[]{"总局数", "小于2.5"});
        // Stakes of 100, 6000 and 950: 6000 goes over the 5000 limit, and tv_limit turns opaque
        // red (0xFFFF0000).
        typeInRow(0, "100");
        typeInRow(1, "6000");
        assertEquals(0xFFFF0000, ((TextView) row(1).findViewById(R.id.tv_limit)).getCurrentTextColor());
        typeInRow(2, "950");

        // The server takes row 0, leaving 1000 − 100 = 900, and refuses the other two. They stay
        // in the slip with their reasons: the 6000 row is over the limit and the 950 row is more
        // than the 900 left.
        host.click(R.id.tv_bet_commit);
        assertTrue(host.waitFor(() -> "2".equals(host.text(R.id.tv_size)), 5000));
        assertEquals("已成功投注1个,还剩2个订单", ShadowToast.getTextOfLatestToast());
        assertEquals("2", host.text(R.id.tv_size));
        assertEquals("IG", rowText(0, R.id.tv_team));
        assertEquals("超出单注限额", rowText(0, R.id.tv_notice));
        assertEquals("余额不足", rowText(1, R.id.tv_notice));
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.ll_notice).getVisibility());
        // tv_guapi follows the new balance after the partial success.
        assertTrue(host.waitFor(() -> "900.0".equals(host.text(R.id.tv_guapi)), 5000));
        assertEquals(900, demo.balance, 0.001);
    }

    /**
     * Plants a bet on match 50006 straight into the store, without the app: the odds are copied
     * from the odd's current value and the amount is taken off the user's balance.
     */
    private void bet(Store.User u, long market, long odd, double amount) {
        MatchApi.Bet b = new MatchApi.Bet();
        b.id = store.nextId();
        b.userId = u.id;
        b.matchId = 50006;
        b.marketId = market;
        b.outcomeId = odd;
        b.amount = amount;
        b.odds = odd(market, odd)[2].get("value").getAsDouble();
        u.balance -= amount;
        MatchApi.bets(store).add(b);
    }

    private EventsQuizzesActivity openRecords() {
        // Reaches the records through MainActivity's account tab and its rl_tzjl row, then runs
        // 500 ms for the first load.
        host.launch(MainActivity.class);
        host.click(R.id.ll_account);
        host.click(R.id.rl_tzjl);
        assertTrue(host.current() instanceof EventsQuizzesActivity);
        host.run(500);
        return (EventsQuizzesActivity) host.current();
    }

    private XRecyclerView list(int page) {
        // Page 0 lists unsettled bets and page 1 settled ones, as the record tests assert.
        ViewPager vp = host.current().findViewById(R.id.vp_events_quizzes);
        View v = ((android.support.v4.app.Fragment) vp.getAdapter().instantiateItem(vp, page)).getView();
        return ((cn.droidlover.xrecyclerview.XRecyclerContentLayout) v.findViewById(R.id.contentLayout)).getRecyclerView();
    }

    @Test
    public void betRecordsShowUnsettledThenSettledBets() {
        Store.User demo = host.loginAs("demo");
        // 100 on 71001 and 50 on 71002 leave a balance of 850; at 1.60 and 2.30 they would return
        // 160 and 115, and both figures are shown while unsettled.
        bet(demo, 61001, 71001, 100);
        bet(demo, 61001, 71002, 50);
        openRecords();
        assertTrue(host.waitFor(() -> host.texts().contains("投注50"), 5000));
        String t = host.texts();
        for (String s : new String[]{"竞猜记录", "未结订单", "已结订单", "RNG", "@1.60", "获胜者【 全场 】", "英雄联盟-赛前", "投注100", "160", "投注50", "115"}) {
            assertTrue(s + " in\n" + t, t.contains(s));
        }
        assertEquals(2, list(0).getAdapter().getItemCount());
        assertEquals(0, list(1).getAdapter().getItemCount());
        host.current().finish();
        host.idle();

        // endMatch settles the match at 2:1: the 71001 bet pays back 160 and the 71002 bet is
        // lost, so the balance is 850 + 160 = 1010.
        MatchApi.endMatch(store, 50006);
        assertEquals(850 + 160, demo.balance, 0.001);
        openRecords();
        assertTrue(host.waitFor(() -> list(1).getAdapter().getItemCount() == 2 && host.texts().contains("+60"), 5000));
        assertEquals(0, list(0).getAdapter().getItemCount());
        t = host.texts();
        // Settled rows show the profit, 160 − 100 = +60, and the lost stake as −50.
        assertTrue(t, t.contains("[ 2:1 ]") && t.contains("+60") && t.contains("-50") && t.contains("盈亏"));
    }

    /** What the settled records list shows for the bet on this odd. */
    private String settled(String title) {
        // Only the rows laid out in the RecyclerView are searched, so a row scrolled out of view
        // counts as missing.
        XRecyclerView rv = list(1);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // A row's text begins with its odd title and a line break, so matching title + "\n"
            // keeps "IG" from matching a longer title.
            if (AppHost.texts(rv.getChildAt(i)).startsWith(title + "\n")) return AppHost.texts(rv.getChildAt(i));
        }
        return "";
    }

    @Test
    public void eachMarketSettlesByItsOwnRule() {
        Store.User demo = host.loginAs("demo");
        openDetail();
        // Four markets, each staked 10 through tv_10_total, all placed in one commit.
        openSlip(new String[]{"让分 -1.5", "RNG -1.5"}, new String[]{"总局数", "大于2.5"}, new String[]{"第一局一血", "IG"},
                new String[]{"第一局击杀数", "20-30"});
        host.current().findViewById(R.id.et_total_amount).requestFocus();
        host.click(R.id.tv_10_total);
        host.click(R.id.tv_bet_commit);
        assertTrue(host.waitFor(() -> host.current() instanceof MatchInfoDetailRefactorActivity, 5000));

        // At 2:1, RNG -1.5 loses its 10 on a one-map margin. The other three win with profits of
        // 9, 9.50 and 11, which means odds of 1.90, 1.95 and 2.10.
        MatchApi.endMatch(store, 50006);
        openRecords();
        assertTrue(host.waitFor(() -> list(1).getAdapter().getItemCount() == 4 && !settled("20-30").isEmpty(), 5000));
        assertTrue(settled("RNG -1.5"), settled("RNG -1.5").contains("[ 2:1 ]") && settled("RNG -1.5").contains("\n-10\n"));
        assertTrue(settled("大于2.5"), settled("大于2.5").contains("\n+9\n"));
        assertTrue(settled("IG"), settled("IG").contains("\n+9.50\n"));
        assertTrue(settled("20-30"), settled("20-30").contains("\n+11\n"));
        // Each payout is stake plus profit: 1000 − 40 + 19 + 19.5 + 21 = 1019.5, with one 竞猜中奖
        // ledger entry for each winning bet.
        assertEquals(1000 - 40 + 19 + 19.5 + 21, demo.balance, 0.001);
        assertEquals(3, demo.ledger.stream().filter(e -> "竞猜中奖".equals(e.desc)).count());
    }

    @Test
    public void matchesGoLiveAndEndOnTheServersClock() {
        Store.User demo = host.loginAs("demo");
        openDetail();
        openSlip(new String[]{"获胜者", "RNG"});
        typeInRow(0, "100");
        host.click(R.id.tv_bet_commit);
        assertTrue(host.waitFor(() -> host.current() instanceof MatchInfoDetailRefactorActivity, 5000));

        // startHours on the stored match places it relative to the server's clock, and the app
        // reads it on its next request.
        JsonObject m = store.byId("matches", 50006);
        // Half an hour after the start the match is live: the bet is labelled 英雄联盟-滚盘 and nothing
        // is settled yet.
        m.addProperty("startHours", -0.5);
        openRecords();
        assertTrue(host.waitFor(() -> host.texts().contains("英雄联盟-滚盘"), 5000));
        assertEquals(0, list(1).getAdapter().getItemCount());
        host.current().finish();
        host.idle();

        // Moving the start back by the match's full hours ends it, and the server settles the bet
        // without endMatch: 1000 − 100 + 160 = 1060.
        m.addProperty("startHours", -m.get("hours").getAsDouble());
        openRecords();
        assertTrue(host.waitFor(() -> list(1).getAdapter().getItemCount() == 1 && host.texts().contains("+60"), 5000));
        assertTrue(host.texts().contains("[ 2:1 ]"));
        assertEquals(1060, demo.balance, 0.001);
    }

    @Test
    public void betRecordsArePaged() {
        Store.User demo = host.loginAs("demo");
        // Twelve planted bets with stakes from 10 to 21.
        for (int i = 0; i < 12; i++) bet(demo, 61002, 71003, 10 + i);
        openRecords();
        // The first load brings ten rows, and scrolling to the bottom loads the other two.
        assertTrue(host.waitFor(() -> list(0).getAdapter().getItemCount() == 10, 5000));
        XRecyclerView rv = list(0);
        rv.scrollBy(0, 20000);
        assertTrue(host.waitFor(() -> list(0).getAdapter().getItemCount() == 12, 5000));
        rv.scrollBy(0, 20000);
        host.idle();
        // The first planted bet, staked 10, is shown after the second load.
        assertTrue(host.texts().contains("投注10"));
    }
}
