/** Stand-in for the OpenInstall SDK (not served): install attribution with no data; reports are only logged. Wake-up link hosts: there are none here. */
package com.fm.openinstall.f;

public class e {
    public static boolean a(String host) {
        return false;
    }
}
