/** Stand-in for the OpenInstall SDK (not served): install attribution with no data; reports are only logged. A reply: status, data (JSON) and message. */
package com.fm.openinstall.c;

public class b {
    private final c a;
    private final String b;
    private final String c;

    public b(c status, String data, String message) {
        this.a = status;
        this.b = data;
        this.c = message;
    }

    public c a() {
        return a;
    }

    public String b() {
        return b;
    }

    public String c() {
        return c;
    }
}
