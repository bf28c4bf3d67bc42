// Stand-in of the app's backend (written from the app's callers): passwords, profile, addresses, real-name check,
// third-party sign-in and the mine tab's daily sign-in. Per-user state in User.extra: "address" (JsonObject in the
// V2 field names), "binds" (type -> openid), "idcards" (uploaded URLs), "identity", and RewardsApi's "signedDays".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

import static stubserver.AccountApi.trim;
import static stubserver.RewardsApi.signedDays;
import static stubserver.Routes.API;
import static stubserver.Routes.V2;

public class ProfileApi {

    /** The seven days of the sign-in streak: amount and reward; 瓜皮 is paid to the balance. */
    static final int[] SIGN_NUM = {5, 10, 1, 15, 20, 1, 50};
    static final String[] SIGN_NAME = {"瓜皮", "瓜皮", "转盘免费劵", "瓜皮", "瓜皮", "转盘免费劵", "瓜皮"};

    public static void register(Routes r, final Store s) {
        r.on(V2, "/user/forgePwd", q -> {
            String phone = trim(q.param("phone")), pwd = q.param("pwd");
            Store.User u = phone.isEmpty() ? null : s.byAccountOrMobile(phone);
            if (u == null || !phone.equals(u.mobile)) return q.fail("该手机号未注册");
            if (pwd == null || !pwd.matches(AccountApi.PWD)) return q.fail("密码格式错误");
            if (!pwd.equalsIgnoreCase(q.param("confirmPwd"))) return q.fail("两次密码输入不一致");
            if (!s.checkSms(phone, q.param("smsCode"), q.param("smsCacheKey"))) return q.fail("验证码错误");
            u.pwdHash = pwd.toLowerCase();
            return q.ok("密码修改成功", null);
        });
        r.on(V2, "/user/changePwd", q -> {
            Store.User u = q.needUser();
            String pwd = q.param("pwd");
            if (!String.valueOf(q.param("oldpwd")).equalsIgnoreCase(u.pwdHash)) return q.fail("旧密码错误");
            if (pwd == null || !pwd.matches(AccountApi.PWD)) return q.fail("密码格式错误");
            if (!pwd.equalsIgnoreCase(q.param("confirmpwd"))) return q.fail("两次密码输入不一致");
            u.pwdHash = pwd.toLowerCase();
            return q.ok("密码修改成功", null);
        });
        r.on(V2, "/user/changeNickName", q -> {
            Store.User u = q.needUser();
            String name = trim(q.param("nickName"));
            if (name.length() < 4 || name.length() > 16) return q.fail("昵称长度为4-16位");
            u.nickname = name;
            return q.ok("修改成功", null);
        });
        r.on(V2, "/user/changeAvatar", q -> {
            Store.User u = q.needUser();
            Req.Part f = q.files.get("file");
            if (f == null || f.data.length == 0) return q.fail("请选择图片");
            u.avatar = s.base + "/img/avatar/" + u.id + "-" + s.nextId() + ".jpg";
            u.extra.put("avatarBytes", f.data.length);
            return q.ok("头像上传成功", null);
        });

        r.on(V2, "/user/getAddressInfo", q -> q.ok(address(q.needUser(), false)));
        r.on(API, "/user/getAddressInfo", q -> {
            JsonObject a = address(q.needUser(), false), d = null;
            if (a != null) {
                d = new JsonObject();
                d.add("consignee", a.get("realName"));
                d.add("consigneePhone", a.get("phone"));
                d.add("address", a.get("address"));
                String district = a.get("district").getAsString();
                d.addProperty("area", a.get("province").getAsString() + "," + a.get("city").getAsString() + (district.isEmpty() ? "" : "," + district));
            }
            JsonObject p = new JsonObject();
            p.add("data", d);
            return q.ok(p);
        });
        r.on(V2, "/user/saveAddress", q -> {
            String[] area = trim(q.param("area")).split(",");
            String name = trim(q.param("realName")), phone = trim(q.param("phone")), addr = trim(q.param("address"));
            if (name.isEmpty() || addr.isEmpty() || area.length < 2) return q.fail("请填写完整的收货地址");
            if (!phone.matches(AccountApi.MOBILE)) return q.fail("请输入正确手机号");
            JsonObject a = address(q.needUser(), true);
            a.addProperty("realName", name);
            a.addProperty("phone", phone);
            a.addProperty("province", area[0]);
            a.addProperty("city", area[1]);
            a.addProperty("district", area.length > 2 ? area[2] : "");
            a.addProperty("address", addr);
            return q.ok("地址保存成功", null);
        });
        r.on(V2, "/user/saveUserAddress", q -> {
            Store.User u = q.needUser();
            String name = trim(q.param("real_name")), phone = trim(q.param("phone")), qq = trim(q.param("qq"));
            if (name.isEmpty() || !phone.matches(AccountApi.MOBILE) || !qq.matches("[1-9]\\d{4,10}")) return q.fail("信息有误");
            if (trim(q.param("weChat")).isEmpty() || trim(q.param("steam")).isEmpty()) return q.fail("信息有误");
            if (s.byId("areas", q.longParam("lol", 0)) == null) return q.fail("请选择LOL区");
            JsonObject a = address(u, true);
            if (q.param("id") != null && q.longParam("id", 0) != a.get("id").getAsLong()) return q.fail("地址不存在");
            a.addProperty("realName", name);
            a.addProperty("phone", phone);
            a.addProperty("qq", qq);
            a.addProperty("weChat", trim(q.param("weChat")));
            a.addProperty("steam", trim(q.param("steam")));
            a.addProperty("lol", q.longParam("lol", 0));
            return q.ok("保存成功", null);
        });
        r.on(V2, "/user/selLolAreaList", q -> q.ok(s.seed("areas")));

        r.on(V2, "/djweixinuser/unbind/thirdparty", q -> {
            boolean had = binds(q.needUser()).remove(trim(q.param("type"))) != null;
            return code(had ? 0 : 500, had ? "解绑成功" : "未绑定该账号", null);
        });
        r.on(API, "/djweixinuser/accredit", q -> {
            Store.User u = bound(s, trim(q.param("type")), trim(q.param("openid")));
            return u == null ? code(1, "该账号未绑定手机号", null) : code(0, "登录成功", s.login(u));
        });
        r.on(API, "/djweixinuser/callback/wx", q -> {
            String type = trim(q.param("type")), openid = trim(q.param("openid")), mobile = trim(q.param("mobile"));
            if (type.isEmpty() || openid.isEmpty()) return code(500, "授权信息有误", null);
            if (bound(s, type, openid) != null) return code(500, "该账号已绑定", null);
            Store.User u = q.user;
            if (mobile.isEmpty() && u == null) return code(401, "登录已失效，请重新登录", null);
            if (!mobile.isEmpty()) {
                String pwd = String.valueOf(q.param("password"));
                if (!mobile.matches(AccountApi.MOBILE)) return code(500, "手机号输入有误", null);
                if (!s.checkSms(mobile, q.param("smsCode"), q.param("smsCacheKey"))) return code(500, "验证码错误", null);
                u = s.byAccountOrMobile(mobile);
                if (u == null) {
                    if (pwd.length() < 6) return code(500, "请输入至少6位密码", null);
                    u = s.addUser("m" + mobile, Store.sha256(pwd), mobile);
                    u.nickname = q.param("nickname") != null ? q.param("nickname") : u.nickname;
                } else if (!Store.sha256(pwd).equals(u.pwdHash)) {
                    return code(500, "密码错误", null);
                }
            }
            binds(u).put(type, openid);
            return code(0, "绑定成功", s.login(u));
        });

        r.on(API, "/file/upload_Identcard_front", q -> idcard(s, q, "front"));
        r.on(API, "/file/upload_Identcard_back", q -> idcard(s, q, "back"));
        r.on(API, "/identification/verify_identity", q -> {
            Store.User u = q.needUser();
            Set<String> cards = cards(u);
            if (u.extra.containsKey("identity")) return code(500, "已实名认证", null);
            if (trim(q.param("name")).isEmpty() || !trim(q.param("idCard")).matches("\\d{17}[0-9Xx]")) return code(500, "身份证号码有误", null);
            if (!cards.contains(q.param("front")) || !cards.contains(q.param("back")) || q.param("front").equals(q.param("back"))) {
                return code(500, "请上传身份证正反面", null);
            }
            u.extra.put("identity", trim(q.param("name")) + "/" + trim(q.param("idCard")));
            return code(0, "认证成功", null);
        });

        r.on(V2, "/userSign/signinToday", q -> q.ok(signedDays(q.needUser()).contains(today()) ? "今日已签到" : "今日未签到", null));
        r.on(V2, "/userSign/getSignInInfo", q -> {
            Store.User u = q.needUser();
            boolean signed = signedDays(u).contains(today());
            JsonArray days = new JsonArray();
            for (int i = 0; i < 7; i++) {
                JsonObject d = new JsonObject();
                d.addProperty("out_num", SIGN_NUM[i]);
                d.addProperty("name", SIGN_NAME[i]);
                days.add(d);
            }
            JsonObject o = new JsonObject();
            o.addProperty("errCode", "0");
            o.addProperty("message", signed ? "今日已签到" : "今日未签到");
            o.addProperty("id", String.valueOf(slot(u)));
            o.add("data", days);
            return Req.json(o);
        });
        r.on(V2, "/userSign/signIn", q -> {
            Store.User u = q.needUser();
            if (signedDays(u).contains(today())) return q.fail("今日已签到");
            int i = slot(u) - 1;
            signedDays(u).add(today());
            if ("瓜皮".equals(SIGN_NAME[i])) s.pay(u, SIGN_NUM[i], "每日签到");
            else u.extra.put("freeCoupons", RewardsApi.num(u, "freeCoupons") + SIGN_NUM[i]);
            return q.ok("签到成功", null);
        });
    }

