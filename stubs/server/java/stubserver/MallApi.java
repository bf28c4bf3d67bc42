// Stand-in of the app's backend (written from the app's callers): the mall, its exchanges and the user's goods.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import static stubserver.AccountApi.trim;
import static stubserver.Routes.API;
import static stubserver.Routes.V2;

public class MallApi {
    /** The mall id of coconut points, bought one for one with guapi (ChangeYeZiFenActivity). */
    public static final long COCO = 900;

    /** One row of a user's goods. Once used, proStatus: 0 pending, 1 exchanged, 2 refused, 3 revoked, 5 used. */
    public static class Goods {
        public long id, userId, productId;
        public int amount, proStatus;
        public double price;
        public String name, url, source, sn, time, type, lolArea, qq, steam, mobile;
        public String gameAccount, gameArea, consignee, consigneePhone, area, address;
    }

    /** The mall's state: cocoStatus 0 shows "my goods" on the mall tab, else the coconut mall entries. */
    public static class Mall {
        public int cocoStatus;
        public final List<Goods> unused = new ArrayList<>(), used = new ArrayList<>();
    }

    public static Mall mall(Store s) {
        return s.area("mall", Mall::new);
    }

    public static void register(Routes r, final Store s) {
        r.on(V2, "/product/cattaLog/list", q -> {
            JsonArray cats = new JsonArray();
            for (JsonElement e : s.seed("catalogs")) {
                JsonObject c = e.getAsJsonObject(), o = new JsonObject();
                JsonArray list = items(s, c.get("id").getAsString(), "simageUrl");
                o.addProperty("id", c.get("id").getAsString());
                o.addProperty("catalogName", c.get("name").getAsString());
                o.addProperty("size", list.size());
                o.add("productMallList", list);
                cats.add(o);
            }
            JsonObject d = new JsonObject();
            d.addProperty("cocoStatus", mall(s).cocoStatus);
            d.add("productApiCatalogVos", cats);
            return q.ok(d);
        });
        r.on(V2, "/product/list", q -> q.ok(q.page(items(s, q.param("catalogId"), "mimageUrl").asList())));
        r.on(V2, "/product/goodsDetail", q -> {
            JsonObject p = product(s, q.longParam("mallId", -1));
            if (p == null) return q.fail("商品不存在");
            JsonObject d = item(p, "mimageUrl");
            d.addProperty("introduction", p.get("desc").getAsString());
            d.addProperty("quantity", p.get("stock").getAsInt());
            return q.ok(d);
        });
        r.on(V2, "/product/submitOrder", q -> {
            Store.User u = q.needUser();
            long mallId = q.longParam("mallId", -1);
            int n = (int) q.longParam("amount", 0);
            String sign = Store.hash("MD5", "XG-EXCHANGE" + u.id + q.param("amount") + q.param("mallId"));
            if (!sign.equalsIgnoreCase(String.valueOf(q.param("sign")))) return q.fail("签名错误");
            if (n <= 0) return q.fail("请选择兑换数量");
            JsonObject p = product(s, mallId);
            if (p == null && mallId != COCO) return q.fail("商品不存在");
            if (p != null && p.get("stock").getAsInt() < n) return q.fail("库存不足");
            double cost = (p == null ? 1 : p.get("price").getAsDouble()) * n;
            if (cost > u.usableBalance) return q.fail("可用瓜皮不足");
            s.pay(u, -cost, p == null ? "兑换椰子分" : "兑换道具");
            if (p == null) {
                u.coco += n;
                return q.ok("兑换成功", null);
            }
            p.addProperty("stock", p.get("stock").getAsInt() - n);
            Goods g = grant(s, u, mallId, n, "商城兑换");
            g.price = p.get("price").getAsDouble();
            g.lolArea = trim(q.param("lolArea"));
            g.qq = trim(q.param("qq"));
            g.steam = trim(q.param("steam"));
            g.mobile = trim(q.param("mobile"));
            return q.ok("兑换成功", null);
        });
        r.on(V2, "/product/cocoMall", q -> {
            q.needUser();
            return q.ok(s.base + "/h5/cocoMall?id=" + q.longParam("id", 1));
        });
        r.on(V2, "/product/cocoExchange", q -> {
            q.needUser();
            return q.ok(COCO);
        });
        r.on(V2, "/user/exchangeMelons", q -> {
            Store.User u = q.needUser();
            long n = q.longParam("melonSeedsStr", 0);
            if (n <= 0) return q.fail("请输入要兑换的瓜子数");
            if (n > u.melonSeed) return q.fail("瓜子余额不足");
            u.melonSeed -= n;
            u.pay(n);
            s.record(u, -n, "瓜皮兑换");
            return q.ok("兑换成功", null);
        });
        r.on(V2, "/user/selectUsingGoods", q -> q.ok(q.page(rows(mall(s).unused, q.needUser()).asList())));
        r.on(V2, "/user/selectUsedGoods", q -> q.ok(q.page(rows(mall(s).used, q.needUser()).asList())));
        r.on(V2, "/user/useMyGoods", q -> {
            Goods g = find(mall(s).unused, q.needUser(), q.longParam("id", -1));
            if (g == null) return q.fail("商品不存在或已使用");
            boolean frame = "frame".equals(g.type);
            if (frame) q.user.frame = g.url;
            use(s, g, g.amount, frame ? 5 : 0);
            return q.ok(frame ? "使用成功" : "已提交，等待发放", null);
        });
        r.on(V2, "/user/revokeGoods", q -> {
            Store.User u = q.needUser();
            Goods g = find(mall(s).used, u, q.longParam("id", -1));
            if (g == null) return q.fail("记录不存在");
            if (g.proStatus == 2) return code("product.code100922", "该兑换已拒绝发放");
            if (g.proStatus != 0) return code("product.code100923", "该兑换已处理，无法撤回");
            g.proStatus = 3;
            s.pay(u, g.price * g.amount, "撤回兑换");
            return q.ok("撤回成功", null);
        });
        r.on(V2, "/user/useHorn", q -> {
            Store.User u = q.needUser();
            Goods g = find(mall(s).unused, u, q.longParam("id", -1));
            String text = trim(q.param("content"));
            if (g == null || !"horn".equals(g.type)) return q.fail("喇叭不存在或已用完");
            if (text.isEmpty() || text.length() > 40) return q.fail("请输入1-40个字的喇叭内容");
            use(s, g, 1, 5);
            s.broadcast("大喇叭".equals(g.name) ? 1 : 2, u.nickname + "：" + text);
            return q.ok("使用成功", null);
        });
        r.on(API, "/product/cattaLog/list", q -> q.ok(null));
        r.on(API, "/djorder/info", q -> {
            Store.User u = q.needUser();
            for (Goods g : mall(s).used) {
                if (g.userId == u.id && g.sn.equals(q.param("sn"))) {
                    JsonObject o = new JsonObject(), p = new JsonObject();
                    String[][] f = {{"sn", g.sn}, {"createDate", g.time}, {"gameAccount", g.gameAccount}, {"gameArea", g.gameArea},
                            {"consignee", g.consignee}, {"consigneePhone", g.consigneePhone}, {"area", g.area}, {"address", g.address}};
                    for (String[] kv : f) o.addProperty(kv[0], kv[1]);
                    p.add("djOrder", o);
                    return q.ok(p);
                }
            }
            return q.fail("订单不存在");
        });
        r.on(API, "/djProduct/useProduct", q -> {
            Store.User u = q.needUser();
            Goods g = find(mall(s).unused, u, q.longParam("productId", -1));
            for (Goods x : mall(s).unused) if (x.userId == u.id && x.sn.equals(q.param("useOrderSn"))) g = x;
            if (g == null) return q.fail("商品不存在或已使用");
            g.gameAccount = q.param("gameAccount");
            g.gameArea = q.param("gameArea");
            g.consignee = q.param("consignee");
            g.consigneePhone = q.param("consigneePhone");
            g.area = q.param("area");
            g.address = q.param("address");
            use(s, g, g.amount, 0);
            return q.ok("兑换成功", null);
        });
    }

