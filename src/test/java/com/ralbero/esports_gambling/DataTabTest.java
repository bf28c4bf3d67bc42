/*
 * Drives the app's data tab end to end under Robolectric, with an AppHost that launches the app
 * against a mock server whose JSON store the tests can edit. Every test goes through start()
 * (directly or via openTab()), then acts with taps, scrolls and refreshes, and polls with
 * host.waitFor because loads finish asynchronously. It checks rendered rows, the extras of the
 * screens it opens, and the requests the server logged. The private helpers locate fragments,
 * dialogs, tappable views and bound rows the way a user would see them. tearDown closes the host
 * after each test.
 */
package com.ralbero.esports_gambling;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralbero.esports_gambling.ui.activity.HistoryZhanJiActivity;
import com.ralbero.esports_gambling.ui.activity.MainActivity;
import com.ralbero.esports_gambling.ui.activity.SearchActivity;
import com.ralbero.esports_gambling.ui.activity.TeamsOrPlayersDetailActivity;
import com.ralbero.esports_gambling.ui.activity.WebViewJSCallBackNoCacheActivity;
import com.ralbero.esports_gambling.ui.fragment.NewInBriefFrag;
import com.ralbero.esports_gambling.ui.fragment.SubConsultationFrag;
import com.ralbero.esports_gambling.ui.fragment.TeamDataFrag;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import okhttp3.mockwebserver.RecordedRequest;