    /** The user's address record (null when none and make is false); "id" numbers it. */
    static JsonObject address(Store.User u, boolean make) {
        JsonObject a = (JsonObject) u.extra.get("address");
        if (a == null && make) {
            a = new JsonObject();
            a.addProperty("id", u.id);
            for (String k : new String[]{"realName", "phone", "province", "city", "district", "address", "qq", "weChat", "steam"}) {
                a.addProperty(k, "");
            }
            a.addProperty("lol", 0);
            u.extra.put("address", a);
        }
        return a;
    }

    /** {"code":..,"msg":..} (GeneralBean, LoginBean, IdentityBean, UpLoadingImagesBean), with a token when given. */
    static MockResponse code(int code, String msg, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (token != null) {
            o.addProperty("token", token);
            o.addProperty("expire", 7 * 24 * 3600L);
        }
        return Req.json(o);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, String> binds(Store.User u) {
        return (Map<String, String>) u.extra.computeIfAbsent("binds", k -> new HashMap<String, String>());
    }

    static Store.User bound(Store s, String type, String openid) {
        for (Store.User u : s.users.values()) if (openid.equals(binds(u).get(type))) return u;
        return null;
    }

    @SuppressWarnings("unchecked")
    static Set<String> cards(Store.User u) {
        return (Set<String>) u.extra.computeIfAbsent("idcards", k -> new HashSet<String>());
    }

    static MockResponse idcard(Store s, Req q, String side) {
        Req.Part f = q.files.get("file");
        if (f == null || f.data.length == 0) return code(500, "请选择图片", null);
        String url = s.base + "/img/idcard/" + side + "-" + s.nextId() + ".jpg";
        cards(q.needUser()).add(url);
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "上传成功");
        o.addProperty("url", url);
        return Req.json(o);
    }

    static String today() {
        return LocalDate.now().toString();
    }

    /** Today's place (1-7) in the streak of days signed one after another. */
    static int slot(Store.User u) {
        Set<String> days = signedDays(u);
        LocalDate d = LocalDate.now();
        if (!days.contains(d.toString())) d = d.minusDays(1);
        int streak = 0;
        while (days.contains(d.toString())) {
            streak++;
            d = d.minusDays(1);
        }
        return days.contains(today()) ? (streak - 1) % 7 + 1 : streak % 7 + 1;
    }
}
