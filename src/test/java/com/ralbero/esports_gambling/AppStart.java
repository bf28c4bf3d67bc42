/*
 * Runs the app without any input: it starts the app through AppHost from its launcher, then for
 * the configured number of seconds advances it in 300 ms steps, and each time the foreground
 * activity changes it logs a numbered name, the snapshot result and the screen's texts.
 */
package com.ralbero.esports_gambling;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the stand-in server and the app from its launcher, and for each screen
 * reached prints its visible texts and saves a PNG under target/screens. Runs -Dapp.seconds (default 8).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        System.out.println("stand-in server: " + host.server.url());
        host.launchApp();
        Activity shown = null;
        int n = 0;
        long end = System.currentTimeMillis() + Long.getLong("app.seconds", 8) * 1000;
        while (System.currentTimeMillis() < end) {
            // The check compares instances, so coming back to an earlier screen counts as a new
            // screen and gets the next number, for example 3-MainActivity after 1-MainActivity.
            if (host.current() != shown) {
                shown = host.current();
                String name = (++n) + "-" + shown.getClass().getSimpleName();
                System.out.println("=== screen " + name + " -> " + host.snapshot(name));
                System.out.print(host.texts());
            }
            host.run(300);
        }
        host.close();
    }
}
