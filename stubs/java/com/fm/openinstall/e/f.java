/** Stand-in for the OpenInstall SDK (not served): install attribution with no data; reports are only logged. Effect points: logged as sent. */
package com.fm.openinstall.e;

import android.content.Context;

public class f {
    private static final f INSTANCE = new f();

    public static f a(Context context) {
        return INSTANCE;
    }

    public void a(String effectPoint, long effectMark) {
        com.fm.openinstall.f.b.a("reportEffectPoint sent : (%s, %d)", effectPoint, effectMark);
    }
}
