// Stand-in of the app's backend (written from the app's callers): MockWebServer on 127.0.0.1 computing each reply.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Base64;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class StubServer {
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    static final Logger QUIET = Logger.getLogger(MockWebServer.class.getName());   // held: JUL keeps loggers weakly

    public final MockWebServer server = new MockWebServer();
    public final Routes routes = new Routes();
    public Store store;

    /** Starts on 127.0.0.1 (port 0 = a free one); AppConfig.setServer(url()) points the app at it. */
    public StubServer start(int port) throws IOException {
        QUIET.setLevel(Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                return StubServer.this.dispatch(r);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), port);
        store = new Store(url());
        routes.on(Routes.ROOT, "/img/*", q -> new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(PNG)));
        AccountApi.register(routes, store);
        DataApi.register(routes, store);
        // each area adds its line here, e.g. MallApi.register(routes, store);
        CommunityApi.register(routes, store);
        RewardsApi.register(routes, store);
        HomeApi.register(routes, store);
        PayApi.register(routes, store);
        MallApi.register(routes, store);
        MatchApi.register(routes, store);
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public void shutdown() throws IOException {
        for (WebSocket ws : store.sockets.keySet()) ws.close(1001, null);
        server.shutdown();
    }

    public void broadcast(int level, String mesg) {
        store.broadcast(level, mesg);
    }

    MockResponse dispatch(RecordedRequest r) {
        String full = r.getRequestUrl().encodedPath();
        if (full.equals("/ws")) return new MockResponse().withWebSocketUpgrade(socket);
        String key = routes.find(full);
        String host = key != null ? routes.hosts.get(key) : full.startsWith(Routes.V2 + "/") ? Routes.V2 : Routes.API;
        Req q = null;
        try {
            synchronized (store) {
                q = new Req(store, host, full.substring(full.startsWith(host) ? host.length() : 0), r);
                if (key == null) {
                    System.out.println("[stub-server] no route: " + r.getMethod() + " " + full);
                    return q.fail("no route: " + full).setResponseCode(404);
                }
                MatchApi.tick(store);
                return routes.handlers.get(key).handle(q);
            }
        } catch (Req.AuthFail e) {
            return q.authFail();
        } catch (Exception e) {
            e.printStackTrace();
            return q != null ? q.fail("服务器异常: " + e) : new MockResponse().setResponseCode(500);
        }
    }

    private final WebSocketListener socket = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket ws, Response response) {
            store.sockets.put(ws, new JsonObject());
        }

        /** Keeps a client's subscribe messages ({"matchID":..}, {"tagOid":..}, {"matchStatus":..,"categoryId":..}). */
        @Override
        public void onMessage(WebSocket ws, String text) {
            JsonObject subs = store.sockets.get(ws);
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    subs.add(e.getKey(), e.getValue());
                }
            } catch (Exception ignored) {
                // not a subscribe message (e.g. a ping): nothing to keep
            }
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            store.sockets.remove(ws);
            ws.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            store.sockets.remove(ws);
        }
    };

    /** Runs the server alone: {@code StubServer [port]} (default 8080). */
    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.url());
        Thread.currentThread().join();
    }
}
