// Stand-in of the app's backend (written from the app's callers): the route table, (host prefix, path) -> handler.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

public class Routes {
    /** Path prefixes of AppConfig's hosts: URL_HOST, URL_HOST_REFACTOR, URL_API_H5, URL. */
    public static final String API = "/api", V2 = "/v2", H5 = "/h5", ROOT = "";

    public interface Handler {
        MockResponse handle(Req q) throws Exception;
    }

    final Map<String, String> hosts = new LinkedHashMap<>();     // full path -> host
    final Map<String, Handler> handlers = new LinkedHashMap<>();

    /** Registers a handler for any method; a path ending in "/*" matches everything under it. */
    public Routes on(String host, String path, Handler h) {
        if (handlers.put(host + path, h) != null) throw new IllegalStateException("twice: " + host + path);
        hosts.put(host + path, host);
        return this;
    }

    /** The route key for a request path: exact, else the longest "/*" prefix; null when none. */
    String find(String fullPath) {
        if (handlers.containsKey(fullPath)) return fullPath;
        String best = null;
        for (String k : handlers.keySet()) {
            if (k.endsWith("/*") && fullPath.startsWith(k.substring(0, k.length() - 1))
                    && (best == null || k.length() > best.length())) best = k;
        }
        return best;
    }
}
