/** Stand-in for the OpenInstall SDK (not served): install attribution with no data; reports are only logged. Stored flags. */
package com.fm.openinstall.f;

import android.content.Context;

public class d {
    private static final String FILE = "openinstall";

    public static boolean b(Context context, String key, boolean def) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getBoolean(key, def);
    }

    public static void a(Context context, String key, boolean value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