    /** Gives a user amount of a product as one unused row (an exchange, or a prize of another area). */
    public static Goods grant(Store s, Store.User u, long productId, int amount, String source) {
        JsonObject p = product(s, productId);
        Goods g = new Goods();
        g.id = s.nextId();
        g.userId = u.id;
        g.productId = productId;
        g.amount = amount;
        g.name = p.get("name").getAsString();
        g.type = p.get("type").getAsString();
        g.url = p.get("image").getAsString();
        g.source = source;
        g.sn = "E" + g.id;
        g.time = now();
        g.lolArea = g.qq = g.steam = g.mobile = "";
        mall(s).unused.add(0, g);
        return g;
    }

    /** Uses n of an unused row: the row (or, for part of it, a new row of n) moves to the used goods. */
    static void use(Store s, Goods g, int n, int status) {
        Mall m = mall(s);
        Goods u = g;
        if (n < g.amount) {
            g.amount -= n;
            u = new Goods();
            u.id = s.nextId();
            u.userId = g.userId;
            u.productId = g.productId;
            u.amount = n;
            u.price = g.price;
            u.name = g.name;
            u.type = g.type;
            u.url = g.url;
            u.source = g.source;
            u.sn = g.sn;
            u.lolArea = g.lolArea;
            u.qq = g.qq;
            u.steam = g.steam;
            u.mobile = g.mobile;
        } else {
            m.unused.remove(g);
        }
        u.proStatus = status;
        u.time = now();
        m.used.add(0, u);
    }

