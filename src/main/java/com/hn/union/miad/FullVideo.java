/*
 * Plays full-screen video ads through the MiMo mediation SDK. load and show first run AdBase's
 * version and then stop when Entry.adEnabled is false. With no held ad, both call Entry.initMiMo
 * with a FullVideoLoadCallback; load passes false and showInter passes true, and that is the only
 * difference between the two calls. A held ad sits in interstitialAd, with isShowing as its flag,
 * and showing clears both before it plays. Each interaction reports to Ut, and for show and click
 * also to EventReporter, before reaching the caller's listener when that listener is not null.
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
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import org.json.JSONObject;

/**
 * 全屏视频
 */
public class FullVideo extends AdBase {

    boolean enabled = true;

    MMAdFullScreenInterstitial interstitial;

    MMFullScreenInterstitialAd interstitialAd;

    // a loaded video is held for showing
    boolean isShowing;

    @Override
    public boolean isReady() {
        // Needs both the flag and the ad; either one alone counts as not ready, and a show then
        // goes back through a fresh load.
        return isShowing && interstitialAd != null;
    }

    @Override
    public void load(Activity activity, ViewGroup root, String placeId, JSONObject adConfig, IHNAdListener listener) {
        // The base method runs before the enabled check, so it runs even when ads are disabled.
        super.load(activity, root, placeId, adConfig, listener);
        // With ads disabled the listener hears nothing, neither ready nor failed.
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
        Entry.initMiMo(activity, new FullVideoLoadCallback(this, activity, listener, false, placeId));
    }

    @Override
    public void show(Activity activity, ViewGroup root, String placeId, JSONObject adConfig, IHNAdListener listener) {
        super.show(activity, root, placeId, adConfig, listener);
        if (!Entry.adEnabled) {
            return;
        }
        showInter(activity, placeId, listener);
    }

    /**
     * Public, so a direct call skips AdBase's show and the adEnabled check that show performs.
     */
    public void showInter(final Activity activity, final String placeId, final IHNAdListener listener) {
        if (!isReady()) {
            // Not ready: the same load path runs with true instead of false and with the caller's
            // listener, and this call returns without showing.
            Entry.initMiMo(activity, new FullVideoLoadCallback(this, activity, listener, true, placeId));
            return;
        }
        // The ad moves into a local and both fields are cleared before playback. From here isReady
        // is false, so a second showInter cannot replay the same ad.
        MMFullScreenInterstitialAd ad = interstitialAd;
        interstitialAd = null;
        isShowing = false;
        ad.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdClicked(MMFullScreenInterstitialAd ad) {
                // A click reports an encoded event with the place id, then Ut's click record, then
                // the listener.
                EventReporter.trackEvent(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), placeId);
                // adConfig is not a parameter of showInter, so this reads the inherited field at
                // callback time.
                Ut.wOnClick(HNAdType.FULLVIDEO.getAdType(), placeId, adConfig);
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd ad) {
                Ut.wOnClose(HNAdType.FULLVIDEO.getAdType(), placeId, adConfig);
                if (listener != null) {
                    listener.onAdDismissed();
                }
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message) {
                // The SDK's code and message become an HNAdError. The ad has already been cleared,
                // so another attempt needs a new load.
                Ut.wOnFail(HNAdType.FULLVIDEO.getAdType(), placeId, adConfig);
                if (listener != null) {
                    listener.onAdFailed(new HNAdError(code, message));
                }
            }

            @Override
            public void onAdShown(MMFullScreenInterstitialAd ad) {
                EventReporter.trackEvent(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), placeId);
                Ut.wOnShow(HNAdType.FULLVIDEO.getAdType(), placeId, adConfig);
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                // Completion goes only to Ut; the listener has no matching callback.
                Ut.wOnComplete(HNAdType.FULLVIDEO.getAdType(), placeId, adConfig);
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                // A skip is recorded with Ut as a close, but the listener is not told.
                Ut.wOnClose(HNAdType.FULLVIDEO.getAdType(), placeId, adConfig);
            }
        });
        // The show is recorded with Ut, using two encoded strings, before showAd, so it is logged
        // even if rendering then fails.
        Ut.wShow(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
                HNAdType.FULLVIDEO.getAdType(), placeId, adConfig);
        ad.showAd(activity);
    }
}
