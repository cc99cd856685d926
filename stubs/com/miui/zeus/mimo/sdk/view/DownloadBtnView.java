// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the download button of an ad.
package com.miui.zeus.mimo.sdk.view;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class DownloadBtnView extends android.widget.FrameLayout {
    public DownloadBtnView(android.content.Context context) {
        super(context);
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
