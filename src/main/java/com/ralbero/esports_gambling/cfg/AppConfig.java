/*
 * Holds the derived addresses as public static strings; the static block fills them once when the
 * class loads, and each setServer call overwrites all seven.
 */
package com.ralbero.esports_gambling.cfg;

/** Server addresses, all from the system property "app.server" (default http://127.0.0.1:8080); setServer(base) recomputes them. */
public class AppConfig {

    public static String URL;
    public static String URL_HOST;
    public static String URL_HOST_REFACTOR;
    public static String URL_API_H5;
    public static String LONG_CONNECTION_URL;
    public static String APP_DOWNLOAD_URL;
    public static String APP_LOGO;

    static {
        setServer(System.getProperty("app.server", "http://127.0.0.1:8080"));
    }

    public static void setServer(String base) {
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        URL = base;
        URL_HOST = base + "/api";
        URL_HOST_REFACTOR = base + "/v2";
        URL_API_H5 = base + "/h5";
        LONG_CONNECTION_URL = base.replaceFirst("^http", "ws") + "/ws";
        APP_DOWNLOAD_URL = base + "/download";
        APP_LOGO = base + "/logo.png";
    }
}
