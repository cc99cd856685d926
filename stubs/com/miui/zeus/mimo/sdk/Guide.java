// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): a highlight guide shown over an activity.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class Guide {
    private final View overlay;

    public Guide(View overlay) {
        this.overlay = overlay;
    }

    public void show(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && overlay.getParent() == null) {
            content.addView(overlay);
        }
    }

    public void dismiss() {
        if (overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }
}
