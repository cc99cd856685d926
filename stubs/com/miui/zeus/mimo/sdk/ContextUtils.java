// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): context state checks.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.content.Context;

public class ContextUtils {
    public static boolean isFinishing(Context context) {
        return context instanceof Activity && ActivityUtils.isActivityInvalid((Activity) context);
    }
}
