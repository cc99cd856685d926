// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the interstitial templates.
package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.InterstitialTemplateView;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum InterstitialTemplateType {
    TEMPLATE_DEFAULT, TEMPLATE_8_HORIZONTAL;

    public static InterstitialTemplateType typeOf(String name, boolean download) {
        for (InterstitialTemplateType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return TEMPLATE_DEFAULT;
    }

    public static InterstitialTemplateType typeOf(BaseAdInfo adInfo) {
        return adInfo == null ? TEMPLATE_DEFAULT : typeOf(adInfo.getTemplateType(), adInfo.isAppDownloadAd());
    }

    public InterstitialTemplateView newTemplateView(Activity activity, String name) {
        return new InterstitialTemplateView(activity);
    }

    public boolean isXenomorpType() {
        return this == TEMPLATE_8_HORIZONTAL;
    }
}
