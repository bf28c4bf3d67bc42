// Stand-in of the app's backend (written from the app's callers): the data tab — news, news flashes, and team and
// player statistics computed from the matches in seed-data.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import static stubserver.Routes.API;
import static stubserver.Routes.H5;

public class DataApi {
    static final String[] TEAM_PARAMS = {"胜率", "胜场", "小局胜率", "场均击杀", "场均助攻", "场次"};
    static final String[] TEAM_FORMATS = {"%.1f%%", "%.0f", "%.1f%%", "%.1f", "%.1f", "%.0f"};
    static final String[] PLAYER_PARAMS = {"KDA", "场均击杀", "场均助攻", "胜率", "最高击杀", "场次"};
    static final String[] PLAYER_FORMATS = {"%.2f", "%.1f", "%.1f", "%.1f%%", "%.0f", "%.0f"};

    public static void register(Routes r, final Store s) {
        final JsonObject d = s.area("data", () -> s.load("seed-data.json"));
        r.on(API, "/djtaginformation/list", q -> q.ok(with("list", d.get("tags"))));
        r.on(API, "/djinformation/bannerlist", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject o : newest(d.getAsJsonArray("news"))) {
                if (o.get("banner").getAsBoolean()) list.add(news(o, s.base));
            }
            return q.ok(with("list", list));
        });
        r.on(API, "/djinformation/list", q -> {
            boolean flashes = q.param("isHot") != null;
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject o : newest(d.getAsJsonArray(flashes ? "flashes" : "news"))) {
                if (flashes && ("1".equals(q.param("isHot")) && o.get("isHot").getAsInt() == 0)) continue;
                if (!flashes && !(tagMatches(q.param("gameType"), o.get("game")) && tagMatches(q.param("contentType"), o.get("content")))) continue;
                all.add(flashes ? flash(o) : news(o, s.base));
            }
            JsonObject p = with("list", Req.GSON.toJsonTree(q.page(all, "page_index", "page_size", 10)));
            p.addProperty("pages", q.pages(all.size(), "page_size", 10));
            return q.ok(p);
        });
        r.on(H5, "/news/*", q -> {
            for (JsonElement e : d.getAsJsonArray("news")) {
                JsonObject o = e.getAsJsonObject();
                if (q.path.equals("/news/" + o.get("id").getAsString())) {
                    return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<html><body><h1>"
                            + o.get("title").getAsString() + "</h1><p>" + o.get("contentBrief").getAsString() + "</p></body></html>");
                }
            }
            return new MockResponse().setResponseCode(404);
        });
        r.on(API, "/statistics/selectStatisticsTournament", q -> {
            JsonObject g = game(d, q);
            long id = q.longParam("teams".equals(q.param("type")) ? "teamId" : "playerId", 0);
            JsonArray list = new JsonArray();
            for (JsonElement t : g.getAsJsonArray("tournaments")) {
                long tid = t.getAsJsonObject().get("id").getAsLong();
                if (id != 0 && stats(g, q.param("type"), id, tid)[5] == 0) continue;
                JsonObject o = new JsonObject();
                o.addProperty("tournamentId", tid);
                o.addProperty("tournamentName", t.getAsJsonObject().get("name").getAsString());
                list.add(o);
            }
            return q.ok(with("djStatisticsTournamentVos", list));
        });
        r.on(API, "/statistics/selectStatisticsTeamData", q -> {
            final JsonObject g = game(d, q);
            final String type = q.param("type");
            final long tid = q.longParam("tournamentId", 0);
            boolean teams = "teams".equals(type);
            List<JsonObject> played = new ArrayList<>();
            Map<JsonObject, double[]> v = new IdentityHashMap<>();   // each row's stats, computed once
            for (JsonElement e : g.getAsJsonArray(teams ? "teams" : "players")) {
                double[] x = stats(g, type, id(e), tid);
                if (x[5] > 0) played.add(e.getAsJsonObject());
                v.put(e.getAsJsonObject(), x);
            }
            JsonArray params = new JsonArray();
            for (int i = 0; i < 6; i++) {
                final int k = i;
                played.sort(Comparator.comparingDouble((JsonObject o) -> -v.get(o)[k]));
                JsonArray rows = new JsonArray();
                String rank = "1";
                for (int n = 0; n < played.size(); n++) {
                    JsonObject o = played.get(n);
                    String value = String.format((teams ? TEAM_FORMATS : PLAYER_FORMATS)[k], v.get(o)[k]);
                    if (n > 0 && !value.equals(rows.get(n - 1).getAsJsonObject().get("parameter").getAsString())) rank = String.valueOf(n + 1);
                    JsonObject row = entity(o, teams, s.base);
                    row.addProperty("ranking", rank);
                    row.addProperty("teamName", o.get("name").getAsString());
                    row.addProperty("parameter", value);
                    rows.add(row);
                }
                JsonObject p = new JsonObject();
                p.addProperty("parameter", (teams ? TEAM_PARAMS : PLAYER_PARAMS)[k]);
                p.add("djStatisticsTeamOrPlayersVo", rows);
                params.add(p);
            }
            return q.ok(with("djStatisticsDataVoList", params));
        });
        r.on(API, "/statistics/selectTeamOrPlayersDetailDataVo", q -> {
            JsonObject g = game(d, q);
            String type = q.param("type");
            boolean teams = "teams".equals(type);
            long id = q.longParam(teams ? "teamId" : "playerId", 0), tid = q.longParam("tournamentId", 0);
            JsonObject o = find(g.getAsJsonArray(teams ? "teams" : "players"), id);
            if (o == null) return q.fail(teams ? "没有该战队" : "没有该选手");
            JsonObject vo = entity(o, teams, s.base);
            vo.addProperty("name", o.get("name").getAsString());
            double[] v = stats(g, type, id, tid);
            JsonArray base = new JsonArray();
            for (int i = 0; i < 6; i++) {
                JsonObject p = new JsonObject();
                p.addProperty("parameterName", (teams ? TEAM_PARAMS : PLAYER_PARAMS)[i]);
                p.addProperty("value", String.format((teams ? TEAM_FORMATS : PLAYER_FORMATS)[i], v[i]));
                base.add(p);
            }
            vo.add("baseDetailDataVo", base);
            long team = teams ? id : o.get("team").getAsLong();
            JsonArray history = new JsonArray();
            for (JsonObject m : matches(g, tid, team)) {
                boolean home = m.get("home").getAsLong() == team;
                int own = m.getAsJsonArray("score").get(home ? 0 : 1).getAsInt(), opp = m.getAsJsonArray("score").get(home ? 1 : 0).getAsInt();
                String ownName = find(g.getAsJsonArray("teams"), team).get("name").getAsString();
                String oppName = find(g.getAsJsonArray("teams"), m.get(home ? "away" : "home").getAsLong()).get("name").getAsString();
                JsonObject h = new JsonObject();
                h.addProperty("startTime", m.get("at").getAsString());
                h.addProperty("result", own > opp ? "win" : own < opp ? "lose" : "draw");
                if (teams) {
                    h.add("homeTeam", side(ownName, own));
                    h.add("awayTeam", side(oppName, opp));
                    history.add(h);
                    continue;
                }
                JsonArray line = line(m, id);
                if (line == null) continue;
                h.addProperty("homeTeamName", ownName);
                h.addProperty("awayTeamName", oppName);
                h.addProperty("heroName", line.get(1).getAsString());
                h.addProperty("heroURL", s.base + "/img/hero" + Math.abs(line.get(1).getAsString().hashCode()) + ".png");
                h.addProperty("kills", line.get(2).getAsInt());
                h.addProperty("deaths", line.get(3).getAsInt());
                h.addProperty("assists", line.get(4).getAsInt());
                JsonArray equip = new JsonArray();
                for (int i = 1; i <= 6; i++) equip.add(with("equipURL", new JsonPrimitive(s.base + "/img/equip" + i + ".png")));
                h.add("equipList", equip);
                history.add(h);
            }
            vo.add(teams ? "teamHistoryDataVos" : "playerHistoryDataVos", history);
            return q.ok(with("teamOrPlayersDataVo", vo));
        });
        r.on(API, "/statistics/selectQueryTeamDataVo", q -> {
            JsonObject g = game(d, q);
            String type = q.param("type"), text = String.valueOf(q.param("param")).trim().toLowerCase();
            boolean teams = "teams".equals(type);
            JsonArray list = new JsonArray();
            for (JsonElement e : g.getAsJsonArray(teams ? "teams" : "players")) {
                if (!e.getAsJsonObject().get("name").getAsString().toLowerCase().contains(text)) continue;
                JsonObject o = entity(e.getAsJsonObject(), teams, s.base);
                o.addProperty("name", e.getAsJsonObject().get("name").getAsString());
                o.addProperty("tournamentId", 0);
                o.addProperty("tournamentName", "");
                for (JsonElement t : g.getAsJsonArray("tournaments")) {
                    if (stats(g, type, id(e), id(t))[5] == 0) continue;
                    o.addProperty("tournamentId", id(t));
                    o.addProperty("tournamentName", t.getAsJsonObject().get("name").getAsString());
                    break;
                }
                list.add(o);
            }
            return q.ok(with("queryTeamOrPlayersDataVos", list));
        });
    }

    static JsonObject with(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    static boolean tagMatches(String wanted, JsonElement tag) {
        return wanted == null || wanted.isEmpty() || "all".equals(wanted) || wanted.equals(tag.getAsString());
    }

    /** News or flashes, newest first: by "hoursAgo", or by "daysAgo" and then the later "time" (HH:mm) of the day. */
    static List<JsonObject> newest(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        out.sort(Comparator.comparingDouble((JsonObject o) -> o.has("hoursAgo") ? o.get("hoursAgo").getAsDouble()
                : o.get("daysAgo").getAsDouble() * 24 - LocalTime.parse(o.get("time").getAsString()).toSecondOfDay() / 3600.0));
        return out;
    }

    /** A news item as ConsulationBean reads it. */
    static JsonObject news(JsonObject o, String base) {
        String id = o.get("id").getAsString();
        JsonObject n = new JsonObject();
        n.addProperty("id", o.get("id").getAsLong());
        n.addProperty("title", o.get("title").getAsString());
        n.addProperty("contentBrief", o.get("contentBrief").getAsString());
        n.addProperty("updateDate", LocalDateTime.now().minusHours(o.get("hoursAgo").getAsLong())
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        n.addProperty("homeImageUrl", base + "/img/news" + id + ".png");
        n.addProperty("tagUrl", base + "/img/tag_" + o.get("game").getAsString() + ".png");
        n.addProperty("webUrl", base + "/h5/news/" + id);
        n.addProperty("appUrl", base + "/h5/news/" + id);
        return n;
    }

    /** A flash as NewsInBriefBean.ListBeanX.ListBean reads it; its day is "MM月dd日". */
    static JsonObject flash(JsonObject o) {
        JsonObject f = new JsonObject();
        f.addProperty("createDate", LocalDate.now().minusDays(o.get("daysAgo").getAsLong()).format(DateTimeFormatter.ofPattern("MM月dd日")));
        f.addProperty("informationDate", o.get("time").getAsString());
        f.addProperty("contentBrief", o.get("contentBrief").getAsString());
        f.addProperty("isHot", o.get("isHot").getAsInt());
        return f;
    }

    static JsonObject game(JsonObject d, Req q) {
        JsonObject g = d.getAsJsonObject("games").getAsJsonObject(String.valueOf(q.param("legueId")));
        if (g == null) throw new IllegalArgumentException("unknown legueId " + q.param("legueId"));
        return g;
    }

    static long id(JsonElement e) {
        return e.getAsJsonObject().get("id").getAsLong();
    }

    static JsonObject find(JsonArray a, long id) {
        for (JsonElement e : a) if (id(e) == id) return e.getAsJsonObject();
        return null;
    }

    static JsonObject entity(JsonObject o, boolean team, String base) {
        JsonObject e = new JsonObject();
        e.addProperty("id", id(o));
        e.addProperty("imageUrl", base + "/img/" + (team ? "team" : "player") + id(o) + ".png");
        return e;
    }

    static JsonObject side(String name, int score) {
        JsonObject o = new JsonObject();
        o.addProperty("teamName", name);
        o.addProperty("teamScore", String.valueOf(score));
        return o;
    }

    /** The tournament's matches of a team, newest first. */
    static List<JsonObject> matches(JsonObject g, long tid, long team) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("matches")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("t").getAsLong() == tid && (m.get("home").getAsLong() == team || m.get("away").getAsLong() == team)) list.add(m);
        }
        list.sort(Comparator.comparing((JsonObject m) -> m.get("at").getAsString()).reversed());
        return list;
    }

    static JsonArray line(JsonObject m, long player) {
        for (JsonElement l : m.getAsJsonArray("lines")) if (l.getAsJsonArray().get(0).getAsLong() == player) return l.getAsJsonArray();
        return null;
    }

    /** The six values of TEAM_PARAMS or PLAYER_PARAMS over a tournament; the last is the number of matches played. */
    static double[] stats(JsonObject g, String type, long id, long tid) {
        boolean teams = "teams".equals(type);
        JsonObject o = find(g.getAsJsonArray(teams ? "teams" : "players"), id);
        if (o == null) return new double[6];
        long team = teams ? id : o.get("team").getAsLong();
        double n = 0, wins = 0, maps = 0, mapsWon = 0, kills = 0, deaths = 0, assists = 0, best = 0;
        for (JsonObject m : matches(g, tid, team)) {
            boolean home = m.get("home").getAsLong() == team;
            int own = m.getAsJsonArray("score").get(home ? 0 : 1).getAsInt(), opp = m.getAsJsonArray("score").get(home ? 1 : 0).getAsInt();
            for (JsonElement l : m.getAsJsonArray("lines")) {
                JsonArray a = l.getAsJsonArray();
                JsonObject p = find(g.getAsJsonArray("players"), a.get(0).getAsLong());
                if (teams ? p.get("team").getAsLong() != team : a.get(0).getAsLong() != id) continue;
                kills += a.get(2).getAsInt();
                deaths += a.get(3).getAsInt();
                assists += a.get(4).getAsInt();
                best = Math.max(best, a.get(2).getAsInt());
            }
            if (!teams && line(m, id) == null) continue;
            n++;
            wins += own > opp ? 1 : 0;
            maps += own + opp;
            mapsWon += own;
        }
        double per = Math.max(n, 1);
        return teams ? new double[]{wins * 100 / per, wins, mapsWon * 100 / Math.max(maps, 1), kills / per, assists / per, n}
                : new double[]{(kills + assists) / Math.max(deaths, 1), kills / per, assists / per, wins * 100 / per, best, n};
    }
}
