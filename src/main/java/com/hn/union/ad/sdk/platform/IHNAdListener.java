/*
 * Callbacks for one ad: ready, shown, clicked, dismissed, failed with an HNAdError, and rewarded.
 */
package com.hn.union.ad.sdk.platform;

public interface IHNAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(HNAdError error);

    void onAdReward();
}
