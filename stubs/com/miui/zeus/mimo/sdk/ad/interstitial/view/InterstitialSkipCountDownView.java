// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the skip button and countdown of an interstitial.
package com.miui.zeus.mimo.sdk.ad.interstitial.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class InterstitialSkipCountDownView extends LinearLayout {
    private final View skipView;

    public InterstitialSkipCountDownView(Context context) {
        super(context);
        skipView = new View(context);
    }

    public View getSkipView() {
        return skipView;
    }
}