    static JsonObject product(Store s, long id) {
        return s.byId("products", id);
    }

    static JsonArray items(Store s, String catalogId, String imageKey) {
        JsonArray a = new JsonArray();
        for (JsonElement e : s.seed("products")) {
            if (e.getAsJsonObject().get("catalogId").getAsString().equals(catalogId)) a.add(item(e.getAsJsonObject(), imageKey));
        }
        return a;
    }

    static JsonObject item(JsonObject p, String imageKey) {
        JsonObject o = new JsonObject();
        o.addProperty("mallId", p.get("id").getAsLong());
        o.addProperty("name", p.get("name").getAsString());
        o.addProperty("price", p.get("price").getAsInt());
        o.addProperty(imageKey, p.get("image").getAsString());
        return o;
    }

    static Goods find(List<Goods> list, Store.User u, long id) {
        for (Goods g : list) if (g.id == id && g.userId == u.id) return g;
        return null;
    }

    /** A user's rows as GoodsNotUseRefactorBean / GoodsHasUseRefactorBean read them. */
    static JsonArray rows(List<Goods> list, Store.User u) {
        JsonArray a = new JsonArray();
        for (Goods g : list) {
            if (g.userId != u.id) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", g.id);
            o.addProperty("userId", String.valueOf(g.userId));
            o.addProperty("productId", g.productId);
            o.addProperty("productName", g.name);
            o.addProperty("url", g.url);
            o.addProperty("source", g.source);
            o.addProperty("sn", g.sn);
            o.addProperty("createTime", g.time);
            o.addProperty("amount", g.amount);
            o.addProperty("usedAmount", g.amount);
            o.addProperty("proStatus", g.proStatus);
            o.addProperty("lolArea", g.lolArea);
            o.addProperty("QQ", g.qq);
            o.addProperty("steam", g.steam);
            o.addProperty("mobile", g.mobile);
            a.add(o);
        }
        return a;
    }

    /** {"errCode":..,"message":..} with no data. */
    static MockResponse code(String errCode, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errCode", errCode);
        o.addProperty("message", msg);
        return Req.json(o);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
