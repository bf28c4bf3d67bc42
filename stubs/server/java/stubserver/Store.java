// Stand-in of the app's backend (written from the app's callers): its state in memory, seeded from seed.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import okhttp3.WebSocket;

public class Store {

    public static class User {
        public long id;
        public String account, nickname, mobile, pwdHash, avatar, frame = "", inviteCode;
        public double balance, usableBalance;
        public int melonSeed, coco;
        public Long invitedBy;
        public long created = System.currentTimeMillis();
        public final Map<String, Object> extra = new HashMap<>();   // per-user state of the areas
        public final List<Entry> ledger = new ArrayList<>();        // spending record, newest first

        /** The user as UserInfoRefactorBean.Data (and UserInfoBean.User) read it. */
        public JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("userId", id);
            o.addProperty("account", account);
            o.addProperty("nickName", nickname);
            o.addProperty("avatar", avatar);
            o.addProperty("iconFrame", frame);
            o.addProperty("phone", mobile);
            o.addProperty("inviteCode", inviteCode);
            o.addProperty("hxUserId", "u" + id);
            o.addProperty("balance", balance);
            o.addProperty("usableBalance", usableBalance);
            o.addProperty("melonSeed", melonSeed);
            o.addProperty("coco", coco);
            return o;
        }

        /** Credits (or, negative, debits) the balance and the usable balance alike. */
        public void pay(double amount) {
            balance += amount;
            usableBalance += amount;
        }
    }

    /** A row of a user's spending record (/bill/seedsList). */
    public static class Entry {
        public double change;
        public String desc, no;
        public long time = System.currentTimeMillis();
    }

    public static class Sms {
        public String key, mobile, code;
        public long sent = System.currentTimeMillis();
    }

    /** A top-up order: billing leaves it unpaid; only a test's markPaid credits it. */
    public static class TopUp {
        public String id;
        public long userId;
        public double amount;
        public String goods;
        public boolean paid;
        public long created = System.currentTimeMillis();
    }

    public final String base;
    public final long t0 = System.currentTimeMillis();   // the clock a seed match's startHours counts from
    public final JsonObject seed;
    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, User> tokens = new HashMap<>();
    public final Map<String, Sms> sms = new LinkedHashMap<>();       // by smsCacheKey
    public final Map<String, TopUp> topUps = new LinkedHashMap<>();
    public final Map<WebSocket, JsonObject> sockets = new ConcurrentHashMap<>();  // client -> its subscriptions
    private final Map<String, Object> areas = new HashMap<>();
    private final Random random = new Random();
    private long ids = 10000;

    /** Loads seed.json, with "@BASE@" replaced by the server's base URL, and makes the seeded users. */
    public Store(String base) {
        this.base = base;
        seed = load("seed.json");
        for (JsonElement e : seed("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = addUser(o.get("account").getAsString(), sha256(o.get("password").getAsString()), o.get("mobile").getAsString());
            u.nickname = o.get("nickname").getAsString();
            u.balance = u.usableBalance = o.get("balance").getAsDouble();
            u.inviteCode = o.get("inviteCode").getAsString();
        }
    }

    /** A seed file of this package, with "@BASE@" replaced by the server's base URL. */
    public JsonObject load(String name) {
        try (InputStream in = Store.class.getResourceAsStream(name)) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("@BASE@", base)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(name, e);
        }
    }

    public synchronized long nextId() {
        return ++ids;
    }

    /** A seed list by key (empty when the seed has none); areas may change it in place. */
    public JsonArray seed(String key) {
        JsonElement a = seed.get(key);
        return a == null ? new JsonArray() : a.getAsJsonArray();
    }

    /** The entry of a seed list with this "id"; null when none. */
    public JsonObject byId(String key, long id) {
        for (JsonElement e : seed(key)) if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        return null;
    }

    /** When a seed match starts: t0 plus its "startHours". */
    public long start(JsonObject m) {
        return t0 + Math.round(m.get("startHours").getAsDouble() * 3600_000L);
    }

    /** The state an area hangs here, made on first use, e.g. {@code s.area("bets", ArrayList::new)}. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T area(String name, Supplier<T> make) {
        return (T) areas.computeIfAbsent(name, k -> make.get());
    }

    public synchronized User addUser(String account, String pwdHash, String mobile) {
        User u = new User();
        u.id = nextId();
        u.account = u.nickname = account;
        u.pwdHash = pwdHash == null ? null : pwdHash.toLowerCase();
        u.mobile = mobile;
        u.avatar = base + "/img/avatar.png";
        do {
            u.inviteCode = Long.toString(100000000L + random.nextInt(900000000), 36).toUpperCase().substring(0, 6);
        } while (byInviteCode(u.inviteCode) != null);
        users.put(u.id, u);
        return u;
    }

    /** Appends a change of u's balance or melon seeds to u's spending record, newest first. */
    public synchronized void record(User u, double change, String desc) {
        Entry e = new Entry();
        e.change = change;
        e.desc = desc;
        e.no = "S" + nextId();
        u.ledger.add(0, e);
    }

    /** Credits (or, negative, debits) u's balance and records the change in u's spending record. */
    public synchronized void pay(User u, double amount, String desc) {
        u.pay(amount);
        record(u, amount, desc);
    }

    public synchronized User byAccountOrMobile(String s) {
        for (User u : users.values()) if (u.account.equals(s) || s != null && s.equals(u.mobile)) return u;
        return null;
    }

    public synchronized User byInviteCode(String code) {
        for (User u : users.values()) if (u.inviteCode != null && u.inviteCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    public synchronized String login(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        return t;
    }

    public synchronized User byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public synchronized void logout(String token) {
        if (token != null) tokens.remove(token);
    }

    /** "Sends" a code: kept here and printed, since no phone can get it. */
    public synchronized Sms sendSms(String mobile) {
        Sms s = new Sms();
        s.key = UUID.randomUUID().toString();
        s.mobile = mobile;
        s.code = String.format("%06d", random.nextInt(1000000));
        sms.put(s.key, s);
        System.out.println("[stub-server] SMS to " + mobile + ": code " + s.code + " (smsCacheKey " + s.key + ")");
        return s;
    }

    /** True (and the code used up) when code is the one sent to mobile under key (or, with no key, the last one sent). */
    public synchronized boolean checkSms(String mobile, String code, String key) {
        Sms s = key == null || key.isEmpty() ? lastSms(mobile) : sms.get(key);
        if (s == null || code == null || !s.mobile.equals(mobile) || !s.code.equals(code.trim())) return false;
        sms.remove(s.key);
        return true;
    }

    public synchronized Sms lastSms(String mobile) {
        Sms last = null;
        for (Sms s : sms.values()) if (s.mobile.equals(mobile)) last = s;
        return last;
    }

    public synchronized TopUp newTopUp(User u, double amount, String goods) {
        TopUp t = new TopUp();
        t.id = "T" + nextId();
        t.userId = u.id;
        t.amount = amount;
        t.goods = goods;
        topUps.put(t.id, t);
        return t;
    }

    /** For tests only (no HTTP route): the billing service reports the order paid; credits it once. */
    public synchronized boolean markPaid(String orderId) {
        TopUp t = topUps.get(orderId);
        if (t == null || t.paid) return false;
        t.paid = true;
        users.get(t.userId).pay(t.amount);
        return true;
    }

    /** Pushes {"level":..,"mesg":..} (bean.LongConnBean) to every WebSocket client. */
    public void broadcast(int level, String mesg) {
        JsonObject o = new JsonObject();
        o.addProperty("level", level);
        o.addProperty("mesg", mesg);
        for (WebSocket ws : sockets.keySet()) ws.send(o.toString());
    }

    /** A time in the server's zone, e.g. time(millis, "yyyy-MM-dd HH:mm:ss"). */
    public static String time(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    public static String sha256(String s) {
        return hash("SHA-256", s);
    }

    /** Lower-case hex digest, as utils.AppTools makes them (MD5 for request signs, SHA-256 for passwords). */
    public static String hash(String algorithm, String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
