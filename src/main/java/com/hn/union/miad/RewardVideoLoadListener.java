/*
 * Receives the mediation SDK's load result for one RewardVideoLoader and copies it onto the shared
 * RewardVideo state. Both outcomes clear the loading flag. Only a non-null ad sets adCached and is
 * stored. Each outcome is reported to the Ut hooks and to the caller's optional listener, and a
 * successful load with autoShow set goes straight on to showing the video.
 */
package com.hn.union.miad;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.veldevio.ytr.xs.cl.config.StringDecoder;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

/**
 * 激励
 */
class RewardVideoLoadListener implements MMAdRewardVideo.RewardVideoAdListener
{
    /**
     * The request that started this load; its video, activity, placeId, autoShow and listener are
     * all read through this field.
     */
    final RewardVideoLoader loader;

    RewardVideoLoadListener(RewardVideoLoader loader){
        this.loader = loader;
    }

    @Override
    public void onRewardVideoAdLoadError(MMAdError error)
    {
        // remember when loading this ad failed
        AdBase.LOG_TAG.put(this.loader.video.adId + StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        // Both flags are cleared, so the RewardVideo no longer shows a load in progress or a
        // usable ad.
        loader.video.loading = false;
        loader.video.adCached = false;
        Ut.logD(this.loader.video.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString());
        Ut.vOnFail(this.loader.video.placeId);
        Ut.wOnFail(HNAdType.REWARDVIDEO.getAdType(), this.loader.video.placeId, this.loader.video.adConfig);
        if(this.loader.listener != null) {
            this.loader.listener.onAdFailed(new HNAdError(StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString()));
        }
    }

    @Override
    public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd)
    {
        loader.video.loading = false;
        Ut.logD(this.loader.video.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.autoShow);
        Ut.vOnReady(this.loader.video.placeId);

        // A null ad counts as a failure: adCached is cleared and the listener gets onAdFailed
        // instead of onAdReady.
        if(mmRewardVideoAd != null) {
            loader.video.adCached = true;
            loader.video.rewardVideoAd = mmRewardVideoAd;
            if(this.loader.listener != null) {
                this.loader.listener.onAdReady();
            }
            // The automatic show comes after onAdReady and passes the loader's own placeId, not
            // video.placeId.
            if(loader.autoShow) {
                loader.video.showVideo(loader.activity, loader.placeId, loader.listener);
            }
        }
        else {
            loader.video.adCached = false;
            if(this.loader.listener != null) {
                this.loader.listener.onAdFailed(new HNAdError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }
    }
}
