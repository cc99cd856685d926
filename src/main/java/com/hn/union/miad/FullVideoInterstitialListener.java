/*
 * Receives the result of a full-screen interstitial load started by FullVideoLoadCallback and
 * stores it on the FullVideo held by that callback. Both callbacks clear video.loading. An error
 * records a timestamp in AdBase.LOG_TAG, clears isShowing, calls Ut.wOnFail and reports
 * onAdFailed. A non-null ad reports onAdReady, sets isShowing and keeps the ad in interstitialAd.
 * If requested, it then calls showInter right away. A null ad clears isShowing and reports a
 * failure.
 */
package com.hn.union.miad;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.veldevio.ytr.xs.cl.config.StringDecoder;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

class FullVideoInterstitialListener implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener {

    final FullVideoLoadCallback callback;

    FullVideoInterstitialListener(FullVideoLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
        // Stores the failure time under a key made from the video's adId plus a suffix.
        AdBase.LOG_TAG.put(callback.video.adId+StringDecoder.decode(new byte[]{}, new byte[]{}),System.currentTimeMillis());
        callback.video.loading=false;
        // isShowing is cleared on error, as it is in the null-ad branch below.
        callback.video.isShowing=false;
        Ut.logD(callback.video.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})+mmAdError.toString());
        Ut.wOnFail(HNAdType.FULLVIDEO.getAdType(), callback.video.placeId, callback.video.adConfig);

        if(callback.listener!=null){
            callback.listener.onAdFailed(new HNAdError(mmAdError.errorCode,mmAdError.toString()));
        }

    }

    @Override
    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {

        // Cleared before the null check, so both branches, null ad included, end with loading
        // false.
        callback.video.loading=false;

        if (ad != null) {
                // onAdReady runs before interstitialAd is assigned below, so a listener reading
                // video.interstitialAd inside onAdReady still sees the earlier value.
                if(callback.listener!=null){
                    callback.listener.onAdReady();
                }
                // isShowing is set as soon as an ad arrives, even when showAfterLoad is false and
                // nothing is shown yet.
                callback.video.isShowing = true;
                Ut.logD(callback.video.logPrefix +StringDecoder.decode(new byte[]{}, new byte[]{})+callback.showAfterLoad);
                callback.video.interstitialAd = ad;
                if (callback.showAfterLoad) {
                    //加载完成就地展示
                    callback.video.showInter(callback.activity, callback.placeId, callback.listener);
                }
        } else {
            callback.video.isShowing=false;
            Ut.logD(callback.video.logPrefix+StringDecoder.decode(new byte[]{}, new byte[]{}));

            if(callback.listener!=null){
                callback.listener.onAdFailed(new HNAdError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }
    }
}
