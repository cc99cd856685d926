// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): sends the SDK's diagnosis reports; written to the log here.
package com.miui.zeus.mimo.sdk;

import android.util.Log;

public class ReportSender {
    public static void send(String tag, String report) {
        Log.d("MimoReport", tag + " " + report);
    }
}
