// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the kind of media an interstitial shows.
package com.miui.zeus.mimo.sdk.ad.interstitial;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum InterstitialResType {
    PICTURE, VIDEO;

    public static InterstitialResType typeOf(BaseAdInfo adInfo) {
        return adInfo != null && adInfo.isVideoAd() ? VIDEO : PICTURE;
    }
}
