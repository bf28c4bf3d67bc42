// Stand-in of the app's backend (written from the app's callers): the home feed, the match lists, the home popup.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import static stubserver.Routes.API;
import static stubserver.Routes.V2;

public class HomeApi {
    private final Store s;
    public final JsonObject home;
    /** userId -> the day the home popup was last shown to that user. */
    final Map<Long, String> popupSeen = new HashMap<>();

    HomeApi(Store s) {
        this.s = s;
        home = s.load("seed-home.json");
    }

    public static void register(Routes r, Store s) {
        HomeApi h = new HomeApi(s);
        s.area("home", () -> h);
        r.on(V2, "/game", h::feed);
        r.on(V2, "/game/list", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.seed("games")) {
                JsonObject g = e.getAsJsonObject(), o = new JsonObject();
                o.add("id", g.get("id"));
                o.add("name", g.get("nameZh"));
                o.add("iconUrl", g.get("icon"));
                o.addProperty("matchesCount", h.matches((int) q.longParam("status", 1) - 1, g.get("id").getAsLong(), null).size());
                out.add(o);
            }
            return q.ok(out);
        });
        r.on(V2, "/game/selectMatches", q -> {
            List<JsonObject> ms = h.matches((int) q.longParam("status", 1) - 1, q.longParam("gameType", 0), q.param("queryDate"));
            JsonArray out = new JsonArray();
            for (JsonObject m : q.page(ms)) out.add(h.row(m));
            return q.ok(out);
        });
        r.on(V2, "/game/queryDate", q -> {
            LinkedHashSet<String> days = new LinkedHashSet<>();
            for (JsonObject m : h.matches((int) q.longParam("status", 1) - 1, q.longParam("gameType", 0), null)) days.add(h.time(m, "yyyy-MM-dd"));
            JsonArray out = new JsonArray();
            for (String d : days) {
                JsonObject o = new JsonObject();
                o.addProperty("days", d);
                out.add(o);
            }
            return q.ok(out);
        });
        r.on(V2, "/activity/homepage", q -> {
            String today = LocalDate.now().toString();
            if (q.user != null && today.equals(h.popupSeen.put(q.user.id, today))) return MallApi.code("500", "暂无活动");
            return q.ok(h.home.get("popup"));
        });
        r.on(API, "/game/list", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.seed("games")) {
                JsonObject g = e.getAsJsonObject(), o = new JsonObject();
                o.add("id", g.get("id"));
                o.add("categoryNameZh", g.get("nameZh"));
                o.add("leagueIcon", g.get("icon"));
                out.add(o);
            }
            JsonObject p = new JsonObject();
            p.add("selectLegue", out);
            return q.ok(p);
        });
        r.on(API, "/game/selectMatches", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : h.matches((int) q.longParam("matchStatus", 0), q.longParam("categoryId", 0), null)) out.add(h.oldRow(m));
            JsonObject p = new JsonObject();
            p.add("showMatchVos", out);
            return q.ok(p);
        });
        r.on(API, "/djbetpredictionrecord/paramMelonSeeds", q -> {
            JsonObject p = new JsonObject();
            p.add("melonSeeds", h.home.get("melonSeedRate"));
            return q.ok(p);
        });
        r.on(API, "/djbetpredictionrecord/queryVirtualStatus", q -> {
            JsonObject p = new JsonObject();
            p.addProperty("virtualStatus", false);
            return q.ok(p);
        });
        r.on(API, "/djMessage/msgStatus", q -> {
            q.needUser();
            JsonObject p = new JsonObject();
            p.addProperty("hasNewMsg", false);
            return q.ok(p);
        });
    }

    /** GET /v2/game: the adverts, each game with its coming and live matches, the first four mall products. */
    MockResponse feed(Req q) {
        JsonObject d = new JsonObject();
        JsonArray games = new JsonArray(), products = new JsonArray(), adverts = new JsonArray();
        for (JsonElement e : s.seed("games")) {
            JsonObject g = e.getAsJsonObject(), o = new JsonObject();
            JsonArray rows = new JsonArray();
            List<JsonObject> ms = matches(0, g.get("id").getAsLong(), null);
            ms.addAll(matches(1, g.get("id").getAsLong(), null));
            for (JsonObject m : ms) {
                JsonObject row = new JsonObject();
                row.add("matchesId", m.get("id"));
                row.add("matchName", league(m).get("name"));
                row.addProperty("bo", "BO" + m.get("bo").getAsInt());
                row.addProperty("status", m.get("status").getAsInt() + 1);
                row.addProperty("matchDays", time(m, "yyyy-MM-dd"));
                row.addProperty("matchTime", time(m, "HH:mm"));
                row.add("teamInformation", row(m).get("teamInformation"));
                rows.add(row);
            }
            if (rows.size() == 0) continue;
            o.add("gameName", g.get("nameZh"));
            o.add("iconUrl", g.get("icon"));
            o.add("sportId", g.get("id"));
            o.add("matchesInformation", rows);
            games.add(o);
        }
        for (JsonElement e : s.seed("products")) {
            JsonObject p = e.getAsJsonObject(), o = new JsonObject();
            if (products.size() == 4) break;
            o.add("productId", p.get("id"));
            o.add("catalogId", p.get("catalogId"));
            o.add("name", p.get("name"));
            o.add("price", p.get("price"));
            o.add("mimageUrl", p.get("image"));
            products.add(o);
        }
        for (JsonElement e : home.getAsJsonArray("adverts")) {
            JsonObject a = e.getAsJsonObject(), o = new JsonObject(), img = new JsonObject();
            JsonArray imgs = new JsonArray();
            img.add("imageUrl", a.get("image"));
            imgs.add(img);
            o.add("id", a.get("id"));
            o.add("jumpUrl", a.get("jumpUrl"));
            o.add("scaleImages", imgs);
            adverts.add(o);
        }
        d.add("gameList", games);
        d.add("productList", products);
        d.add("advertList", adverts);
        return q.ok(d);
    }

    /** Seed matches in a seed status (0 coming, 1 live, 2 ended) of a game (0 any) on a day (empty any): ended ones latest first. */
    List<JsonObject> matches(int status, long game, String day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.seed("matches")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("status").getAsInt() == status && (game == 0 || m.get("gameId").getAsLong() == game)
                    && (day == null || day.isEmpty() || day.equals(time(m, "yyyy-MM-dd")))) out.add(m);
        }
        out.sort((a, b) -> Long.compare(s.start(a), s.start(b)) * (status == 2 ? -1 : 1));
        return out;
    }

    String time(JsonObject m, String pattern) {
        return Store.time(s.start(m), pattern);
    }

    JsonObject league(JsonObject m) {
        return byId("leagues", m.get("leagueId").getAsLong());
    }

    /** The seed entry, or an empty one when none. */
    JsonObject byId(String key, long id) {
        JsonObject o = s.byId(key, id);
        return o != null ? o : new JsonObject();
    }

    /** The winner market's odd of a team (map 0's first market), 0 when none. */
    double odds(JsonObject m, long teamId) {
        for (JsonElement map : m.getAsJsonArray("maps")) {
            if (map.getAsJsonObject().get("map").getAsInt() != 0) continue;
            for (JsonElement odd : map.getAsJsonObject().getAsJsonArray("markets").get(0).getAsJsonObject().getAsJsonArray("odds")) {
                if (odd.getAsJsonObject().get("teamId").getAsLong() == teamId) return odd.getAsJsonObject().get("value").getAsDouble();
            }
        }
        return 0;
    }

    /** A match as MatchInfoRefactorBean.DataBean (status 1 coming, 2 live, 3 ended). */
    JsonObject row(JsonObject m) {
        JsonObject o = new JsonObject();
        JsonArray teams = new JsonArray();
        String[] side = {"home", "away"};
        for (int i = 0; i < 2; i++) {
            JsonObject team = byId("teams", m.get(side[i] + "TeamId").getAsLong()), t = new JsonObject();
            t.addProperty("roleId", i + 1);
            t.add("teamName", team.get("name"));
            t.add("teamLogo", team.get("logo"));
            t.add("score", m.get(side[i] + "Score"));
            t.addProperty("payoutRate", odds(m, team.get("id").getAsLong()));
            teams.add(t);
        }
        o.add("matchesId", m.get("id"));
        o.add("leaguesName", league(m).get("nameZh"));
        o.addProperty("bo", "BO" + m.get("bo").getAsInt());
        o.addProperty("status", m.get("status").getAsInt() + 1);
        o.addProperty("startTime", s.start(m));
        o.add("teamInformation", teams);
        return o;
    }

    /** A match as the older MatchInfoBean.ShowMatchVosBean (URL_HOST /game/selectMatches). */
    JsonObject oldRow(JsonObject m) {
        JsonObject o = new JsonObject(), market = m.getAsJsonArray("maps").get(0).getAsJsonObject().getAsJsonArray("markets").get(0).getAsJsonObject();
        JsonArray teams = row(m).getAsJsonArray("teamInformation"), odds = new JsonArray();
        for (JsonElement e : market.getAsJsonArray("odds")) {
            JsonObject odd = e.getAsJsonObject(), x = new JsonObject();
            x.add("oddID", odd.get("id"));
            x.add("oddTitle", odd.get("title"));
            x.add("oddValue", odd.get("value"));
            x.addProperty("oddUp", 0);
            odds.add(x);
        }
        o.add("matchID", m.get("id"));
        o.add("marketID", market.get("id"));
        o.add("marketName", market.get("nameZh"));
        o.add("eachMatchOddList", odds);
        o.add("homeTeamName", teams.get(0).getAsJsonObject().get("teamName"));
        o.add("awayTeamName", teams.get(1).getAsJsonObject().get("teamName"));
        o.add("homeTeamIcon", teams.get(0).getAsJsonObject().get("teamLogo"));
        o.add("awayTeamIcon", teams.get(1).getAsJsonObject().get("teamLogo"));
        o.addProperty("matchStartTime", time(m, "yyyy-MM-dd HH:mm:ss"));
        o.addProperty("matchScore", m.get("homeScore").getAsInt() + " : " + m.get("awayScore").getAsInt());
        o.add("matchStatus", m.get("status"));
        o.add("legueID", m.get("leagueId"));
        o.add("legueName", league(m).get("nameZh"));
        o.add("leagueIcon", league(m).get("icon"));
        return o;
    }
}
