/** Stand-in for the OpenInstall SDK (not served): install attribution with no data; reports are only logged. */
package com.fm.openinstall.listener;

import java.io.File;

public interface GetUpdateApkListener {
    void onGetFinish(File apk);
}
