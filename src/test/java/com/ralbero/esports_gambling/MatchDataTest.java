/*
 * Tests the match prediction and data screen and the forecast contest, each against a fresh
 * AppHost that setUp builds and tearDown closes. Tests seed the server's store directly, through
 * store users and MatchApi bets, then launch the screen through the host and compare visible
 * texts. assertShows waits up to 5 s for all its texts before asserting each one, so a failure
 * names the missing text and prints the whole screen. settledBet and openForecast build the
 * contest's state: bets already settled, then the forecast screen opened the way a web page's
 * bridge call opens it.
 */
package com.ralbero.esports_gambling;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralbero.esports_gambling.ui.activity.ForecastActivity;
import com.ralbero.esports_gambling.ui.activity.MatchPredictionAndDataDetailActivity;
import com.ralbero.esports_gambling.ui.activity.PlayMethod2Activity;
import com.ralbero.esports_gambling.ui.activity.WebViewJSCallBackNoCache2Activity;
import com.ralbero.esports_gambling.web.WebCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.MatchApi;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The prediction and data screen and the forecast contest. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class MatchDataTest {
    private AppHost host;
    /**
     * The host's store, kept for seeding bets and users.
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

    private void assertShows(String... texts) {
        // Waits first so a slow answer does not fail the check; the asserts below then run either
        // way.
        host.waitFor(() -> { String t = host.texts(); for (String s : texts) if (!t.contains(s)) return false; return true; }, 5000);
        String t = host.texts();
        for (String s : texts) assertTrue(s + " in\n" + t, t.contains(s));
    }

    @Test
    public void predictionTabShowsOddsAndHeadToHeadThenDataTabTheHistory() {
        host.loginAs("demo");
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // The screen reads the match-type switch and match type from these preferences, so they
        // are set before the launch.
        app.getSharedPreferences("MatchTypeSwitch", Context.MODE_PRIVATE).edit().putString("switchStatus", "0").commit();
        app.getSharedPreferences("MatchType", Context.MODE_PRIVATE).edit().putString("matchType", "3280").commit();
        Intent i = new Intent().putExtra("matchID", "50006").putExtra("homeTeamName", "RNG").putExtra("awayTeamName", "IG")
                .putExtra("homeTeamOddValue", "1.60").putExtra("vistingTeamOddValue", "2.30").putExtra("matchStatus", 1);
        host.launch(MatchPredictionAndDataDetailActivity.class, i);
        // A first-game label stands for the odds answer having arrived before the other texts are
        // checked.
        assertTrue(host.waitFor(() -> host.texts().contains("第一局击杀数"), 5000));
        assertShows("RNG", "IG", "英雄联盟职业联赛", "进行中", "1.60", "2.30", "全场", "第1局", "获胜者", "胜率", "100%", "0%", "交手胜场");

        host.click(R.id.btn_data);
        assertTrue(host.waitFor(() -> host.texts().contains("历史交锋"), 5000));
        assertShows("RNG近期战况", "IG近期战况", "EDG", "2:0", "LPL");
        assertEquals("1", ((android.widget.TextView) host.current().findViewById(R.id.tv_score_left)).getText().toString());
        assertEquals("3", ((android.widget.TextView) host.current().findViewById(R.id.tv_score_right)).getText().toString());
        android.widget.ListView form = host.current().findViewById(R.id.lvfsv_historical_data);
        // Each form row's visible texts, one per line: RNG's value, the label, IG's value.
        String[] rows = {"100\n胜率\n0\n", "50\n一血率\n60\n", "100\n一塔率\n40\n", "36.0\n场均击杀\n26.5\n", "100\n+1.5获胜率\n50\n", "100\n-1.5获胜率\n0\n"};
        // Up to 5 s for the list to lay out all six rows.
        assertTrue(host.waitFor(() -> form.getChildCount() == rows.length, 5000));
        for (int k = 0; k < rows.length; k++) assertEquals(rows[k], AppHost.texts(form.getChildAt(k)));
    }

    @Test
    public void leavingTheDataTabBeforeItsMatchArrives() throws Exception {
        // Built outside the host's stack so leaveBeforeAnswers can destroy it itself; setup runs
        // it through create to resume.
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MatchPredictionAndDataDetailActivity.class)
                .putExtra("matchID", "50006").putExtra("homeTeamName", "RNG").putExtra("awayTeamName", "IG").putExtra("matchStatus", 1);
        ActivityController<MatchPredictionAndDataDetailActivity> screen = Robolectric.buildActivity(MatchPredictionAndDataDetailActivity.class, i).setup();
        host.waitFor(() -> AppHost.runningCalls() == 0, 5000);
        // The data tab's calls start here and are still running when the screen is destroyed; the
        // test passes if their late answers raise nothing.
        screen.get().findViewById(R.id.btn_data).performClick();
        host.leaveBeforeAnswers(screen);
    }

    private void settledBet(Store.User u, long odd, boolean won) {
        MatchApi.Bet b = new MatchApi.Bet();
        b.id = store.nextId();
        b.userId = u.id;
        b.matchId = 50007;
        b.marketId = 61101;
        b.outcomeId = odd;
        b.amount = 100;
        // Outcome 71101 pays 1.65 and any other 2.2; status 2 is won, 3 lost. A 100 stake won at
        // 1.65 returns 165.
        b.odds = odd == 71101 ? 1.65 : 2.2;
        b.status = won ? 2 : 3;
        MatchApi.bets(store).add(b);
    }

    private ForecastActivity openForecast() {
        host.launch(PlayMethod2Activity.class);
        // The bridge call a web page would make opens the forecast screen; the host follows the
        // started activity.
        new WebCallBack(host.current(), "").forecastMatch("2");
        assertTrue(host.waitFor(() -> host.current() instanceof ForecastActivity, 5000));
        // Half a second more so the screen's own requests can answer.
        host.run(500);
        return (ForecastActivity) host.current();
    }

    @Test
    public void forecastShowsMyRankAndRecordsTheRankingAndTheRules() {
        Store.User demo = host.loginAs("demo");
        Store.User other = store.addUser("rival", null, "13900000000");
        settledBet(demo, 71101, true);
        settledBet(other, 71102, false);
        openForecast();
        // Demo's one bet of 100 won at 1.65: 10000 − 100 + 165 = 10065.00, one win in one bet
        // gives 100.00% and first place.
        assertShows("预测大赛", "10065.00", "1名", "100.00%", "5000瓜皮", "结算", "+165.00虚拟币", "中奖", "RNG vs IG");

        ViewPager vp = host.current().findViewById(R.id.vp_forecast);
        vp.setCurrentItem(1);
        host.idle();
        // The ranking page: rival lost 100, leaving 9900.00 and 0.00%.
        assertShows("我的名次:1", "准确率:100.00%", "我的虚拟币:10065.00", "rival", "9900.00", "2000瓜皮", "0.00%");

        // The rules button opens the web view screen.
        host.click(R.id.iv_right);
        assertTrue(host.current() instanceof WebViewJSCallBackNoCache2Activity);
    }

    @Test
    public void forecastWithoutBetsAsksToTakePart() {
        host.loginAs("demo");
        openForecast();
        // With no bets the balance stays at the starting 10000.00 and the take-part prompt shows.
        assertShows("您还没有参与预测", "10000.00");
        assertEquals(View.VISIBLE, host.current().findViewById(R.id.ll_not_take_part).getVisibility());
    }
}
