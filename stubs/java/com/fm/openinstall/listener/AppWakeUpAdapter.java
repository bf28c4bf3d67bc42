/** Stand-in for the OpenInstall SDK (not served): install attribution with no data; reports are only logged. */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter implements AppWakeUpListener {
    @Override
    public void onWakeUpFinish(AppData appData) {
        onWakeUp(appData);
    }

    public abstract void onWakeUp(AppData appData);
}
