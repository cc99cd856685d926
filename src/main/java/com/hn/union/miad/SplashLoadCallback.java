/*
 * Receives the outcome of Entry.initMiMo and starts the actual splash load. onFailure passes the
 * message to the caller's listener as an HNAdError and creates no ad. onSuccess reports the show
 * request through Ut, builds a MMAdSplash on the owning Splash, and configures it for this
 * activity and container. It then reports the load and starts it with a SplashInteractionListener
 * that keeps a reference to this object.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.veldevio.ytr.xs.cl.config.StringDecoder;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

/**
 * 开屏广告加载回调
 */
class SplashLoadCallback implements Entry.ResultCallback {

    /**
     * onSuccess writes the new ad into this object's splashAd field.
     */
    final Splash splash;
    final Activity activity;
    final String placementId;
    final ViewGroup container;
    final IHNAdListener listener;

    SplashLoadCallback(Splash splash, Activity activity, String placementId, ViewGroup container, IHNAdListener listener) {
        this.splash = splash;
        this.activity = activity;
        this.placementId = placementId;
        this.container = container;
        this.listener = listener;
    }

    @Override
    public void onFailure(String msg) {
        // Initialisation failed before any ad object existed, so nothing is cleared and only the
        // caller is told.
        Ut.logD(splash.logPrefix + StringDecoder.getPlainText(new byte[]{}, new byte[]{}));
        if (listener != null) {
            listener.onAdFailed(new HNAdError(msg));
        }
    }

    @Override
    public void onSuccess() {
        Ut.logD(splash.logPrefix + StringDecoder.getPlainText(new byte[]{}, new byte[]{}));
        Ut.vShow(activity, StringDecoder.getPlainText(new byte[]{}, new byte[]{}), StringDecoder.getPlainText(new byte[]{}, new byte[]{}), AdEventType.SPLASH_SHOW.eventName.name(), placementId);
        Ut.wShow(activity, StringDecoder.getPlainText(new byte[]{}, new byte[]{}), StringDecoder.getPlainText(new byte[]{}, new byte[]{}), HNAdType.SPLASH.getAdType(), placementId, splash.adConfig);

        splash.splashAd = new MMAdSplash(activity, placementId);
        splash.splashAd.onCreate();
        // The image size requested is the whole screen in pixels, for example 1080 by 2340 on such
        // a display.
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = displayMetrics.widthPixels;
        adConfig.imageHeight = displayMetrics.heightPixels;
        adConfig.splashAdTimeOut = 6000;
        // The SDK is given the activity and container directly and draws the splash into them.
        adConfig.setSplashActivity(activity);
        adConfig.setSplashContainer(container);
        Ut.wLoad(activity, StringDecoder.getPlainText(new byte[]{}, new byte[]{}), StringDecoder.getPlainText(new byte[]{}, new byte[]{}), HNAdType.SPLASH.getAdType(), placementId, splash.adConfig);
        Ut.logD(splash.logPrefix + StringDecoder.getPlainText(new byte[]{}, new byte[]{}));
        // Load results and later ad events arrive through this listener, not through a return
        // value.
        splash.splashAd.load(adConfig, new SplashInteractionListener(this));
    }
}
