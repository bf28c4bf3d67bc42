/*
 * Exercises the matches tab: its schedule, live and result pages, the game strip that filters
 * them, the date arrows and picker, paging and refresh, and the screen for choosing a game.
 * HomeTest supplies the app start and the tap, pull and lookup helpers. open starts the host on
 * first use, and tests that add seeded matches start it themselves first, so the additions exist
 * before any page loads. day turns a seeded startHours into the date label expected on screen.
 */
package com.ralbero.esports_gambling;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralbero.esports_gambling.ui.activity.ChangeMatchTypeActivity;
import com.ralbero.esports_gambling.ui.activity.MatchInfoDetailRefactorActivity;
import com.ralbero.esports_gambling.ui.fragment.HomeFrag;
import com.ralbero.esports_gambling.ui.fragment.MatchLiveRefactorFrag;
import com.ralbero.esports_gambling.ui.fragment.MatchResultRefactorFrag;
import com.ralbero.esports_gambling.ui.fragment.MatchScheduleRefactorFrag;

import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import static com.ralbero.esports_gambling.HomeTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The matches tab (HomeFrag: schedule, live and result pages with the game strip) and the game choice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MatchesTest {
    /**
     * Null until a test or open starts the app; tearDown closes it only if it was started.
     */
    AppHost host;

    @After
    public void tearDown() throws Exception {
        if (host != null) host.close();
    }

    /** Opens the matches tab from the bottom bar and shows the page (0 schedule, 1 live, 2 result). */
    View open(int page) throws Exception {
        // Starts the app only on first use, so a test can add matches before calling open.
        if (host == null) host = HomeTest.start(false);
        HomeTest.dismissDialogs();
        host.click(R.id.ll_community);
        HomeFrag tab = (HomeFrag) HomeTest.shown(host, HomeFrag.class);
        // Page 0 is shown by default, so only the live and result pages need a tap on their title.
        if (page > 0) HomeTest.tap(host, page == 1 ? "即时" : "赛果");
        host.run(500);
        // Each page is a child fragment of HomeFrag, and the one of the wanted class is returned.
        Class<?> cls = page == 0 ? MatchScheduleRefactorFrag.class : page == 1 ? MatchLiveRefactorFrag.class : MatchResultRefactorFrag.class;
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                // Waits up to 3 s for rows but returns the page even if it stays empty; if no
                // fragment of that class exists, an AssertionError is thrown instead.
                host.waitFor(() -> list(f.getView()).getAdapter().getItemCount() > 0, 3000);
                return f.getView();
            }
        }
        throw new AssertionError(cls);
    }

    static XRecyclerView list(View page) {
        return ((XRecyclerContentLayout) page.findViewById(R.id.contentLayout)).getRecyclerView();
    }

    /** The day of a seeded match, as the server and the rows show it. */
    String day(int matchId) {
        for (JsonElement e : host.server.store.seed("matches")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("id").getAsInt() == matchId) {
                // Now plus startHours hours, formatted in the default time zone: a startHours of
                // 20 read at 10:00 gives tomorrow's date, and read at 02:00 gives today's.
                return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + (long) (m.get("startHours").getAsDouble() * 3600_000L)));
            }
        }
        // Asking for an id that is not in the seed fails the test.
        throw new AssertionError(matchId);
    }

    @Test
    public void pagesListTheirMatchesAndTheGameStripFiltersThem() throws Exception {
        View schedule = open(0);
        String texts = AppHost.texts(schedule);
        // RNG and LGD must be listed with their league and format, and FPX must not.
        assertTrue(texts, texts.contains("RNG") && texts.contains("LGD") && texts.contains("英雄联盟职业联赛/BO3") && !texts.contains("FPX"));
        View strip = host.current().findViewById(R.id.xrlv_match_type);
        // The strip shows each game with the number of its matches on the current page: two 英雄联盟
        // and one 刀塔2 on the schedule.
        assertEquals("英雄联盟(2)\n刀塔2(1)\n", AppHost.texts(strip));
        // Choosing 刀塔2 leaves only its LGD match.
        HomeTest.tap(host, strip, "刀塔2(1)");
        assertTrue(host.waitFor(() -> !AppHost.texts(schedule).contains("RNG"), 3000));
        assertTrue(AppHost.texts(schedule).contains("LGD"));

        View live = open(1);
        // On the live page the counts become 1 and 0, and only the IG match, 进行中, is listed.
        assertTrue(host.waitFor(() -> AppHost.texts(strip()).equals("英雄联盟(1)\n刀塔2(0)\n"), 3000));
        texts = AppHost.texts(live);
        assertTrue(texts, texts.contains("IG\n1.9\n英雄联盟职业联赛/BO5") && texts.contains("进行中") && !texts.contains("RNG"));

        View result = open(2);
        texts = AppHost.texts(result);
        // Fixes the order of the results as EDG, VG, then LGD, with scores of 2:1 and 0:2 and 已结束
        // on each; each \S+ accepts any single token in that place.
        assertTrue(texts, texts.matches("(?s)\\S+\nEDG\n1.85\n英雄联盟职业联赛/BO3\n\\S+\n2\n:\n1\n已结束\nIG.*VG\n2.2\n国际邀请赛/BO3\n\\S+\n0\n:\n2\n已结束\nLGD.*"));
        // The strip filters the result page too.
        HomeTest.tap(host, strip(), "刀塔2(1)");
        assertTrue(host.waitFor(() -> !AppHost.texts(result).contains("EDG"), 3000));
    }

    View strip() {
        return host.current().findViewById(R.id.xrlv_match_type);
    }

    @Test
    public void resultDatesStepByArrowsAndThePicker() throws Exception {
        View result = open(2);
        TextView label = result.findViewById(R.id.tv_match_time);
        // Result days from newest to oldest: 50004, 50005, 50007.
        String latest = day(50004), older = day(50005), oldest = day(50007);
        assertTrue(host.waitFor(() -> latest.contentEquals(label.getText()), 3000));
        // iv_next steps to an older day and iv_previous to a newer one, and each shows only that
        // day's matches.
        host.click(result.findViewById(R.id.iv_next));
        assertTrue(host.waitFor(() -> !AppHost.texts(result).contains("EDG"), 3000));
        assertEquals(older, label.getText().toString());
        assertTrue(AppHost.texts(result).contains("VG"));
        host.click(result.findViewById(R.id.iv_next));
        assertTrue(host.waitFor(() -> AppHost.texts(result).contains("RNG") && !AppHost.texts(result).contains("VG"), 3000));
        assertEquals(oldest, label.getText().toString());
        // At the oldest day iv_next leaves the label unchanged, and iv_previous likewise stops at
        // the latest day.
        host.click(result.findViewById(R.id.iv_next));
        assertEquals(oldest, label.getText().toString());
        host.click(result.findViewById(R.id.iv_previous));
        assertTrue(host.waitFor(() -> AppHost.texts(result).contains("VG") && !AppHost.texts(result).contains("RNG"), 3000));
        host.click(result.findViewById(R.id.iv_previous));
        assertTrue(host.waitFor(() -> AppHost.texts(result).contains("EDG") && !AppHost.texts(result).contains("VG"), 3000));
        host.click(result.findViewById(R.id.iv_previous));
        assertEquals(latest, label.getText().toString());

        // The date label opens a picker that lists 全部 and then every result day, newest first.
        host.click(label);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(host.waitFor(() -> AppHost.texts(picker.getWindow().getDecorView()).equals("选择比赛时间\n取消\n全部\n" + latest + "\n" + older + "\n" + oldest + "\n"), 3000));
        // Choosing 全部 closes the picker and shows the results of all days together.
        host.click((View) withText(picker.getWindow().getDecorView(), "全部").getParent());
        assertFalse(picker.isShowing());
        assertTrue(host.waitFor(() -> AppHost.texts(result).contains("EDG") && AppHost.texts(result).contains("VG"), 3000));
    }

    /** Adds n copies of the first seeded match (ids from 59000), all starting in 20 hours. */
    private void addScheduledCopies(int n) {
        // deepCopy gives each added match its own object, so setting id and startHours changes
        // neither the first seed nor the other copies.
        JsonObject copy = host.server.store.seed("matches").get(0).getAsJsonObject();
        for (int i = 0; i < n; i++) {
            JsonObject m = copy.deepCopy();
            m.addProperty("id", 59000 + i);
            m.addProperty("startHours", 20);
            host.server.store.seed("matches").add(m);
        }
    }

    @Test
    public void schedulePagesOnScrollRefreshesAndStepsToTheNextDay() throws Exception {
        host = HomeTest.start(false);
        // Copies are seeded before open, so the first load already includes them.
        addScheduledCopies(12);
        View schedule = open(0);
        XRecyclerView list = list(schedule);
        // Pages hold ten rows; scrolling to the last row loads the next page, here five more.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(9);
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 15, 3000));
        list.scrollToPosition(0);
        host.idle();
        // Pulling to refresh reloads from the first page, back to ten rows.
        HomeTest.pull(host, ((XRecyclerContentLayout) schedule.findViewById(R.id.contentLayout)).getSwipeRefreshLayout());
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 10, 3000));

        TextView label = schedule.findViewById(R.id.tv_match_time);
        host.click(label);
        // Clicks the picker entry for day(50001); its parent is the clickable item.
        host.click((View) withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), day(50001)).getParent());
        // the picked day's own load ends first: its reply would otherwise replace the next day's
        assertTrue(host.waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0, 3000));
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 10, 3000));
        // iv_next on the schedule steps to the following day, which holds only LGD's match 50002.
        host.click(schedule.findViewById(R.id.iv_next));
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 1 && AppHost.texts(schedule).contains("LGD"), 3000));
        assertEquals(day(50002), label.getText().toString());
    }

    @Test
    public void anEmptyNextPageKeepsTheScheduleShown() throws Exception {
        host = HomeTest.start(false);
        addScheduledCopies(7);
        View schedule = open(0);
        XRecyclerView list = list(schedule);
        assertEquals(10, list.getAdapter().getItemCount());
        // The mock server's request count shows that the scroll asked for another page.
        int before = host.server.server.getRequestCount();
        list.scrollToPosition(9);
        assertTrue(host.waitFor(() -> host.server.server.getRequestCount() > before, 3000));
        // After that reply the list still has ten rows, and the content layout stays visible with
        // RNG still listed.
        host.run(500);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, ((XRecyclerContentLayout) schedule.findViewById(R.id.contentLayout)).getSwipeRefreshLayout().getVisibility());
        assertTrue(AppHost.texts(schedule).contains("RNG"));
    }

    @Test
    public void aRowOpensTheMatchDetailWithItsExtras() throws Exception {
        View result = open(2);
        // Tapping the EDG result row opens its detail.
        HomeTest.tap(host, result, "EDG");
        assertTrue(host.current() instanceof MatchInfoDetailRefactorActivity);
        Intent i = host.current().getIntent();
        assertEquals("50004", i.getStringExtra("matchID"));
        assertEquals("EDG", i.getStringExtra("homeTeamName"));
        assertEquals("IG", i.getStringExtra("awayTeamName"));
        assertEquals("1.85", i.getStringExtra("homeTeamOddValue"));
        // A finished result carries matchStatus 3.
        assertEquals(3, i.getIntExtra("matchStatus", 0));
    }

    @Test
    public void choosingAGameStoresItAndTheMatchesTabTakesItsSwitch() throws Exception {
        host = HomeTest.start(false);
        // 英雄联盟 is shown as selected before any choice is made.
        host.launch(ChangeMatchTypeActivity.class);
        assertTrue(host.waitFor(() -> host.texts().contains("刀塔2"), 3000));
        View lol = (View) withText(host.current().getWindow().getDecorView(), "英雄联盟").getParent();
        assertEquals(View.VISIBLE, lol.findViewById(R.id.iv_game_selected).getVisibility());
        // Tapping a game stores its code and name in the MatchType preferences and closes the
        // screen.
        HomeTest.tap(host, "刀塔2");
        SharedPreferences type = RuntimeEnvironment.getApplication().getSharedPreferences("MatchType", Context.MODE_PRIVATE);
        assertEquals("3296", type.getString("matchType", ""));
        assertEquals("刀塔2", type.getString("matchName", ""));
        assertFalse(host.current() instanceof ChangeMatchTypeActivity);

        // Reopening the screen shows the stored choice, 刀塔2, as selected.
        host.launch(ChangeMatchTypeActivity.class);
        assertTrue(host.waitFor(() -> host.texts().contains("刀塔2"), 3000));
        View dota = (View) withText(host.current().getWindow().getDecorView(), "刀塔2").getParent();
        assertEquals(View.VISIBLE, dota.findViewById(R.id.iv_game_selected).getVisibility());
        host.current().finish();
        host.idle();

        // Opening the matches tab afterwards writes "1" to switchStatus in MatchTypeSwitch.
        open(0);
        SharedPreferences sw = RuntimeEnvironment.getApplication().getSharedPreferences("MatchTypeSwitch", Context.MODE_PRIVATE);
        assertTrue(host.waitFor(() -> "1".equals(sw.getString("switchStatus", "")), 3000));
    }
}
