// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): an interstitial ad’s events.
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public interface InteractionListener {
    void onAdShow();

    void onAdClick();

    void onAdClosed();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoEnd();

    void onAdError(MimoAdError error, AdError detail);
}
