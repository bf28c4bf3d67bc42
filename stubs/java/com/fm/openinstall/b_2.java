/** Stand-in for the OpenInstall SDK (not served): install attribution with no data; reports are only logged. Handles a wake-up lookup. */
package com.fm.openinstall;

import android.net.Uri;

import com.fm.openinstall.a.q_2;
import com.fm.openinstall.c.b;
import com.fm.openinstall.c.c;
import com.fm.openinstall.listener.AppWakeUpListener;
import com.fm.openinstall.model.AppData;

class b_2 implements q_2 {
    final a_2 a;
    final AppWakeUpListener b;
    final Uri uri;

    b_2(a_2 owner, AppWakeUpListener listener, Uri uri) {
        this.a = owner;
        this.b = listener;
        this.uri = uri;
    }

    @Override
    public void a(b result) {
        if (result.a() != c.SUCCESS) {
            return;
        }
        AppData data = null;
        try {
            data = a_2.access$7100(a, result.b());
        } catch (Exception ignored) {
        }
        if (data != null) {
            if (b != null) {
                b.onWakeUpFinish(data);
            }
            a.a(uri);
        }
    }
}
