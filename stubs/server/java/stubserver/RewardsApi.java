// Stand-in of the app's backend (written from the app's callers): daily rewards and sign-in, the lucky wheel,
// invitations, the activity lists and the task page. Per-user state in User.extra; "signedDays" (a Set of yyyy-MM-dd
// dates) is the one record of sign-ins that both hosts' sign-in calls share; "tasksClaimed" the activity ids paid.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Supplier;

import static stubserver.Routes.API;
import static stubserver.Routes.H5;
import static stubserver.Routes.V2;

public class RewardsApi {

    /** The week's sign-in awards, Monday first: free_good text and 瓜皮 paid (0 = one wheel free coupon). */
    public static final String[] SIGN_AWARD = {"5瓜皮", "10瓜皮", "转盘免费劵", "15瓜皮", "20瓜皮", "转盘免费劵", "50瓜皮"};
    public static final int[] SIGN_COIN = {5, 10, 0, 15, 20, 0, 50};
    /** Invite tiers as InviteFriendsNewActivity shows them: people needed and 瓜皮 paid. */
    static final int[] TIER = {1, 5, 10, 20};
    static final double[] TIER_AWARD = {38.8, 166.6, 366.6, 766.6};
    /** 瓜子 paid to the inviter for each registration with their code (InviteFriendsActivity announces it). */
    static final int INVITE_PRICE = 50;
    /** An invitee counts as a valid invite once their bets add up to this much (InviteFriendsNewActivity's rule). */
    static final double VALID_STAKE = 500;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One wheel draw, newest last. */
    public static class Draw {
        public long userId;
        public String username, prize, type, day;
        public int index;
    }

