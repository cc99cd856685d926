// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the SDK's download statistics; written to the log here.
package com.miui.zeus.mimo.sdk;

import android.util.Log;

public class StatsReporter {
    public static void trackSuccess(String tag, String adConfig, String event, String step, long startStamp,
                                    String code, String message) {
        Log.d("MimoStats", tag + " success " + (System.currentTimeMillis() - startStamp));
    }

    public static void trackFailure(String tag, String adConfig, String event, String step, String url, long startStamp,
                                    int code, String message) {
        Log.d("MimoStats", tag + " failure " + step + " " + code + " " + message);
    }

    public static void report(String upId, String adConfig, String event, String step, long time, Object code,
                              Object message) {
        Log.d("MimoStats", upId + " " + event + " " + step + " " + code + " " + message);
    }
}
