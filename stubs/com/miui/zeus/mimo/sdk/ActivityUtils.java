// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): activity state checks.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

public class ActivityUtils {
    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
