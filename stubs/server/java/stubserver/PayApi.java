// Stand-in of the app's backend (written from the app's callers): top-up (billing: orders stay unpaid), bills, guapi account.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import static stubserver.Routes.API;
import static stubserver.Routes.H5;
import static stubserver.Routes.V2;

public class PayApi {

    public static void register(Routes r, final Store s) {
        JsonObject recharge = s.seed.getAsJsonObject("recharge");
        r.on(API, "/djpaychannel/list", q -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : recharge.getAsJsonArray("channels")) {
                JsonObject c = e.getAsJsonObject(), o = new JsonObject();
                o.addProperty("url", s.base + "/img/pay_" + c.get("type").getAsString() + ".png");
                o.addProperty("title", c.get("name").getAsString());
                o.addProperty("content", c.get("content").getAsString());
                o.addProperty("type", c.get("pay").getAsString());
                o.addProperty("channel", c.get("type").getAsString());
                list.add(o);
            }
            JsonObject p = new JsonObject();
            p.add("list", list);
            return q.ok(p);
        });
        r.on(API, "/djccontext/pay/type", q -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : recharge.getAsJsonArray("tiers")) {
                JsonObject t = e.getAsJsonObject(), o = new JsonObject();
                o.addProperty("id", t.get("id").getAsLong());
                o.addProperty("ccontextName", t.get("name").getAsString());
                o.addProperty("price", t.get("price").getAsString());
                o.addProperty("accountBalance", t.get("amount").getAsString());
                o.addProperty("url", s.base + "/img/tier" + t.get("id").getAsString() + ".png");
                o.addProperty("top_url", "");
                o.addProperty("content", t.get("price").getAsString() + "元购买" + t.get("name").getAsString()
                        + "锦囊，到账" + t.get("amount").getAsString() + "瓜皮");
                list.add(o);
            }
            JsonObject p = new JsonObject();
            p.add("ccontext", list);
            return q.ok(p);
        });
        r.on(API, "/djsupplementorders/createQRCode", q -> {
            q.needUser();
            return q.ok(recharge.getAsJsonObject("service"));
        });
        r.on(API, "/djccontext/buyCcontext", q -> {
            Store.User u = q.needUser();
            // A tier (RechargeNewActivity), or any amount of 1 to 5000 yuan at the tiers' rate through a payType
            // (the older RechargeActivity).
            boolean any = q.param("payType") != null;
            JsonArray tiers = recharge.getAsJsonArray("tiers");
            JsonObject tier = find(tiers, "id", q.param("ccontextId"));
            JsonObject channel = any ? find(recharge.getAsJsonArray("channels"), "id", q.param("payType"))
                    : find(recharge.getAsJsonArray("channels"), "type", q.param("channel"));
            String price = String.valueOf(q.param("rechargeAmount"));
            if (tier == null && !any) return q.fail("套餐不存在");
            if (channel == null) return q.fail("支付方式不存在");
            if (any ? !price.matches("\\d{1,4}") || Integer.parseInt(price) < 1 || Integer.parseInt(price) > 5000
                    : !tier.get("price").getAsString().equals(price)) return q.fail("充值金额有误");
            JsonObject rate = tiers.get(0).getAsJsonObject();
            Store.TopUp t = any ? s.newTopUp(u, Integer.parseInt(price) * rate.get("amount").getAsDouble()
                    / rate.get("price").getAsDouble(), "瓜皮充值")
                    : s.newTopUp(u, tier.get("amount").getAsDouble(), tier.get("name").getAsString());
            String pay = channel.get("pay").getAsString(), link = s.base + "/h5/pay?orderId=" + t.id;
            JsonObject p = new JsonObject();
            p.addProperty("type", pay);
            p.addProperty("content", "请使用" + channel.get("name").getAsString() + "扫码支付" + price + "元，订单号" + t.id);
            return q.ok("1".equals(pay) ? page(channel.get("name").getAsString(), "订单 " + t.id + "，金额 "
                    + price + " 元，<a href=\"" + link + "\">去支付</a>") : link, p);
        });
        r.on(V2, "/bill/orderList", q -> {
            Store.User u = q.needUser();
            List<Object> rows = new ArrayList<>();
            for (Store.TopUp t : s.topUps.values()) {
                if (t.userId != u.id || !t.paid) continue;
                JsonObject o = new JsonObject();
                o.addProperty("tradeAmount", t.amount);
                o.addProperty("tradeNo", t.id);
                o.addProperty("createTime", Store.time(t.created, "yyyy-MM-dd HH:mm:ss"));
                rows.add(0, o);
            }
            return q.ok(q.page(rows));
        });
        r.on(V2, "/bill/seedsList", q -> {
            List<Object> rows = new ArrayList<>();
            for (Store.Entry e : q.page(q.needUser().ledger)) {
                JsonObject o = new JsonObject();
                o.addProperty("changeValue", e.change);
                o.addProperty("transactionTypeDesc", e.desc);
                o.addProperty("businessNo", e.no);
                o.addProperty("createTime", Store.time(e.time, "yyyy-MM-dd HH:mm:ss"));
                rows.add(o);
            }
            return q.ok(rows);
        });
        r.on(V2, "/user/myFurs", q -> {
            Store.User u = q.needUser();
            JsonArray list = new JsonArray();
            for (JsonElement e : s.seed("activities")) {
                JsonObject a = e.getAsJsonObject(), o = new JsonObject();
                o.addProperty("id", a.get("id").getAsLong());
                o.addProperty("activityName", a.get("title").getAsString());
                o.addProperty("activitySubName", a.has("reward") ? "完成可得" + a.get("reward").getAsString() + "瓜皮" : "参与活动赚瓜皮");
                o.addProperty("activityUrl", a.get("url").getAsString());
                o.addProperty("status", RewardsApi.status(s, u, a));
                list.add(o);
            }
            return q.ok(list);
        });
        r.on(H5, "/RechargeAppPage", q -> html(page("充值", "<button onclick=\"WebCallBack.errorCode('402')\">瓜皮充值</button>")));
        r.on(H5, "/pay", q -> {
            Store.TopUp t = s.topUps.get(q.param("orderId"));
            return html(page("支付", t == null ? "订单不存在" : "订单 " + t.id + (t.paid ? " 已支付" : " 待支付")));
        });
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        return null;
    }

    static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    static MockResponse html(String page) {
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(page);
    }
}
