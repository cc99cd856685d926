// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): a reward ad’s events.
package com.miui.zeus.mimo.sdk;

public interface RewardAdViewListener {
    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoSkip();

    void onPicAdEnd();

    void onReward();

    void onAdFailed(String message);
}
