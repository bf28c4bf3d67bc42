// Stand-in of the app's backend (written from the app's callers): one request as a handler sees it, and the reply shapes.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class Req {
    public static final Gson GSON = new Gson();

    /** Thrown by {@link #needUser()}; the server answers it with {@link #authFail()}. */
    public static class AuthFail extends RuntimeException {
    }

    public static class Part {
        public String name, filename;
        public byte[] data;
    }

    public final Store store;
    public final String host, method, path;      // host is one of the Routes constants; path follows it
    public final Map<String, String> query = new LinkedHashMap<>(), form = new LinkedHashMap<>();
    public final Map<String, Part> files = new LinkedHashMap<>();
    public JsonObject json = new JsonObject();
    public String body;                           // the raw text body (e.g. a JSON array)
    public final String token;
    public final Store.User user;                 // null when no token or an unknown one

    Req(Store store, String host, String path, RecordedRequest r) {
        this.store = store;
        this.host = host;
        this.path = path;
        method = r.getMethod();
        HttpUrl url = r.getRequestUrl();
        for (String k : url.queryParameterNames()) query.put(k, url.queryParameter(k));
        byte[] body = r.getBody().readByteArray();
        String type = String.valueOf(r.getHeader("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        this.body = text;
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (text.startsWith("{")) {
            json = JsonParser.parseString(text).getAsJsonObject();
        } else if (!text.isEmpty() && !text.startsWith("[")) {
            for (String kv : text.split("&")) {
                String[] p = kv.split("=", 2);
                form.put(dec(p[0]), p.length > 1 ? dec(p[1]) : "");
            }
        }
        String t = r.getHeader("token");
        token = t != null && !t.isEmpty() ? t : query.get("token");
        user = store.byToken(token);
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int cut = chunk.indexOf("\r\n\r\n");
            if (cut < 0) continue;
            String head = new String(chunk.substring(0, cut).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            int end = chunk.endsWith("\r\n") ? chunk.length() - 2 : chunk.length();
            String data = chunk.substring(cut + 4, Math.max(cut + 4, end));
            Part p = new Part();
            p.name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            p.filename = head.contains("filename=\"") ? head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1") : null;
            p.data = data.getBytes(StandardCharsets.ISO_8859_1);
            if (p.filename == null) form.put(p.name, new String(p.data, StandardCharsets.UTF_8));
            else files.put(p.name, p);
        }
    }

    /** A parameter from the query, the form, the multipart text fields or the JSON body; null when absent. */
    public String param(String key) {
        if (query.containsKey(key)) return query.get(key);
        if (form.containsKey(key)) return form.get(key);
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public long longParam(String key, long def) {
        try {
            return Long.parseLong(param(key).trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** One page of a list: page (1-based) of the index parameter, of the size parameter's rows (def when absent). */
    public <T> List<T> page(List<T> all, String index, String size, int def) {
        int n = (int) Math.max(1, longParam(size, def)), from = (int) (Math.max(1, longParam(index, 1)) - 1) * n;
        return all.subList(Math.min(from, all.size()), Math.min(from + n, all.size()));
    }

    /** The page of "index" and "size" (10 when absent), as most list calls send them. */
    public <T> List<T> page(List<T> all) {
        return page(all, "index", "size", 10);
    }

    /** How many pages of the size parameter's rows (def when absent) total rows make. */
    public int pages(int total, String size, int def) {
        int n = (int) Math.max(1, longParam(size, def));
        return (total + n - 1) / n;
    }

    public Store.User needUser() {
        if (user == null) throw new AuthFail();
        return user;
    }

    private boolean v2() {
        return Routes.V2.equals(host);
    }

    /** Success: under V2 {"errCode":"0","message":msg,"data":payload}; else {"code":0,"msg":msg} plus the payload's fields. */
    public MockResponse ok(String msg, Object payload) {
        JsonObject o = new JsonObject();
        if (v2()) {
            o.addProperty("errCode", "0");
            o.addProperty("message", msg);
            if (payload != null) o.add("data", GSON.toJsonTree(payload));
            return json(o);
        }
        o.addProperty("code", 0);
        o.addProperty("msg", msg);
        o.addProperty("errCode", "0");
        o.addProperty("message", msg);
        JsonElement p = payload == null ? null : GSON.toJsonTree(payload);
        if (p != null && p.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : p.getAsJsonObject().entrySet()) o.add(e.getKey(), e.getValue());
        } else if (p != null) {
            o.add("data", p);
        }
        return json(o);
    }

    public MockResponse ok(Object payload) {
        return ok("success", payload);
    }

    public MockResponse fail(String msg) {
        return shape(v2() ? "1" : "500", 500, msg);
    }

    /** The log-in-again reply: errCode "auth_fail" (V2), code 401 (the other hosts, which carry both). */
    public MockResponse authFail() {
        return shape("auth_fail", 401, "登录已失效，请重新登录");
    }

    private MockResponse shape(String errCode, int code, String msg) {
        JsonObject o = new JsonObject();
        if (!v2()) {
            o.addProperty("code", code);
            o.addProperty("msg", msg);
        }
        o.addProperty("errCode", errCode);
        o.addProperty("message", msg);
        return json(o);
    }

    /** Any object as a JSON reply, for the calls whose shape differs. */
    public static MockResponse json(Object o) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(o instanceof String ? (String) o : GSON.toJson(o));
    }
}
