/** Stand-in for the OpenInstall SDK (not served): install attribution with no data; reports are only logged. Log. */
package com.fm.openinstall.f;

import android.util.Log;

public class b {
    public static boolean a = true;

    public static void a(String format, Object... args) {
        Log.d("OpenInstall", String.format(format, args));
    }

    public static void b(String format, Object... args) {
        Log.w("OpenInstall", String.format(format, args));
    }

    public static void c(String format, Object... args) {
        Log.e("OpenInstall", String.format(format, args));
    }
}
