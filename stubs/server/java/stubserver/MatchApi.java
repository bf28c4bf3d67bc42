// Stand-in of the app's backend (written from the app's callers): match detail with odds, the bet slip's calls,
// bet records, the match clock and settlement, the prediction/data screen and the forecast contest.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static stubserver.Routes.API;
import static stubserver.Routes.V2;

public class MatchApi {
    static final double LIMIT = 5000;
    static final String[] MAPS = {"mapOver", "mapOne", "mapTwo", "mapThree", "mapFour", "mapFive", "mapSix", "mapSeven"};
    /** The head-to-head rows (HisLolDataBaseDetailDataVoBean's keys), computed by form. */
    static final String[] FORM = {"胜率", "一血率", "一塔率", "场均击杀", "+1.5获胜率", "-1.5获胜率"};
    static final String[] FORM_KEYS = {"win_ratio_serie", "first_blood", "first_tower", "kills", "handicapP", "handicapN"};
    static final String[] FORM_FORMATS = {"%.0f", "%.0f", "%.0f", "%.1f", "%.0f", "%.0f"};

    /** A placed bet; status 1 waits for the match, 2 won, 3 lost. */
    public static class Bet {
        public long id, userId, matchId, marketId, outcomeId, time = System.currentTimeMillis();
        public double amount, odds;
        public int status = 1;
    }

    public static List<Bet> bets(Store s) {
        return s.area("bets", ArrayList::new);
    }

