// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): binds an ad to its interstitial template.
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class AdViewBinder {
    private String bitmapId;
    private InterstitialTemplateView templateView;
    private BaseAdInfo adInfo;
    private boolean countDownMode;
    private ViewEventListener listener;

    public void setBitmapId(String bitmapId) {
        this.bitmapId = bitmapId;
    }

    public void setTemplateView(InterstitialTemplateView templateView) {
        this.templateView = templateView;
    }

    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setCountDownMode(boolean countDownMode) {
        this.countDownMode = countDownMode;
    }

    public void setViewEventListener(ViewEventListener listener) {
        this.listener = listener;
    }

    public void bind() {
        if (templateView != null && adInfo != null) {
            templateView.bindAdInfo(adInfo);
        }
    }
}
