// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): interstitial settings read from the ad.
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class InterstitialUtils {
    public static boolean isCountDownMode(BaseAdInfo adInfo) {
        return adInfo != null && adInfo.getInterstitialAdCloseButtonDelay() > 0;
    }

    // whether the blur works on a smaller copy of the picture
    public static boolean getBlurSampling(BaseAdInfo adInfo) {
        return true;
    }
}
