/** Stand-in for the OpenInstall SDK (not served): install attribution with no data; reports are only logged. Handles an install lookup. */
package com.fm.openinstall;

import com.fm.openinstall.a.q_2;
import com.fm.openinstall.c.b;
import com.fm.openinstall.c.c;
import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.model.AppData;

class c_2 implements q_2 {
    final a_2 a;
    final AppInstallListener b;

    c_2(a_2 owner, AppInstallListener listener) {
        this.a = owner;
        this.b = listener;
    }

    @Override
    public void a(b result) {
        AppData data = null;
        if (result.a() == c.SUCCESS) {
            try {
                data = a_2.access$7100(a, result.b());
            } catch (Exception ignored) {
            }
        }
        if (b != null) {
            b.onInstallFinish(data == null ? new AppData() : data);
        }
    }
}
