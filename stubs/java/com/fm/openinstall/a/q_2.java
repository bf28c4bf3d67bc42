/** Stand-in for the OpenInstall SDK (not served): install attribution with no data; reports are only logged. Result callback. */
package com.fm.openinstall.a;

import com.fm.openinstall.c.b;

public interface q_2 {
    void a(b result);
}
