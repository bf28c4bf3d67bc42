/** Stand-in for the OpenInstall SDK (not served): install attribution with no data; reports are only logged. Pending wake-up state: there is never one. */
package com.fm.openinstall.a;

import android.content.Context;

public class b {
    private static final b INSTANCE = new b();

    public static b a(Context context) {
        return INSTANCE;
    }

    public boolean a() {
        return false;
    }

    public com.fm.openinstall.b.a b() {
        return null;
    }

    public void c() {
    }
}
