// Stand-in of the app's backend (written from the app's callers): the account core and the start-up switches.
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.Routes.API;
import static stubserver.Routes.V2;

public class AccountApi {

    static final String MOBILE = "1[3-9]\\d{9}";
    static final String PWD = "[0-9a-fA-F]{64}";   // a password as the app sends it: its SHA-256 in hex

    public static void register(Routes r, final Store s) {
        r.on(V2, "/user/register", q -> {
            String name = trim(q.param("username")), pwd = q.param("password"), mobile = trim(q.param("mobile"));
            String invite = trim(q.param("invitationCode"));
            if (name.length() < 4 || name.length() > 12) return q.fail("请输入4-12位用户名");
            if (pwd == null || !pwd.matches(PWD)) return q.fail("密码格式错误");
            if (!mobile.matches(MOBILE)) return q.fail("手机号输入有误");
            if (s.byAccountOrMobile(name) != null) return q.fail("用户名已存在");
            if (s.byAccountOrMobile(mobile) != null) return q.fail("该手机号已注册");
            Store.User inviter = invite.isEmpty() ? null : s.byInviteCode(invite);
            if (!invite.isEmpty() && inviter == null) return q.fail("邀请码不存在");
            if (!s.checkSms(mobile, q.param("smsCode"), q.param("smsCacheKey"))) return q.fail("验证码错误");
            Store.User u = s.addUser(name, pwd, mobile);
            if (inviter != null) {
                u.invitedBy = inviter.id;
                inviter.melonSeed += RewardsApi.INVITE_PRICE;
                s.record(inviter, RewardsApi.INVITE_PRICE, "邀请注册");
            }
            return q.ok("注册成功", s.login(u));
        });
        r.on(V2, "/user/login", q -> {
            Store.User u = s.byAccountOrMobile(trim(q.param("usernameOrMobile")));
            String pwd = q.param("password");
            if (u == null || pwd == null || !pwd.equalsIgnoreCase(u.pwdHash)) return q.fail("用户名或密码错误");
            return q.ok("登录成功", s.login(u));
        });
        r.on(V2, "/user/getUser", q -> q.ok(q.needUser().json()));
        r.on(API, "/user/getUser", q -> {
            JsonObject p = new JsonObject();
            p.add("data", q.needUser().json());
            p.add("user", q.user.json());
            return q.ok(p);
        });
        r.on(V2, "/user/logout", q -> {
            s.logout(q.token);
            return q.ok("退出成功", null);
        });
        r.on(V2, "/user/checkUsername", q -> {
            String name = trim(q.param("userName"));
            return q.ok(!name.isEmpty() && s.byAccountOrMobile(name) == null);
        });
        r.on(V2, "/user/sendSms", q -> {
            String mobile = trim(q.param("mobile"));
            if (!mobile.matches(MOBILE)) return q.fail("手机号输入有误");
            if ("GET".equals(q.method)) {
                String signed = "millis=" + q.param("millis") + "&mobile=" + mobile;   // the signed params, by name
                if (!Store.hash("MD5", signed).equalsIgnoreCase(String.valueOf(q.param("sign")))) return q.fail("签名错误");
            }
            JsonObject d = new JsonObject();
            d.addProperty("smsCacheKey", s.sendSms(mobile).key);
            return q.ok("验证码发送成功", d);
        });

        Routes.Handler switches = q -> {
            JsonObject o = new JsonObject();
            o.addProperty("code", 0);
            o.addProperty("msg", "success");
            o.add("result", s.seed.getAsJsonObject("switches").get(trim(q.param("type"))));
            return Req.json(o);
        };
        r.on(API, "/djswitch/list", switches);
        r.on(V2, "/djswitch/list", switches);
        r.on(V2, "/configure/initPlatform", q -> {
            JsonObject app = s.seed.getAsJsonObject("app"), v = new JsonObject();
            v.addProperty("buildVersion", app.get("versionCode").getAsLong());
            v.addProperty("nameVersion", app.get("versionName").getAsString());
            v.addProperty("forcibly", 0);
            v.addProperty("url", s.base + "/download");
            JsonObject d = new JsonObject();
            d.add("version", v);
            return q.ok(d);
        });
        ProfileApi.register(r, s);
    }

    static String trim(String s) {
        return s == null ? "" : s.trim();
    }
}
