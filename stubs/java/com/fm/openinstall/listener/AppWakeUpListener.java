/** Stand-in for the OpenInstall SDK (not served): install attribution with no data; reports are only logged. */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public interface AppWakeUpListener {
    void onWakeUpFinish(AppData appData);
}
