// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): a highlight guide shown over an activity.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.view.guide.GuideBuilder;

public class Guide {
    private final View overlay;
    private final GuideBuilder.OnVisibilityChangedListener listener;

    public Guide(View overlay, GuideBuilder.OnVisibilityChangedListener listener) {
        this.overlay = overlay;
        this.listener = listener;
    }

    public void show(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && overlay.getParent() == null) {
            content.addView(overlay);
            if (listener != null) {
                listener.onShown();
            }
        }
    }

    public void dismiss() {
        if (overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }
}
