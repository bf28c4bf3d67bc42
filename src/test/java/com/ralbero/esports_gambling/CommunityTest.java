/*
 * Drives the community screens end to end: each test opens the app through AppHost, moves between
 * screens by clicking real views, and checks both what the screens show and the CommunityApi.State
 * that the host's server answers from. Tests change that state directly, either before a screen
 * loads or before a refresh, to control what the app fetches next. The list() and row() helpers
 * find the current screen's visible XRecyclerView and scroll through it until they reach a row
 * with a given text. This way the checks do not depend on which rows happen to be laid out at the
 * moment.
 */
package com.ralbero.esports_gambling;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralbero.esports_gambling.customview.MarqueeTextView;
import com.ralbero.esports_gambling.ui.activity.CommunityActivity;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.ralbero.esports_gambling.ui.activity.MainActivity;
import com.ralbero.esports_gambling.ui.activity.MyPostActivity;
import com.ralbero.esports_gambling.ui.activity.NoticeActivity;
import com.ralbero.esports_gambling.ui.activity.PostDetailsActivity;
import com.ralbero.esports_gambling.ui.activity.PostMessageActivity;
import com.ralbero.esports_gambling.ui.activity.SetActivity;
import com.yzs.imageshowpickerview.ImageShowPickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.CommunityApi;
import stubserver.Store;