    public static void register(Routes r, final Store s) {
        s.seed("matches").addAll(s.load("seed-match.json").getAsJsonArray("matches"));
        r.on(V2, "/game/matchDetail", q -> {
            JsonObject m = match(s, q.longParam("matchId", 0));
            if (m == null) return q.fail("比赛不存在");
            JsonObject d = new JsonObject();
            for (JsonElement e : m.getAsJsonArray("maps")) {
                JsonObject map = e.getAsJsonObject();
                d.add(MAPS[map.get("map").getAsInt()], mapBean(s, m, map));
            }
            return q.ok(d);
        });
        r.on(V2, "/game/quotaTips", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : JsonParser.parseString(q.body).getAsJsonArray()) {
                JsonObject row = new JsonObject();
                row.add("index", e.getAsJsonObject().get("index"));
                row.addProperty("tip", "单注限额" + (int) LIMIT);
                row.addProperty("amount", LIMIT);
                out.add(row);
            }
            return q.ok(out);
        });
        r.on(V2, "/game/checkBet", q -> {
            q.needUser();
            JsonArray out = new JsonArray();
            for (JsonElement e : JsonParser.parseString(q.body).getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                String status = null;
                JsonObject[] mo = find(s, c.get("marketId").getAsLong(), c.get("outId").getAsLong());
                double now = mo == null ? 0 : mo[2].get("value").getAsDouble(), sent = c.get("odds").getAsDouble();
                if (mo == null || mo[1].get("status").getAsInt() == 2 || mo[0].get("status").getAsInt() == 2) status = "1";
                else if (mo[1].get("status").getAsInt() == 1 || mo[2].get("status").getAsInt() == 1) status = "2";
                else if (now != sent) status = now < sent ? "3" : "4";
                if (status == null) continue;
                JsonObject row = new JsonObject();
                row.add("index", c.get("index"));
                row.addProperty("status", status);
                row.addProperty("newOdds", now);
                out.add(row);
            }
            return q.ok(out);
        });
        r.on(V2, "/game/savePredictionRecord", q -> {
            Store.User u = q.needUser();
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec("AES_KEY_PLACEHOLDER".substring(0, 16).getBytes(), "AES"));
            String plain = new String(c.doFinal(Base64.getMimeDecoder().decode(q.param("param"))), "UTF-8");
            JsonArray out = new JsonArray();
            for (JsonElement e : JsonParser.parseString(plain).getAsJsonArray()) {
                JsonObject b = e.getAsJsonObject();
                JsonObject[] mo = find(s, b.get("marketID").getAsLong(), b.get("outcomeId").getAsLong());
                double amount;
                try {
                    amount = Double.parseDouble(b.get("betMelonPericarp").getAsString());
                } catch (Exception ex) {
                    amount = 0;
                }
                String msg = mo == null || mo[0].get("status").getAsInt() == 2 || mo[1].get("status").getAsInt() != 0
                        || mo[2].get("status").getAsInt() != 0 ? "盘口已关闭" : amount <= 0 ? "投注金额有误"
                        : amount > LIMIT ? "超出单注限额" : amount > u.balance ? "余额不足" : null;
                if (msg == null) {
                    Bet bet = new Bet();
                    bet.id = s.nextId();
                    bet.userId = u.id;
                    bet.matchId = mo[0].get("id").getAsLong();
                    bet.marketId = mo[1].get("id").getAsLong();
                    bet.outcomeId = mo[2].get("id").getAsLong();
                    bet.amount = amount;
                    bet.odds = mo[2].get("value").getAsDouble();
                    bets(s).add(bet);
                    s.pay(u, -amount, "竞猜投注");
                }
                JsonObject row = new JsonObject();
                row.add("index", b.get("index"));
                row.addProperty("code", msg == null ? "1" : "0");
                row.addProperty("msg", msg == null ? "投注成功" : msg);
                out.add(row);
            }
            return q.ok(out);
        });
        registerData(r, s);
        r.on(V2, "/bill/userBetting", q -> {
            Store.User u = q.needUser();
            boolean settled = "1".equals(q.param("outcomeStatus"));
            List<JsonObject> rows = new ArrayList<>();
            for (Bet b : bets(s)) if (b.userId == u.id && (b.status != 1) == settled) rows.add(0, record(s, b));
            return q.ok(q.page(rows));
        });
    }

    /** The prediction/data screen (head-to-head and history from the ended matches) and the forecast contest. */
    static void registerData(Routes r, final Store s) {
        r.on(API, "/statistics/selectHistoryByTwoTeam", q -> {
            JsonObject m = match(s, q.longParam("matchID", 0));
            if (m == null) return q.fail("比赛不存在");
            long h = m.get("homeTeamId").getAsLong(), a = m.get("awayTeamId").getAsLong();
            JsonArray list = new JsonArray();
            list.add(stat("胜率", rate(s, h), rate(s, a)));
            list.add(stat("交手胜场", String.valueOf(wins(history(s, h, a))), String.valueOf(wins(history(s, a, h)))));
            list.add(stat("已赛场次", String.valueOf(history(s, h, 0).size()), String.valueOf(history(s, a, 0).size())));
            JsonObject o = new JsonObject();
            o.add("historyByTwoTeamDataVoList", list);
            return q.ok(o);
        });
        r.on(API, "/game/matchDetail", q -> {
            JsonObject m = match(s, q.longParam("matchID", 0));
            if (m == null) return q.fail("比赛不存在");
            JsonObject over = mapBean(s, m, m.getAsJsonArray("maps").get(0).getAsJsonObject()), d = new JsonObject(), o = new JsonObject();
            over.addProperty("matchStartTime", Store.time(s.start(m), "yyyy-MM-dd HH:mm:ss"));
            d.add("mapOver", over);
            o.add("showMatchDetailVos", d);
            return q.ok(o);
        });
        r.on(API, "/match/selectShowMatchDetailOfHis", q -> {
            JsonObject m = match(s, q.longParam("matchID", 0));
            if (m == null) return q.fail("比赛不存在");
            long h = m.get("homeTeamId").getAsLong(), a = m.get("awayTeamId").getAsLong();
            JsonObject d = new JsonObject(), base = new JsonObject();
            d.addProperty("orderInWorld", rank(s, h) + ":" + rank(s, a));
            d.addProperty("homeTeamRate", rate(s, h));
            d.addProperty("awayTeamRate", rate(s, a));
            double[] home = form(s, h), away = form(s, a);
            for (int i = 0; i < FORM.length; i++) {
                JsonObject p = new JsonObject();
                p.addProperty("parameterName", FORM[i]);
                p.addProperty("value_1", String.format(FORM_FORMATS[i], home[i]));
                p.addProperty("value_2", String.format(FORM_FORMATS[i], away[i]));
                base.add(FORM_KEYS[i], p);
            }
            d.add("hisLolDataBaseDetailDataVo", base);
            JsonArray mv = new JsonArray(), hv = new JsonArray(), av = new JsonArray();
            for (JsonObject x : history(s, h, a)) {
                JsonObject e = x.deepCopy();
                e.add("score_1", x.get("own_score"));
                e.add("score_2", x.get("opponent_score"));
                mv.add(e);
            }
            for (JsonObject x : history(s, h, 0)) hv.add(x);
            for (JsonObject x : history(s, a, 0)) av.add(x);
            d.add("hisLolDataTeamMutualHistoryDataVos", mv);
            d.add("hisLolDataTeamHistoryDataVos", hv);
            d.add("hisLolDataTeamHistoryDataVos1", av);
            JsonObject o = new JsonObject();
            o.add("resultData", d);
            return q.ok(o);
        });
        r.on(API, "/djbetpredictionrecord/queryRankList", q -> {
            JsonObject o = new JsonObject();
            o.add("rankList", Req.GSON.toJsonTree(ranking(s)));
            return q.ok(o);
        });
        r.on(API, "/djbetpredictionrecord/queryVirtualPericarpDetailed", q -> {
            Store.User u = q.needUser();
            JsonObject o = new JsonObject();
            for (JsonObject x : ranking(s)) if (x.get("userId").getAsLong() == u.id) o.add("virtualRank", x);
            List<JsonObject> rows = new ArrayList<>();
            for (Bet b : bets(s)) if (b.userId == u.id) rows.add(0, forecast(s, b));
            o.addProperty("total", rows.size());
            o.addProperty("pages", Math.max(1, q.pages(rows.size(), "page_size", 10)));
            o.add("list", Req.GSON.toJsonTree(q.page(rows, "page_index", "page_size", 10)));
            return q.ok(o);
        });
    }

    static JsonObject stat(String name, String home, String away) {
        JsonObject o = new JsonObject();
        o.addProperty("nameZh", name);
        o.addProperty("name", name);
        o.addProperty("homeTeamParam", home);
        o.addProperty("awayTeamParam", away);
        return o;
    }

    /** Team t's ended matches (against other only, unless 0), newest first. */
    static List<JsonObject> ended(Store s, long t, long other) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.seed("matches")) {
            JsonObject m = e.getAsJsonObject();
            boolean home = m.get("homeTeamId").getAsLong() == t;
            long opp = m.get(home ? "awayTeamId" : "homeTeamId").getAsLong();
            if (m.get("status").getAsInt() == 2 && (home || m.get("awayTeamId").getAsLong() == t) && (other == 0 || opp == other)) out.add(m);
        }
        out.sort((x, y) -> Long.compare(s.start(y), s.start(x)));
        return out;
    }

    /** Team t's ended matches (against other only, unless 0), newest first, as the history rows read them. */
    static List<JsonObject> history(Store s, long t, long other) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : ended(s, t, other)) {
            boolean home = m.get("homeTeamId").getAsLong() == t;
            long opp = m.get(home ? "awayTeamId" : "homeTeamId").getAsLong();
            JsonObject x = new JsonObject(), info = new JsonObject();
            info.addProperty("team_name", s.byId("teams", opp).get("name").getAsString());
            x.add("opponent_info", info);
            x.addProperty("own_score", m.get(home ? "homeScore" : "awayScore").getAsString());
            x.addProperty("opponent_score", m.get(home ? "awayScore" : "homeScore").getAsString());
            x.addProperty("serie_result", m.get("winnerTeamId").getAsLong() == t ? "W" : "L");
            x.addProperty("serie_begin_at", Store.time(s.start(m), "yyyy-MM-dd"));
            x.addProperty("league_name_English", s.byId("leagues", m.get("leagueId").getAsLong()).get("name").getAsString());
            out.add(x);
        }
        return out;
    }

    /** Team t over its ended matches, as FORM: % of matches won, % of maps with first blood and with first tower, kills per match, % of matches won at +1.5 and at -1.5. */
    static double[] form(Store s, long t) {
        double n = 0, wins = 0, maps = 0, blood = 0, tower = 0, kills = 0, plus = 0, minus = 0;
        for (JsonObject m : ended(s, t, 0)) {
            boolean home = m.get("homeTeamId").getAsLong() == t;
            int own = m.get(home ? "homeScore" : "awayScore").getAsInt(), opp = m.get(home ? "awayScore" : "homeScore").getAsInt();
            n++;
            wins += own > opp ? 1 : 0;
            plus += covers(own, opp, 1.5) ? 1 : 0;
            minus += covers(own, opp, -1.5) ? 1 : 0;
            for (JsonElement e : m.getAsJsonArray("results")) {
                JsonObject r = e.getAsJsonObject();
                maps++;
                blood += r.get("firstBlood").getAsLong() == t ? 1 : 0;
                tower += r.get("firstTower").getAsLong() == t ? 1 : 0;
                kills += r.getAsJsonArray("kills").get(home ? 0 : 1).getAsInt();
            }
        }
        double per = Math.max(n, 1), perMap = Math.max(maps, 1);
        return new double[]{wins * 100 / per, blood * 100 / perMap, tower * 100 / perMap, kills / per, plus * 100 / per, minus * 100 / per};
    }

    /** Whether a side with own maps to opp's wins at this handicap line. */
    static boolean covers(int own, int opp, double line) {
        return own + line > opp;
    }

    static int wins(List<JsonObject> history) {
        int n = 0;
        for (JsonObject x : history) if ("W".equals(x.get("serie_result").getAsString())) n++;
        return n;
    }

    /** 1 + the teams of t's game with more wins. */
    static int rank(Store s, long t) {
        int wins = wins(history(s, t, 0)), r = 1;
        long game = s.byId("teams", t).get("gameId").getAsLong();
        for (JsonElement e : s.seed("teams")) {
            JsonObject x = e.getAsJsonObject();
            if (x.get("gameId").getAsLong() == game && wins(history(s, x.get("id").getAsLong(), 0)) > wins) r++;
        }
        return r;
    }

    static String rate(Store s, long t) {
        return String.format("%.0f%%", form(s, t)[0]);
    }

    /** The contest: every user with 10000 virtual coins plus the profit of their settled bets; best first. */
    static List<JsonObject> ranking(Store s) {
        List<JsonObject> out = new ArrayList<>();
        for (Store.User u : s.users.values()) {
            double coins = 10000;
            int settled = 0, won = 0;
            for (Bet b : bets(s)) {
                if (b.userId != u.id || b.status == 1) continue;
                settled++;
                won += b.status == 2 ? 1 : 0;
                coins += b.status == 2 ? b.amount * b.odds - b.amount : -b.amount;
            }
            JsonObject x = new JsonObject();
            x.addProperty("userId", u.id);
            x.addProperty("username", u.nickname);
            x.addProperty("constraintMelonPericarp", coins);
            if (settled > 0) x.addProperty("rateOfWin", String.valueOf((double) won / settled));
            out.add(x);
        }
        out.sort((x, y) -> Double.compare(y.get("constraintMelonPericarp").getAsDouble(), x.get("constraintMelonPericarp").getAsDouble()));
        String[] awards = {"5000瓜皮", "2000瓜皮", "1000瓜皮"};
        for (int i = 0; i < out.size(); i++) {
            out.get(i).addProperty("rank", i + 1);
            if (i < awards.length) out.get(i).addProperty("award", awards[i]);
        }
        return out;
    }

    /** A bet as ForcastPersonBean.ForcastItemBean. */
    static JsonObject forecast(Store s, Bet b) {
        JsonObject r = record(s, b), x = new JsonObject();
        x.addProperty("recordId", b.id);
        x.addProperty("orderSn", r.get("tradeNo").getAsString());
        x.addProperty("betMarket", r.get("handicapNameCn").getAsString());
        x.addProperty("betRecordTitle", r.get("predictionTeam").getAsString());
        x.addProperty("betGameName", r.get("gameName").getAsString());
        x.addProperty("betHomeTeamName", r.get("homeTeam").getAsString());
        x.addProperty("betAwayTeamName", r.get("guestTeam").getAsString());
        x.addProperty("betStartTime", r.get("startTimeStr").getAsString());
        x.addProperty("betValue", b.odds);
        x.addProperty("betVirtualPericarp", b.amount);
        x.addProperty("forecastVirtualPericarp", b.amount * b.odds);
        x.addProperty("actualVirtualPericarp", b.status == 2 ? b.amount * b.odds : 0);
        x.addProperty("betBalanceState", b.status == 1 ? "0" : "1");
        x.addProperty("oddStatus", b.status == 1 ? 0 : b.status == 2 ? 1 : 2);
        x.addProperty("createTime", Store.time(b.time, "yyyy-MM-dd HH:mm:ss"));
        return x;
    }

    /** The clock, run before each request: a coming match goes live at its start and ends "hours" later. */
    public static void tick(Store s) {
        long now = System.currentTimeMillis();
        synchronized (s) {
            for (JsonElement e : s.seed("matches")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("status").getAsInt() == 0 && now >= s.start(m)) m.addProperty("status", 1);
                if (m.get("status").getAsInt() == 1 && now >= s.start(m) + Math.round(m.get("hours").getAsDouble() * 3600_000L)) end(s, m);
            }
        }
    }

    /** For tests (no HTTP route): the match ends now, as the clock ends it. */
    public static void endMatch(Store s, long matchId) {
        synchronized (s) {
            end(s, match(s, matchId));
        }
    }

    /** The match ends with the score of its per-map results; its bets are settled, a win paying stake × odds. */
    static void end(Store s, JsonObject m) {
        int home = 0, away = 0;
        for (JsonElement r : m.getAsJsonArray("results")) {
            if (r.getAsJsonObject().get("winner").getAsLong() == m.get("homeTeamId").getAsLong()) home++;
            else away++;
        }
        m.addProperty("status", 2);
        m.addProperty("homeScore", home);
        m.addProperty("awayScore", away);
        m.addProperty("winnerTeamId", m.get(home > away ? "homeTeamId" : "awayTeamId").getAsLong());
        for (Bet b : bets(s)) {
            if (b.matchId != m.get("id").getAsLong() || b.status != 1) continue;
            JsonObject[] mo = find(s, b.marketId, b.outcomeId);
            b.status = won(m, mapOf(m, b.marketId), mo[1], mo[2]) ? 2 : 3;
            if (b.status != 2) continue;
            Store.User u = s.users.get(b.userId);
            s.pay(u, b.amount * b.odds, "竞猜中奖");
        }
    }

    /**
     * Whether an odd won, by its market's "type" (winner when none): on the whole match from the final score
     * (winner, handicap by the line ending the odd's title, total maps), on a map from that map's result (winner,
     * firstBlood, kills of both sides); a map not played wins nothing.
     */
    static boolean won(JsonObject m, JsonObject map, JsonObject market, JsonObject odd) {
        if (m.get("status").getAsInt() != 2) return false;
        String type = market.has("type") ? market.get("type").getAsString() : "winner", title = odd.get("title").getAsString();
        long team = odd.get("teamId").getAsLong();
        int n = map.get("map").getAsInt(), home = m.get("homeScore").getAsInt(), away = m.get("awayScore").getAsInt();
        if (n > 0) {
            JsonArray results = m.getAsJsonArray("results");
            if (n > results.size()) return false;
            JsonObject r = results.get(n - 1).getAsJsonObject();
            JsonArray kills = r.getAsJsonArray("kills");
            return type.equals("kills") ? in(title, kills.get(0).getAsInt() + kills.get(1).getAsInt()) : r.get(type).getAsLong() == team;
        }
        if (type.equals("maps")) return in(title, home + away);
        if (type.equals("winner")) return m.get("winnerTeamId").getAsLong() == team;
        boolean isHome = m.get("homeTeamId").getAsLong() == team;
        return covers(isHome ? home : away, isHome ? away : home, Double.parseDouble(title.substring(title.lastIndexOf(' ') + 1)));
    }

    /** Whether a count falls in an odd's range: "大于x", "小于x" or "a-b". */
    static boolean in(String range, int count) {
        if (range.startsWith("大于")) return count > Double.parseDouble(range.substring(2));
        if (range.startsWith("小于")) return count < Double.parseDouble(range.substring(2));
        String[] ab = range.split("-");
        return count >= Double.parseDouble(ab[0]) && count <= Double.parseDouble(ab[1]);
    }

    static JsonObject match(Store s, long id) {
        return s.byId("matches", id);
    }

    /** {match, market, odd} of a market id and odd id, or null. */
    public static JsonObject[] find(Store s, long marketId, long oddId) {
        for (JsonElement me : s.seed("matches")) {
            for (JsonElement map : me.getAsJsonObject().getAsJsonArray("maps")) {
                for (JsonElement k : map.getAsJsonObject().getAsJsonArray("markets")) {
                    if (k.getAsJsonObject().get("id").getAsLong() != marketId) continue;
                    for (JsonElement o : k.getAsJsonObject().getAsJsonArray("odds")) {
                        if (o.getAsJsonObject().get("id").getAsLong() == oddId) {
                            return new JsonObject[]{me.getAsJsonObject(), k.getAsJsonObject(), o.getAsJsonObject()};
                        }
                    }
                }
            }
        }
        return null;
    }

    static String mapName(int map) {
        return map == 0 ? "全场" : "第" + map + "局";
    }

    static JsonObject mapOf(JsonObject m, long marketId) {
        for (JsonElement map : m.getAsJsonArray("maps")) {
            for (JsonElement k : map.getAsJsonObject().getAsJsonArray("markets")) {
                if (k.getAsJsonObject().get("id").getAsLong() == marketId) return map.getAsJsonObject();
            }
        }
        return null;
    }

    /** One map as MatchInfoDetailRefactorBean.DataBean.MapBean; market status 0 open, 1 locked, 2 closed. */
    static JsonObject mapBean(Store s, JsonObject m, JsonObject map) {
        JsonObject home = s.byId("teams", m.get("homeTeamId").getAsLong()), away = s.byId("teams", m.get("awayTeamId").getAsLong());
        JsonObject league = s.byId("leagues", m.get("leagueId").getAsLong());
        int status = m.get("status").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("matchID", m.get("id").getAsLong());
        o.addProperty("homeTeamId", home.get("id").getAsLong());
        o.addProperty("homeTeamName", home.get("name").getAsString());
        o.addProperty("homeTeamIcon", home.get("logo").getAsString());
        o.addProperty("awayTeamId", away.get("id").getAsLong());
        o.addProperty("awayTeamName", away.get("name").getAsString());
        o.addProperty("awayTeamIcon", away.get("logo").getAsString());
        o.addProperty("legueID", league.get("id").getAsLong());
        o.addProperty("legueName", league.get("name").getAsString());
        o.addProperty("legueNameZh", mapName(map.get("map").getAsInt()));
        o.addProperty("leagueIcon", league.get("icon").getAsString());
        o.addProperty("tournamentID", m.get("gameId").getAsLong());
        o.addProperty("tournamentName", league.get("nameZh").getAsString());
        o.addProperty("matchScore", m.get("homeScore").getAsInt() + ":" + m.get("awayScore").getAsInt());
        o.addProperty("matchStartTime", s.start(m));
        JsonArray markets = new JsonArray();
        for (JsonElement ke : map.getAsJsonArray("markets")) {
            JsonObject k = ke.getAsJsonObject();
            JsonObject mk = new JsonObject();
            mk.addProperty("marketID", k.get("id").getAsLong());
            mk.addProperty("marketName", k.get("name").getAsString());
            mk.addProperty("marketNameZh", k.get("nameZh").getAsString());
            mk.addProperty("isLive", status == 1 ? "1" : "0");
            mk.addProperty("row", k.getAsJsonArray("odds").size() == 3 ? 3 : 2);
            JsonArray odds = new JsonArray();
            for (JsonElement oe : k.getAsJsonArray("odds")) {
                JsonObject od = oe.getAsJsonObject(), x = new JsonObject();
                x.addProperty("oddID", od.get("id").getAsLong());
                x.addProperty("outcomeId", od.get("id").getAsLong());
                x.addProperty("teamId", od.get("teamId").getAsLong());
                x.addProperty("oddTitle", od.get("title").getAsString());
                x.addProperty("oddValue", od.get("value").getAsString());
                x.addProperty("isLive", status == 1 ? 1 : 0);
                x.addProperty("oddStatus", od.get("status").getAsInt());
                x.addProperty("outcomeStatus", status == 2 ? (won(m, map, k, od) ? 2 : 3) : k.get("status").getAsInt() == 2 ? 4 : 1);
                x.addProperty("oddBet", status != 2 && k.get("status").getAsInt() == 0 && od.get("status").getAsInt() == 0);
                odds.add(x);
            }
            mk.add("oddMap", odds);
            markets.add(mk);
        }
        o.add("marketList", markets);
        return o;
    }

    /** A bet as NoSettlementRefactorBean.DataBean. */
    static JsonObject record(Store s, Bet b) {
        JsonObject m = match(s, b.matchId);
        JsonObject[] mo = find(s, b.marketId, b.outcomeId);
        JsonObject o = new JsonObject();
        o.addProperty("predictionTeam", mo[2].get("title").getAsString());
        o.addProperty("payoutRate", String.format("%.2f", b.odds));
        o.addProperty("handicapNameCn", mo[1].get("nameZh").getAsString());
        o.addProperty("mapName", mapName(mapOf(m, b.marketId).get("map").getAsInt()));
        o.addProperty("isLive", m.get("status").getAsInt() == 1 && b.status == 1 ? 1 : 0);
        o.addProperty("gameName", s.byId("games", m.get("gameId").getAsLong()).get("nameZh").getAsString());
        o.addProperty("homeTeam", s.byId("teams", m.get("homeTeamId").getAsLong()).get("name").getAsString());
        o.addProperty("guestTeam", s.byId("teams", m.get("awayTeamId").getAsLong()).get("name").getAsString());
        o.addProperty("status", b.status);
        o.addProperty("score", m.get("homeScore").getAsInt() + ":" + m.get("awayScore").getAsInt());
        o.addProperty("startTimeStr", Store.time(s.start(m), "yyyy-MM-dd HH:mm:ss"));
        o.addProperty("leaguesName", s.byId("leagues", m.get("leagueId").getAsLong()).get("name").getAsString());
        o.addProperty("betTime", b.time);
        o.addProperty("tradeNo", "B" + b.id);
        o.addProperty("orderId", String.valueOf(b.id));
        o.addProperty("amount", num(b.amount));
        o.addProperty("result", b.status == 1 ? num(b.amount * b.odds) : b.status == 2 ? "+" + num(b.amount * b.odds - b.amount) : "-" + num(b.amount));
        return o;
    }

    static String num(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.format("%.2f", d);
    }
}
