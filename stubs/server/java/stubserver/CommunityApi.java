// Stand-in of the app's backend (written from the app's callers): the community (posts, replies, likes, notices) and uploads.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import static stubserver.DataApi.with;
import static stubserver.ProfileApi.code;
import static stubserver.Routes.API;
import static stubserver.Routes.ROOT;

public class CommunityApi {

    public static class Post {
        public long id, userId, time;
        public String username, userUrl, frame = "", title, content, images = "", game = "", tag = "";
        public boolean deleted;
        public final Set<Long> likes = new HashSet<>(), reports = new HashSet<>();
        public final List<Reply> replies = new ArrayList<>();   // newest first

        public int replyCount() {
            int n = 0;
            for (Reply r : replies) if (!r.deleted) n++;
            return n;
        }
    }

    public static class Reply {
        public long id, userId, time;
        public String username, userUrl, content, image = "";
        public boolean deleted;
        public final Set<Long> likes = new HashSet<>(), reports = new HashSet<>();
    }

    public static class Notice {
        public long id, owner, postId, authorId, time;
        public String title;
        public boolean read, deleted;
    }

    public static class State {
        public final List<Post> posts = new ArrayList<>();       // newest first
        public final List<Notice> notices = new ArrayList<>();   // newest first
        public final Map<String, byte[]> files = new HashMap<>();
        long ids = 5000;

        public Post post(long id) {
            for (Post p : posts) if (p.id == id && !p.deleted) return p;
            return null;
        }
    }

    public static State state(Store s) {
        return s.area("community", () -> load(s));
    }

