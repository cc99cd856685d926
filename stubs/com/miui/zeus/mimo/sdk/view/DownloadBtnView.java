// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the download button of an ad.
package com.miui.zeus.mimo.sdk.view;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class DownloadBtnView extends android.widget.FrameLayout {
    public DownloadBtnView(android.content.Context context) {
        super(context);
        // a plain button that a player can see and tap
        android.widget.TextView label = new android.widget.TextView(context);
        label.setText("Download");
        label.setTextColor(android.graphics.Color.WHITE);
        label.setGravity(android.view.Gravity.CENTER);
        setBackgroundColor(0xFF1E88E5);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private BaseAdInfo adInfo;

    public void bind(BaseAdInfo adInfo, boolean small, boolean rounded) {
        this.adInfo = adInfo;
    }

    public void setBringToFront(boolean front) {
        if (front) {
            bringToFront();
        }
    }

}
