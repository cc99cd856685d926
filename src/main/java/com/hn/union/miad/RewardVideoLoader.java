/*
 * Callback for Entry's result that starts a reward-video load. On failure it only forwards the
 * message to the listener. On success it builds a portrait ad config and creates a fresh
 * MMAdRewardVideo on the shared RewardVideo. It then reports the show and load events through Ut
 * and starts the load with a RewardVideoLoadListener, which takes the result.
 */
package com.hn.union.miad;

import android.app.Activity;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.veldevio.ytr.xs.cl.config.StringDecoder;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;

/**
 * implements Entry.ResultCallback
 */
class RewardVideoLoader implements Entry.ResultCallback {
    final RewardVideo video;
    final Activity activity;
    final String placeId;
    final boolean autoShow;
    /**
     * May be null; every use of it in these callbacks checks first.
     */
    final IHNAdListener listener;

    RewardVideoLoader(RewardVideo video, Activity activity, String placeId, boolean autoShow, IHNAdListener listener) {
        this.video = video;
        this.activity = activity;
        this.placeId = placeId;
        this.autoShow = autoShow;
        this.listener = listener;
    }

    @Override
    public void onFailure(String message) {
        Ut.logD(video.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(listener != null) {
            listener.onAdFailed(new HNAdError(message));
        }
    }

    @Override
    public void onSuccess() {
        Ut.logD(video.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        video.enabled = false;

        // Fixed 1080x1920 portrait sizes and a reward count of 5 are sent with every request,
        // whatever the device.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth  = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 5;

        adConfig.setRewardVideoActivity(activity);

        // Each success replaces video.mmRewardVideo with a new instance, and onCreate runs on it
        // before load.
        video.mmRewardVideo = new MMAdRewardVideo(activity, placeId);
        video.mmRewardVideo.onCreate();
        Ut.vShow(video.activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdConstants.AdEventType.O000O0O00OO0OOO0O0O.name(), video.placeId);
        Ut.wLoad(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
                HNAdType.REWARDVIDEO.getAdType(), video.placeId, video.adConfig);
        // Set just before load because RewardVideoLoadListener clears it on both outcomes, which
        // ends the in-progress state.
        video.loading = true;
        video.mmRewardVideo.load(adConfig, new RewardVideoLoadListener(this));
    }

}
