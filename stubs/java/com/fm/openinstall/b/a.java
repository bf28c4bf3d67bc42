/** Stand-in for the OpenInstall SDK (not served): install attribution with no data; reports are only logged. Wake-up data handed over by an app store: never present. */
package com.fm.openinstall.b;

public class a {
}
