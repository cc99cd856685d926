package com.hn.union.miad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.veldevio.ytr.xs.cl.analytics.EventReporter;
import com.veldevio.ytr.xs.cl.StringDecoder;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Interstitial extends AdBase {

    private static final int MSG_RELOAD = 1023;
    private static final int DEFAULT_INTERVAL_SECONDS = 15;

    private static long lastLoadTime;
    private static int successionCount;

    MMAdFullScreenInterstitial fullScreenAd;
    MMFullScreenInterstitialAd loadedAd;

    private static List<String> shownPlacements = new ArrayList<>();

    String logTag = StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    boolean adReady = false;
    private long lastEventTime;
    private boolean successionEnabled;
    private int intervalSeconds = DEFAULT_INTERVAL_SECONDS;
    private int delaySeconds;
    private boolean successionScheduled;
    private static final long SHOW_INTERVAL_MILLIS = 300;
    int loadAttempts = 0;

    // Each delayed MSG_RELOAD triggers a new load, which schedules the next one
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == MSG_RELOAD) {
                loadAd();
                return;
            }
        }
    };

    private void parseConfig(JSONObject object) {
        if (null == object) {
            Ut.logE(StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        delaySeconds = object.optInt(StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        successionEnabled = object.optBoolean(StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), false);

        intervalSeconds = object.optInt(StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), DEFAULT_INTERVAL_SECONDS);
        if (intervalSeconds <= DEFAULT_INTERVAL_SECONDS) {
            intervalSeconds = DEFAULT_INTERVAL_SECONDS;
        }

        successionCount = object.optInt(StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    private void loadAd() {
        if (!Entry.adEnabled) {
            Ut.logD(logPrefix + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        handler.sendEmptyMessageDelayed(MSG_RELOAD, intervalSeconds * 1000);
        MMAdFullScreenInterstitial fullScreenInterstitial = new MMAdFullScreenInterstitial(this.activity, this.placeId);
        fullScreenInterstitial.onCreate();
        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        MMAdConfig.Orientation orientation;
        if (Ut.isScreenOriatationLandscape(this.activity)) {
            config.imageWidth = 1920;
            config.imageHeight = 1080;
            config.viewWidth = 450;
            config.viewHeight = 300;
            orientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        } else {
            config.imageHeight = 1920;
            config.imageWidth = 1080;
            config.viewWidth = 300;
            config.viewHeight = 450;
            orientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        }
        config.interstitialOrientation = orientation;
        config.videoOrientation = orientation;
        config.setInsertActivity(this.activity);
        Ut.wLoad(this.activity, StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.INTERSTITIAL.getAdType(), this.placeId, this.adConfig);
        fullScreenInterstitial.load(config, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                Ut.logD(Interstitial.this.logTag + HNAdType.INTERSTITIAL.getAdType() + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + Interstitial.this.placeId + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + error);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(final MMFullScreenInterstitialAd ad) {
                Ut.logD(Interstitial.this.logTag + HNAdType.INTERSTITIAL.getAdType() + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + Interstitial.this.placeId + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != ad) {
                    ad.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {

                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd interstitialAd) {
                            Ut.logD(Interstitial.this.logTag + HNAdType.INTERSTITIAL.getAdType() + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + Interstitial.this.placeId + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                            EventReporter.trackEvent(Interstitial.this.activity, StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), Interstitial.this.placeId);
                            Ut.wOnClick(HNAdType.INTERSTITIAL.getAdType(), Interstitial.this.placeId, Interstitial.this.adConfig);
                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd interstitialAd) {
                            Ut.logD(Interstitial.this.logTag + HNAdType.INTERSTITIAL.getAdType() + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + Interstitial.this.placeId + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                            Ut.wOnClose(HNAdType.INTERSTITIAL.getAdType(), Interstitial.this.placeId, Interstitial.this.adConfig);
                        }

                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd interstitialAd, int code, String message) {
                            Ut.logD(Interstitial.this.logTag + HNAdType.INTERSTITIAL.getAdType() + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + Interstitial.this.placeId + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                            Ut.wOnFail(HNAdType.INTERSTITIAL.getAdType(), Interstitial.this.placeId, Interstitial.this.adConfig);
                        }

                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd interstitialAd) {
                            Ut.logD(Interstitial.this.logTag + HNAdType.INTERSTITIAL.getAdType() + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + Interstitial.this.placeId + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                            EventReporter.trackEvent(Interstitial.this.activity, StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), Interstitial.this.placeId);
                            try {
                                Interstitial.this.adConfig.put(StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), true);
                                Ut.wOnShow(HNAdType.INTERSTITIAL.getAdType(), Interstitial.this.placeId, Interstitial.this.adConfig);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd interstitialAd) {
                            Ut.logD(Interstitial.this.logTag + HNAdType.INTERSTITIAL.getAdType() + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + Interstitial.this.placeId + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                            Ut.wOnComplete(HNAdType.INTERSTITIAL.getAdType(), Interstitial.this.placeId, Interstitial.this.adConfig);
                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd interstitialAd) {
                            Ut.logD(Interstitial.this.logTag + HNAdType.INTERSTITIAL.getAdType() + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + Interstitial.this.placeId + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                            Ut.wOnClose(HNAdType.INTERSTITIAL.getAdType(), Interstitial.this.placeId, Interstitial.this.adConfig);
                        }
                    });
                    MMFullScreenInterstitialAd loadedInterstitial = ad;
                    Activity activity = Interstitial.this.activity;
                    Interstitial interstitial = Interstitial.this;
                    Ut.wShow(activity, StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.INTERSTITIAL.getAdType(), interstitial.placeId, interstitial.adConfig);
                    loadedInterstitial.showAd(Interstitial.this.activity);
                }
            }
        });
    }

    @Override
    public boolean isReady() {
        return adReady;
    }

    @Override
    public void load(Activity activity, ViewGroup viewGroup, String placement, JSONObject object, IHNAdListener listener) {
        super.load(activity, viewGroup, placement, object, listener);
        if (!Entry.adEnabled) {
            Ut.logD(logPrefix + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (adReady) {
            Ut.logD(logPrefix + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            if (null != listener) {
                listener.onAdReady();
            }
        } else {
            parseConfig(object);
            // Skip the load when both recorded timestamps are less than a second old
            if (null != AdBase.LOG_TAG.get(this.adId + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{})) && null != AdBase.LOG_TAG.get(this.adId + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
                long elapsedFirst = Math.abs(System.currentTimeMillis() - AdBase.LOG_TAG.get(this.adId + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                long elapsedSecond = Math.abs(System.currentTimeMillis() - AdBase.LOG_TAG.get(this.adId + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
                Ut.logD(logPrefix + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedFirst + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedSecond);
                if (elapsedFirst < 1000 && elapsedSecond < 1000) {
                    Ut.logD(logPrefix + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            }
            loadInter(activity, placement, false, listener);
        }
    }

    public void loadInter(Activity activity, String placement, boolean fromShow, IHNAdListener listener) {
        Ut.logD(logPrefix + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        if (Entry.adEnabled) {
            // Loads are throttled to one every three seconds
            long secondsLeft = (Math.abs(System.currentTimeMillis() - lastLoadTime) / 1000) - 3;
            if (secondsLeft < 0) {
                Ut.logD(logPrefix + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            lastLoadTime = System.currentTimeMillis();
            Entry.initMiMo(activity, new InterstitialLoadListener(this, activity, fromShow, listener, placement));
            return;
        }
        Ut.logD(logPrefix + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void show(Activity activity, ViewGroup viewGroup, String placement, JSONObject object, IHNAdListener listener) {
        super.show(activity, viewGroup, placement, object, listener);
        if (!Entry.adEnabled) {
            Ut.logD(logPrefix + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        parseConfig(object);
        showInter(activity, placement, listener);
        if (!successionScheduled && successionEnabled && !shownPlacements.contains(placement) && Entry.keyControlFallback) {
            shownPlacements.add(placement);
            successionScheduled = true;
            handler.sendEmptyMessageDelayed(MSG_RELOAD, intervalSeconds * 1000);
        }
    }

    public void showInter(final Activity activity, final String placement, final IHNAdListener listener) {
        Ut.logD(logPrefix + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!Entry.adEnabled) {
            Ut.logD(logPrefix + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (null == this.loadedAd || !this.adReady) {
            loadInter(activity, placement, true, listener);
            return;
        }
        if (isShowing()) {
            Ut.logD(logPrefix + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        this.loadedAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdClicked(MMFullScreenInterstitialAd interstitialAd) {
                Interstitial.this.showing = false;
                Ut.logD(Interstitial.this.logPrefix + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                EventReporter.trackEvent(activity, StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), Interstitial.this.placeId);
                Ut.vOnClick(placement);
                Ut.wOnClick(HNAdType.INTERSTITIAL.getAdType(), Interstitial.this.placeId, Interstitial.this.adConfig);
                if (null != listener) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd interstitialAd) {
                Interstitial.this.showing = false;
                Ut.logD(Interstitial.this.logPrefix + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                Interstitial.this.lastEventTime = System.currentTimeMillis();
                Ut.vOnClose(placement);
                Ut.wOnClose(HNAdType.INTERSTITIAL.getAdType(), Interstitial.this.placeId, Interstitial.this.adConfig);
                if (null != listener) {
                    listener.onAdDismissed();
                }
                Interstitial.this.successionShow();
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd interstitialAd, int code, String message) {
                Interstitial.this.showing = false;
                Ut.logD(Interstitial.this.logPrefix + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                Interstitial.this.lastEventTime = System.currentTimeMillis();
                Ut.vOnFail(placement);
                Ut.wOnFail(HNAdType.INTERSTITIAL.getAdType(), Interstitial.this.placeId, Interstitial.this.adConfig);
                if (null != listener) {
                    listener.onAdFailed(new HNAdError(code, message));
                }
            }

            @Override
            public void onAdShown(MMFullScreenInterstitialAd interstitialAd) {
                Interstitial.this.showing = true;
                Ut.logD(Interstitial.this.logPrefix + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                EventReporter.trackEvent(activity, StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), Interstitial.this.placeId);
                Ut.vOnShow(placement);
                Ut.wOnShow(HNAdType.INTERSTITIAL.getAdType(), Interstitial.this.placeId, Interstitial.this.adConfig);
                if (null != listener) {
                    listener.onAdShow();
                }
                Interstitial.this.lastEventTime = System.currentTimeMillis();
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd interstitialAd) {
                Interstitial.this.showing = false;
                Ut.logD(Interstitial.this.logPrefix + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                Ut.wOnComplete(HNAdType.INTERSTITIAL.getAdType(), Interstitial.this.placeId, Interstitial.this.adConfig);
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd interstitialAd) {
                Interstitial.this.showing = false;
                Ut.logD(Interstitial.this.logPrefix + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                Ut.wOnClose(HNAdType.INTERSTITIAL.getAdType(), Interstitial.this.placeId, Interstitial.this.adConfig);
                Interstitial.this.successionShow();
            }
        });
        this.adReady = false;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Interstitial.this.adReady = false;
                Interstitial.this.showing = true;
                Ut.logD(Interstitial.this.logPrefix + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                Ut.wShow(activity, StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.INTERSTITIAL.getAdType(), Interstitial.this.placeId, Interstitial.this.adConfig);
                Interstitial.this.loadedAd.showAd(activity);
            }
        }, delaySeconds * 1000);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        handler.removeMessages(MSG_RELOAD);
        successionScheduled = false;
    }

    public void successionShow() {
        Ut.logD(logPrefix + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + successionCount);
        if (!Entry.adEnabled) {
            Ut.logD(logPrefix + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (!Entry.keyControlFallback) {
            return;
        }
        if (successionCount <= 0) {
            return;
        }
        MMAdFullScreenInterstitial fullScreenInterstitial = new MMAdFullScreenInterstitial(this.activity, this.placeId);
        fullScreenInterstitial.onCreate();
        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        MMAdConfig.Orientation orientation;
        if (Ut.isScreenOriatationLandscape(this.activity)) {
            config.imageWidth = 1920;
            config.imageHeight = 1080;
            config.viewWidth = 450;
            config.viewHeight = 300;
            orientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        } else {
            config.imageHeight = 1920;
            config.imageWidth = 1080;
            config.viewWidth = 300;
            config.viewHeight = 450;
            orientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        }
        config.interstitialOrientation = orientation;
        config.videoOrientation = orientation;
        config.setInsertActivity(this.activity);
        Ut.wLoad(this.activity, StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.INTERSTITIAL.getAdType(), this.placeId, this.adConfig);
        fullScreenInterstitial.load(config, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override // com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial.FullScreenInterstitialAdListener
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                Ut.logD(Interstitial.this.logTag + HNAdType.INTERSTITIAL.getAdType() + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + Interstitial.this.placeId + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + error);
            }

            @Override // com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial.FullScreenInterstitialAdListener
            public void onFullScreenInterstitialAdLoaded(final MMFullScreenInterstitialAd ad) {
                Ut.logD(Interstitial.this.logTag + HNAdType.INTERSTITIAL.getAdType() + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + Interstitial.this.placeId + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != ad) {
                    ad.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {

                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd interstitialAd) {
                            Ut.logD(Interstitial.this.logTag + HNAdType.INTERSTITIAL.getAdType() + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + Interstitial.this.placeId + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                            EventReporter.trackEvent(Interstitial.this.activity, StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), Interstitial.this.placeId);
                            Ut.wOnClick(HNAdType.INTERSTITIAL.getAdType(), Interstitial.this.placeId, Interstitial.this.adConfig);
                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd interstitialAd) {
                            Ut.logD(Interstitial.this.logTag + HNAdType.INTERSTITIAL.getAdType() + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + Interstitial.this.placeId + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                            Ut.wOnClose(HNAdType.INTERSTITIAL.getAdType(), Interstitial.this.placeId, Interstitial.this.adConfig);
                            Interstitial.this.successionShow();
                        }

                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd interstitialAd, int code, String message) {
                            Ut.logD(Interstitial.this.logTag + HNAdType.INTERSTITIAL.getAdType() + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + Interstitial.this.placeId + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                            Ut.wOnFail(HNAdType.INTERSTITIAL.getAdType(), Interstitial.this.placeId, Interstitial.this.adConfig);
                        }

                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd interstitialAd) {
                            Ut.logD(Interstitial.this.logTag + HNAdType.INTERSTITIAL.getAdType() + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + Interstitial.this.placeId + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                            EventReporter.trackEvent(Interstitial.this.activity, StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), Interstitial.this.placeId);
                            try {
                                Ut.wOnShow(HNAdType.INTERSTITIAL.getAdType(), Interstitial.this.placeId, Interstitial.this.adConfig);
                                if (Interstitial.successionCount > 0) {
                                    Interstitial.successionCount--;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd interstitialAd) {
                            Ut.logD(Interstitial.this.logTag + HNAdType.INTERSTITIAL.getAdType() + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + Interstitial.this.placeId + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                            Ut.wOnComplete(HNAdType.INTERSTITIAL.getAdType(), Interstitial.this.placeId, Interstitial.this.adConfig);
                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd interstitialAd) {
                            Ut.logD(Interstitial.this.logTag + HNAdType.INTERSTITIAL.getAdType() + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + Interstitial.this.placeId + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                            Ut.wOnClose(HNAdType.INTERSTITIAL.getAdType(), Interstitial.this.placeId, Interstitial.this.adConfig);
                            Interstitial.this.successionShow();
                        }
                    });
                    Ut.wShow(Interstitial.this.activity, StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.INTERSTITIAL.getAdType(), Interstitial.this.placeId, Interstitial.this.adConfig);
                    ad.showAd(Interstitial.this.activity);
                    Ut.logD(Interstitial.this.logTag + HNAdType.INTERSTITIAL.getAdType() + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + Interstitial.this.placeId + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                Ut.logD(Interstitial.this.logTag + HNAdType.INTERSTITIAL.getAdType() + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + Interstitial.this.placeId + StringDecoder.ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }
}
