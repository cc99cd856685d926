// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the mask shown by a reward guide.
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class RewardVideoMaskCView extends FrameLayout {
    private String title;
    private String text;

    public RewardVideoMaskCView(android.content.Context context) {
        super(context);
    }

    public static RewardVideoMaskCView create(ViewGroup parent) {
        return new RewardVideoMaskCView(parent.getContext());
    }

    public void setTexts(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public void setMaxWith(int width) {
        setMinimumWidth(width);
    }
}
