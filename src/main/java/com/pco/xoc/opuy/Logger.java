package com.pco.xoc.opuy;

import android.util.Log;

// The stats log: written only after init() (when the debug marker file is present)
public class Logger {

    private static boolean enabled;

    public static void init() {
        enabled = true;
    }

    public static void log(String msg) {
        if (enabled) {
            Log.d("StatsReporter", msg);
        }
    }
}
