// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): a view placed beside a guide’s highlight.
package com.miui.zeus.mimo.sdk;

import android.view.View;
import android.view.ViewGroup;

public interface GuideComponent {
    View createView(ViewGroup parent);

    int getFitPosition();

    int getOffsetX();

    int getOffsetY();

    int getAnchor();
}