import static com.ralbero.esports_gambling.AppHost.find;
import static com.ralbero.esports_gambling.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community: feed, likes, writing a post, a post's details, my posts and notices, through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    /**
     * These are titles of two seeded posts, used to find their rows. MINE belongs to the demo
     * account, because demo is offered the delete action on it and can delete it.
     */
    private static final String RNG = "今晚RNG对EDG怎么看", MINE = "第一次竞猜就中了";
    private AppHost host;
    /**
     * This is the same object the server answers from. Edits made here show up in the app's next
     * request, and the app's writes can be checked here.
     */
    private CommunityApi.State community;

    @Before
    public void setUp() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // This is set before the host starts, so the first launch finds the guide already visited,
        // and mineTab can expect MainActivity.
        app.getSharedPreferences("firstGuide", Context.MODE_PRIVATE).edit().putBoolean("hasVisit", true).commit();
        // Granted before any screen needs them, so the file picks in pickImage go ahead without a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host = new AppHost();
        // The state is looked up from this host's store, so it belongs to this test alone.
        community = CommunityApi.state(host.server.store);
    }

    @After
    public void tearDown() throws IOException {
        host.close();
    }

    @Test
    public void feedShowsPostsPagesRefreshesFiltersAndOpensAPost() {
        CommunityActivity feed = openFeed();
        View first = row(RNG);
        assertEquals("电竞老王", text(first, R.id.tv_user_name));
        assertEquals("两边状态都不错，我押RNG小胜。", text(first, R.id.tv_content));
        // The time changes from run to run, so only its yyyy-MM-dd HH:mm:ss shape is checked.
        assertTrue(text(first, R.id.tv_create_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("竞猜心得", text(first, R.id.tv_content_type));
        assertEquals("2", text(first, R.id.tv_like_amount));
        assertEquals("2", text(first, R.id.tv_reply_amount));
        // The post has two images. The third image view is INVISIBLE, not GONE, so it keeps its
        // space in the row.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_image_two).getVisibility());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.iv_image_three).getVisibility());
        // This post goes into index 0 of the state after page 1 has already loaded. It can only
        // appear through the refresh below.
        addPost(0, 900002, "刚发的新帖");
        XRecyclerContentLayout content = feed.findViewById(R.id.contentLayout);
        // Turning the spinner on first gives the wait below something to watch: the refresh is
        // done when the list turns the spinner off again.
        content.getSwipeRefreshLayout().setRefreshing(true);
        content.getRecyclerView().onRefresh();
        assertTrue(host.waitFor(() -> !content.getSwipeRefreshLayout().isRefreshing(), 5000));
        assertEquals(0, list().getChildAdapterPosition(row("刚发的新帖")));
        // row() scrolls to the end of the list, which starts load-more. This page-2 title appears
        // only after that.
        assertTrue("page 2 comes when the list reaches its end", host.waitFor(() -> row("老玩家回归") != null, 5000));

        // Choosing a game in the picker refetches the feed. The RNG post is not in that game, so
        // its row has to disappear.
        pick(R.id.rl_game_type, "刀塔2");
        assertEquals("刀塔2", text(feed.getWindow().getDecorView(), R.id.tv_game_type));
        assertTrue(host.waitFor(() -> row("刀塔2新版本上分心得") != null && row(RNG) == null, 5000));
        pick(R.id.rl_content_type, "综合");
        // Adding a content-type filter on top of the game filter leaves exactly 3 rows.
        assertTrue(host.waitFor(() -> list().getAdapter().getItemCount() == 3 && row("TI冠军竞猜开启") == null, 5000));

        host.click(row("刀塔2新版本上分心得").findViewById(R.id.ll_post_item));
        // The details screen has its own list. Replies are matched on tv_content because they have
        // no title.
        assertTrue(host.waitFor(() -> host.current() instanceof PostDetailsActivity && row("学到了", R.id.tv_content) != null, 5000));
        assertTrue(host.texts().contains("新版本辅助位收益很高，多做视野。"));
    }

    @Test
    public void hornsScrollInTheTrumpetBarUntilPlayedOutAndFollowTheGameFilter() {
        CommunityActivity feed = openFeed();
        // A broadcast sent too early could miss the feed. The test waits until one of the server's
        // socket connections has registered a tagOid.
        assertTrue(host.waitFor(() -> host.server.store.sockets.values().stream().anyMatch(s -> s.has("tagOid")), 4000));
        View bar = feed.findViewById(R.id.ll_trumpet);
        MarqueeTextView marquee = feed.findViewById(R.id.mqtv_trumpet);
        // The trumpet bar stays hidden until a horn arrives.
        assertEquals(View.GONE, bar.getVisibility());
        host.server.broadcast(1, "演示玩家：RNG必胜！");
        host.server.broadcast(2, "粉丝：EDG加油");
        // Both horns are queued. The first one shows, and the second waits for its turn.
        assertTrue(host.waitFor(() -> "演示玩家：RNG必胜！".contentEquals(marquee.getText()), 3000));
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Moving the main looper forward 15 s of simulated time plays out the first horn. The next
        // 15 s plays out the second, and with no horns left the bar hides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("粉丝：EDG加油", marquee.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(View.GONE, bar.getVisibility());

        // After a game is picked, the connection has to register a tagOid other than "all".
        pick(R.id.rl_game_type, "刀塔2");
        assertTrue(host.waitFor(() -> host.server.store.sockets.values().stream()
                .anyMatch(s -> s.has("tagOid") && !"all".equals(s.get("tagOid").getAsString())), 3000));
    }

    @Test
    public void likeAsksToLogInThenLikesAndUnlikesAPost() {
        openFeed();
        // While logged out, the like button shows a toast and opens LoginActivity instead of
        // calling the server.
        host.click(row(RNG).findViewById(R.id.iv_like));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof LoginActivity);
        ((EditText) host.current().findViewById(R.id.et_user_name)).setText("demo");
        ((EditText) host.current().findViewById(R.id.et_user_password)).setText("123456");
        host.click(R.id.tv_login);
        // After login the app goes back to MainActivity and not to the feed, so the test opens the
        // feed again.
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity, 5000));
        host.click(R.id.ll_account);
        host.click(R.id.rl_wdsq);
        assertTrue(host.waitFor(() -> host.current() instanceof CommunityActivity && row(RNG) != null, 5000));

        host.click(row(RNG).findViewById(R.id.iv_like));
        assertTrue(host.waitFor(() -> "3".equals(text(row(RNG), R.id.tv_like_amount)), 5000));
        // 10001 is demo's user id; the post-writing test checks the same id on demo's new post.
        assertTrue(community.post(101).likes.contains(10001L));
        // A second tap on the same row takes the like back, and the count returns to 2.
        host.click(row(RNG).findViewById(R.id.iv_like));
        assertTrue(host.waitFor(() -> "2".equals(text(row(RNG), R.id.tv_like_amount)), 5000));
        assertFalse(community.post(101).likes.contains(10001L));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // as the start command runs
    public void writesAPostWithTagsAndTwoImagesThatThenLeadsTheFeed() throws Exception {
        host.loginAs("demo");
        openFeed();
        host.click(R.id.iv_add_post);
        assertTrue(host.waitFor(() -> host.current() instanceof PostMessageActivity, 3000));
        // Runs the looper for 300 ms so the new screen finishes starting before anything is typed.
        host.run(300);
        host.type(R.id.et_post_title, "我的新帖子");
        // The counter shows the typed length over a limit of 30, so a five-character title gives
        // 5/30.
        assertEquals("5/30", text(host.current().getWindow().getDecorView(), R.id.tv_remaining_words));
        host.type(R.id.et_post_content, "大家来讨论");
        pick(R.id.rl_game_type, "英雄联盟");
        pick(R.id.rl_content_type, "竞猜心得");
        pickImage();
        pickImage();
        host.click(R.id.tv_confirm);
        // Sending uploads both images before publishing, which is why this wait allows 8000 ms.
        // The new post has to be the top row of the feed.
        assertTrue(host.waitFor(() -> host.current() instanceof CommunityActivity && list().getChildCount() > 0
                && "我的新帖子".equals(text(list().getChildAt(0), R.id.tv_title)), 8000));
        assertEquals("发帖成功", ShadowToast.getTextOfLatestToast());

        CommunityApi.Post p = community.posts.get(0);
        assertEquals("我的新帖子", p.title);
        assertEquals(10001, p.userId);
        // The picker labels are sent as ids, and the post stores them as strings.
        assertEquals("3280", p.game);
        assertEquals("2", p.tag);
        // The images are comma-joined URLs on the same server. A non-empty body from each one
        // shows the upload was stored.
        String[] images = p.images.split(",");
        assertEquals(p.images, 2, images.length);
        for (String image : images) {
            assertTrue(p.images, image.startsWith(host.server.url() + "/dj-api/file/u/"));
            assertTrue(fetch(image).length > 0);
        }
        View first = list().getChildAt(0);
        assertEquals("我的新帖子", text(first, R.id.tv_title));
        assertEquals("竞猜心得", text(first, R.id.tv_content_type));
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_images).getVisibility());
    }

    @Test
    public void detailsShowRepliesTakeARepliesWithImageAndLikesThatTheFeedFollows() throws Exception {
        host.loginAs("demo");
        openFeed();
        host.click(row(RNG).findViewById(R.id.ll_post_item));
        assertTrue(host.waitFor(() -> host.current() instanceof PostDetailsActivity && row("EDG下路更稳，我站EDG。", R.id.tv_content) != null, 5000));
        // The header counts the two seeded replies.
        assertTrue(host.texts().contains("全部评论(2)"));
        assertTrue(host.texts().contains("举报"));

        // An empty reply is stopped with a toast before anything is sent.
        host.click(R.id.tv_confirm);
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        host.type(R.id.et_reply, "我也看好RNG");
        pickImage();
        assertEquals("a reply takes one image: no add cell left", 1, ((ViewGroup) host.current().findViewById(R.id.it_picker_view)).getChildCount());
        host.click(R.id.tv_confirm);
        // The header count goes from 2 to 3 as the new reply appears. replies.get(0) below is the
        // new reply, so new replies go to the front.
        assertTrue(host.waitFor(() -> host.texts().contains("全部评论(3)") && row("我也看好RNG", R.id.tv_content) != null, 8000));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        CommunityApi.Reply reply = community.post(101).replies.get(0);
        assertEquals("我也看好RNG", reply.content);
        assertTrue(reply.image.startsWith(host.server.url() + "/dj-api/file/u/"));
        assertEquals(View.VISIBLE, row("我也看好RNG", R.id.tv_content).findViewById(R.id.iv_image).getVisibility());

        View edg = row("EDG下路更稳，我站EDG。", R.id.tv_content);
        host.click(edg.findViewById(R.id.iv_reply_like));
        // The new reply pushed the EDG reply to index 1, which is why the like is checked on
        // replies.get(1).
        assertTrue(host.waitFor(() -> "2".equals(text(row("EDG下路更稳，我站EDG。", R.id.tv_content), R.id.tv_reply_like_amount)), 5000));
        assertTrue(community.post(101).replies.get(1).likes.contains(10001L));
        host.click(row("EDG下路更稳，我站EDG。", R.id.tv_content).findViewById(R.id.iv_reply_like));
        assertTrue(host.waitFor(() -> "1".equals(text(row("EDG下路更稳，我站EDG。", R.id.tv_content), R.id.tv_reply_like_amount)), 5000));

        // The post itself is adapter position 0 of the details list, and it has its own like
        // button.
        list().scrollToPosition(0);
        host.idle();
        host.click(list().getChildAt(0).findViewById(R.id.iv_like));
        assertTrue(host.waitFor(() -> "3".equals(text(list().getChildAt(0), R.id.tv_like_amount)), 5000));
        assertTrue(community.post(101).likes.contains(10001L));

        // When the test goes back, the feed row has to show the like and the third reply without a
        // manual refresh.
        host.click(R.id.iv_back);
        assertTrue(host.waitFor(() -> host.current() instanceof CommunityActivity, 3000));
        host.run(300);
        assertEquals("3", text(row(RNG), R.id.tv_like_amount));
        assertEquals("3", text(row(RNG), R.id.tv_reply_amount));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // as the start command runs
    public void aReplyWithoutImageAfterOneWithAnImageCarriesNoImage() throws Exception {
        host.loginAs("demo");
        openFeed();
        host.click(row(RNG).findViewById(R.id.ll_post_item));
        assertTrue(host.waitFor(() -> host.current() instanceof PostDetailsActivity && row("EDG下路更稳，我站EDG。", R.id.tv_content) != null, 5000));
        host.type(R.id.et_reply, "我也看好RNG");
        pickImage();
        host.click(R.id.tv_confirm);
        assertTrue(host.waitFor(() -> row("我也看好RNG", R.id.tv_content) != null, 8000));
        assertTrue(community.post(101).replies.get(0).image.startsWith(host.server.url() + "/dj-api/file/u/"));

        // Gives the screen 700 ms after the first reply is posted before the second reply is
        // typed.
        host.run(700);
        host.type(R.id.et_reply, "再补充一句");
        host.click(R.id.tv_confirm);
        assertTrue(host.waitFor(() -> row("再补充一句", R.id.tv_content) != null, 8000));
        // get(0) is now the second reply. An empty image string shows that the image picked for
        // the first reply was not sent again.
        assertEquals("", community.post(101).replies.get(0).image);
        assertEquals(View.GONE, row("再补充一句", R.id.tv_content).findViewById(R.id.iv_image).getVisibility());
    }

    @Test
    public void comingBackToTheDetailsAfterPageTwoShowsEachReplyOnce() {
        // Adds 25 replies to post 101, each one a minute older than the one before, so the details
        // list needs a second page.
        for (int i = 1; i <= 25; i++) {
            CommunityApi.Reply x = new CommunityApi.Reply();
            x.id = 70000 + i;
            x.userId = 900001;
            x.username = "路人";
            x.content = "第" + i + "条评论";
            x.time = System.currentTimeMillis() - i * 60_000L;
            community.post(101).replies.add(x);
        }
        openFeed();
        host.click(row(RNG).findViewById(R.id.ll_post_item));
        assertTrue(host.waitFor(() -> host.current() instanceof PostDetailsActivity && row("第18条评论", R.id.tv_content) != null, 5000));
        assertTrue("page 2 comes at the list's end", host.waitFor(() -> row("第25条评论", R.id.tv_content) != null, 5000));

        list().scrollToPosition(0);
        host.idle();
        // Liking while logged out opens the login screen. Going back then makes the details screen
        // reload.
        host.click(list().getChildAt(0).findViewById(R.id.iv_like));
        assertTrue(host.waitFor(() -> host.current() instanceof LoginActivity, 3000));
        host.current().onBackPressed();
        assertTrue(host.waitFor(() -> host.current() instanceof PostDetailsActivity, 3000));
        // After the reload, the list should hold the post header plus page 1's 20 replies, which
        // is 21 items. Page 2 is not kept and page 1 is not added twice.
        assertTrue("the post and page 1 again, no page twice", host.waitFor(() -> list().getAdapter().getItemCount() == 1 + 20, 5000));
        // After 500 ms more, the count is checked again so that a late second load would still be
        // caught.
        host.run(500);
        assertEquals(21, list().getAdapter().getItemCount());
    }

    @Test
    public void deletesOwnPostAndReplyAndReportsOthersAfterTheConfirm() {
        host.loginAs("demo");
        openFeed();
        host.click(row(RNG).findViewById(R.id.ll_post_item));
        assertTrue(host.waitFor(() -> host.current() instanceof PostDetailsActivity && row("EDG下路更稳，我站EDG。", R.id.tv_content) != null, 5000));
        View edg = row("EDG下路更稳，我站EDG。", R.id.tv_content);
        // Someone else's reply offers report, and the trailing "   |" separator is part of the
        // label's text.
        assertEquals("举报   |", text(edg, R.id.tv_delete_inform));
        host.click(edg.findViewById(R.id.tv_delete_inform));
        assertTrue(host.waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // No reply was added in this test, so get(0) is still the EDG reply. Reporting a reply
        // needs no confirmation, while the post in the header asks for one.
        assertTrue(community.post(101).replies.get(0).reports.contains(10001L));
        confirmHeaderAction("举报", "确定举报帖子吗?");
        assertTrue(host.waitFor(() -> community.post(101).reports.contains(10001L), 5000));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof PostDetailsActivity);
        host.click(R.id.iv_back);

        assertTrue(host.waitFor(() -> host.current() instanceof CommunityActivity, 3000));
        host.click(row(MINE).findViewById(R.id.ll_post_item));
        assertTrue(host.waitFor(() -> host.current() instanceof PostDetailsActivity && row("恭喜恭喜！", R.id.tv_content) != null, 5000));
        host.type(R.id.et_reply, "谢谢大家");
        host.click(R.id.tv_confirm);
        assertTrue(host.waitFor(() -> row("谢谢大家", R.id.tv_content) != null, 5000));
        View own = row("谢谢大家", R.id.tv_content);
        // demo's own reply offers delete instead of report.
        assertEquals("删除   |", text(own, R.id.tv_delete_inform));
        host.click(own.findViewById(R.id.tv_delete_inform));
        assertTrue(host.waitFor(() -> row("谢谢大家", R.id.tv_content) == null, 5000));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // A deleted reply is only flagged, while the deleted post below disappears from the state
        // completely.
        assertTrue(community.post(103).replies.get(0).deleted);

        // Confirming the post's deletion closes the details screen and goes back to the feed.
        confirmHeaderAction("删除帖子", "确定删除帖子吗?");
        assertTrue(host.waitFor(() -> host.current() instanceof CommunityActivity, 5000));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(community.post(103));
        host.run(300);
        // When the test returns, the feed refetches: 9 rows remain, and the LPL post now sits at
        // adapter position 2.
        assertEquals(9, list().getAdapter().getItemCount());
        assertEquals("0", text(row("LPL春季赛预测"), R.id.tv_reply_amount));
        assertEquals(2, list().getChildAdapterPosition(row("LPL春季赛预测")));
    }

    @Test
    public void myPostsFromSettingsArePagedAndOpenTheirDetails() {
        host.loginAs("demo");
        // Ten more of demo's posts are added at the end of the state, so the last of them shows up
        // only after row() reaches the end of the list.
        for (int i = 1; i <= 10; i++) addPost(community.posts.size(), 10001, "我的第" + i + "帖");
        mineTab();
        host.click(R.id.rl_gdsz);
        assertTrue(host.waitFor(() -> host.current() instanceof SetActivity, 3000));
        host.click(R.id.rl_my_tiezi);
        assertTrue(host.waitFor(() -> host.current() instanceof MyPostActivity && row(MINE) != null, 5000));
        assertTrue(host.texts().contains("我的帖子"));
        // The screen lists only the logged-in user's posts, so another author's post is missing.
        assertNull(row(RNG));
        assertTrue(host.waitFor(() -> row("我的第10帖") != null, 5000));
        host.click(row(MINE).findViewById(R.id.ll_post_item));
        assertTrue(host.waitFor(() -> host.current() instanceof PostDetailsActivity && row("恭喜恭喜！", R.id.tv_content) != null, 5000));
        assertTrue(host.texts().contains("删除帖子"));
    }

    @Test
    public void noticesMarkUnreadOpenTheirPostMarkAllReadAndDelete() throws IOException {
        String n1 = "小鱼干 评论了你的帖子：第一次竞猜就中了", n2 = "电竞老王 评论了你的帖子：第一次竞猜就中了";
        host.loginAs("demo");
        mineTab();
        host.click(R.id.iv_notice);
        assertTrue(host.waitFor(() -> host.current() instanceof NoticeActivity && row(n2, R.id.tv_content) != null, 5000));
        // The tv_point dot is visible only on unread notices. n1 starts unread and n2 starts read.
        assertEquals(View.VISIBLE, row(n1, R.id.tv_content).findViewById(R.id.tv_point).getVisibility());
        assertEquals(View.GONE, row(n2, R.id.tv_content).findViewById(R.id.tv_point).getVisibility());

        host.click(row(n1, R.id.tv_content).findViewById(R.id.rl_notice_item));
        assertTrue(host.waitFor(() -> host.current() instanceof PostDetailsActivity && row("恭喜恭喜！", R.id.tv_content) != null, 5000));
        // Opening a notice marks it read on the server, and get(0) is n1.
        assertTrue(community.notices.get(0).read);
        host.click(R.id.iv_back);
        assertTrue(host.waitFor(() -> host.current() instanceof NoticeActivity
                && row(n1, R.id.tv_content).findViewById(R.id.tv_point).getVisibility() == View.GONE, 5000));

        // A new user replies through the API, which leaves a fresh notice for demo. The list is
        // then refreshed by calling onRefresh directly.
        Store.User fan = host.server.store.addUser("fan01", null, "13900000001");
        host.call(host.server.store.login(fan), "/api/comment/reply", "{\"comment_id\":103,\"content\":\"顶一个\",\"child_comment_url\":\"\"}");
        String n3 = "fan01 评论了你的帖子：第一次竞猜就中了";
        ((XRecyclerView) list()).onRefresh();
        assertTrue(host.waitFor(() -> row(n3, R.id.tv_content) != null, 5000));
        assertEquals(View.VISIBLE, row(n3, R.id.tv_content).findViewById(R.id.tv_point).getVisibility());
        // Read-all clears every dot on the screen and every read flag in the state.
        host.click(R.id.tv_read_all);
        assertTrue(host.waitFor(() -> row(n3, R.id.tv_content).findViewById(R.id.tv_point).getVisibility() == View.GONE, 5000));
        for (CommunityApi.Notice n : community.notices) assertTrue(n.read);

        // A long press asks for confirmation first. n3 went to the front, so the order is n3, n1,
        // n2, and n2 is get(2).
        row(n2, R.id.tv_content).findViewById(R.id.rl_notice_item).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(find(dialog.getWindow().getDecorView(), "确定删除消息"));
        host.click(dialog.findViewById(R.id.dialog_btn_ensure));
        assertTrue(host.waitFor(() -> row(n2, R.id.tv_content) == null, 5000));
        assertTrue(community.notices.get(2).deleted);

        // The post is flagged deleted directly in the state. Opening its notice should then show a
        // toast and close the details screen.
        community.post(103).deleted = true;
        host.click(row(n1, R.id.tv_content).findViewById(R.id.rl_notice_item));
        assertTrue("the details of a deleted post close", host.waitFor(() -> host.current() instanceof NoticeActivity, 5000));
        assertEquals("该帖子已被删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noticesWhenLoggedOutOpenOneLoginScreen() {
        mineTab();
        host.click(R.id.iv_notice);
        assertTrue(host.waitFor(() -> host.current() instanceof LoginActivity, 3000));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // If more than one login screen had opened, finishing this one would leave another
        // LoginActivity on top, and the wait for MainActivity would fail.
        host.current().finish();
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity, 3000));
    }

    @Test
    public void titleRulesAndEmptyContentKeepThePostBack() throws IOException {
        host.loginAs("demo");
        openFeed();
        int before = community.posts.size();
        host.click(R.id.iv_add_post);
        assertTrue(host.waitFor(() -> host.current() instanceof PostMessageActivity, 3000));
        host.click(R.id.tv_confirm);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        // A two-character title is below the minimum of 3.
        host.type(R.id.et_post_title, "短标");
        host.click(R.id.tv_confirm);
        assertEquals("标题不能少于3个字", ShadowToast.getTextOfLatestToast());
        // 31 characters are typed. The field keeps 30 and shows the limit toast.
        host.type(R.id.et_post_title, "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十多");
        assertEquals(30, ((EditText) host.current().findViewById(R.id.et_post_title)).getText().length());
        assertEquals("您最多能输入30个字", ShadowToast.getTextOfLatestToast());
        assertEquals("30/30", text(host.current().getWindow().getDecorView(), R.id.tv_remaining_words));
        host.click(R.id.tv_confirm);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof PostMessageActivity);
        assertEquals(before, community.posts.size());

        // The server applies the same 3 to 30 rule by itself. A direct publish with a
        // two-character title is rejected with that message, and nothing is stored.
        String token = host.server.store.login(host.server.store.byAccountOrMobile("demo"));
        assertEquals("标题长度为3-30个字", host.call(token, "/api/comment/publish", "{\"title\":\"短标\",\"content\":\"内容\"}").get("msg").getAsString());
        assertEquals(before, community.posts.size());
    }

    @Test
    public void oneLikePerUserAndARepliesLeavesANoticeForTheAuthorOnly() throws IOException {
        Store s = host.server.store;
        String demo = s.login(s.byAccountOrMobile("demo"));
        Store.User fanUser = s.addUser("fan01", null, "13900000001");
        String fan = s.login(fanUser);
        // Code 0 means success. A second like from the same user is refused with a message, and
        // another user's like counts.
        assertEquals(0, host.call(demo, "/api/comment/thumb_up", "{\"commentId\":104}").get("code").getAsInt());
        assertEquals("您已经点过赞了", host.call(demo, "/api/comment/thumb_up", "{\"commentId\":104}").get("msg").getAsString());
        assertEquals(0, host.call(fan, "/api/comment/thumb_up", "{\"commentId\":104}").get("code").getAsInt());
        assertEquals(2, community.post(104).likes.size());
        assertEquals(0, host.call(demo, "/api/comment/cancel_thumb_up", "{\"commentId\":104}").get("code").getAsInt());
        assertEquals("您还没有点赞", host.call(demo, "/api/comment/cancel_thumb_up", "{\"commentId\":104}").get("msg").getAsString());
        assertEquals(1, community.post(104).likes.size());
        // A reply is liked by sending its post's commentId plus its own childCommentId as a
        // string. Here 1011 is replies.get(0), which already had one like.
        String replyLike = "{\"commentId\":101,\"childCommentId\":\"1011\"}";
        assertEquals(0, host.call(demo, "/api/comment/thumb_up", replyLike).get("code").getAsInt());
        assertEquals("您已经点过赞了", host.call(demo, "/api/comment/thumb_up", replyLike).get("msg").getAsString());
        assertEquals(2, community.post(101).replies.get(0).likes.size());
        // Liking a reply leaves the post's own likes unchanged at 2.
        assertEquals(2, community.post(101).likes.size());
        // With an empty token, the code 401 comes back in the response body.
        assertEquals(401, host.call("", "/api/comment/thumb_up", "{\"commentId\":104}").get("code").getAsInt());

        // publish returns the new post's id in entity.commentId.
        long id = host.call(fan, "/api/comment/publish", "{\"title\":\"粉丝的帖子\",\"content\":\"求回复\",\"tag_game_oid\":\"all\",\"tag_comment_oid\":\"all\",\"comment_url\":\"\"}")
                .getAsJsonObject("entity").get("commentId").getAsLong();
        host.call(demo, "/api/comment/reply", "{\"comment_id\":" + id + ",\"content\":\"来了\",\"child_comment_url\":\"\"}");
        host.call(fan, "/api/comment/reply", "{\"comment_id\":" + id + ",\"content\":\"谢谢\",\"child_comment_url\":\"\"}");
        assertEquals(2, community.post(id).replyCount());
        // The author gets exactly one notice, from demo's reply. Their own reply leaves no notice
        // for anyone.
        JsonObject notice = host.call(fan, "/api/djMessage/list?pageIndex=1&pageSize=20&msgBlock=0", null).getAsJsonObject("page");
        assertEquals(1, notice.getAsJsonArray("list").size());
        JsonObject n = notice.getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("演示玩家 评论了你的帖子：粉丝的帖子", n.get("title").getAsString());
        assertEquals(id, n.get("articleId").getAsLong());
        assertEquals(fanUser.id, n.get("userId").getAsLong());
        assertFalse(n.get("viewStatus").getAsBoolean());
        // demo sees only the 2 seeded notices, so the fan's reply on the fan's own post adds none
        // for demo.
        assertEquals(2, host.call(demo, "/api/djMessage/list?pageIndex=1&pageSize=20&msgBlock=0", null).getAsJsonObject("page").getAsJsonArray("list").size());
    }

    /**
     * The id is 900 plus the current post count, so with N posts the new id is 900+N. Ids stay
     * distinct as the list grows. index picks the place in the list, and 0 means the top of the
     * feed.
     */
    private void addPost(int index, long userId, String title) {
        CommunityApi.Post p = new CommunityApi.Post();
        p.id = 900 + community.posts.size();
        p.userId = userId;
        p.username = "作者" + userId;
        p.title = title;
        p.content = title + "的内容";
        p.time = System.currentTimeMillis();
        community.posts.add(index, p);
    }

    /** Taps the post's delete/report in the details' header and confirms the dialog. */
    private void confirmHeaderAction(String label, String question) {
        // The post header is adapter position 0. Scrolling to it makes getChildAt(0) that header.
        list().scrollToPosition(0);
        host.idle();
        View action = list().getChildAt(0).findViewById(R.id.tv_delete_inform);
        assertEquals(label, ((TextView) action).getText().toString());
        host.click(action);
        // The tap above opens the confirm dialog, which is the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(find(dialog.getWindow().getDecorView(), question));
        host.click(dialog.findViewById(R.id.dialog_btn_ensure));
    }

    /** From the launcher to the mine tab. */
    private void mineTab() {
        // Each call starts again from the launcher. The first start can take longer, hence the
        // 8000 ms wait.
        host.launchApp();
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity, 8000));
        host.click(R.id.ll_account);
    }

    /**
     * This returns only once the RNG row of page 1 is found, so callers can use rows right away.
     */
    private CommunityActivity openFeed() {
        mineTab();
        host.click(R.id.rl_wdsq);
        assertTrue(host.waitFor(() -> host.current() instanceof CommunityActivity && row(RNG) != null, 5000));
        return (CommunityActivity) host.current();
    }

    /** Opens a picker dialog and taps the row with this label. */
    private void pick(int id, String label) {
        host.click(id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(host.waitFor(() -> find(dialog.getWindow().getDecorView(), label) != null, 3000));
        // The label's parent is the row that takes the tap.
        host.click((View) find(dialog.getWindow().getDecorView(), label).getParent());
        // Choosing an entry has to close the dialog.
        assertFalse(dialog.isShowing());
    }

    /** Taps the picker's add cell and answers the system image picker with a JPEG file, as Android would. */
    private void pickImage() throws IOException {
        ImageShowPickerView picker = host.current().findViewById(R.id.it_picker_view);
        // The picker's last child is the add cell, and its first child takes the tap.
        host.click(((ViewGroup) picker.getChildAt(picker.getChildCount() - 1)).getChildAt(0));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick" + System.nanoTime() + ".jpg");
        // Writes an 800x600 red JPEG to the cache. It is returned as a file Uri in the same way a
        // picker result would be.
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        int before = picker.getDataList().size();
        // answer returns the intent the screen started. It has to be ACTION_GET_CONTENT, and the
        // picker's data grows by one.
        Intent asked = host.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        assertEquals(before + 1, picker.getDataList().size());
    }

    /** The current screen's list. */
    private RecyclerView list() {
        // Returns null when the current screen shows no list, and row() treats that as not found.
        return (RecyclerView) findList(host.current().getWindow().getDecorView());
    }

    private static View findList(View v) {
        // Searches depth first and returns the first XRecyclerView that is shown. isShown skips
        // lists that are hidden or inside hidden parents.
        if (v instanceof XRecyclerView && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private View row(String title) {
        return row(title, R.id.tv_title);
    }

    /** The row of the current screen's list whose view `id` shows this text, scrolled into view; null if none. */
    private View row(String text, int id) {
        RecyclerView list = list();
        // Position -1 checks the rows already laid out without any scrolling. After that, each
        // position is scrolled into view in turn. getItemCount is read on every pass, so rows that
        // load-more adds during the search are searched too.
        for (int pos = -1; list != null && pos < list.getAdapter().getItemCount(); pos++) {
            if (pos >= 0) {
                list.scrollToPosition(pos);
                host.idle();
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                View t = list.getChildAt(i).findViewById(id);
                // getText returns a CharSequence, so contentEquals compares the characters instead
                // of using equals.
                if (t instanceof TextView && text.contentEquals(((TextView) t).getText())) return list.getChildAt(i);
            }
        }
        return null;
    }

    private static byte[] fetch(String url) throws IOException {
        // Fetches the URL directly with a new client, outside the app, to check that the server
        // really serves the stored file.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }
}
