package com.hn.union.ad.sdk;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

// Runs the main looper until a background request's answer has come back
public class Wait {
    /**
     * Polls every 5 ms, running due main-looper tasks between checks, and fails after 10 seconds.
     */
    public static void until(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling runs callbacks posted to the main thread, which would not run while this loop
            // holds it.
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
    }
}
