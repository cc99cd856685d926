/*
 * Receives the SDK's load result for one full-screen interstitial request and writes it back into
 * the Interstitial held by its InterstitialLoadListener, which also supplies the activity, place
 * id, show-on-load flag and app listener. On a loaded ad it clears loading and the retry counter,
 * marks the ad ready, keeps the ad object and, when showOnLoad is set, shows it at once. A null ad
 * or a load error clears readiness and reports failure, and a load error also stamps LOG_TAG and
 * may start a new load.
 */
package com.hn.union.miad;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.veldevio.ytr.xs.cl.config.StringDecoder;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

class InterstitialAdListener implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener {
    final InterstitialLoadListener loadListener;

    InterstitialAdListener(InterstitialLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
        IHNAdListener adListener = null;
        // Clearing loading here lets a later InterstitialLoadListener.onSuccess pass its in-flight
        // guard.
        this.loadListener.interstitial.loading = false;
        // Resetting the counter makes the retry limit apply to each run of consecutive failures.
        this.loadListener.interstitial.loadAttempts = 0;
        adListener = this.loadListener.listener;
        if (ad != null) {
            // onAdReady fires before adReady and loadedAd are set, so a listener that calls back
            // into the interstitial synchronously sees the old state.
            if(adListener!=null)
            adListener.onAdReady();
            this.loadListener.interstitial.adReady = true;
            Ut.logD(this.loadListener.interstitial.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.loadListener.interstitial.loadedAd = ad;
            if (this.loadListener.showOnLoad) {
                this.loadListener.interstitial.showInter(this.loadListener.activity, this.loadListener.placeId, this.loadListener.listener);
            }



        } else {
            this.loadListener.interstitial.adReady = false;
            Ut.logD(this.loadListener.interstitial.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (this.loadListener.listener != null) {
                this.loadListener.listener.onAdFailed(new HNAdError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }
    }

    @Override
    public void onFullScreenInterstitialAdLoadError(MMAdError error) {
        this.loadListener.interstitial.loading = false;
        this.loadListener.interstitial.adReady = false;
        Ut.logD(this.loadListener.interstitial.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString());
        AdBase.LOG_TAG.put(this.loadListener.interstitial.adId + StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        // The failure is reported before any retry, so the app listener can receive several
        // onAdFailed calls for one request.
        if (this.loadListener.listener != null) {
            this.loadListener.listener.onAdFailed(new HNAdError(error.errorCode, error.toString()));
        }

        // Retry up to five times for error -300 with one of two external codes
        if (this.loadListener.interstitial.loadAttempts < 5 && -300 == error.errorCode && (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(error.externalErrorCode) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(error.externalErrorCode))) {
            // The counter is raised after loadInter returns; with loadAttempts from 0 to 4 a retry
            // starts, and at 5 further errors only report failure until a successful load resets
            // it to 0.
            this.loadListener.interstitial.loadInter(this.loadListener.activity, this.loadListener.placeId, this.loadListener.showOnLoad, this.loadListener.listener);
            this.loadListener.interstitial.loadAttempts++;
        }

    }
}
