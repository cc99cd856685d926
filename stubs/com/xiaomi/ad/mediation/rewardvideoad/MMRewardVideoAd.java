// Stand-in for a loaded reward video (see com.xiaomi.ad.mediation.StandInAds): showAd() reports it shown;
// performClick() is the player's tap; close() after the video has played to its end gives the reward, then closes.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);
    }

    private RewardVideoAdInteractionListener listener;

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        listener.onAdShown(this);
    }

    public void performClick() {
        listener.onAdClicked(this);
    }

    public void close() {
        listener.onAdVideoComplete(this);
        listener.onAdReward(this);
        listener.onAdClosed(this);
    }
}
