// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the promotion shown by an interstitial.
package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.view.View;

import com.miui.zeus.mimo.sdk.ViewEventInfo;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class InterstitialPromotionController {
    public interface OnPromotionViewClickListener {
        void onPromotionClick(View view, ViewEventInfo eventInfo);
    }

    public static boolean isPromotionAd(BaseAdInfo adInfo) {
        return adInfo != null && !adInfo.getPromotionImgs().isEmpty();
    }
}
