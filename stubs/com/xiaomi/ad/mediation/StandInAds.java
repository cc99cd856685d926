// Part of the stand-in for the ad network's mediation SDK (com.xiaomi.ad.mediation), an outside ad service.
// By default every load answers no-fill through its error callback; a test's own call (fill = true) makes loads
// answer with a loaded stand-in ad. Answers come on the main thread, as the network's do.
package com.xiaomi.ad.mediation;

import android.os.Handler;
import android.os.Looper;

public class StandInAds {

    public static boolean fill;

    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void answer(Runnable answer) {
        main.post(answer);
    }

    public static MMAdError noFill() {
        return new MMAdError(-204, "204");
    }
}
