/*
 * Carries one banner request forward once Entry reports its result. On failure it logs and passes
 * the message to the listener. On success it builds an MMAdConfig, chooses the placement id,
 * creates a fresh MMAdBanner and starts the load with a BannerAdLoadListener. The final fields
 * keep the request's arguments so that listener can retry or show the ad with the same values.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.text.TextUtils;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.veldevio.ytr.xs.cl.StringCipher.StringDecoder;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;

/**
 * 小米广告获取结果信息回调
 */
class BannerLoadCallback implements Entry.ResultCallback {
    final Banner banner;
    final String newScenario;
    final Activity activity;
    final boolean refresh;
    final IHNAdListener listener;

    BannerLoadCallback(Banner banner, String newScenario, Activity activity, boolean refresh, IHNAdListener listener) {
        this.banner = banner;
        this.newScenario = newScenario;
        this.activity = activity;
        this.refresh = refresh;
        this.listener = listener;
    }

    @Override
    public void onFailure(String msg) {
        Ut.logD(banner.logPrefix + StringDecoder.decode(new byte[0], new byte[0]));
        if (null != listener) {
            listener.onAdFailed(new HNAdError(msg));
        }
    }

    @Override
    public void onSuccess() {
        Ut.logD(banner.logPrefix + StringDecoder.decode(new byte[0], new byte[0]));
        // A request that arrives while another load is in flight is only logged, so loads never
        // overlap.
        if (banner.isLoading()) {
            Ut.logD(banner.logPrefix + StringDecoder.decode(new byte[0], new byte[0]));
        } else {
            banner.allowRefresh = false;
            Ut.logD(banner.logPrefix + StringDecoder.decode(new byte[0], new byte[0]));
            MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            // Fixed sizes are passed to the SDK: a 640x320 image (2:1) and a 600x90 view.
            adConfig.imageWidth = 640;
            adConfig.imageHeight = 320;
            adConfig.viewWidth = 600;
            adConfig.viewHeight = 90;
            adConfig.setBannerContainer(banner.obtainBannerContainer());
            // The container and banner activity come from the Banner, while the MMAdBanner below
            // is built with this request's activity.
            adConfig.setBannerActivity(banner.activity);
            Ut.logD(banner.logPrefix + StringDecoder.decode(new byte[0], new byte[0]) + newScenario);
            String newPlaceId = null;
            // Rotation happens only when the new scenario equals the current one. For example,
            // with a current scenario "A" and a new scenario "A", nextPlacementId() is used. A new
            // scenario "B", or an empty rotation result, falls back to newScenario.
            if (!TextUtils.isEmpty(banner.scenario) && banner.scenario.equals(newScenario)) {
                newPlaceId = banner.nextPlacementId();
            }
            banner.scenario = TextUtils.isEmpty(newPlaceId) ? newScenario : newPlaceId;
            banner.placeId = banner.scenario;
            // The log prefix is rebuilt after placeId changes so that later log lines show the new
            // id.
            banner.updateLogPrefix();
            Ut.logD(banner.logPrefix + StringDecoder.decode(new byte[0], new byte[0]) + banner.placeId);
            banner.adBanner = new MMAdBanner(activity, banner.placeId);
            banner.adBanner.onCreate();
            // The flag is set before load() so repeated onSuccess calls are skipped;
            // BannerAdLoadListener clears it on error or on a non-empty result.
            banner.loading = true;
            Ut.logD(banner.logPrefix + StringDecoder.decode(new byte[0], new byte[0]));
            // The previously loaded ad is destroyed before the new load replaces it.
            if (null != banner.bannerAd) {
                banner.bannerAd.destroy();
                banner.bannerAd = null;
            }
            Ut.wLoad(activity, StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]), HNAdType.BANNER.getAdType(), banner.placeId, banner.adConfig);
            banner.adBanner.load(adConfig, new BannerAdLoadListener(this));
        }
    }
}
