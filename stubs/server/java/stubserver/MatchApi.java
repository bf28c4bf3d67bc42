// Stand-in of the app's backend (written from the app's callers): match detail with odds, the bet slip's calls,
// bet records and their settlement, the prediction/data screen and the forecast contest.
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
                    u.pay(-amount);
                    s.record(u, -amount, "竞猜投注");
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
            JsonObject d = new JsonObject(), base = new JsonObject(), win = new JsonObject();
            d.addProperty("orderInWorld", rank(s, h) + ":" + rank(s, a));
            d.addProperty("homeTeamRate", rate(s, h));
            d.addProperty("awayTeamRate", rate(s, a));
            win.addProperty("parameterName", "胜率");
            win.addProperty("value_1", rate(s, h).replace("%", ""));
            win.addProperty("value_2", rate(s, a).replace("%", ""));
            base.add("win_ratio_serie", win);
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

    /** Team t's ended matches (against other only, unless 0), newest first, as the history rows read them. */
    static List<JsonObject> history(Store s, long t, long other) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.seed("matches")) {
            JsonObject m = e.getAsJsonObject();
            boolean home = m.get("homeTeamId").getAsLong() == t;
            long opp = m.get(home ? "awayTeamId" : "homeTeamId").getAsLong();
            if (m.get("status").getAsInt() != 2 || !home && m.get("awayTeamId").getAsLong() != t || other != 0 && opp != other) continue;
            JsonObject x = new JsonObject(), info = new JsonObject();
            info.addProperty("team_name", s.byId("teams", opp).get("name").getAsString());
            x.add("opponent_info", info);
            x.addProperty("own_score", m.get(home ? "homeScore" : "awayScore").getAsString());
            x.addProperty("opponent_score", m.get(home ? "awayScore" : "homeScore").getAsString());
            x.addProperty("serie_result", m.get("winnerTeamId").getAsLong() == t ? "W" : "L");
            x.addProperty("serie_begin_at", Store.time(s.start(m), "yyyy-MM-dd"));
            x.addProperty("league_name_English", s.byId("leagues", m.get("leagueId").getAsLong()).get("name").getAsString());
            out.add(0, x);
        }
        return out;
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
        List<JsonObject> h = history(s, t, 0);
        return h.isEmpty() ? "0%" : wins(h) * 100 / h.size() + "%";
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

    /** For tests (no HTTP route): the match ends with this score; its bets are settled, a win paying stake × odds. */
    public static void endMatch(Store s, long matchId, int homeScore, int awayScore) {
        synchronized (s) {
            JsonObject m = match(s, matchId);
            m.addProperty("status", 2);
            m.addProperty("homeScore", homeScore);
            m.addProperty("awayScore", awayScore);
            m.addProperty("winnerTeamId", m.get(homeScore > awayScore ? "homeTeamId" : "awayTeamId").getAsLong());
            for (Bet b : bets(s)) {
                if (b.matchId != matchId || b.status != 1) continue;
                b.status = won(m, find(s, b.marketId, b.outcomeId)[2]) ? 2 : 3;
                if (b.status == 2) s.users.get(b.userId).pay(b.amount * b.odds);
            }
        }
    }

    static boolean won(JsonObject m, JsonObject odd) {
        return m.has("winnerTeamId") && odd.get("teamId").getAsLong() == m.get("winnerTeamId").getAsLong();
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
                x.addProperty("outcomeStatus", status == 2 ? (won(m, od) ? 2 : 3) : k.get("status").getAsInt() == 2 ? 4 : 1);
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
