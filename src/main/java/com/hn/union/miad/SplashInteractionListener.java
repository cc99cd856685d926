/*
 * Turns Xiaomi splash ad events into reports and caller callbacks. The owning Splash, the
 * container and the caller's listener are all reached through the stored SplashLoadCallback. Each
 * event logs and reports through Ut, and click and show also send a tracked event. Dismiss, skip
 * and error also empty the container through clearContainer. Each event finally forwards to the
 * caller's listener when one was given.
 */
package com.hn.union.miad;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.veldevio.ytr.xs.cl.analytics.EventReporter;
import com.veldevio.ytr.xs.cl.config.StringDecoder;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

/*
 * 开屏广告交互回调
 */
class SplashInteractionListener implements MMAdSplash.SplashAdInteractionListener {

    /**
     * Shared with the load step, so the activity, container and listener used here are the ones
     * the ad was loaded with.
     */
    final SplashLoadCallback loadCallback;

    SplashInteractionListener(SplashLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    /**
     * Each report reads adConfig and placementId from the Splash instance, not from the load
     * callback's own fields.
     */
    @Override
    public void onAdClicked() {
        Ut.logD(loadCallback.splash.logPrefix + StringDecoder.getPlainText(new byte[]{}, new byte[]{}));
        EventReporter.trackEvent(loadCallback.splash.activity, StringDecoder.getPlainText(new byte[]{}, new byte[]{}), loadCallback.splash.placementId);

        Ut.vOnClick(loadCallback.splash.placementId);
        Ut.wOnClick(HNAdType.SPLASH.getAdType(), loadCallback.splash.placementId, loadCallback.splash.adConfig);

        if (loadCallback.listener != null) {
            loadCallback.listener.onAdClick();
        }
    }

    @Override
    public void onAdDismissed() {
        Ut.logD(loadCallback.splash.logPrefix + StringDecoder.getPlainText(new byte[]{}, new byte[]{}));
        Ut.vOnClose(loadCallback.splash.placementId);
        Ut.wOnClose(HNAdType.SPLASH.getAdType(), loadCallback.splash.placementId, loadCallback.splash.adConfig);
        // Clearing runs before the caller is told. If this callback is not on the UI thread, the
        // removal is only queued, so the caller may briefly still see the ad views.
        loadCallback.splash.clearContainer(loadCallback.activity, loadCallback.container);
        if (loadCallback.listener != null) {
            loadCallback.listener.onAdDismissed();
        }
    }

    @Override
    public void onAdShow() {
        Ut.logD(loadCallback.splash.logPrefix + StringDecoder.getPlainText(new byte[]{}, new byte[]{}));
        EventReporter.trackEvent(loadCallback.splash.activity, StringDecoder.getPlainText(new byte[]{}, new byte[]{}), loadCallback.splash.placementId);

        Ut.vOnShow(loadCallback.splash.placementId);
        Ut.wOnShow(HNAdType.SPLASH.getAdType(), loadCallback.splash.placementId, loadCallback.splash.adConfig);

        if (loadCallback.listener != null) {
            loadCallback.listener.onAdShow();
        }
    }

    /**
     * This handles a skip exactly like onAdDismissed, so the caller cannot tell a skip from a
     * normal close.
     */
    @Override
    public void onAdSkip() {
        Ut.logD(loadCallback.splash.logPrefix + StringDecoder.getPlainText(new byte[]{}, new byte[]{}));
        Ut.vOnClose(loadCallback.splash.placementId);
        Ut.wOnClose(HNAdType.SPLASH.getAdType(), loadCallback.splash.placementId, loadCallback.splash.adConfig);
        loadCallback.splash.clearContainer(loadCallback.activity, loadCallback.container);
        if (loadCallback.listener != null) {
            loadCallback.listener.onAdDismissed();
        }
    }

    /**
     * An error reports a failure instead of a close, and the container is emptied whatever state
     * the ad had reached.
     */
    @Override
    public void onError(MMAdError mmAdError) {
        Ut.logD(loadCallback.splash.logPrefix + StringDecoder.getPlainText(new byte[]{}, new byte[]{}) + mmAdError);
        Ut.wOnFail(HNAdType.SPLASH.getAdType(), loadCallback.splash.placementId, loadCallback.splash.adConfig);
        loadCallback.splash.clearContainer(loadCallback.activity, loadCallback.container);
        if (loadCallback.listener != null) {
            // The SDK's numeric error code and its text form are both carried into the HNAdError.
            loadCallback.listener.onAdFailed(new HNAdError(mmAdError.errorCode, mmAdError.toString()));
        }
    }
}
