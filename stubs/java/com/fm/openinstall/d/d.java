/** Stand-in for the OpenInstall SDK (not served): install attribution with no data; reports are only logged. Copies the installed APK to the given path. */
package com.fm.openinstall.d;

import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.GetUpdateApkListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class d extends Thread {
    private final String a;
    private final String b;
    private final GetUpdateApkListener c;

    public d(String sourceDir, String dirPath, GetUpdateApkListener listener) {
        this.a = sourceDir;
        this.b = dirPath;
        this.c = listener;
    }

    @Override
    public void run() {
        File out = new File(b);
        try (InputStream in = new FileInputStream(a); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
        } catch (Exception e) {
            out = null;
        }
        final File apk = out;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                c.onGetFinish(apk);
            }
        });
    }
}
