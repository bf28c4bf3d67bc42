/** Stand-in for the OpenInstall SDK (not served): install attribution with no data; reports are only logged. Reply status. */
package com.fm.openinstall.c;

public enum c {
    SUCCESS
}