import static com.ralbero.esports_gambling.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The data tab's jobs: news, flashes, rankings, team/player detail with history, search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DataTabTest {
    /**
     * Set only by start(), so it stays null in a test that fails before launching.
     */
    private AppHost host;

    /**
     * Runs after every test, so each test gets a fresh AppHost.
     */
    @After
    public void tearDown() throws Exception {
        // The null check keeps a failure inside start() from turning into a second error here.
        if (host != null) host.close();
    }

    @Test
    public void newsBannerFiltersPagingAndPages() {
        // After the first page loads, the list holds one banner header at position 0 plus five
        // news rows (page_size=5), which is where the count of 6 comes from.
        View page = openTab("资讯", SubConsultationFrag.class);
        RecyclerView list = ((XRecyclerContentLayout) page.findViewById(R.id.contentLayout)).getRecyclerView();
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 6, 5000));
        // The banner header is reached by laying out position 0 and taking the parent of its
        // pager.
        View header = (View) shown(list, 0).findViewById(R.id.vp_pic).getParent();
        android.support.v4.view.ViewPager banner = header.findViewById(R.id.vp_pic);
        String[] titles = {"LPL春季赛：RNG 2:1 击败 EDG", "IG官宣新打野加盟", "TI预选赛赛程公布", "FPX锁定季后赛名额"};
        assertTrue(host.waitFor(() -> !text(header, R.id.tv_title).isEmpty(), 5000));
        // The test does not assume which slide shows first; it reads the current index and indexes
        // the title array with it.
        int first = banner.getCurrentItem();
        String firstTime = text(header, R.id.tv_time);
        assertEquals(titles[first], text(header, R.id.tv_title));
        // The banner must advance by itself within 8 s; the modulo covers the wrap-around, e.g. a
        // first index of 3 expects slide 0 next.
        assertTrue(host.waitFor(() -> banner.getCurrentItem() == (first + 1) % 4, 8000));
        assertEquals(titles[(first + 1) % 4], text(header, R.id.tv_title));
        assertTrue(text(header, R.id.tv_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d") && !text(header, R.id.tv_time).equals(firstTime));

        host.click(banner.getChildAt(0));
        assertTrue(host.waitFor(() -> host.current() instanceof WebViewJSCallBackNoCacheActivity, 5000));
        // The title in the intent picks which of the four ids the url must carry, e.g. the second
        // title maps to 502.
        int shownBanner = java.util.Arrays.asList(titles).indexOf(host.current().getIntent().getStringExtra("title"));
        assertEquals("http://news.portal.example/?id=" + new int[]{501, 502, 503, 506}[shownBanner], host.current().getIntent().getStringExtra("url"));
        host.current().finish();
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity, 3000));

        // Scrolling to the last row triggers the next page: 1 header + 5 + 5 = 11 rows, and the
        // log must hold the page_index=2 request.
        list.scrollToPosition(5);
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 11, 5000));
        assertTrue(requests().stream().anyMatch(r -> r.contains("/djinformation/list?gameType=all&contentType=all&page_index=2&page_size=5")));
        ((cn.droidlover.xrecyclerview.XRecyclerView) list).onRefresh();
        // A pull-to-refresh drops back to the first page only, so the count returns to 6.
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 6, 5000));

        pick(page, R.id.rl_game_type, "英雄联盟");
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 6 && row(list, 3).contains("新版本上单强势英雄盘点"), 5000));
        pick(page, R.id.rl_content_type, "转会");
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 3, 5000));
        assertEquals("英雄联盟", text(page, R.id.tv_game_type));
        assertTrue(row(list, 1).contains("IG官宣新打野加盟") && row(list, 2).contains("Uzi宣布复出"));

        host.click(shown(list, 1).findViewById(R.id.rl_consulation_item));
        assertTrue(host.waitFor(() -> host.current() instanceof WebViewJSCallBackNoCacheActivity, 5000));
        // List rows open a page on the mock server itself, unlike the banner, which carries an
        // external portal url.
        assertEquals(host.server.url() + "/h5/news/502", host.current().getIntent().getStringExtra("url"));
    }

    @Test
    public void newsAndFlashesPublishedLaterComeFirst() {
        View page = openTab("资讯", SubConsultationFrag.class);
        RecyclerView list = ((XRecyclerContentLayout) page.findViewById(R.id.contentLayout)).getRecyclerView();
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 6, 5000));
        // The store object is shared with the server, so adding entries here changes what the next
        // refresh serves.
        JsonObject data = host.server.store.area("data", JsonObject::new);
        JsonObject news = data.getAsJsonArray("news").get(3).getAsJsonObject().deepCopy();
        news.addProperty("id", 513);
        news.addProperty("hoursAgo", 0);
        news.addProperty("title", "EDG官宣新教练");
        data.getAsJsonArray("news").add(news);
        // The new flashes are dated 0 and 2 days ago, so one opens a new top group and the other
        // joins an existing day.
        data.getAsJsonArray("flashes").add(JsonParser.parseString("{\"daysAgo\": 2, \"time\": \"23:50\", \"isHot\": 0, \"contentBrief\": \"IG公布新赛季目标\"}"));
        data.getAsJsonArray("flashes").add(JsonParser.parseString("{\"daysAgo\": 0, \"time\": \"08:00\", \"isHot\": 0, \"contentBrief\": \"LPL今日赛程更新\"}"));
        ((cn.droidlover.xrecyclerview.XRecyclerView) list).onRefresh();
        assertTrue(host.waitFor(() -> row(list, 1).contains("EDG官宣新教练"), 5000));

        host.click(find(host.current().findViewById(R.id.magic_indicator), "快讯"));
        assertTrue(host.waitFor(() -> fragment(NewInBriefFrag.class) != null && fragment(NewInBriefFrag.class).getView() != null, 3000));
        RecyclerView flashes = ((XRecyclerContentLayout) fragment(NewInBriefFrag.class).getView().findViewById(R.id.contentLayout)).getRecyclerView();
        ((cn.droidlover.xrecyclerview.XRecyclerView) flashes).onRefresh();
        // The day-0 flash forms its own group, raising the group count from 4 to 5 and becoming
        // row 0.
        assertTrue(host.waitFor(() -> flashes.getAdapter().getItemCount() == 5 && row(flashes, 0).equals(day(0) + "\n08:00\nLPL今日赛程更新\n"), 5000));
        // Within a day, 23:50 has to come before the 22:40 flash already in the store, and the
        // group is row 2 because of the new day-0 row.
        assertTrue(row(flashes, 2), row(flashes, 2).startsWith(day(2) + "\n23:50\nIG公布新赛季目标\n22:40\n"));
    }

    @Test
    public void flashesGroupedByDayHotOnlyAndSharePoster() {
        View page = openTab("快讯", NewInBriefFrag.class);
        RecyclerView list = ((XRecyclerContentLayout) page.findViewById(R.id.contentLayout)).getRecyclerView();
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 4, 5000));
        // day(1) is yesterday, so the test data stays relative to the current date.
        assertEquals(day(1) + "\n21:30\nRNG官宣春季赛首发名单\n18:05\nEDG公布新赛季队服\n10:20\nTI门票今日开售\n", row(list, 0));
        assertEquals(day(4) + "\n19:00\nMSI举办城市公布\n11:25\nAster宣布新赞助商\n07:50\nLPL全明星投票开启\n", row(list, 3));
        // The pinned day label is the second child of the list's parent, drawn above the rows.
        TextView pinned = (TextView) ((ViewGroup) page.findViewById(R.id.contentLayout).getParent()).getChildAt(1);
        assertTrue(host.waitFor(() -> day(1).equals(pinned.getText().toString()) && pinned.isShown(), 3000));

        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(1, 0);
        // Idling lets the scroll settle so the pinned label updates to the day of the first
        // visible row.
        host.idle();
        assertEquals(day(2), pinned.getText().toString());

        // Drains the log so the next call sees only the requests caused by the hot toggle.
        requests();
        host.click(page.findViewById(R.id.iv_key));
        // Hot-only mode keeps the four day groups but drops non-hot flashes, e.g. yesterday loses
        // the 18:05 one.
        assertTrue(host.waitFor(() -> row(list, 0).equals(day(1) + "\n21:30\nRNG官宣春季赛首发名单\n10:20\nTI门票今日开售\n"), 5000));
        assertTrue(requests().stream().anyMatch(r -> r.contains("/djinformation/list?page_index=1&page_size=30&isHot=1")));
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(day(3) + "\n13:45\nDOTA2 7.35c版本更新\n", row(list, 2));
        // A second tap turns hot-only off and restores the full list.
        host.click(page.findViewById(R.id.iv_key));
        assertTrue(host.waitFor(() -> row(list, 0).contains("EDG公布新赛季队服"), 5000));

        // Sharing shows two dialogs, the poster and the share sheet; they are the last two shown.
        host.click(shown(list, 0).findViewById(R.id.iv_share));
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        Dialog poster = shown.get(shown.size() - 2), sheet = shown.get(shown.size() - 1);
        assertTrue(poster.isShowing() && sheet.isShowing());
        // The poster joins date and time with no separator.
        assertEquals(day(1) + "21:30", text(poster.getWindow().getDecorView(), R.id.tv_dialog_time));
        assertEquals("RNG官宣春季赛首发名单", text(poster.getWindow().getDecorView(), R.id.tv_dialog_content));
        assertNotNull(((ImageView) poster.findViewById(R.id.iv_QR_code)).getDrawable());
        assertNotNull(sheet.findViewById(R.id.iv_wechat));
        sheet.dismiss();
        host.idle();
        // Dismissing the sheet also has to close the poster.
        assertTrue(!poster.isShowing());
    }

    @Test
    public void rankingsByGameTypeAndParameterOpenDetail() {
        View page = openTab("数据", TeamDataFrag.class);
        RecyclerView list = ((XRecyclerContentLayout) page.findViewById(R.id.contentLayout)).getRecyclerView();
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 4, 5000));
        assertEquals("2024 LPL春季赛", text(page, R.id.tv_match_name));
        // Tied teams share a rank: RNG and FPX are both 3 at 33.3%, after a team ranked 2 is
        // omitted from the checks.
        assertEquals("1\nIG\n83.3%\n", row(list, 0));
        assertEquals("3\nRNG\n33.3%\n", row(list, 2));
        assertEquals("3\nFPX\n33.3%\n", row(list, 3));

        // Tapping the fourth parameter tab re-ranks the same list without waiting, as the asserts
        // right after show.
        host.click(shown(page.findViewById(R.id.xrlv_team_data), 3));
        assertEquals("1\nIG\n13.7\n", row(list, 0));
        assertEquals("2\nFPX\n8.8\n", row(list, 1));

        // Switching game type reloads both the tournament name and the rows.
        host.click(page.findViewById(R.id.rl_dota2));
        assertTrue(host.waitFor(() -> "2024 国际邀请赛".equals(text(page, R.id.tv_match_name)) && list.getAdapter().getItemCount() == 3, 5000));
        assertEquals("1\nLGD\n100.0%\n", row(list, 0));

        host.click(page.findViewById(R.id.rl_team_type));
        // The row type is chosen in a dialog; choosing players changes the list and both header
        // labels.
        host.click(inDialog(R.id.tv_players));
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 6 && row(list, 0).equals("1\nAme\n8.10\n"), 5000));
        assertEquals("选手", text(page, R.id.tv_name));
        assertEquals("选手榜", text(page, R.id.tv_team_type));

        host.click(shown(list, 0));
        assertTrue(host.waitFor(() -> host.current() instanceof TeamsOrPlayersDetailActivity
                && AppHost.texts(host.current().findViewById(android.R.id.content)).contains("Ame"), 5000));
        // The detail screen receives the league, row type, team and tournament as extras.
        Intent in = host.current().getIntent();
        assertEquals("3296", in.getStringExtra("legueId"));
        assertEquals("players", in.getStringExtra("type"));
        assertEquals(21001L, in.getLongExtra("teamId", 0));
        assertEquals(32961L, in.getLongExtra("tournamentId", 0));
    }

    @Test
    public void rankingOrderReversesAndBack() {
        View page = openTab("数据", TeamDataFrag.class);
        RecyclerView list = ((XRecyclerContentLayout) page.findViewById(R.id.contentLayout)).getRecyclerView();
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 4, 5000));
        ImageView arrow = page.findViewById(R.id.iv_averaging_struck);
        host.click(page.findViewById(R.id.rl_averaging_struck));
        assertEquals("3\nFPX\n33.3%\n", row(list, 0));
        assertEquals("3\nRNG\n33.3%\n", row(list, 1));
        assertEquals("1\nIG\n83.3%\n", row(list, 3));
        assertEquals(R.drawable.shape_red_ff4b4b_regular_triangle, org.robolectric.Shadows.shadowOf(arrow.getDrawable()).getCreatedFromResId());
        host.click(page.findViewById(R.id.rl_averaging_struck));
        assertEquals("1\nIG\n83.3%\n", row(list, 0));
        assertEquals("3\nFPX\n33.3%\n", row(list, 3));
        assertEquals(R.drawable.shape_red_ff4b4b_inverted_triangle, org.robolectric.Shadows.shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tournamentSwitchReloadsRankingsAndMovesTheTick() {
        View page = openTab("数据", TeamDataFrag.class);
        RecyclerView list = ((XRecyclerContentLayout) page.findViewById(R.id.contentLayout)).getRecyclerView();
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 4, 5000));
        // The tournament picker marks the current tournament with a tick.
        host.click(page.findViewById(R.id.rl_match_name));
        RecyclerView picker = inDialog(R.id.xrlv_picker);
        assertEquals("2024 LPL春季赛\n", AppHost.texts(picker.getChildAt(0)));
        assertTrue(picker.getChildAt(0).findViewById(R.id.iv_tick).isShown() && !picker.getChildAt(1).findViewById(R.id.iv_tick).isShown());
        host.click(picker.getChildAt(1));
        // Picking the second entry reloads the rankings for it.
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 3 && row(list, 0).equals("1\nRNG\n100.0%\n"), 5000));
        assertEquals("2024 季中冠军赛", text(page, R.id.tv_match_name));

        host.click(page.findViewById(R.id.rl_match_name));
        picker = inDialog(R.id.xrlv_picker);
        // Reopening the picker must show the tick moved to the entry just picked.
        assertTrue(!picker.getChildAt(0).findViewById(R.id.iv_tick).isShown() && picker.getChildAt(1).findViewById(R.id.iv_tick).isShown());
    }

    @Test
    public void teamDetailSwitchesTournamentAndSeesAllHistory() {
        View page = openTab("数据", TeamDataFrag.class);
        RecyclerView list = ((XRecyclerContentLayout) page.findViewById(R.id.contentLayout)).getRecyclerView();
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 4, 5000));
        // Row 2 is RNG, whose detail the asserts below check.
        host.click(shown(list, 2));
        assertTrue(host.waitFor(() -> host.current() instanceof TeamsOrPlayersDetailActivity, 5000));
        ListView matches = host.current().findViewById(R.id.lvfsv_match);
        // The match list fills asynchronously, so its adapter is awaited before reading it.
        assertTrue(host.waitFor(() -> matches.getAdapter() != null, 5000));
        String shown = AppHost.texts(host.current().findViewById(android.R.id.content));
        assertTrue(shown, shown.startsWith("战队详情\n2024 LPL春季赛\nRNG\n33.3%\n胜率\n2\n胜场\n35.7%\n小局胜率\n6.5\n场均击杀\n12.5\n场均助攻\n6\n场次\n"));
        assertEquals(5, matches.getAdapter().getCount());
        assertEquals("2024-04-06 17:00\n战队\nRNG\n0\n:\n2\nFPX\n战队\n", AppHost.texts(matches.getAdapter().getView(0, null, matches)));

        host.click(R.id.tv_see_all);
        assertTrue(host.waitFor(() -> host.current() instanceof HistoryZhanJiActivity, 5000));
        ListView all = host.current().findViewById(R.id.lv_history);
        assertTrue(host.waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() == 6, 5000));
        assertEquals("2024-03-02 17:00\n战队\nRNG\n2\n:\n1\nEDG\n战队\n", AppHost.texts(all.getAdapter().getView(5, null, all)));
        host.click(R.id.iv_back);
        assertTrue(host.waitFor(() -> host.current() instanceof TeamsOrPlayersDetailActivity, 5000));

        // Switching tournament inside the detail reloads stats and matches (two for the second
        // tournament).
        host.click(R.id.rl_tournament_name);
        RecyclerView picker = inDialog(R.id.xrlv_picker);
        host.click(picker.getChildAt(1));
        TextView name = host.current().findViewById(R.id.tv_tournament_name);
        assertTrue(host.waitFor(() -> "2024 季中冠军赛".equals(name.getText().toString()) && matches.getAdapter().getCount() == 2, 5000));
        assertEquals("100.0%", text(host.current().getWindow().getDecorView(), R.id.tv_parameter_1));
        assertEquals("2", text(host.current().getWindow().getDecorView(), R.id.tv_parameter_6));
        host.click(R.id.tv_see_all);
        assertTrue(host.waitFor(() -> host.current() instanceof HistoryZhanJiActivity, 5000));
        // The tournament picked in the detail is passed on to the history screen.
        assertEquals(32802L, host.current().getIntent().getLongExtra("tournamentId", 0));
    }

    @Test
    public void detailPickerListsOnlyTheTournamentsPlayed() {
        View page = openTab("数据", TeamDataFrag.class);
        RecyclerView list = ((XRecyclerContentLayout) page.findViewById(R.id.contentLayout)).getRecyclerView();
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 4, 5000));
        host.click(shown(list, 0));
        assertTrue(host.waitFor(() -> host.current() instanceof TeamsOrPlayersDetailActivity, 5000));
        // Gives the detail half a second to load its tournaments before opening the picker.
        host.run(500);
        host.click(R.id.rl_tournament_name);
        RecyclerView picker = inDialog(R.id.xrlv_picker);
        // The picker must list only the tournaments this team played, here one.
        assertEquals(1, picker.getAdapter().getItemCount());
        assertEquals("2024 LPL春季赛\n", AppHost.texts(picker.getChildAt(0)));
    }

    @Test
    public void searchListsClearsAndOpensTheDetail() throws Exception {
        // Search is launched straight from the main activity rather than through a tab.
        start();
        host.launch(SearchActivity.class, new Intent(host.current(), SearchActivity.class)
                .putExtra("legueId", "3280").putExtra("type", "players"));
        RecyclerView results = host.current().findViewById(R.id.xrlv_search);
        EditText box = host.current().findViewById(R.id.et_searchText);
        box.setText("in");
        // The clear button appears as soon as the box has text.
        assertTrue(host.current().findViewById(R.id.iv_delete).isShown());
        host.click(R.id.tv_search);
        assertTrue(host.waitFor(() -> results.getAdapter().getItemCount() == 2, 5000));
        // "in" is expected to match two players, in this order.
        assertEquals("Ming\n", row(results, 0));
        assertEquals("Doinb\n", row(results, 1));

        box.setText("nobody");
        host.click(R.id.tv_search);
        // A query with no match empties the results.
        assertTrue(host.waitFor(() -> results.getAdapter().getItemCount() == 0, 5000));
        box.setText("in");
        host.click(R.id.tv_search);
        assertTrue(host.waitFor(() -> results.getAdapter().getItemCount() == 2, 5000));
        // Clearing empties both the box and the results and hides the clear button.
        host.click(R.id.iv_delete);
        assertEquals("", box.getText().toString());
        assertEquals(0, results.getAdapter().getItemCount());
        assertTrue(!host.current().findViewById(R.id.iv_delete).isShown());

        // The test expects the upper-case query to find the player shown as Uzi.
        box.setText("UZI");
        host.click(R.id.tv_search);
        assertTrue(host.waitFor(() -> results.getAdapter().getItemCount() == 1, 5000));
        host.click(shown(results, 0).findViewById(R.id.rl_search_item));
        assertTrue(host.waitFor(() -> host.current() instanceof TeamsOrPlayersDetailActivity
                && AppHost.texts(host.current().findViewById(android.R.id.content)).startsWith("队员详情\n2024 LPL春季赛\nUzi\n"), 5000));
        assertEquals(11001L, host.current().getIntent().getLongExtra("teamId", 0));
    }

    /**
     * Launches the app and waits for the main activity; every test starts here.
     */
    private void start() {
        // commit writes synchronously, so the flag is stored before AppHost is built and the app
        // launches.
        RuntimeEnvironment.getApplication().getSharedPreferences("firstGuide", Context.MODE_PRIVATE)
                .edit().putBoolean("hasVisit", true).commit();
        try {
            host = new AppHost();
        } catch (Exception e) {
            // AppHost's constructor throws checked exceptions; wrapping keeps start() free of
            // throws clauses.
            throw new IllegalStateException(e);
        }
        host.launchApp();
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity, 6000));
    }

    /** From the launcher to the data tab, then the page with this tab title. */
    private View openTab(String title, Class<? extends Fragment> page) {
        // Needs no prior start(): it launches the app itself.
        start();
        host.click(R.id.ll_consultation);
        // The page title is looked up in the tab indicator and its tappable ancestor is clicked.
        host.click(find(host.current().findViewById(R.id.magic_indicator), title));
        assertTrue(host.waitFor(() -> fragment(page) != null && fragment(page).getView() != null, 3000));
        return fragment(page).getView();
    }

    /**
     * Looks only one level deep, among child fragments of the current activity's fragments, and
     * returns the first instance of c or null.
     */
    private Fragment fragment(Class<? extends Fragment> c) {
        for (Fragment f : ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments()) {
            for (Fragment g : f.getChildFragmentManager().getFragments()) if (c.isInstance(g)) return g;
        }
        return null;
    }

    /** Opens a white picker from its button and taps the entry with this text. */
    private void pick(View page, int button, String entry) {
        // The picker dialog may take time to fill, hence the wait for the entry before the tap.
        host.click(page.findViewById(button));
        View picker = inDialog(R.id.xrlv_picker);
        assertTrue(host.waitFor(() -> find(picker, entry) != null, 5000));
        host.click(find(picker, entry));
    }

    /** The view with this id in the newest showing dialog that has one (the home popup may show meanwhile). */
    @SuppressWarnings("unchecked")
    private <T extends View> T inDialog(int id) {
        // A one-element array lets the lambda pass out what it found.
        View[] found = new View[1];
        assertTrue(host.waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Scans from the newest dialog back and stops at the first showing one that holds the
            // id, so an older dialog is skipped.
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (shown.get(i).isShowing()) found[0] = shown.get(i).findViewById(id);
            }
            return found[0] != null;
        }, 5000));
        return (T) found[0];
    }

    /** The view a user taps to hit this text: the text itself or its nearest ancestor that takes taps. */
    private static View find(View v, String text) {
        // Depth-first, first match in child order wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            View p = v;
            while (!p.hasOnClickListeners() && p.getParent() instanceof View) p = (View) p.getParent();
            return p;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Scrolls row i of a list into view and gives its view, as a user would bring it on screen to tap it. */
    private View shown(RecyclerView list, int i) {
        // Scrolling and then idling makes the list lay out row i before its children are searched.
        list.scrollToPosition(i);
        host.idle();
        for (int k = 0; k < list.getChildCount(); k++) {
            if (list.getChildAdapterPosition(list.getChildAt(k)) == i) return list.getChildAt(k);
        }
        // Fails the test when the row did not get laid out.
        throw new AssertionError("row " + i + " not shown");
    }

    /** What row i of a list shows, bound the way the list binds it (also rows off screen). */
    @SuppressWarnings("unchecked")
    private static String row(RecyclerView list, int i) {
        RecyclerView.Adapter a = list.getAdapter();
        // A fresh holder is created and bound, so the list's attached views are untouched and rows
        // off screen can be read.
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        // As the assertions show, texts ends each text with a newline.
        return AppHost.texts(h.itemView);
    }

    private static String day(int daysAgo) {
        // Computed from the current local date at call time, in the month-day format the app
        // shows.
        return LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("MM月dd日"));
    }

    /** The requests the server got since the last call: "METHOD path?query body". */
    private List<String> requests() {
        List<String> out = new ArrayList<>();
        try {
            RecordedRequest r;
            // A zero timeout returns null once the queue is empty, so the loop drains what is
            // logged and never blocks.
            while ((r = host.server.server.takeRequest(0, TimeUnit.MILLISECONDS)) != null) {
                out.add(r.getMethod() + " " + r.getPath() + " " + r.getBody().readUtf8());
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }
}
