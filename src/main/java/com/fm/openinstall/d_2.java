/*
 * Callback for the wake-up report sent from a_2.a(Uri). It only logs, and only when
 * com.fm.openinstall.f.b.a is true: success when result.a() equals c.SUCCESS, plus a warning if
 * result.c() is non-empty, or otherwise a failure with that text.
 */
package com.fm.openinstall;

import android.text.TextUtils;

import com.fm.openinstall.a.q_2;
import com.fm.openinstall.c.b;
import com.fm.openinstall.c.c;

class d_2 implements q_2 {

    final a_2 a;

    d_2(a_2 owner) {
        this.a = owner;
    }

    @Override
    public void a(b result) {
        if (result.a() == c.SUCCESS) {
            if (com.fm.openinstall.f.b.a) {
                com.fm.openinstall.f.b.a("reportWakeup success");
            }
            if (! TextUtils.isEmpty(result.c()) && com.fm.openinstall.f.b.a) {
                com.fm.openinstall.f.b.b("reportWakeup warning : %s", result.c());
            }
        } else {
            if (com.fm.openinstall.f.b.a) {
                com.fm.openinstall.f.b.c("reportWakeup fail : %s", result.c());
            }
        }
    }
}
