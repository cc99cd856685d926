// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): how a reward ad view is listened to.
package com.miui.zeus.mimo.sdk;

public interface AdViewListenerSetter {
    void setRewardVideoAdViewListener(RewardAdViewListener listener);

    void setRewardViewCreateListener(RewardVideoView.ViewCreateListener listener);
}
