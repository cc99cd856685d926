/*
 * Carries the arguments of one interstitial load request and acts on the result of an
 * Entry.ResultCallback step. On success, unless the Interstitial is already loading, it creates
 * and initialises a full-screen interstitial for the stored place id and builds an MMAdConfig
 * sized by screen orientation. It then reports the load through Ut, marks the interstitial loading
 * and starts the SDK load with an InterstitialAdListener that wraps this object. On failure it
 * only forwards the error text to the app listener.
 */
package com.hn.union.miad;

import android.app.Activity;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.veldevio.ytr.xs.cl.config.StringDecoder;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;

class InterstitialLoadListener implements Entry.ResultCallback {
    final Interstitial interstitial;
    final Activity activity;
    final boolean showOnLoad;
    final IHNAdListener listener;
    final String placeId;

    InterstitialLoadListener(Interstitial interstitial, Activity activity, boolean showOnLoad, IHNAdListener listener, String placeId) {
        this.interstitial = interstitial;
        this.activity = activity;
        this.showOnLoad = showOnLoad;
        this.listener = listener;
        this.placeId = placeId;
    }

    @Override
    public void onSuccess() {
        Ut.logD(this.interstitial.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // loading is set below and cleared by InterstitialAdListener when the SDK answers, so a
        // success that arrives while a load is in flight only logs.
        if (this.interstitial.isLoading()) {
            Ut.logD(this.interstitial.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // A new SDK object is created for each load, replacing any previous fullScreenAd, and
            // onCreate runs before load is called.
            this.interstitial.fullScreenAd = new MMAdFullScreenInterstitial(this.interstitial.activity, this.interstitial.placeId);
            this.interstitial.fullScreenAd.onCreate();
            MMAdConfig config = new MMAdConfig();
            config.supportDeeplink = true;
            MMAdConfig.Orientation orientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            // Landscape example: a 1920x1080 image in a 450x300 view; portrait swaps both pairs to
            // 1080x1920 and 300x450.
            if (Ut.isScreenOriatationLandscape(this.interstitial.activity)) {
                orientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
                config.imageWidth = 1920;
                config.imageHeight = 1080;
                config.viewWidth = 450;
                config.viewHeight = 300;
            } else {
                config.imageHeight = 1920;
                config.imageWidth = 1080;
                config.viewWidth = 300;
                config.viewHeight = 450;
            }

            // The same orientation value applies to image and video creatives.
            config.interstitialOrientation = orientation;
            config.videoOrientation = orientation;
            config.setInsertActivity(this.interstitial.activity);
            Ut.vShow(this.interstitial.activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), Constants.AdFormat.INTERSTITIAL.name(), this.interstitial.placeId);
            Ut.wLoad(this.activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.INTERSTITIAL.getAdType(), this.interstitial.placeId, this.interstitial.adConfig);
            Ut.logD(this.interstitial.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.interstitial.loading + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.showOnLoad);
            // The flag is set just before load, so it is already true if the SDK answers within
            // the load call.
            this.interstitial.loading = true;
            // The wrapper gets this object, which gives the callbacks the interstitial, activity,
            // place id, showOnLoad flag and listener.
            this.interstitial.fullScreenAd.load(config, new InterstitialAdListener(this));
        }

    }

    @Override
    public void onFailure(String err) {
        Ut.logD(this.interstitial.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With a null listener the failure is only logged.
        if (this.listener != null) {
            this.listener.onAdFailed(new HNAdError(err));
        }

    }
}
