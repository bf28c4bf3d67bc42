/** Stand-in for the OpenInstall SDK (not served): install attribution with no data; reports are only logged. */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppInstallAdapter implements AppInstallListener {
    @Override
    public void onInstallFinish(AppData appData) {
        onInstall(appData);
    }

    public abstract void onInstall(AppData appData);
}
