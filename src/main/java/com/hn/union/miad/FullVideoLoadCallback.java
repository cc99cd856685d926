/*
 * Runs once the Entry step reports its result and, on success, starts a full-screen interstitial
 * video load through the mediation SDK. onFailure only forwards the message to the listener.
 * onSuccess stops while video.isLoading() is true. Otherwise it builds a new
 * MMAdFullScreenInterstitial on the shared FullVideo and sizes the request for the current screen
 * orientation. It then reports the request through Ut.vShow and Ut.wLoad, marks loading and passes
 * a FullVideoInterstitialListener built from this callback to load().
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

class FullVideoLoadCallback implements Entry.ResultCallback {

    final FullVideo video;
    final Activity activity;
    final IHNAdListener listener;
    /**
     * When true, FullVideoInterstitialListener calls showInter as soon as a non-null ad arrives.
     */
    final boolean showAfterLoad;
    final String placeId;

    FullVideoLoadCallback(FullVideo video, Activity activity, IHNAdListener listener, boolean showAfterLoad, String placeId) {
        this.video = video;
        this.activity = activity;
        this.listener = listener;
        this.showAfterLoad = showAfterLoad;
        this.placeId = placeId;
    }

    @Override
    public void onFailure(String message) {
        Ut.logD(video.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (listener != null) {
            listener.onAdFailed(new HNAdError(message));
        }
    }

    @Override
    public void onSuccess() {

        Ut.logD(video.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // On true nothing below runs, so the interstitial of the pending load is not replaced.
        if(video.isLoading()){

            Ut.logD(video.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }//正在加载  禁止异步重复加载
        video.enabled = false;

        // Built from video.activity and video.placeId. This callback's own activity is used only
        // for wLoad, and its placeId only for the show step.
        video.interstitial = new MMAdFullScreenInterstitial(video.activity, video.placeId);
        video.interstitial.onCreate();

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;

        MMAdConfig.Orientation orientation;
        // Landscape requests a 1920x1080 image, a 450x300 view and horizontal video. Portrait
        // requests 1080x1920, 300x450 and vertical video. The view keeps a 3:2 ratio either way.
        if (Ut.isScreenOriatationLandscape(video.activity)) {//横版
            adConfig.imageWidth = 1920;
            adConfig.imageHeight = 1080;
            adConfig.viewWidth = 450;
            adConfig.viewHeight = 300;
            orientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;

        } else {//竖版
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.viewWidth = 300;
            adConfig.viewHeight = 450;
            orientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        }

        adConfig.videoOrientation = orientation;
        // The same video.activity that built the interstitial is handed to the config.
        adConfig.setInsertActivity(video.activity);


        // Both reporting calls run before load() is started.
        Ut.vShow(video.activity,StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}), AdConstants.AdEventType.O000O0O00OO0OO0OOO0.name(),video.placeId);
        Ut.wLoad(activity,StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.FULLVIDEO.getAdType(), video.placeId, video.adConfig);
        Ut.logD(video.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Set just before load() and cleared by FullVideoInterstitialListener on both the loaded
        // and the error callbacks.
        video.loading = true;
        video.interstitial.load(adConfig, new FullVideoInterstitialListener(FullVideoLoadCallback.this));

    }
}