    public static void register(Routes r, final Store s) {
        r.on(API, "/djtagarticle/list", q -> {
            JsonArray list = new JsonArray();
            list.add(tag("all", 1, "全部"));
            for (JsonElement g : s.seed("games")) list.add(tag(str(g, "id"), 1, str(g, "nameZh")));
            list.add(tag("all", 2, "全部"));
            for (JsonElement t : s.seed("tags")) if ("post".equals(str(t, "kind"))) list.add(tag(str(t, "id"), 2, str(t, "name")));
            return q.ok(with("list", list));
        });
        r.on(API, "/comment/record", q -> {
            long viewer = q.user != null ? q.user.id : q.longParam("userId", -1);
            List<Post> found = new ArrayList<>();
            for (Post p : state(s).posts) {
                if (!p.deleted && any(q.param("tag_game_oid"), p.game) && any(q.param("tag_comment_oid"), p.tag)) found.add(p);
            }
            return page(q, s, found, viewer);
        });
        r.on(API, "/comment/meinvitation", q -> {
            Store.User u = q.needUser();
            List<Post> found = new ArrayList<>();
            for (Post p : state(s).posts) if (!p.deleted && p.userId == u.id) found.add(p);
            return page(q, s, found, u.id);
        });
        r.on(API, "/comment/publish", q -> {
            Store.User u = q.needUser();
            String title = AccountApi.trim(q.param("title")), content = AccountApi.trim(q.param("content"));
            if (title.length() < 3 || title.length() > 30) return q.fail("标题长度为3-30个字");
            if (content.isEmpty()) return q.fail("内容不能为空");
            State st = state(s);
            Post p = new Post();
            p.id = ++st.ids;
            p.userId = u.id;
            p.username = u.nickname;
            p.userUrl = u.avatar;
            p.frame = u.frame;
            p.time = System.currentTimeMillis();
            p.title = title;
            p.content = content;
            p.images = AccountApi.trim(q.param("comment_url"));
            p.game = known(s.seed("games"), q.param("tag_game_oid"), null);
            p.tag = known(s.seed("tags"), q.param("tag_comment_oid"), "post");
            st.posts.add(0, p);
            return q.ok("发帖成功", with("entity", row(s, p, u.id)));
        });
        r.on(API, "/comment/list", q -> {
            Post p = state(s).post(q.longParam("comment_id", -1));
            if (p == null) return code(-7005, "该帖子已被删除", null);
            long viewer = q.user != null ? q.user.id : q.longParam("userId", -1);
            List<Reply> live = new ArrayList<>();
            for (Reply x : p.replies) if (!x.deleted) live.add(x);
            JsonArray list = new JsonArray();
            for (Reply x : q.page(live, "page_index", "page_size", 20)) {
                JsonObject o = new JsonObject();
                o.addProperty("commentId", p.id);
                o.addProperty("childCommentId", String.valueOf(x.id));
                o.addProperty("userId", x.userId);
                o.addProperty("username", x.username);
                o.addProperty("userUrl", x.userUrl);
                o.addProperty("childCommentUrl", x.image);
                o.addProperty("content", x.content);
                o.addProperty("thrmbUp", x.likes.size());
                o.addProperty("thumbUpFlag", x.likes.contains(viewer) ? 1 : 0);
                o.addProperty("replyCountFlag", 0);
                o.addProperty("updateTime", Store.time(x.time, "yyyy-MM-dd HH:mm:ss"));
                list.add(o);
            }
            JsonObject e = row(s, p, viewer);
            e.addProperty("pages", Math.max(1, q.pages(live.size(), "page_size", 20)));
            e.add("replyList", list);
            return q.ok(with("djCommentEntity", e));
        });
        r.on(API, "/comment/reply", q -> {
            Store.User u = q.needUser();
            State st = state(s);
            Post p = st.post(q.longParam("comment_id", -1));
            String content = AccountApi.trim(q.param("content"));
            if (p == null) return q.fail("该帖子已被删除");
            if (content.isEmpty()) return q.fail("评论不能为空");
            Reply x = new Reply();
            x.id = ++st.ids;
            x.userId = u.id;
            x.username = u.nickname;
            x.userUrl = u.avatar;
            x.time = System.currentTimeMillis();
            x.content = content;
            x.image = AccountApi.trim(q.param("child_comment_url"));
            p.replies.add(0, x);
            if (p.userId != u.id) {
                Notice n = new Notice();
                n.id = ++st.ids;
                n.owner = n.authorId = p.userId;
                n.postId = p.id;
                n.time = x.time;
                n.title = u.nickname + " 评论了你的帖子：" + p.title;
                st.notices.add(0, n);
            }
            return q.ok("评论成功", null);
        });
        r.on(API, "/comment/thumb_up", q -> like(q, s, true));
        r.on(API, "/comment/cancel_thumb_up", q -> like(q, s, false));
        r.on(API, "/comment/remove", q -> {
            Post p = state(s).post(q.longParam("comment_id", -1));
            if (p == null) return q.fail("该帖子已被删除");
            return remove(q, p.userId, () -> p.deleted = true, p.reports);
        });
        r.on(API, "/reply/remove", q -> {
            Post p = state(s).post(q.longParam("commentId", -1));
            Reply x = p == null ? null : reply(p, q.param("childCommentId"));
            if (x == null) return q.fail("该评论已被删除");
            return remove(q, x.userId, () -> x.deleted = true, x.reports);
        });
        r.on(API, "/djMessage/list", q -> {
            Store.User u = q.needUser();
            List<Notice> mine = new ArrayList<>();
            for (Notice n : state(s).notices) if (n.owner == u.id && !n.deleted) mine.add(n);
            JsonArray list = new JsonArray();
            for (Notice n : q.page(mine, "pageIndex", "pageSize", 20)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", n.id);
                o.addProperty("userId", n.authorId);
                o.addProperty("articleId", n.postId);
                o.addProperty("title", n.title);
                o.addProperty("createTime", Store.time(n.time, "yyyy-MM-dd HH:mm:ss"));
                o.addProperty("viewStatus", n.read);
                list.add(o);
            }
            JsonObject page = with("list", list);
            page.addProperty("totalPage", Math.max(1, q.pages(mine.size(), "pageSize", 20)));
            return q.ok(with("page", page));
        });
        r.on(API, "/djMessage/updateMsg", q -> {
            Store.User u = q.needUser();
            long type = q.longParam("updateType", -1);
            if (type != 0 && type != 1) return q.fail("参数错误");
            Set<String> ids = new HashSet<>(java.util.Arrays.asList(AccountApi.trim(q.param("ids")).split(",")));
            for (Notice n : state(s).notices) {
                if (n.owner != u.id || !ids.contains(String.valueOf(n.id))) continue;
                if (type == 0) n.read = true;
                else n.deleted = true;
            }
            return q.ok(type == 0 ? "已读" : "删除成功", null);
        });
        r.on(ROOT, "/dj-api/file/upload_card", q -> {
            Req.Part f = q.files.get("file");
            if (f == null || f.data.length == 0) return q.fail("请选择图片");
            State st = state(s);
            String name = (++st.ids) + ".jpg";
            st.files.put(name, f.data);
            JsonObject o = new JsonObject();
            o.addProperty("url", s.base + "/dj-api/file/u/" + name);
            return q.ok("上传成功", o);
        });
        r.on(ROOT, "/dj-api/file/u/*", q -> {
            byte[] data = state(s).files.get(q.path.substring("/dj-api/file/u/".length()));
            if (data == null) return new MockResponse().setResponseCode(404);
            return new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(data));
        });
    }

    /** Status "3" deletes one's own post or reply, "4" reports another's. */
    private static MockResponse remove(Req q, long author, Runnable delete, Set<Long> reports) {
        Store.User u = q.needUser();
        String status = q.param("status");
        if ("3".equals(status)) {
            if (author != u.id) return q.fail("只能删除自己发布的内容");
            delete.run();
            return q.ok("删除成功", null);
        }
        if (!"4".equals(status)) return q.fail("参数错误");
        if (author == u.id) return q.fail("不能举报自己发布的内容");
        reports.add(u.id);
        return q.ok("举报成功", null);
    }

    /** A like of a post, or of a reply when childCommentId is given; one per user. */
    private static MockResponse like(Req q, Store s, boolean add) {
        Store.User u = q.needUser();
        Post p = state(s).post(q.longParam("commentId", -1));
        String child = q.param("childCommentId");
        Reply x = p == null || child == null ? null : reply(p, child);
        if (p == null || child != null && x == null) return q.fail("内容已被删除");
        Set<Long> likes = x != null ? x.likes : p.likes;
        if (add && !likes.add(u.id)) return q.fail("您已经点过赞了");
        if (!add && !likes.remove(u.id)) return q.fail("您还没有点赞");
        return q.ok(add ? "点赞成功" : "已取消点赞", null);
    }

    private static Reply reply(Post p, String id) {
        for (Reply x : p.replies) if (!x.deleted && String.valueOf(x.id).equals(id)) return x;
        return null;
    }

    private static MockResponse page(Req q, Store s, List<Post> found, long viewer) {
        if (found.isEmpty()) return code(-7004, "暂无数据", null);
        JsonArray list = new JsonArray();
        for (Post p : q.page(found, "page_index", "page_size", 10)) list.add(row(s, p, viewer));
        JsonObject o = with("list", list);
        o.addProperty("pages", q.pages(found.size(), "page_size", 10));
        return q.ok(o);
    }

    /** A post as CommunityPostListBean.ListBean (and the head of PostDetailsBean) reads it. */
    private static JsonObject row(Store s, Post p, long viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("commentId", p.id);
        o.addProperty("userId", p.userId);
        o.addProperty("username", p.username);
        o.addProperty("userUrl", p.userUrl);
        o.addProperty("iconFrame", p.frame);
        o.addProperty("title", p.title);
        o.addProperty("content", p.content);
        o.addProperty("commentUrl", p.images);
        o.addProperty("createTime", Store.time(p.time, "yyyy-MM-dd'T'HH:mm:ss"));
        o.addProperty("status", 0);
        o.addProperty("isTop", 0);
        o.addProperty("thumbUp", p.likes.size());
        o.addProperty("thumbUpFlag", p.likes.contains(viewer) ? 1 : 0);
        o.addProperty("replyCount", p.replyCount());
        JsonArray tags = new JsonArray();
        for (JsonElement g : s.seed("games")) {
            if (str(g, "id").equals(p.game)) {
                JsonObject t = tag(p.game, 1, str(g, "nameZh"));
                t.addProperty("tagUrl", str(g, "icon"));
                tags.add(t);
            }
        }
        for (JsonElement t : s.seed("tags")) if (str(t, "id").equals(p.tag)) tags.add(tag(p.tag, 2, str(t, "name")));
        o.add("tagList", tags);
        return o;
    }

    private static State load(Store s) {
        JsonObject seed = s.load("seed-community.json");
        State st = new State();
        JsonObject authors = seed.getAsJsonObject("authors");
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            JsonObject o = e.getAsJsonObject();
            Post p = new Post();
            p.id = o.get("id").getAsLong();
            p.userId = o.get("userId").getAsLong();
            p.username = authors.get(str(o, "userId")).getAsString();
            p.userUrl = s.base + "/img/avatar.png";
            p.time = now - (long) (o.get("hoursAgo").getAsDouble() * 3600_000);
            p.title = str(o, "title");
            p.content = str(o, "content");
            List<String> images = new ArrayList<>();
            for (JsonElement i : o.getAsJsonArray("images")) images.add(i.getAsString());
            p.images = String.join(",", images);
            p.game = str(o, "game");
            p.tag = str(o, "tag");
            for (JsonElement l : o.getAsJsonArray("likes")) p.likes.add(l.getAsLong());
            for (JsonElement re : o.getAsJsonArray("replies")) {
                JsonObject ro = re.getAsJsonObject();
                Reply x = new Reply();
                x.id = ro.get("id").getAsLong();
                x.userId = ro.get("userId").getAsLong();
                x.username = authors.get(str(ro, "userId")).getAsString();
                x.userUrl = p.userUrl;
                x.time = now - (long) (ro.get("hoursAgo").getAsDouble() * 3600_000);
                x.content = str(ro, "content");
                x.image = ro.has("image") ? str(ro, "image") : "";
                for (JsonElement l : ro.getAsJsonArray("likes")) x.likes.add(l.getAsLong());
                p.replies.add(x);
            }
            st.posts.add(p);
        }
        for (JsonElement e : seed.getAsJsonArray("notices")) {
            JsonObject o = e.getAsJsonObject();
            Notice n = new Notice();
            n.id = o.get("id").getAsLong();
            n.owner = n.authorId = o.get("owner").getAsLong();
            n.postId = o.get("postId").getAsLong();
            n.time = now - (long) (o.get("hoursAgo").getAsDouble() * 3600_000);
            n.title = str(o, "title");
            n.read = o.get("read").getAsBoolean();
            st.notices.add(n);
        }
        return st;
    }

    /** True when the filter is empty or "all", or names the post's tag. */
    private static boolean any(String filter, String value) {
        return filter == null || filter.isEmpty() || "all".equals(filter) || filter.equals(value);
    }

    /** The id when it names a seeded entry (of the kind, if given); else "" (no tag). */
    private static String known(JsonArray seed, String id, String kind) {
        for (JsonElement e : seed) if (str(e, "id").equals(id) && (kind == null || kind.equals(str(e, "kind")))) return id;
        return "";
    }

    private static JsonObject tag(String oid, int type, String content) {
        JsonObject t = new JsonObject();
        t.addProperty("tagOid", oid);
        t.addProperty("tagType", type);
        t.addProperty("tagContent", content);
        return t;
    }

    private static String str(JsonElement e, String key) {
        JsonElement v = e.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
