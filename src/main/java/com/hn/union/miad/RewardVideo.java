/*
 * Plays rewarded video ads through the MiMo mediation SDK. load and show first run AdBase's
 * version and then stop when Entry.adEnabled is false. With no held ad, both call Entry.initMiMo
 * with a RewardVideoLoader; load passes false and showVideo passes true. A held ad sits in
 * rewardVideoAd, with adCached as its flag, and showing clears both before it plays. Show, click,
 * close and error are recorded through Ut's v-prefixed calls, and completion through wOnComplete.
 * The reward is passed only to the listener.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.veldevio.ytr.xs.cl.analytics.EventReporter;
import com.veldevio.ytr.xs.cl.config.StringDecoder;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.json.JSONObject;

/**
 * 激励视频
 */
public class RewardVideo extends AdBase {

    boolean enabled = true;

    boolean adCached;

    MMAdRewardVideo mmRewardVideo;

    MMRewardVideoAd rewardVideoAd;

    @Override
    public boolean isReady() {
        // Needs both the flag and the ad; either one alone sends a show back through a load.
        return adCached && rewardVideoAd != null;
    }

    @Override
    public void load(Activity activity, ViewGroup root, String placeId, JSONObject adConfig, IHNAdListener listener) {
        // The base method runs before the enabled check, and a disabled state gives the listener
        // no callback.
        super.load(activity, root, placeId, adConfig, listener);
        if (!Entry.adEnabled) {
            return;
        }
        // A held ad answers ready at once without another SDK call.
        if (isReady()) {
            if (listener != null) {
                listener.onAdReady();
            }
            return;
        }
        Entry.initMiMo(activity, new RewardVideoLoader(this, activity, placeId, false, listener));
    }

    @Override
    public void show(Activity activity, ViewGroup root, String placeId, JSONObject adConfig, IHNAdListener listener) {
        super.show(activity, root, placeId, adConfig, listener);
        if (!Entry.adEnabled) {
            return;
        }
        showVideo(activity, placeId, listener);
    }

    /**
     * Public, so a direct call skips AdBase's show and the adEnabled check.
     */
    public void showVideo(final Activity activity, final String placeId, final IHNAdListener listener) {
        if (!isReady()) {
            // Not ready: the loader gets true instead of load's false, and this call returns
            // without showing.
            Entry.initMiMo(activity, new RewardVideoLoader(this, activity, placeId, true, listener));
            return;
        }
        // The fields are cleared before playback, so the same ad cannot be shown twice and isReady
        // is false during playback.
        MMRewardVideoAd ad = rewardVideoAd;
        rewardVideoAd = null;
        adCached = false;
        ad.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd ad) {
                // A show reports an encoded event with the place id, then Ut, then the listener.
                EventReporter.trackEvent(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), placeId);
                Ut.vOnShow(placeId);
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdClicked(MMRewardVideoAd ad) {
                Ut.vOnClick(placeId);
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd ad) {
                // Completion uses the w-prefixed Ut call with the reward-video type, unlike the
                // v-prefixed calls used for the other events; adConfig is the inherited field.
                Ut.wOnComplete(HNAdType.REWARDVIDEO.getAdType(), placeId, adConfig);
            }

            @Override
            public void onAdReward(MMRewardVideoAd ad) {
                // The reward reaches only the listener; no Ut record is made for it here.
                if (listener != null) {
                    listener.onAdReward();
                }
            }

            @Override
            public void onAdClosed(MMRewardVideoAd ad) {
                Ut.vOnClose(placeId);
                if (listener != null) {
                    listener.onAdDismissed();
                }
            }

            @Override
            public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                Ut.vOnFail(placeId);
                if (listener != null) {
                    // The error's code and its toString text become the HNAdError. error is
                    // dereferenced, so it must not be null.
                    listener.onAdFailed(new HNAdError(error.errorCode, error.toString()));
                }
            }
        });
        // The show is recorded with Ut before showAd, so it is logged even if playback then fails.
        Ut.wShow(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
                HNAdType.REWARDVIDEO.getAdType(), placeId, adConfig);
        ad.showAd(activity);
    }
}