    public static void register(Routes r, final Store s) {
        final Random random = new Random();
        final List<Draw> draws = s.area("dialDraws", ArrayList::new);

        r.on(API, "/djactivity/everyday", q -> {
            Store.User u = q.needUser();
            String today = LocalDate.now().toString();
            int spins = 0, invited = 0;
            for (Draw d : draws) if (d.userId == u.id && today.equals(d.day)) spins++;
            for (Store.User o : invitees(s, u)) if (today.equals(day(o.created))) invited++;
            JsonArray list = new JsonArray();
            list.add(task("每日签到", "瓜皮/转盘免费劵", "查看"));
            list.add(task("幸运转盘抽奖一次", "瓜皮/道具", Math.min(spins, 1) + "/1"));
            list.add(task("邀请一位好友注册", "38.8瓜皮", Math.min(invited, 1) + "/1"));
            JsonObject o = new JsonObject();
            o.add("list", list);
            return q.ok(o);
        });
        r.on(API, "/userSign/getSignInInfo", q -> {
            Store.User u = q.needUser();
            Set<String> signed = signedDays(u);
            LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
            JsonObject weeks = new JsonObject(), guapi = new JsonObject();
            for (int i = 0; i < 7; i++) {
                String name = DayOfWeek.of(i + 1).name().toLowerCase();
                weeks.addProperty(name, signed.contains(monday.plusDays(i).toString()) ? "1" : "0");
                guapi.add(name, award(i));
            }
            JsonObject o = new JsonObject();
            String today = LocalDate.now().getDayOfWeek().name();
            o.addProperty("currentDate", today.charAt(0) + today.substring(1).toLowerCase());
            o.add("weeks", weeks);
            o.add("guapi", guapi);
            return q.ok(o);
        });
        r.on(API, "/userSign/signIn", q -> {
            Store.User u = q.needUser();
            if (!signedDays(u).add(LocalDate.now().toString())) return q.fail("今日已签到");
            int i = LocalDate.now().getDayOfWeek().getValue() - 1;
            if (SIGN_COIN[i] > 0) s.pay(u, SIGN_COIN[i], "每日签到");
            else u.extra.put("freeCoupons", num(u, "freeCoupons") + 1);
            JsonObject entity = new JsonObject(), o = new JsonObject();
            entity.add("awards", award(i));
            o.add("signInEntity", entity);
            return q.ok("签到成功", o);
        });

        JsonObject wheel = s.seed.getAsJsonObject("turntable");
        final JsonArray prizes = wheel.getAsJsonArray("prizes");
        final double price = wheel.get("price").getAsDouble();
        r.on(API, "/djdial/list", q -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : prizes) {
                JsonObject p = new JsonObject();
                p.add("name", e.getAsJsonObject().get("name"));
                p.add("imageUrl", e.getAsJsonObject().get("image"));
                list.add(p);
            }
            JsonObject o = new JsonObject();
            o.add("rule", wheel.get("rules"));
            o.add("djdial", list);
            return q.ok(o);
        });
        r.on(API, "/djdialmsg/list", q -> {
            JsonArray list = new JsonArray();
            for (int i = draws.size() - 1; i >= 0 && list.size() < 20; i--) {
                Draw d = draws.get(i);
                if ("none".equals(d.type)) continue;
                JsonObject w = new JsonObject();
                w.addProperty("username", d.username);
                w.addProperty("productName", d.prize);
                list.add(w);
            }
            JsonObject o = new JsonObject();
            o.add("djdialmsg", list);
            return q.ok(o);
        });
        r.on(API, "/djdial/bonus/freecoupon/count", q -> q.ok(count(num(q.needUser(), "freeCoupons"))));
        r.on(API, "/djdial/bonus/consume", q -> {
            Store.User u = q.needUser();
            if (num(u, "freeCoupons") > 0) {
                u.extra.put("freeCoupons", num(u, "freeCoupons") - 1);
            } else if (u.usableBalance >= price) {
                s.pay(u, -price, "幸运转盘");
            } else {
                return q.fail("瓜皮不足，无法抽奖");
            }
            u.extra.put("spinsPaid", num(u, "spinsPaid") + 1);
            return q.ok("success", null);
        });
        r.on(API, "/djdial/bonus/rotary", q -> {
            Store.User u = q.needUser();
            if (num(u, "spinsPaid") <= 0) return q.fail("请先支付抽奖");
            u.extra.put("spinsPaid", num(u, "spinsPaid") - 1);
            int total = 0, index = 0;
            for (JsonElement e : prizes) total += e.getAsJsonObject().get("weight").getAsInt();
            for (int roll = random.nextInt(total); ; index++) {
                roll -= prizes.get(index).getAsJsonObject().get("weight").getAsInt();
                if (roll < 0) break;
            }
            JsonObject p = prizes.get(index).getAsJsonObject();
            Draw d = new Draw();
            d.userId = u.id;
            d.username = u.nickname;
            d.prize = p.get("name").getAsString();
            d.type = p.get("type").getAsString();
            d.index = index;
            d.day = LocalDate.now().toString();
            draws.add(d);
            if ("coin".equals(d.type)) s.pay(u, p.get("amount").getAsDouble(), "幸运转盘");
            if ("goods".equals(d.type)) MallApi.grant(s, u, p.get("amount").getAsLong(), 1, "幸运转盘");
            if ("coupon".equals(d.type)) u.extra.put("freeCoupons", num(u, "freeCoupons") + p.get("amount").getAsInt());
            JsonObject o = count(num(u, "freeCoupons"));
            o.addProperty("bonus", index);
            return q.ok(o);
        });
        r.on(API, "/djdial/invite", q -> {
            Store.User u = q.needUser();
            if (LocalDate.now().toString().equals(u.extra.put("shareAwardDay", LocalDate.now().toString()))) {
                return q.ok("今日分享奖励已领取", null);
            }
            u.extra.put("freeCoupons", num(u, "freeCoupons") + 1);
            return q.ok("分享成功，获得转盘免费劵", null);
        });

        r.on(API, "/djparam/type", q -> {
            JsonObject o = new JsonObject();
            o.addProperty("price", INVITE_PRICE);
            return q.ok(o);
        });
        r.on(API, "/user/invite", q -> {
            Store.User u = q.needUser();
            double gain = 0;
            for (int i = 0; i < TIER.length; i++) if (claimed(u).contains(TIER[i])) gain += TIER_AWARD[i];
            JsonObject inv = new JsonObject(), o = new JsonObject();
            inv.addProperty("changeAccount", java.math.BigDecimal.valueOf(gain).stripTrailingZeros().toPlainString());
            inv.addProperty("inviteNumber", invitees(s, u).size());
            o.add("invite", inv);
            return q.ok(o);
        });
        r.on(V2, "/invite", q -> {
            Store.User u = q.needUser();
            int n = valid(s, u);
            String[] keys = {"rewardOne", "rewardTwo", "rewardThree", "rewardFour"};
            JsonObject tasks = new JsonObject(), o = new JsonObject();
            for (int i = 0; i < TIER.length; i++) {
                tasks.addProperty(keys[i], claimed(u).contains(TIER[i]) ? 2 : n >= TIER[i] ? 1 : 0);
            }
            o.addProperty("inviteNum", n);
            o.add("userInviteTaskDTO", tasks);
            return q.ok(o);
        });
        r.on(V2, "/invite/receiveAward", q -> {
            Store.User u = q.needUser();
            int level = (int) q.longParam("levelId", -1);
            for (int i = 0; i < TIER.length; i++) {
                if (TIER[i] != level) continue;
                if (claimed(u).contains(level)) return q.fail("该奖励已领取");
                if (valid(s, u) < level) return q.ok("未达到领取条件", false);
                claimed(u).add(level);
                s.pay(u, TIER_AWARD[i], "邀请奖励");
                return q.ok("领奖成功", true);
            }
            return q.fail("奖励不存在");
        });
        r.on(V2, "/invite/details", q -> {
            JsonArray list = new JsonArray();
            for (Store.User o : invitees(s, q.needUser())) {
                JsonObject d = new JsonObject();
                d.addProperty("inviteId", o.id);
                d.addProperty("nickName", o.nickname);
                d.addProperty("inviteeTime", o.created);
                d.addProperty("amount", staked(s, o));
                list.add(d);
            }
            return q.ok(list);
        });

        r.on(V2, "/activity/activityList", q -> {
            String type = q.param("type");
            Store.User u = q.user;
            LocalDateTime now = LocalDateTime.now().withNano(0);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.seed("activities")) {
                JsonObject a = e.getAsJsonObject(), o = new JsonObject();
                if (type != null && !type.equals(a.get("type").getAsString())) continue;
                o.add("id", a.get("id"));
                o.add("activityName", a.get("title"));
                o.add("activityContent", a.get("title"));
                o.addProperty("activitySubName", a.has("reward") ? "奖励" + a.get("reward").getAsInt() + "瓜皮" : "");
                o.addProperty("status", status(s, u, a));
                o.addProperty("beginTime", now.minusDays(7).format(TIME));
                o.addProperty("endTime", now.plusDays(30).format(TIME));
                for (String k : new String[]{"imageUrl", "pictureUrl", "picturePopUrl"}) o.add(k, a.get("image"));
                for (String k : new String[]{"activityUrl", "appUrl", "websiteUrl"}) o.add(k, a.get("url"));
                list.add(o);
            }
            return q.ok(list);
        });
        r.on(H5, "/task", q -> {
            Store.User u = q.user;
            JsonObject a = s.byId("activities", q.longParam("activityId", -1));
            if (u == null || a == null || !a.has("reward")) return PayApi.html(PayApi.page("任务", u == null ? "请先登录" : "任务不存在"));
            String title = a.get("title").getAsString();
            int status = status(s, u, a);
            if ("POST".equals(q.method) && status == 1 && tasksClaimed(u).add(a.get("id").getAsLong())) {
                s.pay(u, a.get("reward").getAsDouble(), title);
                status = 2;
            }
            return PayApi.html(PayApi.page(title, title + "，完成可得" + a.get("reward").getAsString() + "瓜皮<br>"
                    + (status == 1 ? "<form method=\"post\"><button>领取瓜皮</button></form>" : status == 2 ? "已完成" : "未完成")));
        });
    }

    /** What an activity's row shows the user (0 not done, 1 reward to claim, 2 done), from their state; 0 logged out. */
    static int status(Store s, Store.User u, JsonObject a) {
        if (u == null) return 0;
        String goal = a.get("goal").getAsString();
        if ("invite".equals(goal)) {
            int reached = 0, paid = 0, n = valid(s, u);
            for (int t : TIER) {
                if (n >= t) reached++;
                if (n >= t && claimed(u).contains(t)) paid++;
            }
            return reached == 0 ? 0 : paid < reached ? 1 : 2;
        }
        boolean done = "sign".equals(goal) ? signedDays(u).contains(LocalDate.now().toString()) : staked(s, u) > 0;
        return !done ? 0 : a.has("reward") && !tasksClaimed(u).contains(a.get("id").getAsLong()) ? 1 : 2;
    }

    /** The sum of a user's bets. */
    static double staked(Store s, Store.User u) {
        double sum = 0;
        for (MatchApi.Bet b : MatchApi.bets(s)) if (b.userId == u.id) sum += b.amount;
        return sum;
    }

    /** How many of u's invitees are valid invites. */
    static int valid(Store s, Store.User u) {
        int n = 0;
        for (Store.User o : invitees(s, u)) if (staked(s, o) >= VALID_STAKE) n++;
        return n;
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Store.User u, String key, Supplier<T> make) {
        return (T) u.extra.computeIfAbsent(key, k -> make.get());
    }

    public static Set<String> signedDays(Store.User u) {
        return get(u, "signedDays", TreeSet::new);
    }

    static Set<Integer> claimed(Store.User u) {
        return get(u, "inviteClaimed", TreeSet::new);
    }

    static Set<Long> tasksClaimed(Store.User u) {
        return get(u, "tasksClaimed", TreeSet::new);
    }

    static int num(Store.User u, String key) {
        Object v = u.extra.get(key);
        return v == null ? 0 : (Integer) v;
    }

    static List<Store.User> invitees(Store s, Store.User u) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User o : s.users.values()) if (o.invitedBy != null && o.invitedBy == u.id) list.add(o);
        return list;
    }

    static String day(long millis) {
        return java.time.Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    static JsonObject award(int i) {
        JsonObject a = new JsonObject();
        a.addProperty("url", "0");
        a.addProperty("free_good", SIGN_AWARD[i]);
        return a;
    }

    static JsonObject task(String name, String award, String progress) {
        JsonObject t = new JsonObject();
        t.addProperty("everydayBehavior", name);
        t.addProperty("award", award);
        t.addProperty("progress", progress);
        return t;
    }

    static JsonObject count(int n) {
        JsonObject o = new JsonObject();
        o.addProperty("count", n);
        return o;
    }
}
